/*
 * Connects each @BindView field of SearchActivity to its view in the inflated layout, and clears
 * the fields again on unbind. The one-argument constructor searches from the window's decor view,
 * and the two-argument form accepts any root view.
 */
package com.zendeza.petmall.Search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds it null and throws.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the decor view, so the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or its view has another type; the quoted field name appears in
    // that error.
    target.searchBack = Utils.findRequiredViewAsType(source, R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.searchBt = Utils.findRequiredViewAsType(source, R.id.searchBt, "field 'searchBt'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", TextView.class);
    target.searchRecy = Utils.findRequiredViewAsType(source, R.id.searchRecy, "field 'searchRecy'", RecyclerView.class);
    target.dataNull = Utils.findRequiredViewAsType(source, R.id.dataNull, "field 'dataNull'", LinearLayout.class);
    target.searchTabAll = Utils.findRequiredViewAsType(source, R.id.searchTabAll, "field 'searchTabAll'", TextView.class);
    target.searchTabSales = Utils.findRequiredViewAsType(source, R.id.searchTabSales, "field 'searchTabSales'", TextView.class);
    target.searchTabPriceTv = Utils.findRequiredViewAsType(source, R.id.searchTabPriceTv, "field 'searchTabPriceTv'", TextView.class);
    target.searchTabPriceImg = Utils.findRequiredViewAsType(source, R.id.searchTabPriceImg, "field 'searchTabPriceImg'", ImageView.class);
    target.searchTabPrice = Utils.findRequiredViewAsType(source, R.id.searchTabPrice, "field 'searchTabPrice'", LinearLayout.class);
    target.searchTabMoods = Utils.findRequiredViewAsType(source, R.id.searchTabMoods, "field 'searchTabMoods'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are cleared, so any later unbind call fails fast.
    this.target = null;

    // Releases each view so that the activity keeps no references to them after unbinding.
    target.searchBack = null;
    target.searchBt = null;
    target.searchEt = null;
    target.searchRecy = null;
    target.dataNull = null;
    target.searchTabAll = null;
    target.searchTabSales = null;
    target.searchTabPriceTv = null;
    target.searchTabPriceImg = null;
    target.searchTabPrice = null;
    target.searchTabMoods = null;
  }
}
