/*
 * Binds the item_pinpai layout, a LinearLayout root holding an ImageView and a TextView. Each
 * inflate overload hands the inflated root to bind. bind looks up both views and returns an
 * instance only if neither is missing.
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

public final class ItemPinpaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pinpaiImg;

  @NonNull
  public final TextView pinpaiName;

  private ItemPinpaiBinding(@NonNull LinearLayout rootView, @NonNull ImageView pinpaiImg,
      @NonNull TextView pinpaiName) {
    this.rootView = rootView;
    this.pinpaiImg = pinpaiImg;
    this.pinpaiName = pinpaiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinpaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinpaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pinpai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinpaiBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its field name.
    String missingId;
    // If pinpaiImg is missing, the name lookup is skipped and the message ends in "pinpaiImg". If
    // only pinpaiName is missing, it ends in "pinpaiName".
    missingId: {
      missingId = "pinpaiImg";
      ImageView pinpaiImg = rootView.findViewById(R.id.pinpaiImg);
      if (pinpaiImg == null) {
        break missingId;
      }

      missingId = "pinpaiName";
      TextView pinpaiName = rootView.findViewById(R.id.pinpaiName);
      if (pinpaiName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ItemPinpaiBinding((LinearLayout) rootView, pinpaiImg, pinpaiName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
