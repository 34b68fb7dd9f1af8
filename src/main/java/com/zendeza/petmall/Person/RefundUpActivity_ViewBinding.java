/*
 * Wires RefundUpActivity's view fields to layout views by id and clears them again on unbind. The
 * constructor looks up each of the 14 fields in the given root view, with a type check. unbind()
 * may run once; it drops the target and nulls every field so the views can be released.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class RefundUpActivity_ViewBinding implements Unbinder {
  private RefundUpActivity target;

  public RefundUpActivity_ViewBinding(RefundUpActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RefundUpActivity_ViewBinding(RefundUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not the
    // stated class; the quoted field name goes into that error.
    target.refundUpBack = Utils.findRequiredViewAsType(source, R.id.refundUpBack, "field 'refundUpBack'", ImageView.class);
    target.refundUpTitle = Utils.findRequiredViewAsType(source, R.id.refundUpTitle, "field 'refundUpTitle'", TextView.class);
    target.refundupReson = Utils.findRequiredViewAsType(source, R.id.refundupReson, "field 'refundupReson'", TextView.class);
    target.refundUpMoney = Utils.findRequiredViewAsType(source, R.id.refundUpMoney, "field 'refundUpMoney'", TextView.class);
    target.refundUpMoneyMax = Utils.findRequiredViewAsType(source, R.id.refundUpMoneyMax, "field 'refundUpMoneyMax'", TextView.class);
    target.refundUpExplain = Utils.findRequiredViewAsType(source, R.id.refundUpExplain, "field 'refundUpExplain'", EditText.class);
    target.refundUpExplainMax = Utils.findRequiredViewAsType(source, R.id.refundUpExplainMax, "field 'refundUpExplainMax'", TextView.class);
    target.refundUpImg = Utils.findRequiredViewAsType(source, R.id.refundUpImg, "field 'refundUpImg'", RecyclerView.class);
    target.refundUpBitamp = Utils.findRequiredViewAsType(source, R.id.refundUpBitamp, "field 'refundUpBitamp'", LinearLayout.class);
    target.refundupData = Utils.findRequiredViewAsType(source, R.id.refundupData, "field 'refundupData'", Button.class);
    target.refundUpRecycle = Utils.findRequiredViewAsType(source, R.id.refundUpRecycle, "field 'refundUpRecycle'", RecyclerView.class);
    target.refundup = Utils.findRequiredViewAsType(source, R.id.refundup, "field 'refundup'", LinearLayout.class);
    target.refundUpNum = Utils.findRequiredViewAsType(source, R.id.refundUpNum, "field 'refundUpNum'", TextView.class);
    target.refundUpNumLine = Utils.findRequiredViewAsType(source, R.id.refundUpNumLine, "field 'refundUpNumLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefundUpActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.refundUpBack = null;
    target.refundUpTitle = null;
    target.refundupReson = null;
    target.refundUpMoney = null;
    target.refundUpMoneyMax = null;
    target.refundUpExplain = null;
    target.refundUpExplainMax = null;
    target.refundUpImg = null;
    target.refundUpBitamp = null;
    target.refundupData = null;
    target.refundUpRecycle = null;
    target.refundup = null;
    target.refundUpNum = null;
    target.refundUpNumLine = null;
  }
}
