/*
 * Holds typed references to the views of the frament_home layout, so callers can reach them
 * without doing their own lookups. A caller either inflates the layout with one of the two inflate
 * overloads, which both end in bind, or passes an already inflated tree straight to bind. bind
 * looks up the twenty-one child views by resource ID in a fixed order. It calls the private
 * constructor only when every lookup succeeds, so every public field of a built instance is
 * non-null. The root view, cast to LinearLayout, is kept privately and handed out by getRoot.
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

public final class FramentHomeBinding implements ViewBinding {
  /**
   * This is the exact view object passed to bind, exposed only through getRoot; bind casts it to
   * LinearLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acHomeActiImg;

  @NonNull
  public final TextView acHomeActiMore;

  @NonNull
  public final TextView acHomeActiTitle;

  @NonNull
  public final RecyclerView acHomeAllRe;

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

  private FramentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView acHomeActiImg,
      @NonNull TextView acHomeActiMore, @NonNull TextView acHomeActiTitle,
      @NonNull RecyclerView acHomeAllRe, @NonNull Banner acHomeBanner,
      @NonNull LinearLayout acHomeCat, @NonNull TextView acHomeCatTv,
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
  public static FramentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout parameters from any container and stays
    // unattached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout parameters for the root, and
    // attaching is done separately below; this way bind always receives the layout's own root
    // rather than the parent, which inflating with attachment would return.
    View root = inflater.inflate(R.layout.frament_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentHomeBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its field name.
    String missingId;
    // Any failed lookup breaks out of this labeled block to the throw below; the block never ends
    // normally, because its last statement returns. Example: if R.id.acHome_cat is absent, the
    // sixth lookup returns null, missingId still holds "acHomeCat", and the remaining fifteen
    // lookups never run.
    missingId: {
      missingId = "acHomeActiImg";
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID; the result goes straight into the declared type, so a view of another class under this
      // ID fails with ClassCastException instead.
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

      // The root is cast only after all twenty-one lookups succeed, so a wrongly typed root shows
      // up here rather than as a missing view.
      return new FramentHomeBinding((LinearLayout) rootView, acHomeActiImg, acHomeActiMore,
          acHomeActiTitle, acHomeAllRe, acHomeBanner, acHomeCat, acHomeCatTv, acHomeCustomer,
          acHomeDog, acHomeDogTv, acHomeGratiaRe, acHomeGv, acHomeSearch, acHomeUserLike,
          acHomeUserLikeTv, home, homeAppBar, homeLineBar, homeNetScroll, homeSerch, homeSerchBt);
    }
    // For example, a missing last view gives "Missing required view with ID: homeSerchBt", and
    // binding fails at once instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
