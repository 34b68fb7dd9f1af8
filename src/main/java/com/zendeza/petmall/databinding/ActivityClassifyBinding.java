/*
 * Wraps the activity_classify layout in an object whose final fields hold its LinearLayout root
 * and seven required child views, three of them RecyclerViews. Both inflate methods inflate the
 * layout and pass the root to bind, and bind can also be called directly on a view inflated
 * elsewhere. bind looks up each child by id, throws as soon as one is absent, and only otherwise
 * calls the private constructor. As a result, a returned binding never has a null field, and its
 * references stay fixed for its lifetime.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.R;

public final class ActivityClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView classifyLeftRe;

  @NonNull
  public final RecyclerView classifyRightRe;

  @NonNull
  public final RecyclerView classifyRightRePinpai;

  @NonNull
  public final TextView classifySeachTv;

  @NonNull
  public final LinearLayout classifySearch;

  @NonNull
  public final Button classifySearchBt;

  @NonNull
  public final Spinner classifySp;

  /**
   * Private, so bind is the only route to an instance; that is what guarantees each field was
   * checked non-null before being stored.
   */
  private ActivityClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView classifyLeftRe, @NonNull RecyclerView classifyRightRe,
      @NonNull RecyclerView classifyRightRePinpai, @NonNull TextView classifySeachTv,
      @NonNull LinearLayout classifySearch, @NonNull Button classifySearchBt,
      @NonNull Spinner classifySp) {
    this.rootView = rootView;
    this.classifyLeftRe = classifyLeftRe;
    this.classifyRightRe = classifyRightRe;
    this.classifyRightRePinpai = classifyRightRePinpai;
    this.classifySeachTv = classifySeachTv;
    this.classifySearch = classifySearch;
    this.classifySearchBt = classifySearchBt;
    this.classifySp = classifySp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned root is the layout itself rather
    // than the parent; a non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_classify, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.classifyLeftRe;
      RecyclerView classifyLeftRe = rootView.findViewById(id);
      if (classifyLeftRe == null) {
        break missingId;
      }

      id = R.id.classifyRightRe;
      RecyclerView classifyRightRe = rootView.findViewById(id);
      if (classifyRightRe == null) {
        break missingId;
      }

      id = R.id.classifyRightRePinpai;
      RecyclerView classifyRightRePinpai = rootView.findViewById(id);
      if (classifyRightRePinpai == null) {
        break missingId;
      }

      id = R.id.classifySeachTv;
      TextView classifySeachTv = rootView.findViewById(id);
      if (classifySeachTv == null) {
        break missingId;
      }

      id = R.id.classifySearch;
      LinearLayout classifySearch = rootView.findViewById(id);
      if (classifySearch == null) {
        break missingId;
      }

      id = R.id.classifySearchBt;
      Button classifySearchBt = rootView.findViewById(id);
      if (classifySearchBt == null) {
        break missingId;
      }

      id = R.id.classifySp;
      Spinner classifySp = rootView.findViewById(id);
      if (classifySp == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityClassifyBinding((LinearLayout) rootView, classifyLeftRe, classifyRightRe,
          classifyRightRePinpai, classifySeachTv, classifySearch, classifySearchBt, classifySp);
    }
    // id still holds the value set before the failing lookup, so an absent classifySp gives the
    // message "Missing required view with ID: classifySp".
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
