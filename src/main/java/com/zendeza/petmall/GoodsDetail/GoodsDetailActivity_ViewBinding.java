/*
 * Wires the views of a goods-detail screen into fields of a GoodsDetailActivity and later detaches
 * them. The constructor looks up each layout id under a root view, checks the found view against
 * the field's declared type, and stores it straight into the activity's field. unbind sets the
 * same fields back to null. The binding keeps the activity in one field, which marks it as live
 * and is the only way unbind reaches those fields. Calls must go construct first, then unbind
 * exactly once, since a second unbind throws.
 */
package com.zendeza.petmall.GoodsDetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder so the owner can keep the returned object and call unbind when
 * its views should be released.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the two-argument constructor and nulled by
   * unbind, so null here means the bindings were already cleared.
   */
  private GoodsDetailActivity target;

  /**
   * Searches the whole window, because the decor view is the window's top-level view and every id
   * in the activity's content layout lies beneath it. The content layout must already be set when
   * this runs, or the lookups below fail.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup inside source. A missing id, or a view of another class, stops construction
   * with an exception whose message names the field from the quoted text. So a layout edit that
   * drops or retypes one of these ids shows up here, not later as a null field.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // Fields assigned before a failing lookup stay set on the activity, because each assignment is
    // direct and nothing rolls them back.
    this.target = target;

    // Each line passes the root view, the R.id value, a text used only in the error message, and
    // the expected class. The returned view goes into the activity field of the same name, so that
    // field must be visible from this package and typed as that class or a supertype.
    target.goodsDetailPrice = Utils.findRequiredViewAsType(source, R.id.goodsDetailPrice, "field 'goodsDetailPrice'", TextView.class);
    target.goodsDetailBeforePrice = Utils.findRequiredViewAsType(source, R.id.goodsDetailBeforePrice, "field 'goodsDetailBeforePrice'", TextView.class);
    target.goodsDetailSales = Utils.findRequiredViewAsType(source, R.id.goodsDetailSales, "field 'goodsDetailSales'", TextView.class);
    target.goodsDetailTitleOne = Utils.findRequiredViewAsType(source, R.id.goodsDetailTitleOne, "field 'goodsDetailTitleOne'", TextView.class);
    target.goodsDetailTitleTwo = Utils.findRequiredViewAsType(source, R.id.goodsDetailTitleTwo, "field 'goodsDetailTitleTwo'", TextView.class);
    target.goodsDetailTitleThree = Utils.findRequiredViewAsType(source, R.id.goodsDetailTitleThree, "field 'goodsDetailTitleThree'", TextView.class);
    target.goodsDetailGetRoll = Utils.findRequiredViewAsType(source, R.id.goodsDetailGetRoll, "field 'goodsDetailGetRoll'", TextView.class);
    target.goodsDetailSign = Utils.findRequiredViewAsType(source, R.id.goodsDetailSign, "field 'goodsDetailSign'", TextView.class);
    target.goodsDetailGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsDetailGoodsName, "field 'goodsDetailGoodsName'", TextView.class);
    target.goodsDetailGoodsInfo = Utils.findRequiredViewAsType(source, R.id.goodsDetailGoodsInfo, "field 'goodsDetailGoodsInfo'", TextView.class);
    target.goodsDetailSpeInfo = Utils.findRequiredViewAsType(source, R.id.goodsDetailSpeInfo, "field 'goodsDetailSpeInfo'", TextView.class);
    // LinearLayout containers are bound the same way as the text views. The class is checked at
    // run time, so a different container type for this id in the layout fails here.
    target.goodsDetailLineSpe = Utils.findRequiredViewAsType(source, R.id.goodsDetailLineSpe, "field 'goodsDetailLineSpe'", LinearLayout.class);
    target.goodsDetailAddressInfo = Utils.findRequiredViewAsType(source, R.id.goodsDetailAddressInfo, "field 'goodsDetailAddressInfo'", TextView.class);
    target.goodsDetailLineAddress = Utils.findRequiredViewAsType(source, R.id.goodsDetailLineAddress, "field 'goodsDetailLineAddress'", LinearLayout.class);
    target.goodsDetailFreight = Utils.findRequiredViewAsType(source, R.id.goodsDetailFreight, "field 'goodsDetailFreight'", TextView.class);
    target.goodsDetailNiceCentage = Utils.findRequiredViewAsType(source, R.id.goodsDetailNiceCentage, "field 'goodsDetailNiceCentage'", TextView.class);
    target.goodsDetailLineIntoEval = Utils.findRequiredViewAsType(source, R.id.goodsDetailLineIntoEval, "field 'goodsDetailLineIntoEval'", LinearLayout.class);
    // Expects the CircleImageView widget from de.hdodenhof, so the layout must declare that widget
    // or a subclass for this id; a plain ImageView would fail the check.
    target.goodsDetailEvalerImg = Utils.findRequiredViewAsType(source, R.id.goodsDetailEvalerImg, "field 'goodsDetailEvalerImg'", CircleImageView.class);
    target.goodsDetailEvalerName = Utils.findRequiredViewAsType(source, R.id.goodsDetailEvalerName, "field 'goodsDetailEvalerName'", TextView.class);
    // XOne through XFive are five separate ImageView fields with their own ids, not an array.
    // Adding or removing one means editing both this constructor and unbind.
    target.goodsDetailEvalerXOne = Utils.findRequiredViewAsType(source, R.id.goodsDetailEvalerXOne, "field 'goodsDetailEvalerXOne'", ImageView.class);
    target.goodsDetailEvalerXTwo = Utils.findRequiredViewAsType(source, R.id.goodsDetailEvalerXTwo, "field 'goodsDetailEvalerXTwo'", ImageView.class);
    target.goodsDetailEvalerXThree = Utils.findRequiredViewAsType(source, R.id.goodsDetailEvalerXThree, "field 'goodsDetailEvalerXThree'", ImageView.class);
    target.goodsDetailEvalerXFour = Utils.findRequiredViewAsType(source, R.id.goodsDetailEvalerXFour, "field 'goodsDetailEvalerXFour'", ImageView.class);
    target.goodsDetailEvalerXFive = Utils.findRequiredViewAsType(source, R.id.goodsDetailEvalerXFive, "field 'goodsDetailEvalerXFive'", ImageView.class);
    target.goodsDetailEvalerTime = Utils.findRequiredViewAsType(source, R.id.goodsDetailEvalerTime, "field 'goodsDetailEvalerTime'", TextView.class);
    target.goodsDetailEvalerInfo = Utils.findRequiredViewAsType(source, R.id.goodsDetailEvalerInfo, "field 'goodsDetailEvalerInfo'", TextView.class);
    target.goodsDetailUserLike = Utils.findRequiredViewAsType(source, R.id.goodsDetailUserLike, "field 'goodsDetailUserLike'", TextView.class);
    // Expects the androidx ViewPager class; a layout using another ViewPager class for this id
    // fails the type check.
    target.goodsDetailUserLikeViewPager = Utils.findRequiredViewAsType(source, R.id.goodsDetailUserLikeViewPager, "field 'goodsDetailUserLikeViewPager'", ViewPager.class);
    target.goodsDetailLineGoods = Utils.findRequiredViewAsType(source, R.id.goodsDetailLineGoods, "field 'goodsDetailLineGoods'", LinearLayout.class);
    // The WebView is only stored here; this class loads no content into it.
    target.goodsDetailWeb = Utils.findRequiredViewAsType(source, R.id.goodsDetailWeb, "field 'goodsDetailWeb'", WebView.class);
    target.goodsDetailScroll = Utils.findRequiredViewAsType(source, R.id.goodsDetailScroll, "field 'goodsDetailScroll'", NestedScrollView.class);
    target.goodsDetailTab = Utils.findRequiredViewAsType(source, R.id.goodsDetailTab, "field 'goodsDetailTab'", TabLayout.class);
    target.goodsDetailKeFu = Utils.findRequiredViewAsType(source, R.id.goodsDetailKeFu, "field 'goodsDetailKeFu'", LinearLayout.class);
    target.goodsDetailCollect = Utils.findRequiredViewAsType(source, R.id.goodsDetailCollect, "field 'goodsDetailCollect'", LinearLayout.class);
    target.goodsDetailShopCar = Utils.findRequiredViewAsType(source, R.id.goodsDetailShopCar, "field 'goodsDetailShopCar'", LinearLayout.class);
    target.goodsDetailIntoShopCar = Utils.findRequiredViewAsType(source, R.id.goodsDetailIntoShopCar, "field 'goodsDetailIntoShopCar'", TextView.class);
    target.goodsDetailBuying = Utils.findRequiredViewAsType(source, R.id.goodsDetailBuying, "field 'goodsDetailBuying'", TextView.class);
    // Only the Banner reference is kept; no configuration of it happens here.
    target.goodsDetailBanner = Utils.findRequiredViewAsType(source, R.id.goodsDetailBanner, "field 'goodsDetailBanner'", Banner.class);
    // The one field without the goodsDetail prefix, bound to R.id.points. Renaming either the
    // field or the id must be matched here and in unbind.
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", LinearLayout.class);
    target.goodsDetailLineEvalInto = Utils.findRequiredViewAsType(source, R.id.goodsDetailLineEvalInto, "field 'goodsDetailLineEvalInto'", LinearLayout.class);
    target.goodsDetailTv = Utils.findRequiredViewAsType(source, R.id.goodsDetailTv, "field 'goodsDetailTv'", TextView.class);
    target.goodsDetailCollectImg = Utils.findRequiredViewAsType(source, R.id.goodsDetailCollectImg, "field 'goodsDetailCollectImg'", ImageView.class);
    target.goodsDetailCollectTv = Utils.findRequiredViewAsType(source, R.id.goodsDetailCollectTv, "field 'goodsDetailCollectTv'", TextView.class);
    target.goodsDetailBar = Utils.findRequiredViewAsType(source, R.id.goodsDetailBar, "field 'goodsDetailBar'", LinearLayout.class);
    target.goodsDetailBack = Utils.findRequiredViewAsType(source, R.id.goodsDetailBack, "field 'goodsDetailBack'", ImageView.class);
    target.goodsDetailVoucherLine = Utils.findRequiredViewAsType(source, R.id.goodsDetailVoucherLine, "field 'goodsDetailVoucherLine'", LinearLayout.class);
    target.goodsDetailActiviPrice = Utils.findRequiredViewAsType(source, R.id.goodsDetailActiviPrice, "field 'goodsDetailActiviPrice'", TextView.class);
    target.goodsDetailActiviBeforePrice = Utils.findRequiredViewAsType(source, R.id.goodsDetailActiviBeforePrice, "field 'goodsDetailActiviBeforePrice'", TextView.class);
    target.goodsDetailActiviNum = Utils.findRequiredViewAsType(source, R.id.goodsDetailActiviNum, "field 'goodsDetailActiviNum'", TextView.class);
    target.goodsDetailActiviDay = Utils.findRequiredViewAsType(source, R.id.goodsDetailActiviDay, "field 'goodsDetailActiviDay'", TextView.class);
    target.goodsDetailActiviHour = Utils.findRequiredViewAsType(source, R.id.goodsDetailActiviHour, "field 'goodsDetailActiviHour'", TextView.class);
    target.goodsDetailActiviMin = Utils.findRequiredViewAsType(source, R.id.goodsDetailActiviMin, "field 'goodsDetailActiviMin'", TextView.class);
    target.goodsDetailActiviSecond = Utils.findRequiredViewAsType(source, R.id.goodsDetailActiviSecond, "field 'goodsDetailActiviSecond'", TextView.class);
    target.goodsDetailActiviLine = Utils.findRequiredViewAsType(source, R.id.goodsDetailActiviLine, "field 'goodsDetailActiviLine'", LinearLayout.class);
    // Once this last lookup returns, every field cleared in unbind holds a non-null view of its
    // declared class.
    target.goodsDetailPriceLine = Utils.findRequiredViewAsType(source, R.id.goodsDetailPriceLine, "field 'goodsDetailPriceLine'", LinearLayout.class);
  }

  /**
   * Drops the activity's references to its views, so they no longer stay reachable through its
   * fields once the layout is gone.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the per-field clearing below.
    GoodsDetailActivity target = this.target;
    // Enforces single use: after the field is nulled below, any second call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this object stops holding the activity and the check above rejects any
    // later call.
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor filled. A field added to the
    // constructor but left out here would keep its view reachable from the activity after unbind.
    target.goodsDetailPrice = null;
    target.goodsDetailBeforePrice = null;
    target.goodsDetailSales = null;
    target.goodsDetailTitleOne = null;
    target.goodsDetailTitleTwo = null;
    target.goodsDetailTitleThree = null;
    target.goodsDetailGetRoll = null;
    target.goodsDetailSign = null;
    target.goodsDetailGoodsName = null;
    target.goodsDetailGoodsInfo = null;
    target.goodsDetailSpeInfo = null;
    target.goodsDetailLineSpe = null;
    target.goodsDetailAddressInfo = null;
    target.goodsDetailLineAddress = null;
    target.goodsDetailFreight = null;
    target.goodsDetailNiceCentage = null;
    target.goodsDetailLineIntoEval = null;
    target.goodsDetailEvalerImg = null;
    target.goodsDetailEvalerName = null;
    target.goodsDetailEvalerXOne = null;
    target.goodsDetailEvalerXTwo = null;
    target.goodsDetailEvalerXThree = null;
    target.goodsDetailEvalerXFour = null;
    target.goodsDetailEvalerXFive = null;
    target.goodsDetailEvalerTime = null;
    target.goodsDetailEvalerInfo = null;
    target.goodsDetailUserLike = null;
    target.goodsDetailUserLikeViewPager = null;
    target.goodsDetailLineGoods = null;
    target.goodsDetailWeb = null;
    target.goodsDetailScroll = null;
    target.goodsDetailTab = null;
    target.goodsDetailKeFu = null;
    target.goodsDetailCollect = null;
    target.goodsDetailShopCar = null;
    target.goodsDetailIntoShopCar = null;
    target.goodsDetailBuying = null;
    target.goodsDetailBanner = null;
    target.points = null;
    target.goodsDetailLineEvalInto = null;
    target.goodsDetailTv = null;
    target.goodsDetailCollectImg = null;
    target.goodsDetailCollectTv = null;
    target.goodsDetailBar = null;
    target.goodsDetailBack = null;
    target.goodsDetailVoucherLine = null;
    target.goodsDetailActiviPrice = null;
    target.goodsDetailActiviBeforePrice = null;
    target.goodsDetailActiviNum = null;
    target.goodsDetailActiviDay = null;
    target.goodsDetailActiviHour = null;
    target.goodsDetailActiviMin = null;
    target.goodsDetailActiviSecond = null;
    target.goodsDetailActiviLine = null;
    // After this line the activity holds none of the bound views, and reading any of these fields
    // yields null until a new binding is made.
    target.goodsDetailPriceLine = null;
  }
}
