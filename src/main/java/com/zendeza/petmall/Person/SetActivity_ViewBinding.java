/*
 * Connects SetActivity's five view fields to the views with matching ids, and clears them again.
 * The one-argument constructor searches the activity's whole decor view, and the two-argument one
 * searches any root it is given. unbind nulls the fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view is not of the requested
    // class, and the quoted field name appears in that error.
    target.setBack = Utils.findRequiredViewAsType(source, R.id.setBack, "field 'setBack'", ImageView.class);
    target.setVersion = Utils.findRequiredViewAsType(source, R.id.setVersion, "field 'setVersion'", TextView.class);
    target.setAbout = Utils.findRequiredViewAsType(source, R.id.setAbout, "field 'setAbout'", LinearLayout.class);
    target.setOff = Utils.findRequiredViewAsType(source, R.id.setOff, "field 'setOff'", LinearLayout.class);
    target.setLoginOut = Utils.findRequiredViewAsType(source, R.id.setLoginOut, "field 'setLoginOut'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setBack = null;
    target.setVersion = null;
    target.setAbout = null;
    target.setOff = null;
    target.setLoginOut = null;
  }
}
