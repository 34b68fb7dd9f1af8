/*
 * Connects the nine view fields of RefundCodeActivity to their views by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, while the other
 * searches a given root. Each lookup throws, naming the field, if the id is absent or the view has
 * a different class, so the layout must contain all nine ids with matching types.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class RefundCodeActivity_ViewBinding implements Unbinder {
  private RefundCodeActivity target;

  public RefundCodeActivity_ViewBinding(RefundCodeActivity target) {
    // The activity's content view must already be set, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RefundCodeActivity_ViewBinding(RefundCodeActivity target, View source) {
    // Fields are filled in the order written; a failed lookup leaves every later field unset.
    this.target = target;

    target.refundCodeBack = Utils.findRequiredViewAsType(source, R.id.refundCodeBack, "field 'refundCodeBack'", ImageView.class);
    target.refundCodeGoodsImg = Utils.findRequiredViewAsType(source, R.id.refundCodeGoodsImg, "field 'refundCodeGoodsImg'", ImageView.class);
    target.refundCodeGoodsName = Utils.findRequiredViewAsType(source, R.id.refundCodeGoodsName, "field 'refundCodeGoodsName'", TextView.class);
    target.refundCodeGoodsPrice = Utils.findRequiredViewAsType(source, R.id.refundCodeGoodsPrice, "field 'refundCodeGoodsPrice'", TextView.class);
    target.refundCodeGoodsNum = Utils.findRequiredViewAsType(source, R.id.refundCodeGoodsNum, "field 'refundCodeGoodsNum'", TextView.class);
    target.refundCodeLogiOrg = Utils.findRequiredViewAsType(source, R.id.refundCodeLogiOrg, "field 'refundCodeLogiOrg'", TextView.class);
    target.refundCodeLogiCode = Utils.findRequiredViewAsType(source, R.id.refundCodeLogiCode, "field 'refundCodeLogiCode'", EditText.class);
    target.refundCodeupData = Utils.findRequiredViewAsType(source, R.id.refundCodeupData, "field 'refundCodeupData'", Button.class);
    target.refundCode = Utils.findRequiredViewAsType(source, R.id.refundCode, "field 'refundCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // unbind works only once, because the target is nulled here and any further call throws
    // IllegalStateException.
    RefundCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released along with the activity. This list must
    // match the constructor's assignments.
    target.refundCodeBack = null;
    target.refundCodeGoodsImg = null;
    target.refundCodeGoodsName = null;
    target.refundCodeGoodsPrice = null;
    target.refundCodeGoodsNum = null;
    target.refundCodeLogiOrg = null;
    target.refundCodeLogiCode = null;
    target.refundCodeupData = null;
    target.refundCode = null;
  }
}
