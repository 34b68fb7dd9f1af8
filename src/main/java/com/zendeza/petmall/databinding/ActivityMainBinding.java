/*
 * Binds the activity_main layout. inflate inflates the layout and passes the root to bind, which
 * looks up the mainFra FrameLayout, the Material TabLayout mainTab and the mainbg LinearLayout,
 * then builds the binding. A lookup that returns null stops bind with an exception, so every field
 * of a constructed binding is set.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFra;

  @NonNull
  public final TabLayout mainTab;

  @NonNull
  public final LinearLayout mainbg;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainFra,
      @NonNull TabLayout mainTab, @NonNull LinearLayout mainbg) {
    this.rootView = rootView;
    this.mainFra = mainFra;
    this.mainTab = mainTab;
    this.mainbg = mainbg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its field.
    String missingId;
    // Lookups run in field-name order; the first null breaks out with missingId naming that field.
    // For example, a layout lacking R.id.mainTab fails with "…ID: mainTab", and mainbg is never
    // looked up.
    missingId: {
      missingId = "mainFra";
      FrameLayout mainFra = rootView.findViewById(R.id.mainFra);
      if (mainFra == null) {
        break missingId;
      }

      missingId = "mainTab";
      TabLayout mainTab = rootView.findViewById(R.id.mainTab);
      if (mainTab == null) {
        break missingId;
      }

      missingId = "mainbg";
      LinearLayout mainbg = rootView.findViewById(R.id.mainbg);
      if (mainbg == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, mainFra, mainTab, mainbg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
