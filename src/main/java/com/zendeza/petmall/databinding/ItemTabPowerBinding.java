/*
 * Binds the item_tab_power tree, a LinearLayout root with one TextView, to a typed holder; inflate
 * creates the tree and bind looks up the TextView, throwing if it is absent.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.R;

public final class ItemTabPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabPowerTv;

  private ItemTabPowerBinding(@NonNull LinearLayout rootView, @NonNull TextView tabPowerTv) {
    this.rootView = rootView;
    this.tabPowerTv = tabPowerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_power, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabPowerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      // The resource id is tab_powerTv, but the name recorded for the error is the field name, so
      // a missing view is reported as tabPowerTv.
      id = R.id.tab_powerTv;
      missingId = "tabPowerTv";
      TextView tabPowerTv = rootView.findViewById(id);
      if (tabPowerTv == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemTabPowerBinding((LinearLayout) rootView, tabPowerTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
