/*
 * ButterKnife-style binder that fills the annotated view fields of HotSearchActivity and clears
 * them again. Construction looks up each of the eight views by id under a root view, checking its
 * type, and stores the activity; unbind drops the stored reference and nulls every field, so it
 * may be called only once.
 */
package com.zendeza.petmall.Search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class HotSearchActivity_ViewBinding implements Unbinder {
  private HotSearchActivity target;

  public HotSearchActivity_ViewBinding(HotSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HotSearchActivity_ViewBinding(HotSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.searchBack = Utils.findRequiredViewAsType(source, R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.searchBt = Utils.findRequiredViewAsType(source, R.id.searchBt, "field 'searchBt'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchHis_et, "field 'searchEt'", EditText.class);
    target.searchHistoryCacel = Utils.findRequiredViewAsType(source, R.id.searchHistoryCacel, "field 'searchHistoryCacel'", TextView.class);
    target.searchLineHistory = Utils.findRequiredViewAsType(source, R.id.search_lineHistory, "field 'searchLineHistory'", LinearLayout.class);
    target.searchHistoryRecy = Utils.findRequiredViewAsType(source, R.id.search_HistoryRecy, "field 'searchHistoryRecy'", RecyclerView.class);
    target.searchHotRecy = Utils.findRequiredViewAsType(source, R.id.search_hotRecy, "field 'searchHotRecy'", RecyclerView.class);
    target.searchDelete = Utils.findRequiredViewAsType(source, R.id.searchDelete, "field 'searchDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBack = null;
    target.searchBt = null;
    target.searchEt = null;
    target.searchHistoryCacel = null;
    target.searchLineHistory = null;
    target.searchHistoryRecy = null;
    target.searchHotRecy = null;
    target.searchDelete = null;
  }
}
