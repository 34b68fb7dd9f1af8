/*
 * Binds PowerActivity's frame and tab fields to views found by id under a root view, by default
 * the window's decor view, and clears them again on unbind.
 */
package com.zendeza.petmall.Power;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;

public class PowerActivity_ViewBinding implements Unbinder {
  private PowerActivity target;

  @UiThread
  public PowerActivity_ViewBinding(PowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerActivity_ViewBinding(PowerActivity target, View source) {
    this.target = target;

    target.powerFra = Utils.findRequiredViewAsType(source, R.id.powerFra, "field 'powerFra'", FrameLayout.class);
    target.powerTab = Utils.findRequiredViewAsType(source, R.id.powerTab, "field 'powerTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerActivity target = this.target;
    // Clearing target before the fields means a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.powerFra = null;
    target.powerTab = null;
  }
}
