/*
 * The base activity for MVP screens. onCreate sets the layout, binds views with ButterKnife,
 * creates and attaches the presenter, then calls init, initData and setClick in that order.
 * onDestroy unbinds and detaches. It also supplies toast and navigation helpers, a footer-view
 * factory and default BaseView callbacks.
 */
package com.zendeza.petmall.Base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zendeza.petmall.MVP.Error.ExceptionHandle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseMvpActivity<T extends BasePersenter> extends AppCompatActivity implements BaseView {
    protected T persenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, because ButterKnife looks up views in it.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        // A subclass may return null. Every use below checks for it.
        persenter = initPsersenter();
        if (persenter != null) {
            persenter.attach(this);
        }
        // These run after binding and attaching, so subclasses can use bound views and the
        // presenter.
        init();
        initData();
        setClick();
    }

    public abstract T initPsersenter();

    public abstract int getLayout();

    public abstract void init();

    public abstract void initData();

    public abstract void setClick();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding here clears the bound view references.
            unbinder.unbind();
        }
        if (persenter != null) {
            // Detaching clears the presenter's view, so late results do not reach a destroyed
            // activity.
            persenter.detattch();
        }
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    public void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // The bundle's extras are copied into the intent.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * List footer: the text centred on a strip of the given background colour.
     */
    public View createView(int color, String text) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 12dp to pixels. At density 3.0 this is 36px above and below the text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(color);
        // The text colour is an opaque mid grey, fixed whatever background is given.
        textView.setTextColor(0xFF999999);
        textView.setText(text);
        return textView;
    }

    /**
     * The loading callbacks do nothing by default. Subclasses override them to show progress.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void httpFail(String msg) {
        toast(msg);
    }

    @Override
    public void Fail(ExceptionHandle.ResponeThrowable responeThrowable) {
    }
}
