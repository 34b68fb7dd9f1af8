/*
 * Connects PayMentActivity's view fields to its layout and clears them again. The one-argument
 * constructor searches the activity's decor view, while the two-argument one resolves each id
 * inside the given view. findRequiredViewAsType fails when an id is missing or has the wrong type,
 * and the quoted field name appears in its message. unbind nulls every field and may run only
 * once.
 */
package com.zendeza.petmall.Pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class PayMentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. Null means the bindings have been cleared.
   */
  private PayMentActivity target;

  public PayMentActivity_ViewBinding(PayMentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PayMentActivity_ViewBinding(PayMentActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the declared class, so a layout change to a view's type
    // shows up here rather than later at use.
    target.paymentBack = Utils.findRequiredViewAsType(source, R.id.paymentBack, "field 'paymentBack'", ImageView.class);
    target.paymentPrice = Utils.findRequiredViewAsType(source, R.id.paymentPrice, "field 'paymentPrice'", TextView.class);
    target.paymentMinute = Utils.findRequiredViewAsType(source, R.id.paymentMinute, "field 'paymentMinute'", TextView.class);
    target.paymentSecond = Utils.findRequiredViewAsType(source, R.id.paymentSecond, "field 'paymentSecond'", TextView.class);
    target.paymentBaLance = Utils.findRequiredViewAsType(source, R.id.paymentBaLance, "field 'paymentBaLance'", TextView.class);
    target.paymentBybalance = Utils.findRequiredViewAsType(source, R.id.paymentBybalance, "field 'paymentBybalance'", CheckBox.class);
    target.paymentByWX = Utils.findRequiredViewAsType(source, R.id.paymentByWX, "field 'paymentByWX'", CheckBox.class);
    target.paymentAllPrice = Utils.findRequiredViewAsType(source, R.id.paymentAllPrice, "field 'paymentAllPrice'", TextView.class);
    target.paymentMorePrice = Utils.findRequiredViewAsType(source, R.id.paymentMorePrice, "field 'paymentMorePrice'", TextView.class);
    target.paymentBtTrue = Utils.findRequiredViewAsType(source, R.id.paymentBtTrue, "field 'paymentBtTrue'", Button.class);
    target.paymentByAlipay = Utils.findRequiredViewAsType(source, R.id.paymentByAlipay, "field 'paymentByAlipay'", CheckBox.class);
    target.paymentImg = Utils.findRequiredViewAsType(source, R.id.paymentImg, "field 'paymentImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayMentActivity target = this.target;
    // A second unbind reaches this check and throws, instead of writing into the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above trips on any repeat call.
    this.target = null;

    target.paymentBack = null;
    target.paymentPrice = null;
    target.paymentMinute = null;
    target.paymentSecond = null;
    target.paymentBaLance = null;
    target.paymentBybalance = null;
    target.paymentByWX = null;
    target.paymentAllPrice = null;
    target.paymentMorePrice = null;
    target.paymentBtTrue = null;
    target.paymentByAlipay = null;
    target.paymentImg = null;
  }
}
