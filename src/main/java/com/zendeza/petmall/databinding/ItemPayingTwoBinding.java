/*
 * Gives typed access to ten views of the item_paying_two layout under a LinearLayout root: one
 * LinearLayout, one RecyclerView, one ImageView and seven TextViews. Both inflate overloads
 * inflate that layout and pass the result to bind, and bind can also take an existing tree
 * directly. bind fetches the views by ID in a fixed order and builds the binding only when all ten
 * are present. Otherwise it throws a NullPointerException carrying the name of the first missing
 * view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.R;

public final class ItemPayingTwoBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemTwoPayingGiftLine;

  /**
   * The RecyclerView is only looked up here, not given an adapter or layout manager; whoever holds
   * the binding must set those.
   */
  @NonNull
  public final RecyclerView itemTwoPayingGiftRecy;

  @NonNull
  public final TextView itemTwoPayingGoodsName;

  @NonNull
  public final ImageView itemTwoPayingImg;

  @NonNull
  public final TextView itemTwoPayingNum;

  @NonNull
  public final TextView itemTwoPayingPrice;

  @NonNull
  public final TextView itemTwoPayingSpe;

  @NonNull
  public final TextView itemTwoPayingXianshiNum;

  @NonNull
  public final TextView itemTwoPayingXianshiPrice;

  @NonNull
  public final TextView itemTwoPayingXianshiTitle;

  private ItemPayingTwoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemTwoPayingGiftLine, @NonNull RecyclerView itemTwoPayingGiftRecy,
      @NonNull TextView itemTwoPayingGoodsName, @NonNull ImageView itemTwoPayingImg,
      @NonNull TextView itemTwoPayingNum, @NonNull TextView itemTwoPayingPrice,
      @NonNull TextView itemTwoPayingSpe, @NonNull TextView itemTwoPayingXianshiNum,
      @NonNull TextView itemTwoPayingXianshiPrice, @NonNull TextView itemTwoPayingXianshiTitle) {
    this.rootView = rootView;
    this.itemTwoPayingGiftLine = itemTwoPayingGiftLine;
    this.itemTwoPayingGiftRecy = itemTwoPayingGiftRecy;
    this.itemTwoPayingGoodsName = itemTwoPayingGoodsName;
    this.itemTwoPayingImg = itemTwoPayingImg;
    this.itemTwoPayingNum = itemTwoPayingNum;
    this.itemTwoPayingPrice = itemTwoPayingPrice;
    this.itemTwoPayingSpe = itemTwoPayingSpe;
    this.itemTwoPayingXianshiNum = itemTwoPayingXianshiNum;
    this.itemTwoPayingXianshiPrice = itemTwoPayingXianshiPrice;
    this.itemTwoPayingXianshiTitle = itemTwoPayingXianshiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no container layout parameters and no attachment; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater size the root from the parent's layout parameters
    // while still returning the root itself, not the parent, for bind to use.
    View root = inflater.inflate(R.layout.item_paying_two, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayingTwoBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its field name.
    String missingId;
    // Example: if R.id.itemTwo_payingSpe is absent, the seventh lookup returns null, the break
    // runs with missingId equal to "itemTwoPayingSpe", and the three later lookups are skipped.
    missingId: {
      missingId = "itemTwoPayingGiftLine";
      // findViewById searches rootView and its descendants and returns null when nothing has the
      // ID; assigning the result to a typed local means a view of the wrong class here fails with
      // ClassCastException rather than null.
      LinearLayout itemTwoPayingGiftLine = rootView.findViewById(R.id.itemTwo_payingGiftLine);
      if (itemTwoPayingGiftLine == null) {
        break missingId;
      }

      missingId = "itemTwoPayingGiftRecy";
      RecyclerView itemTwoPayingGiftRecy = rootView.findViewById(R.id.itemTwo_payingGiftRecy);
      if (itemTwoPayingGiftRecy == null) {
        break missingId;
      }

      missingId = "itemTwoPayingGoodsName";
      TextView itemTwoPayingGoodsName = rootView.findViewById(R.id.itemTwo_payingGoodsName);
      if (itemTwoPayingGoodsName == null) {
        break missingId;
      }

      missingId = "itemTwoPayingImg";
      ImageView itemTwoPayingImg = rootView.findViewById(R.id.itemTwo_payingImg);
      if (itemTwoPayingImg == null) {
        break missingId;
      }

      missingId = "itemTwoPayingNum";
      TextView itemTwoPayingNum = rootView.findViewById(R.id.itemTwo_payingNum);
      if (itemTwoPayingNum == null) {
        break missingId;
      }

      missingId = "itemTwoPayingPrice";
      TextView itemTwoPayingPrice = rootView.findViewById(R.id.itemTwo_payingPrice);
      if (itemTwoPayingPrice == null) {
        break missingId;
      }

      missingId = "itemTwoPayingSpe";
      TextView itemTwoPayingSpe = rootView.findViewById(R.id.itemTwo_payingSpe);
      if (itemTwoPayingSpe == null) {
        break missingId;
      }

      missingId = "itemTwoPayingXianshiNum";
      TextView itemTwoPayingXianshiNum = rootView.findViewById(R.id.itemTwo_payingXianshiNum);
      if (itemTwoPayingXianshiNum == null) {
        break missingId;
      }

      missingId = "itemTwoPayingXianshiPrice";
      TextView itemTwoPayingXianshiPrice = rootView.findViewById(R.id.itemTwo_payingXianshiPrice);
      if (itemTwoPayingXianshiPrice == null) {
        break missingId;
      }

      missingId = "itemTwoPayingXianshiTitle";
      TextView itemTwoPayingXianshiTitle = rootView.findViewById(R.id.itemTwo_payingXianshiTitle);
      if (itemTwoPayingXianshiTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found, so a wrongly typed
      // root is reported here rather than as a missing view.
      return new ItemPayingTwoBinding((LinearLayout) rootView, itemTwoPayingGiftLine,
          itemTwoPayingGiftRecy, itemTwoPayingGoodsName, itemTwoPayingImg, itemTwoPayingNum,
          itemTwoPayingPrice, itemTwoPayingSpe, itemTwoPayingXianshiNum, itemTwoPayingXianshiPrice,
          itemTwoPayingXianshiTitle);
    }
    // The message joins the fixed prefix with missingId, for example "Missing required view with
    // ID: itemTwoPayingGiftLine" when the first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
