/*
 * Wraps one inflated item_shop_two tree, whose root must be a LinearLayout, and exposes typed
 * references to its twelve child views so callers skip repeated lookups. Both inflate methods
 * build the tree and pass it to bind, which is the only path to the private constructor; bind can
 * also be called on a view inflated elsewhere. bind looks the children up in a fixed order and
 * throws at the first one absent, so a returned binding has every field set.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.Custom.MyTextView;
import com.zendeza.petmall.R;

public final class ItemShopTwoBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns the same LinearLayout that was handed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemShopGoodsAdd;

  @NonNull
  public final CheckBox itemShopGoodsCheck;

  @NonNull
  public final TextView itemShopGoodsDelete;

  @NonNull
  public final ImageView itemShopGoodsImg;

  @NonNull
  public final MyTextView itemShopGoodsName;

  @NonNull
  public final TextView itemShopGoodsNum;

  @NonNull
  public final TextView itemShopGoodsPrice;

  @NonNull
  public final TextView itemShopGoodsSpe;

  @NonNull
  public final TextView itemShopGoodsXianshiPrice;

  /**
   * Separate from itemShopGoodsDelete: it is looked up under its own id, R.id.itemShopGoodsdel, so
   * the two fields refer to different views.
   */
  @NonNull
  public final TextView itemShopGoodsdel;

  @NonNull
  public final TextView itemShopXianshiNum;

  @NonNull
  public final TextView itemShopXianshiTitle;

  private ItemShopTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView itemShopGoodsAdd,
      @NonNull CheckBox itemShopGoodsCheck, @NonNull TextView itemShopGoodsDelete,
      @NonNull ImageView itemShopGoodsImg, @NonNull MyTextView itemShopGoodsName,
      @NonNull TextView itemShopGoodsNum, @NonNull TextView itemShopGoodsPrice,
      @NonNull TextView itemShopGoodsSpe, @NonNull TextView itemShopGoodsXianshiPrice,
      @NonNull TextView itemShopGoodsdel, @NonNull TextView itemShopXianshiNum,
      @NonNull TextView itemShopXianshiTitle) {
    this.rootView = rootView;
    this.itemShopGoodsAdd = itemShopGoodsAdd;
    this.itemShopGoodsCheck = itemShopGoodsCheck;
    this.itemShopGoodsDelete = itemShopGoodsDelete;
    this.itemShopGoodsImg = itemShopGoodsImg;
    this.itemShopGoodsName = itemShopGoodsName;
    this.itemShopGoodsNum = itemShopGoodsNum;
    this.itemShopGoodsPrice = itemShopGoodsPrice;
    this.itemShopGoodsSpe = itemShopGoodsSpe;
    this.itemShopGoodsXianshiPrice = itemShopGoodsXianshiPrice;
    this.itemShopGoodsdel = itemShopGoodsdel;
    this.itemShopXianshiNum = itemShopXianshiNum;
    this.itemShopXianshiTitle = itemShopXianshiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached, and the caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root;
    // attachToRoot is false here and attaching is done by hand below, so root is always the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.item_shop_two, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemShopTwoBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    // Any failed lookup breaks out of this labeled block to the throw below, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.itemShopGoodsAdd;
      missingId = "itemShopGoodsAdd";
      // findViewById searches rootView and its descendants; the assignment casts to the field's
      // type, so a view with this id but the wrong class fails with ClassCastException instead of
      // the missing-view error.
      TextView itemShopGoodsAdd = rootView.findViewById(id);
      if (itemShopGoodsAdd == null) {
        break missingId;
      }

      id = R.id.itemShopGoodsCheck;
      missingId = "itemShopGoodsCheck";
      CheckBox itemShopGoodsCheck = rootView.findViewById(id);
      if (itemShopGoodsCheck == null) {
        break missingId;
      }

      id = R.id.itemShopGoodsDelete;
      missingId = "itemShopGoodsDelete";
      TextView itemShopGoodsDelete = rootView.findViewById(id);
      if (itemShopGoodsDelete == null) {
        break missingId;
      }

      id = R.id.itemShopGoodsImg;
      missingId = "itemShopGoodsImg";
      ImageView itemShopGoodsImg = rootView.findViewById(id);
      if (itemShopGoodsImg == null) {
        break missingId;
      }

      id = R.id.itemShopGoodsName;
      missingId = "itemShopGoodsName";
      MyTextView itemShopGoodsName = rootView.findViewById(id);
      if (itemShopGoodsName == null) {
        break missingId;
      }

      id = R.id.itemShopGoodsNum;
      missingId = "itemShopGoodsNum";
      TextView itemShopGoodsNum = rootView.findViewById(id);
      if (itemShopGoodsNum == null) {
        break missingId;
      }

      id = R.id.itemShopGoodsPrice;
      missingId = "itemShopGoodsPrice";
      TextView itemShopGoodsPrice = rootView.findViewById(id);
      if (itemShopGoodsPrice == null) {
        break missingId;
      }

      id = R.id.itemShopGoodsSpe;
      missingId = "itemShopGoodsSpe";
      TextView itemShopGoodsSpe = rootView.findViewById(id);
      if (itemShopGoodsSpe == null) {
        break missingId;
      }

      id = R.id.itemShopGoodsXianshiPrice;
      missingId = "itemShopGoodsXianshiPrice";
      TextView itemShopGoodsXianshiPrice = rootView.findViewById(id);
      if (itemShopGoodsXianshiPrice == null) {
        break missingId;
      }

      id = R.id.itemShopGoodsdel;
      missingId = "itemShopGoodsdel";
      TextView itemShopGoodsdel = rootView.findViewById(id);
      if (itemShopGoodsdel == null) {
        break missingId;
      }

      id = R.id.itemShopXianshiNum;
      missingId = "itemShopXianshiNum";
      TextView itemShopXianshiNum = rootView.findViewById(id);
      if (itemShopXianshiNum == null) {
        break missingId;
      }

      id = R.id.itemShopXianshiTitle;
      missingId = "itemShopXianshiTitle";
      TextView itemShopXianshiTitle = rootView.findViewById(id);
      if (itemShopXianshiTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException after all
      // twelve lookups have succeeded.
      return new ItemShopTwoBinding((LinearLayout) rootView, itemShopGoodsAdd, itemShopGoodsCheck,
          itemShopGoodsDelete, itemShopGoodsImg, itemShopGoodsName, itemShopGoodsNum,
          itemShopGoodsPrice, itemShopGoodsSpe, itemShopGoodsXianshiPrice, itemShopGoodsdel,
          itemShopXianshiNum, itemShopXianshiTitle);
    }
    // missingId holds the field name of the first absent view: if itemShopGoodsImg is absent, the
    // message ends with itemShopGoodsImg and the eight lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
