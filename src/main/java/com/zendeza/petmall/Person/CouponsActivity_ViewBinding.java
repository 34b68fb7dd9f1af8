/*
 * Binds CouponsActivity's four view fields (back button, tabs, list and empty view) by id and sets
 * them back to null on unbind.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  public CouponsActivity_ViewBinding(CouponsActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CouponsActivity_ViewBinding(CouponsActivity target, View source) {
    this.target = target;

    target.couponsBack = Utils.findRequiredViewAsType(source, R.id.couponsBack, "field 'couponsBack'", ImageView.class);
    target.couponsTab = Utils.findRequiredViewAsType(source, R.id.couponsTab, "field 'couponsTab'", TabLayout.class);
    target.couponsRecy = Utils.findRequiredViewAsType(source, R.id.couponsRecy, "field 'couponsRecy'", RecyclerView.class);
    target.couponsNull = Utils.findRequiredViewAsType(source, R.id.couponsNull, "field 'couponsNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponsActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponsBack = null;
    target.couponsTab = null;
    target.couponsRecy = null;
    target.couponsNull = null;
  }
}
