/*
 * ButterKnife view binder for RefundActivity. The constructor looks up each annotated view by id
 * under a root view and assigns it to the activity's field. unbind() later nulls those fields and
 * the stored target. It can run only once per binder.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  public RefundActivity_ViewBinding(RefundActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view is not of
    // the given class; the field text goes into that error message.
    target.refundBack = Utils.findRequiredViewAsType(source, R.id.refundBack, "field 'refundBack'", ImageView.class);
    target.refundSearch = Utils.findRequiredViewAsType(source, R.id.refundSearch, "field 'refundSearch'", EditText.class);
    target.refundTab = Utils.findRequiredViewAsType(source, R.id.refundTab, "field 'refundTab'", TabLayout.class);
    target.refundRecy = Utils.findRequiredViewAsType(source, R.id.refundRecy, "field 'refundRecy'", RecyclerView.class);
    target.refundBtSearch = Utils.findRequiredViewAsType(source, R.id.refundBtSearch, "field 'refundBtSearch'", Button.class);
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call is detected as repeated.
    this.target = null;

    target.refundBack = null;
    target.refundSearch = null;
    target.refundTab = null;
    target.refundRecy = null;
    target.refundBtSearch = null;
  }
}
