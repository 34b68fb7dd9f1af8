/*
 * Connects TradReActivity's back button and RecyclerView fields to the views with matching ids,
 * found under the activity's decor view or under a given root. unbind nulls both fields and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class TradReActivity_ViewBinding implements Unbinder {
  private TradReActivity target;

  public TradReActivity_ViewBinding(TradReActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradReActivity_ViewBinding(TradReActivity target, View source) {
    this.target = target;

    target.tradReBack = Utils.findRequiredViewAsType(source, R.id.tradReBack, "field 'tradReBack'", ImageView.class);
    target.tradReRecy = Utils.findRequiredViewAsType(source, R.id.tradReRecy, "field 'tradReRecy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TradReActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradReBack = null;
    target.tradReRecy = null;
  }
}
