/*
 * Adapts RxJava's Observer to three callbacks and routes every error through ExceptionHandle
 * first. onComplete is not implemented, so each concrete subclass must supply it.
 */
package com.zendeza.petmall.MVP;

import com.zendeza.petmall.MVP.Error.ExceptionHandle;

import io.reactivex.disposables.Disposable;

public abstract class Observer<T> implements io.reactivex.Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        OnDisposable(d);
    }

    @Override
    public void onNext(T t) {
        // Runs once for each emitted item.
        OnSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        OnFail(ExceptionHandle.handleException(e));
    }

    public abstract void OnSuccess(T t);

    public abstract void OnFail(ExceptionHandle.ResponeThrowable e);

    public abstract void OnDisposable(Disposable d);
}
