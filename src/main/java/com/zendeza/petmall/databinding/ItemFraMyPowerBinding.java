/*
 * Gives typed access to the six views of the item_fra_my_power layout, one ImageView and five
 * TextViews under a LinearLayout root. Each inflate overload inflates that layout and passes the
 * result to bind. bind looks up each view by ID in field order, and only a complete set reaches
 * the private constructor; otherwise it throws, naming the first view it could not find.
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

import com.zendeza.petmall.R;

public final class ItemFraMyPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMyPowerBt;

  @NonNull
  public final ImageView itemMyPowerImg;

  @NonNull
  public final TextView itemMyPowerName;

  @NonNull
  public final TextView itemMyPowerPrice;

  @NonNull
  public final TextView itemMyPowerState;

  @NonNull
  public final TextView itemMyPowerTime;

  private ItemFraMyPowerBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMyPowerBt,
      @NonNull ImageView itemMyPowerImg, @NonNull TextView itemMyPowerName,
      @NonNull TextView itemMyPowerPrice, @NonNull TextView itemMyPowerState,
      @NonNull TextView itemMyPowerTime) {
    this.rootView = rootView;
    this.itemMyPowerBt = itemMyPowerBt;
    this.itemMyPowerImg = itemMyPowerImg;
    this.itemMyPowerName = itemMyPowerName;
    this.itemMyPowerPrice = itemMyPowerPrice;
    this.itemMyPowerState = itemMyPowerState;
    this.itemMyPowerTime = itemMyPowerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFraMyPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the row unattached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFraMyPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so bind always
    // gets the row's own root.
    View root = inflater.inflate(R.layout.item_fra_my_power, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFraMyPowerBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its field name.
    String missingId;
    // Example: if R.id.itemMyPowerPrice is missing, the first three lookups succeed, the break
    // runs with missingId equal to "itemMyPowerPrice", and the State and Time lookups are skipped.
    missingId: {
      missingId = "itemMyPowerBt";
      TextView itemMyPowerBt = rootView.findViewById(R.id.itemMyPowerBt);
      if (itemMyPowerBt == null) {
        break missingId;
      }

      missingId = "itemMyPowerImg";
      ImageView itemMyPowerImg = rootView.findViewById(R.id.itemMyPowerImg);
      if (itemMyPowerImg == null) {
        break missingId;
      }

      missingId = "itemMyPowerName";
      TextView itemMyPowerName = rootView.findViewById(R.id.itemMyPowerName);
      if (itemMyPowerName == null) {
        break missingId;
      }

      missingId = "itemMyPowerPrice";
      TextView itemMyPowerPrice = rootView.findViewById(R.id.itemMyPowerPrice);
      if (itemMyPowerPrice == null) {
        break missingId;
      }

      missingId = "itemMyPowerState";
      TextView itemMyPowerState = rootView.findViewById(R.id.itemMyPowerState);
      if (itemMyPowerState == null) {
        break missingId;
      }

      missingId = "itemMyPowerTime";
      TextView itemMyPowerTime = rootView.findViewById(R.id.itemMyPowerTime);
      if (itemMyPowerTime == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all six lookups, so a root of another type fails here
      // with ClassCastException rather than with a missing-view error.
      return new ItemFraMyPowerBinding((LinearLayout) rootView, itemMyPowerBt, itemMyPowerImg,
          itemMyPowerName, itemMyPowerPrice, itemMyPowerState, itemMyPowerTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
