package com.zendeza.petmall.Base;

public class BasePersenter<V> {
    protected V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detattch() {
        view = null;
    }
}
