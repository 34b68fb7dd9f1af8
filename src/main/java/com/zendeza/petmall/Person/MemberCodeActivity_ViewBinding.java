/*
 * Connects MemberCodeActivity's seven annotated view fields to views found by id under a root
 * view, and later clears them. The one-argument constructor uses the window's decor view as that
 * root. unbind sets every field back to null and works only once per binder instance.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberCodeActivity_ViewBinding implements Unbinder {
  private MemberCodeActivity target;

  public MemberCodeActivity_ViewBinding(MemberCodeActivity target) {
    // The decor view is the root, so the activity's layout must already be inflated or every
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public MemberCodeActivity_ViewBinding(MemberCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change must keep these ids and classes.
    target.memberCodeBack = Utils.findRequiredViewAsType(source, R.id.memberCodeBack, "field 'memberCodeBack'", ImageView.class);
    target.memberCodeImg = Utils.findRequiredViewAsType(source, R.id.memberCodeImg, "field 'memberCodeImg'", CircleImageView.class);
    target.memberCodeName = Utils.findRequiredViewAsType(source, R.id.memberCodeName, "field 'memberCodeName'", TextView.class);
    target.memberCode = Utils.findRequiredViewAsType(source, R.id.memberCode, "field 'memberCode'", ImageView.class);
    target.memberCodeNum = Utils.findRequiredViewAsType(source, R.id.memberCodeNum, "field 'memberCodeNum'", TextView.class);
    target.memberCodeScan = Utils.findRequiredViewAsType(source, R.id.memberCodeScan, "field 'memberCodeScan'", ImageView.class);
    target.memberCodeUpdata = Utils.findRequiredViewAsType(source, R.id.memberCodeUpdata, "field 'memberCodeUpdata'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberCodeBack = null;
    target.memberCodeImg = null;
    target.memberCodeName = null;
    target.memberCode = null;
    target.memberCodeNum = null;
    target.memberCodeScan = null;
    target.memberCodeUpdata = null;
  }
}
