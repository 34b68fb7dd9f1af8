/*
 * Holds typed references to the two children of the item_tab tree, a NumImageView and a TextView,
 * under a LinearLayout root. inflate builds the tree and hands it to bind, which checks tabImg and
 * then tabTv and throws naming the first one absent, so a returned binding never holds a null
 * field.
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

import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.R;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumImageView tabImg;

  @NonNull
  public final TextView tabTv;

  private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull NumImageView tabImg,
      @NonNull TextView tabTv) {
    this.rootView = rootView;
    this.tabImg = tabImg;
    this.tabTv = tabTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    // Needs a non-null parent when true; the one-argument overload avoids this by passing null
    // with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.tabImg;
      missingId = "tabImg";
      NumImageView tabImg = rootView.findViewById(id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.tabTv;
      missingId = "tabTv";
      TextView tabTv = rootView.findViewById(id);
      if (tabTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemTabBinding((LinearLayout) rootView, tabImg, tabTv);
    }
    // Reached only through break: if tabImg is absent the message names tabImg, and tabTv is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
