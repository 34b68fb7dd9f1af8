/*
 * Binds item_power_activi, whose LinearLayout root holds one ImageView, four TextViews and one
 * MyTextView from the app's Custom package. Each inflate overload inflates the layout and passes
 * the result to bind, which fetches the six views by ID in field order. bind calls the private
 * constructor only when all six exist. The first absent view aborts binding with a
 * NullPointerException that names its field.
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

import com.zendeza.petmall.Custom.MyTextView;
import com.zendeza.petmall.R;

public final class ItemPowerActiviBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView powerActiviGo;

  @NonNull
  public final ImageView powerActiviGoodsImg;

  /**
   * Typed as MyTextView, so the view under R.id.powerActiviGoodsName must be an instance of that
   * class; a plain TextView there would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final MyTextView powerActiviGoodsName;

  @NonNull
  public final TextView powerActiviGoodsNum;

  @NonNull
  public final TextView powerActiviGoodsPowerPrice;

  @NonNull
  public final TextView powerActiviGoodsPrice;

  private ItemPowerActiviBinding(@NonNull LinearLayout rootView, @NonNull TextView powerActiviGo,
      @NonNull ImageView powerActiviGoodsImg, @NonNull MyTextView powerActiviGoodsName,
      @NonNull TextView powerActiviGoodsNum, @NonNull TextView powerActiviGoodsPowerPrice,
      @NonNull TextView powerActiviGoodsPrice) {
    this.rootView = rootView;
    this.powerActiviGo = powerActiviGo;
    this.powerActiviGoodsImg = powerActiviGoodsImg;
    this.powerActiviGoodsName = powerActiviGoodsName;
    this.powerActiviGoodsNum = powerActiviGoodsNum;
    this.powerActiviGoodsPowerPrice = powerActiviGoodsPowerPrice;
    this.powerActiviGoodsPrice = powerActiviGoodsPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPowerActiviBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the row unattached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPowerActiviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by addView below, so bind
    // always receives the row's own root.
    View root = inflater.inflate(R.layout.item_power_activi, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPowerActiviBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its field name.
    String missingId;
    // Example: if R.id.powerActiviGoodsNum is missing, the fourth lookup returns null and the
    // break runs with missingId equal to "powerActiviGoodsNum". The PowerPrice and Price lookups
    // never run.
    missingId: {
      missingId = "powerActiviGo";
      TextView powerActiviGo = rootView.findViewById(R.id.powerActiviGo);
      if (powerActiviGo == null) {
        break missingId;
      }

      missingId = "powerActiviGoodsImg";
      ImageView powerActiviGoodsImg = rootView.findViewById(R.id.powerActiviGoodsImg);
      if (powerActiviGoodsImg == null) {
        break missingId;
      }

      missingId = "powerActiviGoodsName";
      MyTextView powerActiviGoodsName = rootView.findViewById(R.id.powerActiviGoodsName);
      if (powerActiviGoodsName == null) {
        break missingId;
      }

      missingId = "powerActiviGoodsNum";
      TextView powerActiviGoodsNum = rootView.findViewById(R.id.powerActiviGoodsNum);
      if (powerActiviGoodsNum == null) {
        break missingId;
      }

      missingId = "powerActiviGoodsPowerPrice";
      TextView powerActiviGoodsPowerPrice = rootView.findViewById(R.id.powerActiviGoodsPowerPrice);
      if (powerActiviGoodsPowerPrice == null) {
        break missingId;
      }

      missingId = "powerActiviGoodsPrice";
      TextView powerActiviGoodsPrice = rootView.findViewById(R.id.powerActiviGoodsPrice);
      if (powerActiviGoodsPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a root of another
      // type fails here rather than as a missing view.
      return new ItemPowerActiviBinding((LinearLayout) rootView, powerActiviGo, powerActiviGoodsImg,
          powerActiviGoodsName, powerActiviGoodsNum, powerActiviGoodsPowerPrice,
          powerActiviGoodsPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
