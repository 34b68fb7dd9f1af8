/*
 * Holds the attached view between attach and detattch, plus a per-presenter subscription manager.
 * After detattch the view is null, so code using it must check for that.
 */
package com.zendeza.petmall.Base;

import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;

public class BasePersenter<V> {
    protected V view;
    /** This presenter's requests; a fragment cancels them when its view is destroyed. */
    protected final SubscriptionManager subscriptions = new SubscriptionManager();

    public void attach(V view) {
        this.view = view;
    }

    public void detattch() {
        view = null;
    }
}
