/*
 * Fills OrderActivity's seven view fields from the layout and empties them again on unbind.
 * Binding needs the activity's window to exist, since the short constructor reads its decor view.
 * After unbind the binder holds no reference to the activity.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    // target is stored first so that unbind can later tell whether the bindings are still live.
    this.target = target;

    // Lookups run in field order; the first missing or wrongly typed view throws and leaves the
    // later fields unset.
    target.orderBack = Utils.findRequiredViewAsType(source, R.id.orderBack, "field 'orderBack'", ImageView.class);
    target.orderSearch = Utils.findRequiredViewAsType(source, R.id.orderSearch, "field 'orderSearch'", EditText.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.orderTab, "field 'orderTab'", TabLayout.class);
    target.orderRecy = Utils.findRequiredViewAsType(source, R.id.orderRecy, "field 'orderRecy'", RecyclerView.class);
    target.orderBtSearch = Utils.findRequiredViewAsType(source, R.id.orderBtSearch, "field 'orderBtSearch'", ImageView.class);
    target.orderNull = Utils.findRequiredViewAsType(source, R.id.orderNull, "field 'orderNull'", LinearLayout.class);
    target.orderClose = Utils.findRequiredViewAsType(source, R.id.orderClose, "field 'orderClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target drops the binder's own reference, while the local copy keeps the
    // activity reachable for the clearing lines below.
    this.target = null;

    target.orderBack = null;
    target.orderSearch = null;
    target.orderTab = null;
    target.orderRecy = null;
    target.orderBtSearch = null;
    target.orderNull = null;
    target.orderClose = null;
  }
}
