/*
 * Finds MainActivity's three view fields by id under the given root, defaulting to the window's
 * decor view, and nulls them on unbind.
 */
package com.zendeza.petmall.Main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainFra = Utils.findRequiredViewAsType(source, R.id.mainFra, "field 'mainFra'", FrameLayout.class);
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.mainTab, "field 'mainTab'", TabLayout.class);
    target.mainBg = Utils.findRequiredViewAsType(source, R.id.mainbg, "field 'mainBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFra = null;
    target.mainTab = null;
    target.mainBg = null;
  }
}
