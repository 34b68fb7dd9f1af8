/*
 * Connects each @BindView field of PayingActivity to its view and clears the fields again. The
 * one-argument constructor searches the activity's decor view, while the two-argument one takes
 * any root, looks up each id and checks its type. unbind nulls every field and works once per
 * instance, because it drops the target and throws on a repeat call.
 */
package com.zendeza.petmall.Pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class PayingActivity_ViewBinding implements Unbinder {
  private PayingActivity target;

  public PayingActivity_ViewBinding(PayingActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PayingActivity_ViewBinding(PayingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source tree or the view has
    // another type; the quoted string names the field in that error.
    target.payingAddressName = Utils.findRequiredViewAsType(source, R.id.payingAddressName, "field 'payingAddressName'", TextView.class);
    target.payingAddressPhone = Utils.findRequiredViewAsType(source, R.id.payingAddressPhone, "field 'payingAddressPhone'", TextView.class);
    target.payingAddressInfo = Utils.findRequiredViewAsType(source, R.id.payingAddressInfo, "field 'payingAddressInfo'", TextView.class);
    target.payingAddressLine = Utils.findRequiredViewAsType(source, R.id.payingAddressLine, "field 'payingAddressLine'", LinearLayout.class);
    target.payingRecy = Utils.findRequiredViewAsType(source, R.id.payingRecy, "field 'payingRecy'", RecyclerView.class);
    target.payingJuanNum = Utils.findRequiredViewAsType(source, R.id.payingJuanNum, "field 'payingJuanNum'", TextView.class);
    target.payingJuanLine = Utils.findRequiredViewAsType(source, R.id.payingJuanLine, "field 'payingJuanLine'", LinearLayout.class);
    target.payingGoodsPrice = Utils.findRequiredViewAsType(source, R.id.payingGoodsPrice, "field 'payingGoodsPrice'", TextView.class);
    target.payingDisPrice = Utils.findRequiredViewAsType(source, R.id.payingDisPrice, "field 'payingDisPrice'", TextView.class);
    target.payingFrePrice = Utils.findRequiredViewAsType(source, R.id.payingFrePrice, "field 'payingFrePrice'", TextView.class);
    target.payingAllPrice = Utils.findRequiredViewAsType(source, R.id.payingAllPrice, "field 'payingAllPrice'", TextView.class);
    target.payingToPay = Utils.findRequiredViewAsType(source, R.id.payingToPay, "field 'payingToPay'", Button.class);
    target.payingBack = Utils.findRequiredViewAsType(source, R.id.payingBack, "field 'payingBack'", ImageView.class);
    target.payingAddress = Utils.findRequiredViewAsType(source, R.id.payingAddress, "field 'payingAddress'", LinearLayout.class);
    target.payingAddressTv = Utils.findRequiredViewAsType(source, R.id.payingAddressTv, "field 'payingAddressTv'", TextView.class);
    target.payingInfo = Utils.findRequiredViewAsType(source, R.id.payingInfo, "field 'payingInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views lets them be released with the layout; any later use of these fields
    // throws NullPointerException.
    target.payingAddressName = null;
    target.payingAddressPhone = null;
    target.payingAddressInfo = null;
    target.payingAddressLine = null;
    target.payingRecy = null;
    target.payingJuanNum = null;
    target.payingJuanLine = null;
    target.payingGoodsPrice = null;
    target.payingDisPrice = null;
    target.payingFrePrice = null;
    target.payingAllPrice = null;
    target.payingToPay = null;
    target.payingBack = null;
    target.payingAddress = null;
    target.payingAddressTv = null;
    target.payingInfo = null;
  }
}
