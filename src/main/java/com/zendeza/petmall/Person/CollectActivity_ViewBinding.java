/*
 * Binds CollectActivity's nine @BindView fields to views looked up by id, and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType with the field's name, so a
 * missing view or a view of the wrong type fails at bind time with that name in the message.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set before
   * binding.
   */
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    target.collectBack = Utils.findRequiredViewAsType(source, R.id.collectBack, "field 'collectBack'", ImageView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collectNum, "field 'collectNum'", TextView.class);
    target.collectEdit = Utils.findRequiredViewAsType(source, R.id.collectEdit, "field 'collectEdit'", TextView.class);
    target.collectRecy = Utils.findRequiredViewAsType(source, R.id.collectRecy, "field 'collectRecy'", RecyclerView.class);
    target.dataNull = Utils.findRequiredViewAsType(source, R.id.dataNull, "field 'dataNull'", LinearLayout.class);
    target.collcetCheck = Utils.findRequiredViewAsType(source, R.id.collcetCheck, "field 'collcetCheck'", CheckBox.class);
    target.collectBt = Utils.findRequiredViewAsType(source, R.id.collectBt, "field 'collectBt'", TextView.class);
    target.collectEtLine = Utils.findRequiredViewAsType(source, R.id.collectEtLine, "field 'collectEtLine'", LinearLayout.class);
    target.collcetCheckALL = Utils.findRequiredViewAsType(source, R.id.collcetCheckALL, "field 'collcetCheckALL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first is what marks this binding as cleared.
    this.target = null;

    target.collectBack = null;
    target.collectNum = null;
    target.collectEdit = null;
    target.collectRecy = null;
    target.dataNull = null;
    target.collcetCheck = null;
    target.collectBt = null;
    target.collectEtLine = null;
    target.collcetCheckALL = null;
  }
}
