/*
 * Connects each view field of PersonActivity to its view in the layout, and later releases those
 * references. One constructor takes only the activity and searches its window's decor view. The
 * other takes any root view. Both look up every field by resource id with
 * Utils.findRequiredViewAsType, which throws an exception naming the field when a view is absent
 * or has a different class. unbind() reverses the constructor by nulling the same fields. It may
 * run only once per instance, because it clears the stored target and throws on a second call.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is kept so unbind can clear those fields, and it is
   * set to null by unbind to mark this binding as used up.
   */
  private PersonActivity target;

  /**
   * Uses the decor view as the root, so lookups cover the whole window content. The activity's
   * content view must already be set, or the first required lookup throws.
   */
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in the order written. If any id is missing from source, the exception stops
   * the constructor: earlier fields keep their views and later fields stay unset.
   */
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    // Each call pairs a resource id with the field's expected class. The quoted text only feeds
    // the error message, so it should name the field for a failure to be traceable.
    target.personSet = Utils.findRequiredViewAsType(source, R.id.personSet, "field 'personSet'", ImageView.class);
    target.personImg = Utils.findRequiredViewAsType(source, R.id.personImg, "field 'personImg'", CircleImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'personName'", TextView.class);
    target.personColletNum = Utils.findRequiredViewAsType(source, R.id.personColletNum, "field 'personColletNum'", TextView.class);
    target.personLineCollet = Utils.findRequiredViewAsType(source, R.id.personLineCollet, "field 'personLineCollet'", LinearLayout.class);
    target.personDiscountsNum = Utils.findRequiredViewAsType(source, R.id.personDiscountsNum, "field 'personDiscountsNum'", TextView.class);
    target.personLineDiscounts = Utils.findRequiredViewAsType(source, R.id.personLineDiscounts, "field 'personLineDiscounts'", LinearLayout.class);
    target.personRecordNum = Utils.findRequiredViewAsType(source, R.id.personRecordNum, "field 'personRecordNum'", TextView.class);
    target.personLineRecord = Utils.findRequiredViewAsType(source, R.id.personLineRecord, "field 'personLineRecord'", LinearLayout.class);
    target.personObligation = Utils.findRequiredViewAsType(source, R.id.personObligation, "field 'personObligation'", LinearLayout.class);
    target.personReceiving = Utils.findRequiredViewAsType(source, R.id.personReceiving, "field 'personReceiving'", LinearLayout.class);
    target.personEva = Utils.findRequiredViewAsType(source, R.id.personEva, "field 'personEva'", LinearLayout.class);
    target.personReturn = Utils.findRequiredViewAsType(source, R.id.personReturn, "field 'personReturn'", LinearLayout.class);
    target.personAllOrder = Utils.findRequiredViewAsType(source, R.id.personAllOrder, "field 'personAllOrder'", TextView.class);
    target.personAddressManager = Utils.findRequiredViewAsType(source, R.id.personAddressManager, "field 'personAddressManager'", LinearLayout.class);
    target.personYinsi = Utils.findRequiredViewAsType(source, R.id.personYinsi, "field 'personYinsi'", LinearLayout.class);
    target.personYonhu = Utils.findRequiredViewAsType(source, R.id.personYonhu, "field 'personYonhu'", LinearLayout.class);
    target.personIder = Utils.findRequiredViewAsType(source, R.id.personIder, "field 'personIder'", LinearLayout.class);
    target.personServer = Utils.findRequiredViewAsType(source, R.id.personServer, "field 'personServer'", LinearLayout.class);
    target.personRecy = Utils.findRequiredViewAsType(source, R.id.personRecy, "field 'personRecy'", RecyclerView.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", ImageView.class);
    target.tabHomeTv = Utils.findRequiredViewAsType(source, R.id.tab_homeTv, "field 'tabHomeTv'", TextView.class);
    target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'tabClassify'", ImageView.class);
    target.tabClassifyTv = Utils.findRequiredViewAsType(source, R.id.tab_classifyTv, "field 'tabClassifyTv'", TextView.class);
    // tabShop and the order-status icons further down are bound as NumImageView. The layout must
    // therefore declare those ids with that class or a subclass, or the type check throws.
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", NumImageView.class);
    target.tabShopTv = Utils.findRequiredViewAsType(source, R.id.tab_shopTv, "field 'tabShopTv'", TextView.class);
    target.tabPerson = Utils.findRequiredViewAsType(source, R.id.tab_person, "field 'tabPerson'", ImageView.class);
    target.tabPersonTv = Utils.findRequiredViewAsType(source, R.id.tab_personTv, "field 'tabPersonTv'", TextView.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.personPhone, "field 'personPhone'", TextView.class);
    target.tabLineHome = Utils.findRequiredViewAsType(source, R.id.tabLineHome, "field 'tabLineHome'", LinearLayout.class);
    target.tabLineClassity = Utils.findRequiredViewAsType(source, R.id.tabLineClassity, "field 'tabLineClassity'", LinearLayout.class);
    target.tablineShop = Utils.findRequiredViewAsType(source, R.id.tablineShop, "field 'tablineShop'", LinearLayout.class);
    target.tabLinePerson = Utils.findRequiredViewAsType(source, R.id.tabLinePerson, "field 'tabLinePerson'", LinearLayout.class);
    target.personbalance = Utils.findRequiredViewAsType(source, R.id.personbalance, "field 'personbalance'", TextView.class);
    target.personLinebalance = Utils.findRequiredViewAsType(source, R.id.personLinebalance, "field 'personLinebalance'", LinearLayout.class);
    target.personObligationImg = Utils.findRequiredViewAsType(source, R.id.personObligationImg, "field 'personObligationImg'", NumImageView.class);
    target.personReceivingImg = Utils.findRequiredViewAsType(source, R.id.personReceivingImg, "field 'personReceivingImg'", NumImageView.class);
    target.personEvaImg = Utils.findRequiredViewAsType(source, R.id.personEvaImg, "field 'personEvaImg'", NumImageView.class);
    target.personReturnImg = Utils.findRequiredViewAsType(source, R.id.personReturnImg, "field 'personReturnImg'", NumImageView.class);
    // personTake is looked up under R.id.persongTake. Here the layout id and the field are paired
    // by this line, not by matching spelling, so renaming either side means updating this line.
    target.personTake = Utils.findRequiredViewAsType(source, R.id.persongTake, "field 'personTake'", LinearLayout.class);
    target.personTakeImg = Utils.findRequiredViewAsType(source, R.id.personTakeImg, "field 'personTakeImg'", NumImageView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", LinearLayout.class);
    // personScollview is typed as NestedScrollView, so a plain ScrollView under this id would fail
    // the type check.
    target.personScollview = Utils.findRequiredViewAsType(source, R.id.personScollview, "field 'personScollview'", NestedScrollView.class);
    target.personMember = Utils.findRequiredViewAsType(source, R.id.personMember, "field 'personMember'", ImageView.class);
    target.personLogout = Utils.findRequiredViewAsType(source, R.id.personLogout, "field 'personLogout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the null check and the clearing
    // below work on the same reference.
    PersonActivity target = this.target;
    // A second call to unbind ends here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds its views once
    // unbound. Any field added to the constructor needs a matching line here.
    target.personSet = null;
    target.personImg = null;
    target.personName = null;
    target.personColletNum = null;
    target.personLineCollet = null;
    target.personDiscountsNum = null;
    target.personLineDiscounts = null;
    target.personRecordNum = null;
    target.personLineRecord = null;
    target.personObligation = null;
    target.personReceiving = null;
    target.personEva = null;
    target.personReturn = null;
    target.personAllOrder = null;
    target.personAddressManager = null;
    target.personYinsi = null;
    target.personYonhu = null;
    target.personIder = null;
    target.personServer = null;
    target.personRecy = null;
    target.tabHome = null;
    target.tabHomeTv = null;
    target.tabClassify = null;
    target.tabClassifyTv = null;
    target.tabShop = null;
    target.tabShopTv = null;
    target.tabPerson = null;
    target.tabPersonTv = null;
    target.personPhone = null;
    target.tabLineHome = null;
    target.tabLineClassity = null;
    target.tablineShop = null;
    target.tabLinePerson = null;
    target.personbalance = null;
    target.personLinebalance = null;
    target.personObligationImg = null;
    target.personReceivingImg = null;
    target.personEvaImg = null;
    target.personReturnImg = null;
    target.personTake = null;
    target.personTakeImg = null;
    target.foot = null;
    target.personScollview = null;
    target.personMember = null;
    target.personLogout = null;
  }
}
