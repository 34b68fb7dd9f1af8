/*
 * Looks up thirty-five views of OrderDetailActivity by id and assigns them to its fields, then
 * sets the same thirty-five fields back to null in unbind. The fields mix TextView, ImageView,
 * LinearLayout, RecyclerView and one ScrollView. Each assignment checks the view's class, so
 * changing a widget type in the layout means changing the matching field type and class argument
 * here together. The binder keeps the activity in target only between construction and unbind.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Delegates with the decor view as root, so the activity's content must already be set when
    // this runs; otherwise the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The quoted string is only the field description used in the exception message when this id
    // is absent or has the wrong type.
    target.orderDeatilBack = Utils.findRequiredViewAsType(source, R.id.orderDeatilBack, "field 'orderDeatilBack'", ImageView.class);
    // Field names keep their spelling as they stand, such as Deatil and lineState, and must match
    // the activity's field names exactly or this class does not compile.
    target.orderDeatilTypeImg = Utils.findRequiredViewAsType(source, R.id.orderDeatilTypeImg, "field 'orderDeatilTypeImg'", ImageView.class);
    target.orderDeatilTypeName = Utils.findRequiredViewAsType(source, R.id.orderDeatilTypeName, "field 'orderDeatilTypeName'", TextView.class);
    target.orderDeatilTypeInfo = Utils.findRequiredViewAsType(source, R.id.orderDeatilTypeInfo, "field 'orderDeatilTypeInfo'", TextView.class);
    target.orderDeatilState = Utils.findRequiredViewAsType(source, R.id.orderDeatilState, "field 'orderDeatilState'", TextView.class);
    target.orderDeatilStateAddress = Utils.findRequiredViewAsType(source, R.id.orderDeatilStateAddress, "field 'orderDeatilStateAddress'", TextView.class);
    target.orderDeatillineState = Utils.findRequiredViewAsType(source, R.id.orderDeatillineState, "field 'orderDeatillineState'", LinearLayout.class);
    target.orderDeatilUser = Utils.findRequiredViewAsType(source, R.id.orderDeatilUser, "field 'orderDeatilUser'", TextView.class);
    target.orderDeatilPhone = Utils.findRequiredViewAsType(source, R.id.orderDeatilPhone, "field 'orderDeatilPhone'", TextView.class);
    target.orderDeatilAddress = Utils.findRequiredViewAsType(source, R.id.orderDeatilAddress, "field 'orderDeatilAddress'", TextView.class);
    // orderDeatilRecy and orderDeatilGiftRecy are separate RecyclerView fields; this binder gives
    // them views only and sets no adapter or layout manager.
    target.orderDeatilRecy = Utils.findRequiredViewAsType(source, R.id.orderDeatilRecy, "field 'orderDeatilRecy'", RecyclerView.class);
    target.orderDeatilKefu = Utils.findRequiredViewAsType(source, R.id.orderDeatilKefu, "field 'orderDeatilKefu'", LinearLayout.class);
    target.orderDeatilGiftRecy = Utils.findRequiredViewAsType(source, R.id.orderDeatilGiftRecy, "field 'orderDeatilGiftRecy'", RecyclerView.class);
    target.orderDeatilGiftLine = Utils.findRequiredViewAsType(source, R.id.orderDeatilGiftLine, "field 'orderDeatilGiftLine'", LinearLayout.class);
    // The price fields are plain TextViews and the binder assigns no text, so any formatting of
    // amounts happens in the activity.
    target.orderDeatilAllPrice = Utils.findRequiredViewAsType(source, R.id.orderDeatilAllPrice, "field 'orderDeatilAllPrice'", TextView.class);
    target.orderDeatilFrePrice = Utils.findRequiredViewAsType(source, R.id.orderDeatilFrePrice, "field 'orderDeatilFrePrice'", TextView.class);
    target.orderDeatilDisPrice = Utils.findRequiredViewAsType(source, R.id.orderDeatilDisPrice, "field 'orderDeatilDisPrice'", TextView.class);
    target.orderDeatilPayPrice = Utils.findRequiredViewAsType(source, R.id.orderDeatilPayPrice, "field 'orderDeatilPayPrice'", TextView.class);
    target.orderDeatilOrderCode = Utils.findRequiredViewAsType(source, R.id.orderDeatilOrderCode, "field 'orderDeatilOrderCode'", TextView.class);
    target.orderDeatilOrderTime = Utils.findRequiredViewAsType(source, R.id.orderDeatilOrderTime, "field 'orderDeatilOrderTime'", TextView.class);
    target.orderDeatilPayMent = Utils.findRequiredViewAsType(source, R.id.orderDeatilPayMent, "field 'orderDeatilPayMent'", TextView.class);
    // The two button fields are TextViews, not Buttons, and orderDeatilBtnLine is a LinearLayout
    // bound right after them; no click listeners are attached here.
    target.orderDeatilBtnOne = Utils.findRequiredViewAsType(source, R.id.orderDeatilBtnOne, "field 'orderDeatilBtnOne'", TextView.class);
    target.orderDeatilBtnTwo = Utils.findRequiredViewAsType(source, R.id.orderDeatilBtnTwo, "field 'orderDeatilBtnTwo'", TextView.class);
    target.orderDeatilBtnLine = Utils.findRequiredViewAsType(source, R.id.orderDeatilBtnLine, "field 'orderDeatilBtnLine'", LinearLayout.class);
    target.orderDeatilOrderClipe = Utils.findRequiredViewAsType(source, R.id.orderDeatilOrderClipe, "field 'orderDeatilOrderClipe'", TextView.class);
    // This is the only ScrollView field, and a different type at this id throws like every other
    // lookup.
    target.orderDeatilScroll = Utils.findRequiredViewAsType(source, R.id.orderDeatilScroll, "field 'orderDeatilScroll'", ScrollView.class);
    // From here on, the time fields come in TextView and LinearLayout pairs whose names differ
    // only by a Line or line suffix.
    target.orderDeatilPayMentTime = Utils.findRequiredViewAsType(source, R.id.orderDeatilPayMentTime, "field 'orderDeatilPayMentTime'", TextView.class);
    target.orderDeatilPayMentTimeLine = Utils.findRequiredViewAsType(source, R.id.orderDeatilPayMentTimeLine, "field 'orderDeatilPayMentTimeLine'", LinearLayout.class);
    target.orderDeatilShipTime = Utils.findRequiredViewAsType(source, R.id.orderDeatilShipTime, "field 'orderDeatilShipTime'", TextView.class);
    target.orderDeatilShipTimeline = Utils.findRequiredViewAsType(source, R.id.orderDeatilShipTimeline, "field 'orderDeatilShipTimeline'", LinearLayout.class);
    target.orderDeatilFinshTime = Utils.findRequiredViewAsType(source, R.id.orderDeatilFinshTime, "field 'orderDeatilFinshTime'", TextView.class);
    target.orderDeatilFinshTimeline = Utils.findRequiredViewAsType(source, R.id.orderDeatilFinshTimeline, "field 'orderDeatilFinshTimeline'", LinearLayout.class);
    // The voucher price TextView and its LinearLayout come last, followed by
    // orderDeatilDisPriceLine, whose TextView was bound earlier with the other prices.
    target.orderDeatilDisVoucherPrice = Utils.findRequiredViewAsType(source, R.id.orderDeatilDisVoucherPrice, "field 'orderDeatilDisVoucherPrice'", TextView.class);
    target.orderDeatilDisVoucherPriceLine = Utils.findRequiredViewAsType(source, R.id.orderDeatilDisVoucherPriceLine, "field 'orderDeatilDisVoucherPriceLine'", LinearLayout.class);
    target.orderDeatilDisPriceLine = Utils.findRequiredViewAsType(source, R.id.orderDeatilDisPriceLine, "field 'orderDeatilDisPriceLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind twice throws here instead of setting the fields to null a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so each constructor line has a matching
    // line below. A field added above needs a null assignment here too, or the activity keeps that
    // view after unbind.
    target.orderDeatilBack = null;
    target.orderDeatilTypeImg = null;
    target.orderDeatilTypeName = null;
    target.orderDeatilTypeInfo = null;
    target.orderDeatilState = null;
    target.orderDeatilStateAddress = null;
    target.orderDeatillineState = null;
    target.orderDeatilUser = null;
    target.orderDeatilPhone = null;
    target.orderDeatilAddress = null;
    target.orderDeatilRecy = null;
    target.orderDeatilKefu = null;
    target.orderDeatilGiftRecy = null;
    target.orderDeatilGiftLine = null;
    target.orderDeatilAllPrice = null;
    target.orderDeatilFrePrice = null;
    target.orderDeatilDisPrice = null;
    target.orderDeatilPayPrice = null;
    target.orderDeatilOrderCode = null;
    target.orderDeatilOrderTime = null;
    target.orderDeatilPayMent = null;
    target.orderDeatilBtnOne = null;
    target.orderDeatilBtnTwo = null;
    target.orderDeatilBtnLine = null;
    target.orderDeatilOrderClipe = null;
    target.orderDeatilScroll = null;
    target.orderDeatilPayMentTime = null;
    target.orderDeatilPayMentTimeLine = null;
    target.orderDeatilShipTime = null;
    target.orderDeatilShipTimeline = null;
    target.orderDeatilFinshTime = null;
    target.orderDeatilFinshTimeline = null;
    target.orderDeatilDisVoucherPrice = null;
    target.orderDeatilDisVoucherPriceLine = null;
    target.orderDeatilDisPriceLine = null;
  }
}
