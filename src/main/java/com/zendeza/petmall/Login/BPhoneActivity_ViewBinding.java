/*
 * Connects BPhoneActivity's five view fields to their layout ids and clears them again on unbind.
 */
package com.zendeza.petmall.Login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class BPhoneActivity_ViewBinding implements Unbinder {
  private BPhoneActivity target;

  public BPhoneActivity_ViewBinding(BPhoneActivity target) {
    // Without an explicit root view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BPhoneActivity_ViewBinding(BPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // is of another type.
    target.bindPhoneBack = Utils.findRequiredViewAsType(source, R.id.bindPhoneBack, "field 'bindPhoneBack'", ImageView.class);
    target.bindPhoneCode = Utils.findRequiredViewAsType(source, R.id.bindPhoneCode, "field 'bindPhoneCode'", EditText.class);
    target.bindPhoneAuth = Utils.findRequiredViewAsType(source, R.id.bindPhoneAuth, "field 'bindPhoneAuth'", EditText.class);
    target.bindPhoneGetAuth = Utils.findRequiredViewAsType(source, R.id.bindPhoneGetAuth, "field 'bindPhoneGetAuth'", TextView.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bindPhone, "field 'bindPhone'", Button.class);
  }

  @Override
  public void unbind() {
    BPhoneActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.bindPhoneBack = null;
    target.bindPhoneCode = null;
    target.bindPhoneAuth = null;
    target.bindPhoneGetAuth = null;
    target.bindPhone = null;
  }
}
