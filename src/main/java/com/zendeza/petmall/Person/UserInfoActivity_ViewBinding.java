/*
 * Connects the view fields of UserInfoActivity to their layout views and releases them again
 * through ButterKnife's Unbinder contract. The constructor looks up each id in the source view and
 * assigns it, cast to its expected type, to the matching activity field. unbind clears those
 * fields and drops the held activity. A binding can be unbound only once.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // from source or the view has another type.
    target.userInfoBack = Utils.findRequiredViewAsType(source, R.id.userInfoBack, "field 'userInfoBack'", ImageView.class);
    target.userInfoImg = Utils.findRequiredViewAsType(source, R.id.userInfoImg, "field 'userInfoImg'", CircleImageView.class);
    target.userInfoImgLine = Utils.findRequiredViewAsType(source, R.id.userInfoImgLine, "field 'userInfoImgLine'", LinearLayout.class);
    target.userInfoName = Utils.findRequiredViewAsType(source, R.id.userInfoName, "field 'userInfoName'", EditText.class);
    target.userInfoNameLine = Utils.findRequiredViewAsType(source, R.id.userInfoNameLine, "field 'userInfoNameLine'", LinearLayout.class);
    target.userInfoSex = Utils.findRequiredViewAsType(source, R.id.userInfoSex, "field 'userInfoSex'", TextView.class);
    target.userInfoSexLine = Utils.findRequiredViewAsType(source, R.id.userInfoSexLine, "field 'userInfoSexLine'", LinearLayout.class);
    target.userinfolBir = Utils.findRequiredViewAsType(source, R.id.userinfolBir, "field 'userinfolBir'", TextView.class);
    target.userinfolBirLine = Utils.findRequiredViewAsType(source, R.id.userinfolBirLine, "field 'userinfolBirLine'", LinearLayout.class);
    target.userInfoSave = Utils.findRequiredViewAsType(source, R.id.userInfoSave, "field 'userInfoSave'", Button.class);
    target.userinfo = Utils.findRequiredViewAsType(source, R.id.userinfo, "field 'userinfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field releases the views while the activity object itself may stay alive.
    target.userInfoBack = null;
    target.userInfoImg = null;
    target.userInfoImgLine = null;
    target.userInfoName = null;
    target.userInfoNameLine = null;
    target.userInfoSex = null;
    target.userInfoSexLine = null;
    target.userinfolBir = null;
    target.userinfolBirLine = null;
    target.userInfoSave = null;
    target.userinfo = null;
  }
}
