/*
 * Wires RefundListActivity's six @BindView fields to views looked up by id, and clears them on
 * unbind. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each id under source and casts it, and
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls the
 * stored target before clearing the fields, so it works once and a second call throws
 * IllegalStateException.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;

public class RefundListActivity_ViewBinding implements Unbinder {
  private RefundListActivity target;

  public RefundListActivity_ViewBinding(RefundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundListActivity_ViewBinding(RefundListActivity target, View source) {
    this.target = target;

    target.refundBack = Utils.findRequiredViewAsType(source, R.id.refundBack, "field 'refundBack'", ImageView.class);
    target.refundSearch = Utils.findRequiredViewAsType(source, R.id.refundSearch, "field 'refundSearch'", EditText.class);
    target.refundTab = Utils.findRequiredViewAsType(source, R.id.refundTab, "field 'refundTab'", TabLayout.class);
    target.refundRecy = Utils.findRequiredViewAsType(source, R.id.refundRecy, "field 'refundRecy'", RecyclerView.class);
    target.refundBtSearch = Utils.findRequiredViewAsType(source, R.id.refundBtSearch, "field 'refundBtSearch'", Button.class);
    target.tuiHuoRecy = Utils.findRequiredViewAsType(source, R.id.tuiHuoRecy, "field 'tuiHuoRecy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundBack = null;
    target.refundSearch = null;
    target.refundTab = null;
    target.refundRecy = null;
    target.refundBtSearch = null;
    target.tuiHuoRecy = null;
  }
}
