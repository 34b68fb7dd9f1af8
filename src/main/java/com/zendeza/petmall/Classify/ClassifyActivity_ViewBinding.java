/*
 * Butter Knife binding for ClassifyActivity: the constructor looks up each bound view id under a
 * root view, casts the view to the field's type and writes it into the activity's field, and
 * unbind clears those fields again. The instance holds the activity from construction until
 * unbind, and the calls must come in that order, with one unbind per binding.
 */
package com.zendeza.petmall.Classify;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means unbind has already run.
   */
  private ClassifyActivity target;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.classifySp = Utils.findRequiredViewAsType(source, R.id.classifySp, "field 'classifySp'", Spinner.class);
    target.classifySearch = Utils.findRequiredViewAsType(source, R.id.classifySearch, "field 'classifySearch'", LinearLayout.class);
    target.classifySeachTv = Utils.findRequiredViewAsType(source, R.id.classifySeachTv, "field 'classifySeachTv'", TextView.class);
    target.classifyLeftRe = Utils.findRequiredViewAsType(source, R.id.classifyLeftRe, "field 'classifyLeftRe'", RecyclerView.class);
    target.classifyRightRe = Utils.findRequiredViewAsType(source, R.id.classifyRightRe, "field 'classifyRightRe'", RecyclerView.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", ImageView.class);
    target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'tabClassify'", ImageView.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", NumImageView.class);
    target.tabPerson = Utils.findRequiredViewAsType(source, R.id.tab_person, "field 'tabPerson'", ImageView.class);
    target.tabHomeTv = Utils.findRequiredViewAsType(source, R.id.tab_homeTv, "field 'tabHomeTv'", TextView.class);
    target.tabClassifyTv = Utils.findRequiredViewAsType(source, R.id.tab_classifyTv, "field 'tabClassifyTv'", TextView.class);
    target.tabShopTv = Utils.findRequiredViewAsType(source, R.id.tab_shopTv, "field 'tabShopTv'", TextView.class);
    target.tabPersonTv = Utils.findRequiredViewAsType(source, R.id.tab_personTv, "field 'tabPersonTv'", TextView.class);
    target.tabLineHome = Utils.findRequiredViewAsType(source, R.id.tabLineHome, "field 'tabLineHome'", LinearLayout.class);
    target.tabLineClassity = Utils.findRequiredViewAsType(source, R.id.tabLineClassity, "field 'tabLineClassity'", LinearLayout.class);
    target.tablineShop = Utils.findRequiredViewAsType(source, R.id.tablineShop, "field 'tablineShop'", LinearLayout.class);
    target.tabLinePerson = Utils.findRequiredViewAsType(source, R.id.tabLinePerson, "field 'tabLinePerson'", LinearLayout.class);
    target.classifySearchBt = Utils.findRequiredViewAsType(source, R.id.classifySearchBt, "field 'classifySearchBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity target = this.target;
    // A second unbind fails here instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound view field, so the activity no longer holds these views after unbinding.
    target.classifySp = null;
    target.classifySearch = null;
    target.classifySeachTv = null;
    target.classifyLeftRe = null;
    target.classifyRightRe = null;
    target.tabHome = null;
    target.tabClassify = null;
    target.tabShop = null;
    target.tabPerson = null;
    target.tabHomeTv = null;
    target.tabClassifyTv = null;
    target.tabShopTv = null;
    target.tabPersonTv = null;
    target.tabLineHome = null;
    target.tabLineClassity = null;
    target.tablineShop = null;
    target.tabLinePerson = null;
    target.classifySearchBt = null;
  }
}
