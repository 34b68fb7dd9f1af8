/*
 * Callbacks a presenter uses to show or hide loading and report request failures.
 */
package com.zendeza.petmall.Base;

import com.zendeza.petmall.MVP.Error.ExceptionHandle;

public interface BaseView<T> {
    public void showLoading();
    public void hideLoading();
    public void httpFail(String msg);
    public void Fail(ExceptionHandle.ResponeThrowable responeThrowable);
}
