/*
 * Keeps every request Disposable in one process-wide CompositeDisposable, so callers can end one
 * of them or all of them.
 */
package com.zendeza.petmall.MVP.Dispsoable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SubscriptionManager implements SubscriptionHelper<Object> {
    public static SubscriptionManager subscriptionManager = new SubscriptionManager();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static SubscriptionManager getInstance() {
        return subscriptionManager;
    }

    @Override
    public void add(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    @Override
    public void cancel(Disposable disposable) {
        if (disposable != null) {
            // CompositeDisposable.remove also disposes the disposable; one that is not in the set
            // is left untouched.
            mDisposables.remove(disposable);
        }
    }

    @Override
    public void cancelall() {
        // clear disposes everything but keeps the container usable for later add calls, unlike
        // dispose.
        mDisposables.clear();
    }
}
