/*
 * Wraps the activity_goods_detail layout in an object holding its FrameLayout root and 48 required
 * child views. Besides plain TextViews, ImageViews and LinearLayouts, these include a Banner, a
 * TabLayout, a ViewPager, a NestedScrollView, a WebView, a CircleImageView and the app's own
 * MyTextView. Both inflate methods inflate the layout and hand its root to bind, which can also be
 * called on a view inflated elsewhere. bind looks up every child by id in a fixed order, throws
 * NullPointerException naming the first absent id, and otherwise builds the binding through the
 * private constructor. Every field is final and non-null, so a binding refers to one inflated
 * hierarchy for its whole life.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zendeza.petmall.Custom.MyTextView;
import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGoodsDetailBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type; getRoot hands back this same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the view that bind found under the id of the same name; none can be
   * null once an instance exists, because bind checks every lookup first.
   */
  @NonNull
  public final TextView goodsDetailActiviBeforePrice;

  @NonNull
  public final TextView goodsDetailActiviDay;

  @NonNull
  public final TextView goodsDetailActiviHour;

  @NonNull
  public final LinearLayout goodsDetailActiviLine;

  @NonNull
  public final TextView goodsDetailActiviMin;

  @NonNull
  public final TextView goodsDetailActiviNum;

  @NonNull
  public final TextView goodsDetailActiviPrice;

  @NonNull
  public final TextView goodsDetailActiviSecond;

  @NonNull
  public final TextView goodsDetailAddressInfo;

  @NonNull
  public final ImageView goodsDetailBack;

  /**
   * The Banner comes from an external library, so bind's lookup only succeeds if the view under
   * this id in the layout is a Banner or a subclass of it.
   */
  @NonNull
  public final Banner goodsDetailBanner;

  @NonNull
  public final LinearLayout goodsDetailBar;

  @NonNull
  public final TextView goodsDetailBeforePrice;

  /**
   * A CircleImageView from an external library; like every field here, its declared type must
   * match the view class used in the layout.
   */
  @NonNull
  public final CircleImageView goodsDetailEvalerImg;

  @NonNull
  public final TextView goodsDetailEvalerInfo;

  @NonNull
  public final TextView goodsDetailEvalerName;

  @NonNull
  public final TextView goodsDetailEvalerTime;

  /**
   * The five ImageViews from XFive to XTwo are separate fields rather than an array; bind fetches
   * them in alphabetical order of name (Five, Four, One, Three, Two), not numeric order.
   */
  @NonNull
  public final ImageView goodsDetailEvalerXFive;

  @NonNull
  public final ImageView goodsDetailEvalerXFour;

  @NonNull
  public final ImageView goodsDetailEvalerXOne;

  @NonNull
  public final ImageView goodsDetailEvalerXThree;

  @NonNull
  public final ImageView goodsDetailEvalerXTwo;

  @NonNull
  public final TextView goodsDetailFreight;

  @NonNull
  public final TextView goodsDetailGetRoll;

  /**
   * MyTextView is the app's own TextView type, so the layout must declare that class under this
   * id, not a plain TextView.
   */
  @NonNull
  public final MyTextView goodsDetailGoodsInfo;

  @NonNull
  public final TextView goodsDetailGoodsName;

  @NonNull
  public final LinearLayout goodsDetailLineAddress;

  @NonNull
  public final LinearLayout goodsDetailLineEvalInto;

  @NonNull
  public final LinearLayout goodsDetailLineGoods;

  @NonNull
  public final LinearLayout goodsDetailLineIntoEval;

  @NonNull
  public final LinearLayout goodsDetailLineSpe;

  @NonNull
  public final TextView goodsDetailNiceCentage;

  @NonNull
  public final TextView goodsDetailPrice;

  @NonNull
  public final LinearLayout goodsDetailPriceLine;

  @NonNull
  public final TextView goodsDetailSales;

  /**
   * The NestedScrollView is exposed directly, so callers can reach its scrolling API without a
   * second lookup.
   */
  @NonNull
  public final NestedScrollView goodsDetailScroll;

  @NonNull
  public final TextView goodsDetailSign;

  @NonNull
  public final TextView goodsDetailSpeInfo;

  @NonNull
  public final TabLayout goodsDetailTab;

  @NonNull
  public final TextView goodsDetailTitleOne;

  @NonNull
  public final TextView goodsDetailTitleThree;

  @NonNull
  public final TextView goodsDetailTitleTwo;

  @NonNull
  public final TextView goodsDetailTv;

  @NonNull
  public final TextView goodsDetailUserLike;

  /**
   * A ViewPager is kept as a field; only the view object is bound here, not any adapter for it.
   */
  @NonNull
  public final ViewPager goodsDetailUserLikeViewPager;

  @NonNull
  public final LinearLayout goodsDetailVoucherLine;

  /**
   * The WebView is bound like any other view; this class neither loads content into it nor
   * configures it.
   */
  @NonNull
  public final WebView goodsDetailWeb;

  /**
   * Named without the goodsDetail prefix because its id is R.id.points; bind checks it last.
   */
  @NonNull
  public final LinearLayout points;

  /**
   * Private and reached only from bind; the parameters follow the field order exactly, which is
   * the order bind passes its lookups in.
   */
  private ActivityGoodsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView goodsDetailActiviBeforePrice, @NonNull TextView goodsDetailActiviDay,
      @NonNull TextView goodsDetailActiviHour, @NonNull LinearLayout goodsDetailActiviLine,
      @NonNull TextView goodsDetailActiviMin, @NonNull TextView goodsDetailActiviNum,
      @NonNull TextView goodsDetailActiviPrice, @NonNull TextView goodsDetailActiviSecond,
      @NonNull TextView goodsDetailAddressInfo, @NonNull ImageView goodsDetailBack,
      @NonNull Banner goodsDetailBanner, @NonNull LinearLayout goodsDetailBar,
      @NonNull TextView goodsDetailBeforePrice, @NonNull CircleImageView goodsDetailEvalerImg,
      @NonNull TextView goodsDetailEvalerInfo, @NonNull TextView goodsDetailEvalerName,
      @NonNull TextView goodsDetailEvalerTime, @NonNull ImageView goodsDetailEvalerXFive,
      @NonNull ImageView goodsDetailEvalerXFour, @NonNull ImageView goodsDetailEvalerXOne,
      @NonNull ImageView goodsDetailEvalerXThree, @NonNull ImageView goodsDetailEvalerXTwo,
      @NonNull TextView goodsDetailFreight, @NonNull TextView goodsDetailGetRoll,
      @NonNull MyTextView goodsDetailGoodsInfo, @NonNull TextView goodsDetailGoodsName,
      @NonNull LinearLayout goodsDetailLineAddress, @NonNull LinearLayout goodsDetailLineEvalInto,
      @NonNull LinearLayout goodsDetailLineGoods, @NonNull LinearLayout goodsDetailLineIntoEval,
      @NonNull LinearLayout goodsDetailLineSpe, @NonNull TextView goodsDetailNiceCentage,
      @NonNull TextView goodsDetailPrice, @NonNull LinearLayout goodsDetailPriceLine,
      @NonNull TextView goodsDetailSales, @NonNull NestedScrollView goodsDetailScroll,
      @NonNull TextView goodsDetailSign, @NonNull TextView goodsDetailSpeInfo,
      @NonNull TabLayout goodsDetailTab, @NonNull TextView goodsDetailTitleOne,
      @NonNull TextView goodsDetailTitleThree, @NonNull TextView goodsDetailTitleTwo,
      @NonNull TextView goodsDetailTv, @NonNull TextView goodsDetailUserLike,
      @NonNull ViewPager goodsDetailUserLikeViewPager, @NonNull LinearLayout goodsDetailVoucherLine,
      @NonNull WebView goodsDetailWeb, @NonNull LinearLayout points) {
    // Stores references to the live views in the hierarchy; changing a field's view changes what
    // is on screen.
    this.rootView = rootView;
    this.goodsDetailActiviBeforePrice = goodsDetailActiviBeforePrice;
    this.goodsDetailActiviDay = goodsDetailActiviDay;
    this.goodsDetailActiviHour = goodsDetailActiviHour;
    this.goodsDetailActiviLine = goodsDetailActiviLine;
    this.goodsDetailActiviMin = goodsDetailActiviMin;
    this.goodsDetailActiviNum = goodsDetailActiviNum;
    this.goodsDetailActiviPrice = goodsDetailActiviPrice;
    this.goodsDetailActiviSecond = goodsDetailActiviSecond;
    this.goodsDetailAddressInfo = goodsDetailAddressInfo;
    this.goodsDetailBack = goodsDetailBack;
    this.goodsDetailBanner = goodsDetailBanner;
    this.goodsDetailBar = goodsDetailBar;
    this.goodsDetailBeforePrice = goodsDetailBeforePrice;
    this.goodsDetailEvalerImg = goodsDetailEvalerImg;
    this.goodsDetailEvalerInfo = goodsDetailEvalerInfo;
    this.goodsDetailEvalerName = goodsDetailEvalerName;
    this.goodsDetailEvalerTime = goodsDetailEvalerTime;
    this.goodsDetailEvalerXFive = goodsDetailEvalerXFive;
    this.goodsDetailEvalerXFour = goodsDetailEvalerXFour;
    this.goodsDetailEvalerXOne = goodsDetailEvalerXOne;
    this.goodsDetailEvalerXThree = goodsDetailEvalerXThree;
    this.goodsDetailEvalerXTwo = goodsDetailEvalerXTwo;
    this.goodsDetailFreight = goodsDetailFreight;
    this.goodsDetailGetRoll = goodsDetailGetRoll;
    this.goodsDetailGoodsInfo = goodsDetailGoodsInfo;
    this.goodsDetailGoodsName = goodsDetailGoodsName;
    this.goodsDetailLineAddress = goodsDetailLineAddress;
    this.goodsDetailLineEvalInto = goodsDetailLineEvalInto;
    this.goodsDetailLineGoods = goodsDetailLineGoods;
    this.goodsDetailLineIntoEval = goodsDetailLineIntoEval;
    this.goodsDetailLineSpe = goodsDetailLineSpe;
    this.goodsDetailNiceCentage = goodsDetailNiceCentage;
    this.goodsDetailPrice = goodsDetailPrice;
    this.goodsDetailPriceLine = goodsDetailPriceLine;
    this.goodsDetailSales = goodsDetailSales;
    this.goodsDetailScroll = goodsDetailScroll;
    this.goodsDetailSign = goodsDetailSign;
    this.goodsDetailSpeInfo = goodsDetailSpeInfo;
    this.goodsDetailTab = goodsDetailTab;
    this.goodsDetailTitleOne = goodsDetailTitleOne;
    this.goodsDetailTitleThree = goodsDetailTitleThree;
    this.goodsDetailTitleTwo = goodsDetailTitleTwo;
    this.goodsDetailTv = goodsDetailTv;
    this.goodsDetailUserLike = goodsDetailUserLike;
    this.goodsDetailUserLikeViewPager = goodsDetailUserLikeViewPager;
    this.goodsDetailVoucherLine = goodsDetailVoucherLine;
    this.goodsDetailWeb = goodsDetailWeb;
    this.points = points;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root have no parent to build LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; attaching happens explicitly in the next step.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout with a missing child still throws, but only once its
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView may be any view whose subtree contains every required id; findViewById searches all
   * descendants, so nesting depth inside the layout does not matter.
   */
  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id names exactly the view that was not
      // found.
      id = R.id.goodsDetailActiviBeforePrice;
      // findViewById is generic, and the declared variable type fixes the cast: a view with this
      // id of an unrelated class throws ClassCastException rather than leading to the missing-id
      // break.
      TextView goodsDetailActiviBeforePrice = rootView.findViewById(id);
      if (goodsDetailActiviBeforePrice == null) {
        break missingId;
      }

      id = R.id.goodsDetailActiviDay;
      TextView goodsDetailActiviDay = rootView.findViewById(id);
      if (goodsDetailActiviDay == null) {
        break missingId;
      }

      id = R.id.goodsDetailActiviHour;
      TextView goodsDetailActiviHour = rootView.findViewById(id);
      if (goodsDetailActiviHour == null) {
        break missingId;
      }

      id = R.id.goodsDetailActiviLine;
      LinearLayout goodsDetailActiviLine = rootView.findViewById(id);
      if (goodsDetailActiviLine == null) {
        break missingId;
      }

      id = R.id.goodsDetailActiviMin;
      TextView goodsDetailActiviMin = rootView.findViewById(id);
      if (goodsDetailActiviMin == null) {
        break missingId;
      }

      id = R.id.goodsDetailActiviNum;
      TextView goodsDetailActiviNum = rootView.findViewById(id);
      if (goodsDetailActiviNum == null) {
        break missingId;
      }

      id = R.id.goodsDetailActiviPrice;
      TextView goodsDetailActiviPrice = rootView.findViewById(id);
      if (goodsDetailActiviPrice == null) {
        break missingId;
      }

      id = R.id.goodsDetailActiviSecond;
      TextView goodsDetailActiviSecond = rootView.findViewById(id);
      if (goodsDetailActiviSecond == null) {
        break missingId;
      }

      id = R.id.goodsDetailAddressInfo;
      TextView goodsDetailAddressInfo = rootView.findViewById(id);
      if (goodsDetailAddressInfo == null) {
        break missingId;
      }

      id = R.id.goodsDetailBack;
      ImageView goodsDetailBack = rootView.findViewById(id);
      if (goodsDetailBack == null) {
        break missingId;
      }

      id = R.id.goodsDetailBanner;
      // If the layout's view under this id is not a Banner, the cast here fails before the null
      // check is reached.
      Banner goodsDetailBanner = rootView.findViewById(id);
      if (goodsDetailBanner == null) {
        break missingId;
      }

      id = R.id.goodsDetailBar;
      LinearLayout goodsDetailBar = rootView.findViewById(id);
      if (goodsDetailBar == null) {
        break missingId;
      }

      id = R.id.goodsDetailBeforePrice;
      TextView goodsDetailBeforePrice = rootView.findViewById(id);
      if (goodsDetailBeforePrice == null) {
        break missingId;
      }

      id = R.id.goodsDetailEvalerImg;
      // If several views are absent, only the first in this sequence is reported, so this lookup
      // reports before any later one does.
      CircleImageView goodsDetailEvalerImg = rootView.findViewById(id);
      if (goodsDetailEvalerImg == null) {
        break missingId;
      }

      id = R.id.goodsDetailEvalerInfo;
      TextView goodsDetailEvalerInfo = rootView.findViewById(id);
      if (goodsDetailEvalerInfo == null) {
        break missingId;
      }

      id = R.id.goodsDetailEvalerName;
      TextView goodsDetailEvalerName = rootView.findViewById(id);
      if (goodsDetailEvalerName == null) {
        break missingId;
      }

      id = R.id.goodsDetailEvalerTime;
      TextView goodsDetailEvalerTime = rootView.findViewById(id);
      if (goodsDetailEvalerTime == null) {
        break missingId;
      }

      // Lookups follow name order, so XFive is tried before XOne even though the names read as a
      // numbered row.
      id = R.id.goodsDetailEvalerXFive;
      ImageView goodsDetailEvalerXFive = rootView.findViewById(id);
      if (goodsDetailEvalerXFive == null) {
        break missingId;
      }

      id = R.id.goodsDetailEvalerXFour;
      ImageView goodsDetailEvalerXFour = rootView.findViewById(id);
      if (goodsDetailEvalerXFour == null) {
        break missingId;
      }

      id = R.id.goodsDetailEvalerXOne;
      ImageView goodsDetailEvalerXOne = rootView.findViewById(id);
      if (goodsDetailEvalerXOne == null) {
        break missingId;
      }

      id = R.id.goodsDetailEvalerXThree;
      ImageView goodsDetailEvalerXThree = rootView.findViewById(id);
      if (goodsDetailEvalerXThree == null) {
        break missingId;
      }

      id = R.id.goodsDetailEvalerXTwo;
      ImageView goodsDetailEvalerXTwo = rootView.findViewById(id);
      if (goodsDetailEvalerXTwo == null) {
        break missingId;
      }

      id = R.id.goodsDetailFreight;
      TextView goodsDetailFreight = rootView.findViewById(id);
      if (goodsDetailFreight == null) {
        break missingId;
      }

      id = R.id.goodsDetailGetRoll;
      TextView goodsDetailGetRoll = rootView.findViewById(id);
      if (goodsDetailGetRoll == null) {
        break missingId;
      }

      id = R.id.goodsDetailGoodsInfo;
      // Requires the MyTextView class from the app; a layout using a stock TextView here fails
      // with ClassCastException.
      MyTextView goodsDetailGoodsInfo = rootView.findViewById(id);
      if (goodsDetailGoodsInfo == null) {
        break missingId;
      }

      id = R.id.goodsDetailGoodsName;
      TextView goodsDetailGoodsName = rootView.findViewById(id);
      if (goodsDetailGoodsName == null) {
        break missingId;
      }

      id = R.id.goodsDetailLineAddress;
      LinearLayout goodsDetailLineAddress = rootView.findViewById(id);
      if (goodsDetailLineAddress == null) {
        break missingId;
      }

      id = R.id.goodsDetailLineEvalInto;
      LinearLayout goodsDetailLineEvalInto = rootView.findViewById(id);
      if (goodsDetailLineEvalInto == null) {
        break missingId;
      }

      id = R.id.goodsDetailLineGoods;
      LinearLayout goodsDetailLineGoods = rootView.findViewById(id);
      if (goodsDetailLineGoods == null) {
        break missingId;
      }

      id = R.id.goodsDetailLineIntoEval;
      LinearLayout goodsDetailLineIntoEval = rootView.findViewById(id);
      if (goodsDetailLineIntoEval == null) {
        break missingId;
      }

      id = R.id.goodsDetailLineSpe;
      LinearLayout goodsDetailLineSpe = rootView.findViewById(id);
      if (goodsDetailLineSpe == null) {
        break missingId;
      }

      id = R.id.goodsDetailNiceCentage;
      TextView goodsDetailNiceCentage = rootView.findViewById(id);
      if (goodsDetailNiceCentage == null) {
        break missingId;
      }

      id = R.id.goodsDetailPrice;
      TextView goodsDetailPrice = rootView.findViewById(id);
      if (goodsDetailPrice == null) {
        break missingId;
      }

      id = R.id.goodsDetailPriceLine;
      LinearLayout goodsDetailPriceLine = rootView.findViewById(id);
      if (goodsDetailPriceLine == null) {
        break missingId;
      }

      id = R.id.goodsDetailSales;
      TextView goodsDetailSales = rootView.findViewById(id);
      if (goodsDetailSales == null) {
        break missingId;
      }

      id = R.id.goodsDetailScroll;
      // The scroll container is found like any child; findViewById would also match rootView
      // itself if the root carried this id.
      NestedScrollView goodsDetailScroll = rootView.findViewById(id);
      if (goodsDetailScroll == null) {
        break missingId;
      }

      id = R.id.goodsDetailSign;
      TextView goodsDetailSign = rootView.findViewById(id);
      if (goodsDetailSign == null) {
        break missingId;
      }

      id = R.id.goodsDetailSpeInfo;
      TextView goodsDetailSpeInfo = rootView.findViewById(id);
      if (goodsDetailSpeInfo == null) {
        break missingId;
      }

      id = R.id.goodsDetailTab;
      // TabLayout from the material components library; only the view is obtained, with no tabs
      // added here.
      TabLayout goodsDetailTab = rootView.findViewById(id);
      if (goodsDetailTab == null) {
        break missingId;
      }

      id = R.id.goodsDetailTitleOne;
      TextView goodsDetailTitleOne = rootView.findViewById(id);
      if (goodsDetailTitleOne == null) {
        break missingId;
      }

      id = R.id.goodsDetailTitleThree;
      TextView goodsDetailTitleThree = rootView.findViewById(id);
      if (goodsDetailTitleThree == null) {
        break missingId;
      }

      id = R.id.goodsDetailTitleTwo;
      TextView goodsDetailTitleTwo = rootView.findViewById(id);
      if (goodsDetailTitleTwo == null) {
        break missingId;
      }

      id = R.id.goodsDetailTv;
      TextView goodsDetailTv = rootView.findViewById(id);
      if (goodsDetailTv == null) {
        break missingId;
      }

      id = R.id.goodsDetailUserLike;
      TextView goodsDetailUserLike = rootView.findViewById(id);
      if (goodsDetailUserLike == null) {
        break missingId;
      }

      id = R.id.goodsDetailUserLikeViewPager;
      // A missing ViewPager aborts the whole bind, even though all lookups before it succeeded.
      ViewPager goodsDetailUserLikeViewPager = rootView.findViewById(id);
      if (goodsDetailUserLikeViewPager == null) {
        break missingId;
      }

      id = R.id.goodsDetailVoucherLine;
      LinearLayout goodsDetailVoucherLine = rootView.findViewById(id);
      if (goodsDetailVoucherLine == null) {
        break missingId;
      }

      id = R.id.goodsDetailWeb;
      // The WebView is only located; no page loading or settings happen during binding.
      WebView goodsDetailWeb = rootView.findViewById(id);
      if (goodsDetailWeb == null) {
        break missingId;
      }

      id = R.id.points;
      // This is the 48th and final lookup; passing it means every field value for the constructor
      // is non-null.
      LinearLayout points = rootView.findViewById(id);
      if (points == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException. Many arguments
      // share the type TextView or LinearLayout, so swapping two of them would still compile; the
      // argument order must match the constructor's parameter order.
      return new ActivityGoodsDetailBinding((FrameLayout) rootView, goodsDetailActiviBeforePrice,
          goodsDetailActiviDay, goodsDetailActiviHour, goodsDetailActiviLine, goodsDetailActiviMin,
          goodsDetailActiviNum, goodsDetailActiviPrice, goodsDetailActiviSecond,
          goodsDetailAddressInfo, goodsDetailBack, goodsDetailBanner, goodsDetailBar,
          goodsDetailBeforePrice, goodsDetailEvalerImg, goodsDetailEvalerInfo, goodsDetailEvalerName,
          goodsDetailEvalerTime, goodsDetailEvalerXFive, goodsDetailEvalerXFour,
          goodsDetailEvalerXOne, goodsDetailEvalerXThree, goodsDetailEvalerXTwo, goodsDetailFreight,
          goodsDetailGetRoll, goodsDetailGoodsInfo, goodsDetailGoodsName, goodsDetailLineAddress,
          goodsDetailLineEvalInto, goodsDetailLineGoods, goodsDetailLineIntoEval, goodsDetailLineSpe,
          goodsDetailNiceCentage, goodsDetailPrice, goodsDetailPriceLine, goodsDetailSales,
          goodsDetailScroll, goodsDetailSign, goodsDetailSpeInfo, goodsDetailTab,
          goodsDetailTitleOne, goodsDetailTitleThree, goodsDetailTitleTwo, goodsDetailTv,
          goodsDetailUserLike, goodsDetailUserLikeViewPager, goodsDetailVoucherLine, goodsDetailWeb,
          points);
    }
    // After the break, id is turned into its resource entry name; for example, if only
    // goodsDetailWeb is absent, the message reads "Missing required view with ID: goodsDetailWeb".
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
