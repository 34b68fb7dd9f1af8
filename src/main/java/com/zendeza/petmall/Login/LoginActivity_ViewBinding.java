/*
 * Connects LoginActivity's nine view fields to their layout ids and releases them on unbind, the
 * same scheme used for BPhoneActivity.
 */
package com.zendeza.petmall.Login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches from the window's decor view, so the layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or the view cannot be
    // cast to the stated class. A layout edit that drops or changes the type of any of these views
    // therefore fails here rather than at first use.
    target.acLoginBack = Utils.findRequiredViewAsType(source, R.id.acLogin_back, "field 'acLoginBack'", ImageView.class);
    target.acLoginUserPhone = Utils.findRequiredViewAsType(source, R.id.acLogin_userPhone, "field 'acLoginUserPhone'", EditText.class);
    target.acLoginAuthCode = Utils.findRequiredViewAsType(source, R.id.acLogin_authCode, "field 'acLoginAuthCode'", EditText.class);
    target.acLoginGetAuthCode = Utils.findRequiredViewAsType(source, R.id.acLogin_getAuthCode, "field 'acLoginGetAuthCode'", TextView.class);
    target.acLoginChecked = Utils.findRequiredViewAsType(source, R.id.acLogin_checked, "field 'acLoginChecked'", CheckBox.class);
    target.acLoginAgreement = Utils.findRequiredViewAsType(source, R.id.acLogin_agreement, "field 'acLoginAgreement'", TextView.class);
    target.acLoginPrivacy = Utils.findRequiredViewAsType(source, R.id.acLogin_privacy, "field 'acLoginPrivacy'", TextView.class);
    target.acLoginLogin = Utils.findRequiredViewAsType(source, R.id.acLogin_login, "field 'acLoginLogin'", Button.class);
    target.acLoginWX = Utils.findRequiredViewAsType(source, R.id.acLogin_WX, "field 'acLoginWX'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbinding is done.
    target.acLoginBack = null;
    target.acLoginUserPhone = null;
    target.acLoginAuthCode = null;
    target.acLoginGetAuthCode = null;
    target.acLoginChecked = null;
    target.acLoginAgreement = null;
    target.acLoginPrivacy = null;
    target.acLoginLogin = null;
    target.acLoginWX = null;
  }
}
