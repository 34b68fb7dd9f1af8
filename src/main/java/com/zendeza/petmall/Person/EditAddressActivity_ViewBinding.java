/*
 * Binds the activity's view fields by resource id and clears them again. The two-argument
 * constructor looks up each view under source and casts it to the field's type, while the
 * one-argument form uses the activity window's decor view as source. unbind drops the target
 * reference first and then nulls every bound field, so a second call fails.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by construction and cleared by unbind; null here means the bindings are already released.
   */
  private EditAddressActivity target;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Searches the whole window so any view in the inflated layout can be found; the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted field name goes into that error message.
    target.editAddressBack = Utils.findRequiredViewAsType(source, R.id.editAddressBack, "field 'editAddressBack'", ImageView.class);
    target.editAddressName = Utils.findRequiredViewAsType(source, R.id.editAddressName, "field 'editAddressName'", EditText.class);
    target.editAddressPhone = Utils.findRequiredViewAsType(source, R.id.editAddressPhone, "field 'editAddressPhone'", EditText.class);
    target.editAddressInfo = Utils.findRequiredViewAsType(source, R.id.editAddressInfo, "field 'editAddressInfo'", TextView.class);
    target.editAddressCity = Utils.findRequiredViewAsType(source, R.id.editAddressCity, "field 'editAddressCity'", LinearLayout.class);
    target.editAddressDetail = Utils.findRequiredViewAsType(source, R.id.editAddressDetail, "field 'editAddressDetail'", EditText.class);
    target.editAddressSave = Utils.findRequiredViewAsType(source, R.id.editAddressSave, "field 'editAddressSave'", Button.class);
    target.editAddressIsDefult = Utils.findRequiredViewAsType(source, R.id.editAddressIsDefult, "field 'editAddressIsDefult'", Switch.class);
    target.dingwei = Utils.findRequiredViewAsType(source, R.id.dingwei, "field 'dingwei'", TextView.class);
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind finds target null and throws rather than touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the binding, and any later use of
    // them throws NullPointerException.
    target.editAddressBack = null;
    target.editAddressName = null;
    target.editAddressPhone = null;
    target.editAddressInfo = null;
    target.editAddressCity = null;
    target.editAddressDetail = null;
    target.editAddressSave = null;
    target.editAddressIsDefult = null;
    target.dingwei = null;
  }
}
