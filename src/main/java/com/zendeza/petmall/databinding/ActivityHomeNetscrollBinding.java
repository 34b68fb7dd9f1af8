/*
 * Holds typed references to the required child views of one inflated activity_home_netscroll tree,
 * so callers read fields instead of calling findViewById themselves. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by resource id, in
 * alphabetical order of the field names, and passes them all to the private constructor. If any
 * lookup returns null, bind throws before an instance exists, so every public field of a
 * constructed binding is set. The root must be a LinearLayout because bind casts it to one.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.R;
import com.youth.banner.Banner;

public final class ActivityHomeNetscrollBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object that was passed to bind,
   * narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acHomeActiImg;

  @NonNull
  public final TextView acHomeActiMore;

  @NonNull
  public final TextView acHomeActiTitle;

  /**
   * acHomeAllRe and acHomeGratiaRe are separate RecyclerView lookups under different ids; this
   * class sets no adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView acHomeAllRe;

  /**
   * Banner comes from the com.youth.banner library; the assignment in bind throws
   * ClassCastException if the view under R.id.acHome_banner is of another class.
   */
  @NonNull
  public final Banner acHomeBanner;

  @NonNull
  public final LinearLayout acHomeCat;

  @NonNull
  public final TextView acHomeCatTv;

  @NonNull
  public final ImageView acHomeCustomer;

  @NonNull
  public final LinearLayout acHomeDog;

  @NonNull
  public final TextView acHomeDogTv;

  @NonNull
  public final RecyclerView acHomeGratiaRe;

  @NonNull
  public final GridView acHomeGv;

  @NonNull
  public final LinearLayout acHomeSearch;

  @NonNull
  public final LinearLayout acHomeUserLike;

  @NonNull
  public final TextView acHomeUserLikeTv;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final LinearLayout homeAppBar;

  @NonNull
  public final LinearLayout homeLineBar;

  @NonNull
  public final NestedScrollView homeNetScroll;

  @NonNull
  public final TextView homeSerch;

  @NonNull
  public final Button homeSerchBt;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores each reference exactly as
   * given and checks nothing itself.
   */
  private ActivityHomeNetscrollBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acHomeActiImg, @NonNull TextView acHomeActiMore,
      @NonNull TextView acHomeActiTitle, @NonNull RecyclerView acHomeAllRe,
      @NonNull Banner acHomeBanner, @NonNull LinearLayout acHomeCat, @NonNull TextView acHomeCatTv,
      @NonNull ImageView acHomeCustomer, @NonNull LinearLayout acHomeDog,
      @NonNull TextView acHomeDogTv, @NonNull RecyclerView acHomeGratiaRe,
      @NonNull GridView acHomeGv, @NonNull LinearLayout acHomeSearch,
      @NonNull LinearLayout acHomeUserLike, @NonNull TextView acHomeUserLikeTv,
      @NonNull LinearLayout home, @NonNull LinearLayout homeAppBar,
      @NonNull LinearLayout homeLineBar, @NonNull NestedScrollView homeNetScroll,
      @NonNull TextView homeSerch, @NonNull Button homeSerchBt) {
    this.rootView = rootView;
    this.acHomeActiImg = acHomeActiImg;
    this.acHomeActiMore = acHomeActiMore;
    this.acHomeActiTitle = acHomeActiTitle;
    this.acHomeAllRe = acHomeAllRe;
    this.acHomeBanner = acHomeBanner;
    this.acHomeCat = acHomeCat;
    this.acHomeCatTv = acHomeCatTv;
    this.acHomeCustomer = acHomeCustomer;
    this.acHomeDog = acHomeDog;
    this.acHomeDogTv = acHomeDogTv;
    this.acHomeGratiaRe = acHomeGratiaRe;
    this.acHomeGv = acHomeGv;
    this.acHomeSearch = acHomeSearch;
    this.acHomeUserLike = acHomeUserLike;
    this.acHomeUserLikeTv = acHomeUserLikeTv;
    this.home = home;
    this.homeAppBar = homeAppBar;
    this.homeLineBar = homeLineBar;
    this.homeNetScroll = homeNetScroll;
    this.homeSerch = homeSerch;
    this.homeSerchBt = homeSerchBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeNetscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no parent to build LayoutParams from,
    // so the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNetscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies LayoutParams and the
    // returned View is the layout root rather than the parent; the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_home_netscroll, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a missing view throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNetscrollBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its field.
    String missingId;
    // Each failed lookup breaks out of this labeled block, which skips all later lookups and the
    // constructor. Control then falls to the throw. For example, if R.id.acHome_banner is absent,
    // lookups stop at the fifth step and the message ends in the field name acHomeBanner, not the
    // resource name acHome_banner.
    missingId: {
      // missingId is set before each lookup, so when the null check breaks it already holds that
      // field's name.
      missingId = "acHomeActiImg";
      ImageView acHomeActiImg = rootView.findViewById(R.id.acHome_actiImg);
      if (acHomeActiImg == null) {
        break missingId;
      }

      missingId = "acHomeActiMore";
      TextView acHomeActiMore = rootView.findViewById(R.id.acHome_actiMore);
      if (acHomeActiMore == null) {
        break missingId;
      }

      missingId = "acHomeActiTitle";
      TextView acHomeActiTitle = rootView.findViewById(R.id.acHome_actiTitle);
      if (acHomeActiTitle == null) {
        break missingId;
      }

      missingId = "acHomeAllRe";
      RecyclerView acHomeAllRe = rootView.findViewById(R.id.acHome_allRe);
      if (acHomeAllRe == null) {
        break missingId;
      }

      missingId = "acHomeBanner";
      Banner acHomeBanner = rootView.findViewById(R.id.acHome_banner);
      if (acHomeBanner == null) {
        break missingId;
      }

      missingId = "acHomeCat";
      LinearLayout acHomeCat = rootView.findViewById(R.id.acHome_cat);
      if (acHomeCat == null) {
        break missingId;
      }

      missingId = "acHomeCatTv";
      TextView acHomeCatTv = rootView.findViewById(R.id.acHome_catTv);
      if (acHomeCatTv == null) {
        break missingId;
      }

      missingId = "acHomeCustomer";
      ImageView acHomeCustomer = rootView.findViewById(R.id.acHome_customer);
      if (acHomeCustomer == null) {
        break missingId;
      }

      missingId = "acHomeDog";
      LinearLayout acHomeDog = rootView.findViewById(R.id.acHome_dog);
      if (acHomeDog == null) {
        break missingId;
      }

      missingId = "acHomeDogTv";
      TextView acHomeDogTv = rootView.findViewById(R.id.acHome_dogTv);
      if (acHomeDogTv == null) {
        break missingId;
      }

      missingId = "acHomeGratiaRe";
      RecyclerView acHomeGratiaRe = rootView.findViewById(R.id.acHome_gratiaRe);
      if (acHomeGratiaRe == null) {
        break missingId;
      }

      missingId = "acHomeGv";
      GridView acHomeGv = rootView.findViewById(R.id.acHome_gv);
      if (acHomeGv == null) {
        break missingId;
      }

      missingId = "acHomeSearch";
      LinearLayout acHomeSearch = rootView.findViewById(R.id.acHome_search);
      if (acHomeSearch == null) {
        break missingId;
      }

      missingId = "acHomeUserLike";
      LinearLayout acHomeUserLike = rootView.findViewById(R.id.acHome_userLike);
      if (acHomeUserLike == null) {
        break missingId;
      }

      missingId = "acHomeUserLikeTv";
      TextView acHomeUserLikeTv = rootView.findViewById(R.id.acHome_userLikeTv);
      if (acHomeUserLikeTv == null) {
        break missingId;
      }

      missingId = "home";
      LinearLayout home = rootView.findViewById(R.id.home);
      if (home == null) {
        break missingId;
      }

      missingId = "homeAppBar";
      LinearLayout homeAppBar = rootView.findViewById(R.id.homeAppBar);
      if (homeAppBar == null) {
        break missingId;
      }

      missingId = "homeLineBar";
      LinearLayout homeLineBar = rootView.findViewById(R.id.homeLineBar);
      if (homeLineBar == null) {
        break missingId;
      }

      missingId = "homeNetScroll";
      NestedScrollView homeNetScroll = rootView.findViewById(R.id.homeNetScroll);
      if (homeNetScroll == null) {
        break missingId;
      }

      missingId = "homeSerch";
      TextView homeSerch = rootView.findViewById(R.id.homeSerch);
      if (homeSerch == null) {
        break missingId;
      }

      missingId = "homeSerchBt";
      Button homeSerchBt = rootView.findViewById(R.id.homeSerchBt);
      if (homeSerchBt == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityHomeNetscrollBinding((LinearLayout) rootView, acHomeActiImg,
          acHomeActiMore, acHomeActiTitle, acHomeAllRe, acHomeBanner, acHomeCat, acHomeCatTv,
          acHomeCustomer, acHomeDog, acHomeDogTv, acHomeGratiaRe, acHomeGv, acHomeSearch,
          acHomeUserLike, acHomeUserLikeTv, home, homeAppBar, homeLineBar, homeNetScroll, homeSerch,
          homeSerchBt);
    }
    // Only the first missing view in lookup order is named, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
