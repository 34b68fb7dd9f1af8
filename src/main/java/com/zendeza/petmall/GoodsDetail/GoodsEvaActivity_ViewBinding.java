/*
 * Connects the evaluation screen's views to fields of GoodsEvaActivity and later releases them.
 * The constructor looks up each view by its resource id under a root view and assigns it to the
 * matching activity field. unbind clears those same fields and can run once per binding.
 */
package com.zendeza.petmall.GoodsDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class GoodsEvaActivity_ViewBinding implements Unbinder {
  private GoodsEvaActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * lookups fail.
   */
  public GoodsEvaActivity_ViewBinding(GoodsEvaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEvaActivity_ViewBinding(GoodsEvaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.GoodsEvaBack, "field 'back'", ImageView.class);
    target.GoodsEvaGoodPercent = Utils.findRequiredViewAsType(source, R.id.GoodsEvaGoodPercent, "field 'GoodsEvaGoodPercent'", TextView.class);
    target.GoodsEvaAll = Utils.findRequiredViewAsType(source, R.id.GoodsEvaAll, "field 'GoodsEvaAll'", TextView.class);
    target.GoodsEvaImg = Utils.findRequiredViewAsType(source, R.id.GoodsEvaImg, "field 'GoodsEvaImg'", TextView.class);
    target.GoodsEvaGood = Utils.findRequiredViewAsType(source, R.id.GoodsEvaGood, "field 'GoodsEvaGood'", TextView.class);
    target.GoodsEvaBad = Utils.findRequiredViewAsType(source, R.id.GoodsEvaBad, "field 'GoodsEvaBad'", TextView.class);
    target.GoodsEvaRecy = Utils.findRequiredViewAsType(source, R.id.GoodsEvaRecy, "field 'GoodsEvaRecy'", RecyclerView.class);
    target.GoodsEvaNor = Utils.findRequiredViewAsType(source, R.id.GoodsEvaNor, "field 'GoodsEvaNor'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsEvaActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.GoodsEvaGoodPercent = null;
    target.GoodsEvaAll = null;
    target.GoodsEvaImg = null;
    target.GoodsEvaGood = null;
    target.GoodsEvaBad = null;
    target.GoodsEvaRecy = null;
    target.GoodsEvaNor = null;
  }
}
