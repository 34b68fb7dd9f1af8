/*
 * Fills EvaOrderActivity's back button, goods list and submit button fields by finding their ids
 * in a root view and casting each view to the field's type. unbind clears the fields again. The
 * one-argument constructor uses the window's decor view as the root, so the content view must be
 * set before binding.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class EvaOrderActivity_ViewBinding implements Unbinder {
  private EvaOrderActivity target;

  public EvaOrderActivity_ViewBinding(EvaOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaOrderActivity_ViewBinding(EvaOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, and the message names the field.
    target.evaOrderBack = Utils.findRequiredViewAsType(source, R.id.evaOrderBack, "field 'evaOrderBack'", ImageView.class);
    target.evaOrderRecy = Utils.findRequiredViewAsType(source, R.id.evaOrderRecy, "field 'evaOrderRecy'", RecyclerView.class);
    target.evaOrderupData = Utils.findRequiredViewAsType(source, R.id.evaOrderupData, "field 'evaOrderupData'", Button.class);
  }

  @Override
  public void unbind() {
    EvaOrderActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaOrderBack = null;
    target.evaOrderRecy = null;
    target.evaOrderupData = null;
  }
}
