/*
 * Connects each annotated view field of the refund detail activity to its view in the layout, and
 * clears those fields again on unbind. Both constructors do the binding. One takes the activity
 * and searches its whole window; the other searches a given root view. Every lookup is required
 * and typed, so a missing id or a view of another class stops the binding with an error that names
 * the field. The binder keeps the activity it filled until unbind, which may run once only.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

/**
 * Implements ButterKnife's Unbinder so that the activity's base class can release the views
 * through one unbind call.
 */
public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled, held until unbind sets it to null; unbind uses that null to detect
   * a second call.
   */
  private RefundDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view id anywhere in the activity's
   * window can be found.
   */
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks each id up under source and assigns the result straight to the activity's
   * package-visible field; this is why those fields cannot be private.
   */
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the named class; the
    // quoted field text is used in that error message.
    target.refundDeatilBack = Utils.findRequiredViewAsType(source, R.id.refundDeatilBack, "field 'refundDeatilBack'", ImageView.class);
    target.refundDeatilState = Utils.findRequiredViewAsType(source, R.id.refundDeatilState, "field 'refundDeatilState'", TextView.class);
    target.refundDeatilStateInfo = Utils.findRequiredViewAsType(source, R.id.refundDeatilStateInfo, "field 'refundDeatilStateInfo'", TextView.class);
    target.refundDeatilIconStepOne = Utils.findRequiredViewAsType(source, R.id.refundDeatilIconStepOne, "field 'refundDeatilIconStepOne'", ImageView.class);
    target.refundDeatilXianOne = Utils.findRequiredViewAsType(source, R.id.refundDeatilXianOne, "field 'refundDeatilXianOne'", TextView.class);
    target.refundDeatilIconStepTwo = Utils.findRequiredViewAsType(source, R.id.refundDeatilIconStepTwo, "field 'refundDeatilIconStepTwo'", ImageView.class);
    target.refundDeatilXianTwo = Utils.findRequiredViewAsType(source, R.id.refundDeatilXianTwo, "field 'refundDeatilXianTwo'", TextView.class);
    target.refundDeatilIconStepThree = Utils.findRequiredViewAsType(source, R.id.refundDeatilIconStepThree, "field 'refundDeatilIconStepThree'", ImageView.class);
    target.refundDeatilXianThree = Utils.findRequiredViewAsType(source, R.id.refundDeatilXianThree, "field 'refundDeatilXianThree'", TextView.class);
    target.refundDeatilIconStepFour = Utils.findRequiredViewAsType(source, R.id.refundDeatilIconStepFour, "field 'refundDeatilIconStepFour'", ImageView.class);
    target.refundDeatilInfoStepOne = Utils.findRequiredViewAsType(source, R.id.refundDeatilInfoStepOne, "field 'refundDeatilInfoStepOne'", TextView.class);
    target.refundDeatilInfoStepTwo = Utils.findRequiredViewAsType(source, R.id.refundDeatilInfoStepTwo, "field 'refundDeatilInfoStepTwo'", TextView.class);
    target.refundDeatilInfoStepThree = Utils.findRequiredViewAsType(source, R.id.refundDeatilInfoStepThree, "field 'refundDeatilInfoStepThree'", TextView.class);
    target.refundDeatilInfoStepFour = Utils.findRequiredViewAsType(source, R.id.refundDeatilInfoStepFour, "field 'refundDeatilInfoStepFour'", TextView.class);
    target.refundDeatilMoney = Utils.findRequiredViewAsType(source, R.id.refundDeatilMoney, "field 'refundDeatilMoney'", TextView.class);
    // The goods list is bound as a RecyclerView, and the activity later sets its layout manager
    // and adapter.
    target.refundDeatilRecy = Utils.findRequiredViewAsType(source, R.id.refundDeatilRecy, "field 'refundDeatilRecy'", RecyclerView.class);
    target.refundDeatilCode = Utils.findRequiredViewAsType(source, R.id.refundDeatilCode, "field 'refundDeatilCode'", TextView.class);
    target.refundDeatilOrderCode = Utils.findRequiredViewAsType(source, R.id.refundDeatilOrderCode, "field 'refundDeatilOrderCode'", TextView.class);
    target.refundDeatilOrderCodeClipe = Utils.findRequiredViewAsType(source, R.id.refundDeatilOrderCodeClipe, "field 'refundDeatilOrderCodeClipe'", TextView.class);
    target.refundDeatilReson = Utils.findRequiredViewAsType(source, R.id.refundDeatilReson, "field 'refundDeatilReson'", TextView.class);
    target.refundDeatilPrice = Utils.findRequiredViewAsType(source, R.id.refundDeatilPrice, "field 'refundDeatilPrice'", TextView.class);
    target.refundDeatilTime = Utils.findRequiredViewAsType(source, R.id.refundDeatilTime, "field 'refundDeatilTime'", TextView.class);
    target.refundDeatilStoreResult = Utils.findRequiredViewAsType(source, R.id.refundDeatilStoreResult, "field 'refundDeatilStoreResult'", TextView.class);
    target.refundDeatilStoreInfo = Utils.findRequiredViewAsType(source, R.id.refundDeatilStoreInfo, "field 'refundDeatilStoreInfo'", TextView.class);
    target.refundDeatilPlatResult = Utils.findRequiredViewAsType(source, R.id.refundDeatilPlatResult, "field 'refundDeatilPlatResult'", TextView.class);
    target.refundDeatilPlatInfo = Utils.findRequiredViewAsType(source, R.id.refundDeatilPlatInfo, "field 'refundDeatilPlatInfo'", TextView.class);
    // The scroll view is the container that the activity hides when no refund data arrives.
    target.refundDeatilScroll = Utils.findRequiredViewAsType(source, R.id.refundDeatilScroll, "field 'refundDeatilScroll'", ScrollView.class);
    target.refundDeatilAddress = Utils.findRequiredViewAsType(source, R.id.refundDeatilAddress, "field 'refundDeatilAddress'", TextView.class);
    target.refundDeatilAddressClipe = Utils.findRequiredViewAsType(source, R.id.refundDeatilAddressClipe, "field 'refundDeatilAddressClipe'", TextView.class);
    // The field name and the layout id differ here: the field ends in "Linel" while the id is
    // refundDeatilAddressLine, so renaming either side requires a change to this lookup.
    target.refundDeatilAddressLinel = Utils.findRequiredViewAsType(source, R.id.refundDeatilAddressLine, "field 'refundDeatilAddressLinel'", LinearLayout.class);
    // Title view, filled by the activity from the "title" Intent extra.
    target.refundDeatilTitle = Utils.findRequiredViewAsType(source, R.id.refundDeatilTitle, "field 'refundDeatilTitle'", TextView.class);
  }

  /**
   * Drops the activity's references to its views; after this the activity must not touch any bound
   * field.
   */
  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a second call is rejected even if
    // a later step here fails.
    this.target = null;

    // Each bound field is reset in the same order as it was bound, which makes it easy to keep the
    // two lists matched when a view is added or removed.
    target.refundDeatilBack = null;
    target.refundDeatilState = null;
    target.refundDeatilStateInfo = null;
    target.refundDeatilIconStepOne = null;
    target.refundDeatilXianOne = null;
    target.refundDeatilIconStepTwo = null;
    target.refundDeatilXianTwo = null;
    target.refundDeatilIconStepThree = null;
    target.refundDeatilXianThree = null;
    target.refundDeatilIconStepFour = null;
    target.refundDeatilInfoStepOne = null;
    target.refundDeatilInfoStepTwo = null;
    target.refundDeatilInfoStepThree = null;
    target.refundDeatilInfoStepFour = null;
    target.refundDeatilMoney = null;
    target.refundDeatilRecy = null;
    target.refundDeatilCode = null;
    target.refundDeatilOrderCode = null;
    target.refundDeatilOrderCodeClipe = null;
    target.refundDeatilReson = null;
    target.refundDeatilPrice = null;
    target.refundDeatilTime = null;
    target.refundDeatilStoreResult = null;
    target.refundDeatilStoreInfo = null;
    target.refundDeatilPlatResult = null;
    target.refundDeatilPlatInfo = null;
    target.refundDeatilScroll = null;
    target.refundDeatilAddress = null;
    target.refundDeatilAddressClipe = null;
    target.refundDeatilAddressLinel = null;
    // The title is the last field; every field set in the constructor must also appear in this
    // list.
    target.refundDeatilTitle = null;
  }
}
