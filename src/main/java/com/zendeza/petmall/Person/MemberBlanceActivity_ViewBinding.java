/*
 * Fills MemberBlanceActivity's back button, transaction-link text and balance text fields by
 * finding their ids in a root view and casting each view to the field's type. unbind clears the
 * fields again. The one-argument constructor uses the window's decor view as the root, so the
 * content view must exist before binding.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class MemberBlanceActivity_ViewBinding implements Unbinder {
  private MemberBlanceActivity target;

  public MemberBlanceActivity_ViewBinding(MemberBlanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberBlanceActivity_ViewBinding(MemberBlanceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, and the message names the field.
    target.memberBlanceBack = Utils.findRequiredViewAsType(source, R.id.memberBlanceBack, "field 'memberBlanceBack'", ImageView.class);
    target.memberBlanceDeal = Utils.findRequiredViewAsType(source, R.id.memberBlanceDeal, "field 'memberBlanceDeal'", TextView.class);
    target.memberBlanceMoney = Utils.findRequiredViewAsType(source, R.id.memberBlanceMoney, "field 'memberBlanceMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberBlanceActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberBlanceBack = null;
    target.memberBlanceDeal = null;
    target.memberBlanceMoney = null;
  }
}
