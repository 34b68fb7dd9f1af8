/*
 * Looks up RefundTypeActivity's seven bound views by id, assigns them to its fields, and clears
 * those fields on unbind. The one-argument constructor searches from the activity window's decor
 * view. Utils.findRequiredViewAsType fails on a missing or wrongly typed view rather than leaving
 * a field null. unbind nulls the stored target first, so it can run only once; a second call finds
 * no target and throws IllegalStateException. The fields are then set to null in the same order
 * they were bound.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class RefundTypeActivity_ViewBinding implements Unbinder {
  private RefundTypeActivity target;

  public RefundTypeActivity_ViewBinding(RefundTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundTypeActivity_ViewBinding(RefundTypeActivity target, View source) {
    this.target = target;

    target.refundTypeBack = Utils.findRequiredViewAsType(source, R.id.refundTypeBack, "field 'refundTypeBack'", ImageView.class);
    target.refundTypeGoodsImg = Utils.findRequiredViewAsType(source, R.id.refundTypeGoodsImg, "field 'refundTypeGoodsImg'", ImageView.class);
    target.refundTypeGoodsName = Utils.findRequiredViewAsType(source, R.id.refundTypeGoodsName, "field 'refundTypeGoodsName'", TextView.class);
    target.refundTypeGoodsPrice = Utils.findRequiredViewAsType(source, R.id.refundTypeGoodsPrice, "field 'refundTypeGoodsPrice'", TextView.class);
    target.refundTypeGoodsNum = Utils.findRequiredViewAsType(source, R.id.refundTypeGoodsNum, "field 'refundTypeGoodsNum'", TextView.class);
    target.refundTypeMoney = Utils.findRequiredViewAsType(source, R.id.refundTypeMoney, "field 'refundTypeMoney'", LinearLayout.class);
    target.refundTypeGoods = Utils.findRequiredViewAsType(source, R.id.refundTypeGoods, "field 'refundTypeGoods'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefundTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundTypeBack = null;
    target.refundTypeGoodsImg = null;
    target.refundTypeGoodsName = null;
    target.refundTypeGoodsPrice = null;
    target.refundTypeGoodsNum = null;
    target.refundTypeMoney = null;
    target.refundTypeGoods = null;
  }
}
