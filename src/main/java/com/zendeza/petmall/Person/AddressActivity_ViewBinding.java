/*
 * Wires AddressActivity's three view fields to their layout views, and clears them again on
 * unbind.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.Custom.SlideRecyclerView;
import com.zendeza.petmall.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // of another type.
    target.addressBack = Utils.findRequiredViewAsType(source, R.id.addressBack, "field 'addressBack'", ImageView.class);
    target.addressRecy = Utils.findRequiredViewAsType(source, R.id.addressRecy, "field 'addressRecy'", SlideRecyclerView.class);
    target.addressAdd = Utils.findRequiredViewAsType(source, R.id.addressAdd, "field 'addressAdd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressBack = null;
    target.addressRecy = null;
    target.addressAdd = null;
  }
}
