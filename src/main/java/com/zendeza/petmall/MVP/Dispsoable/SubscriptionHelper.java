/*
 * Declares adding, cancelling one, and cancelling all tracked RxJava Disposables.
 */
package com.zendeza.petmall.MVP.Dispsoable;

import io.reactivex.disposables.Disposable;

public interface SubscriptionHelper<T> {
    void add(Disposable disposable);

    void cancel(Disposable disposable);

    void cancelall();
}
