/*
 * Binds a ShopCarActivity to the views in its layout. The constructor looks up each view by
 * resource id and stores it in the matching activity field, and unbind sets those fields back to
 * null. Construction must happen after the activity's content view is set, because every lookup is
 * required and throws if the id is absent or the view has another type. unbind may run only once
 * per binding, and a second call throws.
 */
package com.zendeza.petmall.ShopCar;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.Custom.ParentRecyclerView;
import com.zendeza.petmall.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private ShopCarActivity target;

  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields directly, so they cannot be private in ShopCarActivity.
   */
  public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception thrown when a lookup fails.
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", ImageView.class);
    target.tabHomeTv = Utils.findRequiredViewAsType(source, R.id.tab_homeTv, "field 'tabHomeTv'", TextView.class);
    target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'tabClassify'", ImageView.class);
    target.tabClassifyTv = Utils.findRequiredViewAsType(source, R.id.tab_classifyTv, "field 'tabClassifyTv'", TextView.class);
    // The shop tab must be a NumImageView or a subclass of it in the layout, otherwise the typed
    // lookup fails.
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", NumImageView.class);
    target.tabShopTv = Utils.findRequiredViewAsType(source, R.id.tab_shopTv, "field 'tabShopTv'", TextView.class);
    target.tabPerson = Utils.findRequiredViewAsType(source, R.id.tab_person, "field 'tabPerson'", ImageView.class);
    target.tabPersonTv = Utils.findRequiredViewAsType(source, R.id.tab_personTv, "field 'tabPersonTv'", TextView.class);
    target.shopCarUserLikeRecy = Utils.findRequiredViewAsType(source, R.id.shopCarUserLikeRecy, "field 'shopCarUserLikeRecy'", RecyclerView.class);
    // The cart list must be a ParentRecyclerView, while the recommendation list above only needs
    // to be a plain RecyclerView.
    target.shopcarRecy = Utils.findRequiredViewAsType(source, R.id.shopcarRecy, "field 'shopcarRecy'", ParentRecyclerView.class);
    target.shopCarIsChecked = Utils.findRequiredViewAsType(source, R.id.shopCarIsChecked, "field 'shopCarIsChecked'", CheckBox.class);
    target.shopCarAllMoney = Utils.findRequiredViewAsType(source, R.id.shopCarAllMoney, "field 'shopCarAllMoney'", TextView.class);
    target.shopCarToPay = Utils.findRequiredViewAsType(source, R.id.shopCarToPay, "field 'shopCarToPay'", Button.class);
    target.shopcarNull = Utils.findRequiredViewAsType(source, R.id.shopcarNull, "field 'shopcarNull'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLineHome = Utils.findRequiredViewAsType(source, R.id.tabLineHome, "field 'tabLineHome'", LinearLayout.class);
    target.tabLineClassity = Utils.findRequiredViewAsType(source, R.id.tabLineClassity, "field 'tabLineClassity'", LinearLayout.class);
    target.tablineShop = Utils.findRequiredViewAsType(source, R.id.tablineShop, "field 'tablineShop'", LinearLayout.class);
    target.tabLinePerson = Utils.findRequiredViewAsType(source, R.id.tabLinePerson, "field 'tabLinePerson'", LinearLayout.class);
    target.shopcarNetScro = Utils.findRequiredViewAsType(source, R.id.shopcarNetScro, "field 'shopcarNetScro'", NestedScrollView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopCarActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity even though the local
    // copy is still used below.
    this.target = null;

    // Every bound view reference is nulled, so the activity keeps no view from this binding after
    // unbind.
    target.tabHome = null;
    target.tabHomeTv = null;
    target.tabClassify = null;
    target.tabClassifyTv = null;
    target.tabShop = null;
    target.tabShopTv = null;
    target.tabPerson = null;
    target.tabPersonTv = null;
    target.shopCarUserLikeRecy = null;
    target.shopcarRecy = null;
    target.shopCarIsChecked = null;
    target.shopCarAllMoney = null;
    target.shopCarToPay = null;
    target.shopcarNull = null;
    target.title = null;
    target.tabLineHome = null;
    target.tabLineClassity = null;
    target.tablineShop = null;
    target.tabLinePerson = null;
    target.shopcarNetScro = null;
    target.foot = null;
  }
}
