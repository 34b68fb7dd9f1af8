/*
 * Connects the five view fields BrowHistoryActivity uses to views found by id, and sets them back
 * to null on unbind.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class BrowHistoryActivity_ViewBinding implements Unbinder {
  private BrowHistoryActivity target;

  /**
   * With only the activity given, lookups start at the window's decor view, which covers the whole
   * content.
   */
  public BrowHistoryActivity_ViewBinding(BrowHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowHistoryActivity_ViewBinding(BrowHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is of another type,
    // so the layout must contain all five views.
    target.browHisBack = Utils.findRequiredViewAsType(source, R.id.browHisBack, "field 'browHisBack'", ImageView.class);
    target.browHisCacel = Utils.findRequiredViewAsType(source, R.id.browHisCacel, "field 'browHisCacel'", TextView.class);
    target.browHisRecy = Utils.findRequiredViewAsType(source, R.id.browHisRecy, "field 'browHisRecy'", RecyclerView.class);
    target.dataNull = Utils.findRequiredViewAsType(source, R.id.dataNull, "field 'dataNull'", LinearLayout.class);
    target.browHisCacelLine = Utils.findRequiredViewAsType(source, R.id.browHisCacelLine, "field 'browHisCacelLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrowHistoryActivity target = this.target;
    // Guards against a second unbind: target is set to null on the first call, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browHisBack = null;
    target.browHisCacel = null;
    target.browHisRecy = null;
    target.dataNull = null;
    target.browHisCacelLine = null;
  }
}
