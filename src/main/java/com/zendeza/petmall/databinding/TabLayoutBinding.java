/*
 * Gives typed access to twelve views in the tab_layout tree, all under a LinearLayout root: four
 * image views, four TextViews and four LinearLayouts, with tabShop typed as a NumImageView. The
 * inflate methods build the tree and pass it to bind, the only caller of the private constructor.
 * bind resolves the twelve views in a fixed order and throws at the first absent one, so every
 * field of a returned binding is non-null.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.R;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabClassify;

  @NonNull
  public final TextView tabClassifyTv;

  @NonNull
  public final ImageView tabHome;

  @NonNull
  public final TextView tabHomeTv;

  /**
   * Field names keep the spellings tabLineClassity and tablineShop exactly as written, so code
   * using them must match that casing and spelling.
   */
  @NonNull
  public final LinearLayout tabLineClassity;

  @NonNull
  public final LinearLayout tabLineHome;

  @NonNull
  public final LinearLayout tabLinePerson;

  @NonNull
  public final ImageView tabPerson;

  @NonNull
  public final TextView tabPersonTv;

  @NonNull
  public final NumImageView tabShop;

  @NonNull
  public final TextView tabShopTv;

  @NonNull
  public final LinearLayout tablineShop;

  private TabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabClassify,
      @NonNull TextView tabClassifyTv, @NonNull ImageView tabHome, @NonNull TextView tabHomeTv,
      @NonNull LinearLayout tabLineClassity, @NonNull LinearLayout tabLineHome,
      @NonNull LinearLayout tabLinePerson, @NonNull ImageView tabPerson,
      @NonNull TextView tabPersonTv, @NonNull NumImageView tabShop, @NonNull TextView tabShopTv,
      @NonNull LinearLayout tablineShop) {
    this.rootView = rootView;
    this.tabClassify = tabClassify;
    this.tabClassifyTv = tabClassifyTv;
    this.tabHome = tabHome;
    this.tabHomeTv = tabHomeTv;
    this.tabLineClassity = tabLineClassity;
    this.tabLineHome = tabLineHome;
    this.tabLinePerson = tabLinePerson;
    this.tabPerson = tabPerson;
    this.tabPersonTv = tabPersonTv;
    this.tabShop = tabShop;
    this.tabShopTv = tabShopTv;
    this.tablineShop = tablineShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so the root comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_layout, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      // Resource ids here use underscores while the recorded name is the camel-case field name, so
      // a missing tab_classify is reported as tabClassify.
      id = R.id.tab_classify;
      missingId = "tabClassify";
      ImageView tabClassify = rootView.findViewById(id);
      if (tabClassify == null) {
        break missingId;
      }

      id = R.id.tab_classifyTv;
      missingId = "tabClassifyTv";
      TextView tabClassifyTv = rootView.findViewById(id);
      if (tabClassifyTv == null) {
        break missingId;
      }

      id = R.id.tab_home;
      missingId = "tabHome";
      ImageView tabHome = rootView.findViewById(id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_homeTv;
      missingId = "tabHomeTv";
      TextView tabHomeTv = rootView.findViewById(id);
      if (tabHomeTv == null) {
        break missingId;
      }

      // For this id and the two LinearLayouts after it, the resource name and the recorded field
      // name are the same.
      id = R.id.tabLineClassity;
      missingId = "tabLineClassity";
      LinearLayout tabLineClassity = rootView.findViewById(id);
      if (tabLineClassity == null) {
        break missingId;
      }

      id = R.id.tabLineHome;
      missingId = "tabLineHome";
      LinearLayout tabLineHome = rootView.findViewById(id);
      if (tabLineHome == null) {
        break missingId;
      }

      id = R.id.tabLinePerson;
      missingId = "tabLinePerson";
      LinearLayout tabLinePerson = rootView.findViewById(id);
      if (tabLinePerson == null) {
        break missingId;
      }

      id = R.id.tab_person;
      missingId = "tabPerson";
      ImageView tabPerson = rootView.findViewById(id);
      if (tabPerson == null) {
        break missingId;
      }

      id = R.id.tab_personTv;
      missingId = "tabPersonTv";
      TextView tabPersonTv = rootView.findViewById(id);
      if (tabPersonTv == null) {
        break missingId;
      }

      // The assignment casts to NumImageView, so a plain ImageView under this id fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.tab_shop;
      missingId = "tabShop";
      NumImageView tabShop = rootView.findViewById(id);
      if (tabShop == null) {
        break missingId;
      }

      id = R.id.tab_shopTv;
      missingId = "tabShopTv";
      TextView tabShopTv = rootView.findViewById(id);
      if (tabShopTv == null) {
        break missingId;
      }

      id = R.id.tablineShop;
      missingId = "tablineShop";
      LinearLayout tablineShop = rootView.findViewById(id);
      if (tablineShop == null) {
        break missingId;
      }

      // After all twelve lookups succeed, rootView must still be a LinearLayout or this cast
      // throws ClassCastException.
      return new TabLayoutBinding((LinearLayout) rootView, tabClassify, tabClassifyTv, tabHome,
          tabHomeTv, tabLineClassity, tabLineHome, tabLinePerson, tabPerson, tabPersonTv, tabShop,
          tabShopTv, tablineShop);
    }
    // If only tabPerson is absent, the seven lookups before it succeed, the message names
    // tabPerson, and the four after it are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
