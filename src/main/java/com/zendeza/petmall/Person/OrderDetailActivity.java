/*
 * Shows the detail screen for one order and drives every action on it from the order's state code.
 * init reads the order id and payment values from the intent extras and asks the presenter for the
 * order. The presenter answers through orderInfo, logiInfo, giftData, orderCacel or resultFail,
 * and reads the order id and stored key through getOrderId and getkey. orderInfo stores
 * order_state, which the two buttons, the status strip and each goods row branch on later; for
 * some states it also requests logistics. A single shared CountDownTimer shows the payment
 * countdown and fetches the order again when it ends; it is cancelled on destroy or when a later
 * fetch reports a state other than 10.
 */
package com.zendeza.petmall.Person;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Custom.MyDialog;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Logi.Bean.LogiBean;
import com.zendeza.petmall.Logi.LogiListActivity;
import com.zendeza.petmall.Logi.LogisticsActivity;
import com.zendeza.petmall.MyAPP;
import com.zendeza.petmall.Pay.PayMentActivity;
import com.zendeza.petmall.Person.Bean.OrderDetailBean;
import com.zendeza.petmall.Person.Persenter.OrderDetailPersenter;
import com.zendeza.petmall.Person.View.OrderDetailView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The generic argument fixes the type of the inherited persenter field, which initPsersenter
 * builds.
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPersenter> implements OrderDetailView {


    /**
     * Butter Knife fills each annotated field with the view of that id once the activity is bound,
     * so none of these views may be used before binding.
     */
    @BindView(R.id.orderDeatilBack)
    ImageView orderDeatilBack;
    @BindView(R.id.orderDeatilScroll)
    ScrollView orderDeatilScroll;
    @BindView(R.id.orderDeatilTypeImg)
    ImageView orderDeatilTypeImg;
    @BindView(R.id.orderDeatilTypeName)
    TextView orderDeatilTypeName;
    @BindView(R.id.orderDeatilTypeInfo)
    TextView orderDeatilTypeInfo;
    @BindView(R.id.orderDeatilUser)
    TextView orderDeatilUser;
    @BindView(R.id.orderDeatilPhone)
    TextView orderDeatilPhone;
    @BindView(R.id.orderDeatilAddress)
    TextView orderDeatilAddress;
    @BindView(R.id.orderDeatilAllPrice)
    TextView orderDeatilAllPrice;
    @BindView(R.id.orderDeatilFrePrice)
    TextView orderDeatilFrePrice;
    @BindView(R.id.orderDeatilDisPrice)
    TextView orderDeatilDisPrice;
    @BindView(R.id.orderDeatilPayPrice)
    TextView orderDeatilPayPrice;
    @BindView(R.id.orderDeatilOrderCode)
    TextView orderDeatilOrderCode;
    @BindView(R.id.orderDeatilOrderClipe)
    TextView orderDeatilOrderClipe;
    @BindView(R.id.orderDeatilOrderTime)
    TextView orderDeatilOrderTime;
    @BindView(R.id.orderDeatilPayMent)
    TextView orderDeatilPayMent;
    @BindView(R.id.orderDeatilPayMentTime)
    TextView orderDeatilPayMentTime;
    /**
     * The payment, shipping and finish time rows keep the layout's visibility until orderInfo
     * makes them visible for the states that have those times; nothing here hides them again.
     */
    @BindView(R.id.orderDeatilPayMentTimeLine)
    LinearLayout orderDeatilPayMentTimeLine;
    @BindView(R.id.orderDeatilShipTime)
    TextView orderDeatilShipTime;
    @BindView(R.id.orderDeatilShipTimeline)
    LinearLayout orderDeatilShipTimeline;
    @BindView(R.id.orderDeatilFinshTime)
    TextView orderDeatilFinshTime;
    @BindView(R.id.orderDeatilFinshTimeline)
    LinearLayout orderDeatilFinshTimeline;
    @BindView(R.id.orderDeatilKefu)
    LinearLayout orderDeatilKefu;
    @BindView(R.id.orderDeatilDisPriceLine)
    LinearLayout orderDeatilDisPriceLine;
    @BindView(R.id.orderDeatilState)
    TextView orderDeatilState;
    @BindView(R.id.orderDeatilStateAddress)
    TextView orderDeatilStateAddress;
    /**
     * The logistics status strip. orderInfo and logiInfo both set its visibility, so whichever
     * runs last decides; its click handler in setClick branches on order_state.
     */
    @BindView(R.id.orderDeatillineState)
    LinearLayout orderDeatillineState;
    @BindView(R.id.orderDeatilRecy)
    RecyclerView orderDeatilRecy;
    @BindView(R.id.orderDeatilBtnOne)
    TextView orderDeatilBtnOne;
    @BindView(R.id.orderDeatilBtnTwo)
    TextView orderDeatilBtnTwo;
    /**
     * The row that holds the two action buttons. orderInfo hides it for states 0 and 25, and for
     * state 20 while the order is locked.
     */
    @BindView(R.id.orderDeatilBtnLine)
    LinearLayout orderDeatilBtnLine;
    @BindView(R.id.orderDeatilDisVoucherPrice)
    TextView orderDeatilDisVoucherPrice;
    @BindView(R.id.orderDeatilDisVoucherPriceLine)
    LinearLayout orderDeatilDisVoucherPriceLine;
    @BindView(R.id.orderDeatilGiftRecy)
    RecyclerView orderDeatilGiftRecy;
    @BindView(R.id.orderDeatilGiftLine)
    LinearLayout orderDeatilGiftLine;
    /**
     * Holds at most one order. orderInfo clears it and adds the current order, and the goods rows
     * read element 0.
     */
    private List<OrderDetailBean.DatasBean.OrderInfoBean> list;
    private DataAdapter<OrderDetailBean.DatasBean.OrderInfoBean> adapter;
    /**
     * The state code from the last orderInfo. It is null until the first response arrives, and it
     * is read at click time by the buttons and the status strip.
     */
    private String order_state;
    private String orderID;
    /**
     * The payment countdown. getCountDownTime builds it only while this field is null, so later
     * calls keep the first timer.
     */
    private CountDownTimer timer;
    /**
     * balance, allPrice and paySn are copied from the launching intent and handed on unchanged to
     * the payment screen.
     */
    private String balance;
    private String allPrice;
    private String paySn;
    /**
     * The image URL of the first goods item, passed to the logistics screens as "img".
     */
    private String imgUrl;
    /**
     * The list behind giftAdapter. giftData refills it in place, so the adapter always sees the
     * same list object.
     */
    private List<OrderDetailBean.DatasBean.OrderInfoBean.ZengPinListBean> giftList;
    private DataAdapter<OrderDetailBean.DatasBean.OrderInfoBean.ZengPinListBean> giftAdapter;

    @Override
    public OrderDetailPersenter initPsersenter() {
        // Hands this view to the presenter, so that its results land in the callback methods
        // below.
        return new OrderDetailPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(),false,R.color.red);
        // The launching intent must carry extras, because getExtras returns null when there are
        // none and the reads below would then fail.
        Bundle extras = getIntent().getExtras();
        orderID = extras.getString("orderId");
        balance = extras.getString("balance");
        allPrice = extras.getString("allPrice");
        paySn = extras.getString("paySn");
        // Both lists are created once here and never reassigned. The adapters in initData and the
        // callbacks all work on these same objects.
        giftList = new ArrayList<>();
        list = new ArrayList<>();
        // Starts the first fetch. The order comes back through orderInfo and the gifts through
        // giftData.
        persenter.getOrderInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the order again whenever the activity returns after being stopped, for example
        // when a refund, payment or review screen opened from here closes. The state and buttons
        // then follow any change made there.
        persenter.getOrderInfo();
    }

    @Override
    public void initData() {
        // The outer list gives each order row a store name and a nested list of that order's
        // goods.
        adapter = new DataAdapter<OrderDetailBean.DatasBean.OrderInfoBean>(getActivity(), R.layout.item_order_detail_one, list) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView store = holder.getView(R.id.orderDeatilStore);
                RecyclerView recyclerView = holder.getView(R.id.orderDeatilGoodsRecy);
                // Every row reads the goods from element 0 rather than from its position. This works
                // only because orderInfo always refills the list with exactly one order, so the
                // outer list shows one store block.
                List<OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean> goods_list = OrderDetailActivity.this.list.get(0).getGoods_list();
                // A new inner adapter and layout manager are built each time the outer row is
                // bound, over the goods of the single order in list.
                DataAdapter<OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean> goodsAdapter = new DataAdapter<OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean>(getActivity(), R.layout.item_order_detail_two, goods_list) {
                    @Override
                    public void onBindView(DataHolder holder, int position) {
                        ImageView imageView = holder.getView(R.id.orderDeatilImg);
                        Static.GlideWithPlaceHolderFour(getActivity(), goods_list.get(position).getGoods_image_url()).into(imageView);
                        ((TextView) holder.getView(R.id.orderDeatilGoodsName)).setText(goods_list.get(position).getGoods_name());
                        ((TextView) holder.getView(R.id.orderDeatilGoodsPrice)).setText(goods_list.get(position).getGoods_price());
                        ((TextView) holder.getView(R.id.orderDeatilGoodsNum)).setText(goods_list.get(position).getGoods_num());
                        // The per-goods button. In state 20 it shows only while the order is
                        // locked. In states 30, 40, 0 and 25 its label follows the refund flag. In
                        // any other state its visibility is left as the layout or a recycled row
                        // set it.
                        TextView applyNow = holder.getView(R.id.orderDeatilGoodsLock);
                        if ("20".equals(order_state)) {
                            if (OrderDetailActivity.this.list.get(0).isIf_lock()) {
                                applyNow.setVisibility(View.VISIBLE);
                            } else {
                                applyNow.setVisibility(View.GONE);
                            }
                        } else if ("30".equals(order_state) || "40".equals(order_state) || "0".equals(order_state) || "25".equals(order_state)) {
                            applyNow.setVisibility(View.VISIBLE);
                            // Worked cases: flag 1 shows the apply label. Flag 0 with a non-empty
                            // refund id shows the view label. Flag 0 with an empty or null id
                            // hides the button. Any other flag keeps the previous label and stays
                            // visible.
                            int lock = goods_list.get(position).getRefund();
                            if (lock == 0) {
                                applyNow.setText("查看售后");
                            } else if (1 == lock) {
                                applyNow.setText("申请售后");
                            }
                            if (TextUtils.isEmpty(goods_list.get(position).getRefund_id()) && lock == 0) {
                                applyNow.setVisibility(View.GONE);
                            } else {
                                applyNow.setVisibility(View.VISIBLE);
                            }
                        }
                        applyNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The refund flag is read again at click time, so the click
                                // follows the current item data. Flag 0 opens the existing case by
                                // refund id. Flag 1 starts a new one and passes the item itself,
                                // which goes into the bundle as a Serializable.
                                int lock = goods_list.get(position).getRefund();
                                Bundle bundle = new Bundle();
                                if (lock == 0) {
                                    String refundId = goods_list.get(position).getRefund_id();
                                    bundle.putString("refundId", refundId);
                                    bundle.putString("title", "售后详情");
                                    openActivityWithBundle(RefundDetailActivity.class, bundle);
                                } else if (1 == lock) {
                                    bundle.putString("order_goods_id", goods_list.get(position).getRec_id());
                                    bundle.putString("order_id", orderID);
                                    bundle.putSerializable("goodsBean", goods_list.get(position));
                                    openActivityWithBundle(RefundTypeActivity.class, bundle);
                                }
                            }
                        });
                    }
                };
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(goodsAdapter);
                // A tap elsewhere on a goods row opens that item's product page by its goods_id.
                goodsAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", goods_list.get(position).getGoods_id());
                        openActivityWithBundle(GoodsDetailActivity.class, bundle);
                    }
                });
            }
        };
        // Both lists are vertical. Each gets its own LinearLayoutManager, because one manager can
        // serve only one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        orderDeatilRecy.setLayoutManager(manager);
        orderDeatilRecy.setAdapter(adapter);
        // Each gift row shows the gift's name and its count after "x ". A count of 2, for example,
        // shows "x 2".
        giftAdapter = new DataAdapter<OrderDetailBean.DatasBean.OrderInfoBean.ZengPinListBean>(getActivity(), R.layout.item_gift, giftList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                Log.e("OrderDetail", giftList.get(position).getGoodsName() + "赠品数据");
                ((TextView) holder.getView(R.id.itemOne_payingGift)).setText(giftList.get(position).getGoodsName());
                ((TextView) holder.getView(R.id.itemOne_payingGiftNum)).setText("x " + giftList.get(position).getGoodsNum());
            }
        };
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(RecyclerView.VERTICAL);
        orderDeatilGiftRecy.setLayoutManager(manager1);
        orderDeatilGiftRecy.setAdapter(giftAdapter);
    }

    @Override
    public void setClick() {
        // The chat request is sent only when the installed WeChat reports a supported API level at
        // or above the SDK constant for customer service chat. Below that level only a toast is
        // shown.
        orderDeatilKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyAPP.myWxApi.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                    //拉起微信客服
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    //这里的corpId改成自己企业的ID
                    req.corpId = "YOUR_CORP_ID";
                    //这个url就是客服中的链接。
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                    MyAPP.myWxApi.sendReq(req);
                } else {
                    toast("暂不支持客服通话");
                }
            }
        });
        orderDeatilOrderClipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the order number view shows at click time: the order_sn from the
                // last orderInfo, or the layout's text before the first response.
                ClipData clipData = ClipData.newPlainText("", orderDeatilOrderCode.getText().toString());
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                toast("复制成功");
            }
        });
        orderDeatilBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The first button branches on the current state. State 10 asks to confirm a cancel, 20
        // opens the refund form with refundType "3", and 30 and 40 open tracking with an empty
        // ship code. Any other state does nothing.
        orderDeatilBtnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (order_state) {
                    case "10":
                        dialogOrderCacel("", "确认取消订单吗？");
                        break;
                    case "20":
                        Bundle bundle0 = new Bundle();
                        bundle0.putString("order_id", orderID);
                        bundle0.putString("refundType", "3");
                        openActivityWithBundle(RefundUpActivity.class, bundle0);
                        break;
                    case "30":

                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderId", orderID);
                        bundle1.putString("img", imgUrl);
                        bundle1.putString("shipcode", "");
                        openActivityWithBundle(LogisticsActivity.class, bundle1);
                        break;
                    case "40":
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderID);
                        bundle.putString("img", imgUrl);
                        bundle.putString("shipcode", "");
                        openActivityWithBundle(LogisticsActivity.class, bundle);
                        break;
                }
            }
        });
        // The second button branches on the current state. State 10 passes the intent's payment
        // values to the payment screen, 30 asks the presenter to confirm receipt, and 40 opens the
        // review screen. Any other state does nothing; orderInfo hides this button in state 20.
        orderDeatilBtnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (order_state) {
                    case "10":
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("balance", balance);
                        bundle2.putString("allPrice", allPrice);
                        bundle2.putString("paySn", paySn);
                        bundle2.putString("orderId", orderID);
                        openActivityWithBundle(PayMentActivity.class, bundle2);
                        break;
                    case "30":
                        persenter.orderReceive();
                        break;
                    case "40":
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderID);
                        openActivityWithBundle(EvaOrderActivity.class, bundle);
                        break;
                }
            }
        });
        // Tapping the strip opens tracking for states 30 and 40, and a logistics list keyed only
        // by the order id for state 25. It does nothing in other states.
        orderDeatillineState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("30".equals(order_state) || "40".equals(order_state)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderID);
                    bundle.putString("img", imgUrl);
                    bundle.putString("shipcode", "");
                    openActivityWithBundle(LogisticsActivity.class, bundle);
                } else if ("25".equals(order_state)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderID);
                    openActivityWithBundle(LogiListActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public String getkey() {
        // Reads the value stored under "key" on every call, defaulting to an empty string, so a
        // change in preferences is seen on the next request.
        return (String) SharePreferenceUtil.get(getActivity(), "key", "");
    }

    @Override
    public String getOrderId() {
        // Set once from the intent extras in init and never changed.
        return orderID;
    }

    @Override
    public void logiInfo(LogiBean.DatasBean bean) {
        // Missing delivery info hides the status strip. When present, issign "1" shows the
        // signed-for text and anything else shows in transit. The first tracking entry, if any,
        // supplies the latest status line; an empty list (not yet scanned) leaves it as it is.
        if (bean.getDeliver_info() != null) {
            orderDeatillineState.setVisibility(View.VISIBLE);
            if ("1".equals(bean.getDeliver_info().getIssign())) {
                orderDeatilState.setText("已签收");
            } else {
                orderDeatilState.setText("运输中");
            }
            if (!bean.getDeliver_info().getList().isEmpty()) {
                orderDeatilStateAddress.setText(bean.getDeliver_info().getList().get(0).getContext());
            }
        } else {
            orderDeatillineState.setVisibility(View.GONE);
        }
    }

    @Override
    public void resultFail(String s) {
        // A failure only shows its message. All views keep what the last successful callback put
        // there.
        toast(s);
    }

    @Override
    public void orderInfo(OrderDetailBean.DatasBean.OrderInfoBean datasBean) {
        // A null order hides the whole scroll view. Otherwise the branch for the state runs first,
        // then the fields shared by every state are filled.
        if (datasBean != null) {
            // Needs at least one goods item. The first item's image is what the logistics screens
            // receive.
            imgUrl = datasBean.getGoods_list().get(0).getGoods_image_url();
            orderDeatilScroll.setVisibility(View.VISIBLE);
            order_state = datasBean.getOrder_state();
            // Any state other than 10 stops a running countdown. This way, a fetch after payment
            // or cancelling ends the payment timer.
            if (timer != null && !"10".equals(order_state)) timer.cancel();
            // State 20: a locked order hides the buttons and shows the pending-review text.
            // Otherwise the buttons show and the first one becomes the refund button.
            if ("20".equals(order_state)) {
                orderDeatilTypeImg.setBackground(getResources().getDrawable(R.mipmap.daifahuo));
                orderDeatilBtnTwo.setVisibility(View.GONE);
                orderDeatilPayMentTimeLine.setVisibility(View.VISIBLE);
                orderDeatilPayMentTime.setText(datasBean.getPayment_time());
                orderDeatilBtnOne.setText("申请退款");
                if (datasBean.isIf_lock()) {
                    orderDeatilBtnLine.setVisibility(View.GONE);
                    orderDeatilTypeName.setText("待审核");
                    orderDeatilTypeInfo.setText("已提交退款/退货申请，等待审核");
                } else {
                    orderDeatilBtnLine.setVisibility(View.VISIBLE);
                    orderDeatilTypeName.setText(datasBean.getState_desc());
                    orderDeatilTypeInfo.setText("已付款，等待商家发货");
                }
            } else if ("10".equals(order_state)) {
                orderDeatilTypeImg.setBackground(getResources().getDrawable(R.mipmap.daifukuan));
                orderDeatilBtnTwo.setVisibility(View.VISIBLE);
                orderDeatilBtnTwo.setText("立即支付");
                orderDeatilBtnOne.setText("取消订单");
                orderDeatillineState.setVisibility(View.GONE);
                orderDeatilTypeName.setText(datasBean.getState_desc());
                // The value is used as the countdown length. It is multiplied in int before
                // widening to long, so it stays exact up to 2,147,483; for example, 1800 gives
                // 1,800,000 ms, about 30 minutes.
                int order_cancel_time = datasBean.getOrder_cancel_time();//已下单状态时指下单的到期时间
                // Does nothing if a timer already exists, so a later fetch in state 10 keeps the
                // first countdown running.
                getCountDownTime(orderDeatilTypeInfo, 1, order_cancel_time * 1000);
            } else if ("30".equals(order_state)) {
                orderDeatilTypeImg.setBackground(getResources().getDrawable(R.mipmap.daifukuan));
                orderDeatillineState.setVisibility(View.VISIBLE);
                orderDeatilBtnTwo.setVisibility(View.VISIBLE);
                orderDeatilBtnTwo.setText("确认收货");
                orderDeatilBtnOne.setText("查看物流");
                orderDeatilTypeName.setText(datasBean.getState_desc());
                orderDeatilPayMentTimeLine.setVisibility(View.VISIBLE);
                orderDeatilPayMentTime.setText(datasBean.getPayment_time());
                orderDeatilShipTimeline.setVisibility(View.VISIBLE);
                orderDeatilShipTime.setText(datasBean.getShipping_time());
                // State 30 while locked shows the pending-review text and requests no logistics,
                // so the strip keeps the visibility set just above.
                if (datasBean.isIf_lock()) {
                    orderDeatilTypeName.setText("待审核");
                    orderDeatilTypeInfo.setText("已提交退款/退货申请，等待审核");
                } else {
                    // The auto-confirm deadline is the shipping time plus 15 days.
                    // 15*24*60*60*1000 is 1,296,000,000 ms, which still fits in int. Both ends are
                    // formatted the same way and handed to Static.getDistanceTime.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = datasBean.getShipping_time();
                    try {
                        Date date = sdf.parse(time);
                        String s = sdf.format(new Date(date.getTime() + 15 * 24 * 60 * 60 * 1000));
                        String distanceTime = Static.getDistanceTime(sdf.format(new Date()), s);
                        orderDeatilTypeInfo.setText(distanceTime + "后自动确认");
                        //根据订单id 获取物流．
                        persenter.getLogisticsInfo();
                    } catch (ParseException e) {
                        // A shipping time that is not in yyyy-MM-dd HH:mm:ss form throws
                        // ParseException here. It is only printed, so the info text keeps its old
                        // value and no logistics request goes out.
                        e.printStackTrace();
                    }
                }
            } else if ("40".equals(order_state)) {
                orderDeatilTypeImg.setBackground(getResources().getDrawable(R.mipmap.duihao));
                orderDeatilTypeName.setText(datasBean.getState_desc());
                orderDeatilTypeInfo.setText("写评价分享你的购物体验吧");
                orderDeatilFinshTimeline.setVisibility(View.VISIBLE);
                orderDeatilFinshTime.setText(datasBean.getFinnshed_time());
                orderDeatilPayMentTimeLine.setVisibility(View.VISIBLE);
                orderDeatilPayMentTime.setText(datasBean.getPayment_time());
                orderDeatilShipTimeline.setVisibility(View.VISIBLE);
                orderDeatilShipTime.setText(datasBean.getShipping_time());
                orderDeatillineState.setVisibility(View.VISIBLE);
                // The review button appears only when isIf_evaluation is true. Tracking stays on
                // the first button either way.
                if (datasBean.isIf_evaluation()) {
                    orderDeatilBtnTwo.setVisibility(View.VISIBLE);
                    orderDeatilBtnTwo.setText("评价订单");
                    orderDeatilBtnOne.setText("查看物流");
                } else {
                    orderDeatilBtnTwo.setVisibility(View.GONE);
                    orderDeatilBtnOne.setText("查看物流");
                }
                //根据订单id 获取物流．
                persenter.getLogisticsInfo();
            } else if ("0".equals(order_state)) {
                orderDeatilTypeImg.setBackground(getResources().getDrawable(R.mipmap.yiquxiao));
                orderDeatilTypeName.setText(datasBean.getState_desc());
                // INVISIBLE rather than GONE keeps the line's space in the header layout.
                orderDeatilTypeInfo.setVisibility(View.INVISIBLE);
                orderDeatilBtnLine.setVisibility(View.GONE);
            } else if ("25".equals(order_state)) {
                // State 25 hides the buttons and shows a fixed message in the strip. Clicks on the
                // strip then open the logistics list.
                orderDeatilTypeImg.setBackground(getResources().getDrawable(R.mipmap.daifahuo));
                orderDeatilTypeName.setText(datasBean.getState_desc());
                orderDeatilTypeInfo.setText("已付款，等待商家发货");
                orderDeatilStateAddress.setText("您订单中的商品分属不同仓库，故拆分为多个订单分开配送");
                orderDeatillineState.setVisibility(View.VISIBLE);
                orderDeatilBtnLine.setVisibility(View.GONE);
                orderDeatilPayMentTimeLine.setVisibility(View.VISIBLE);
                orderDeatilPayMentTime.setText(datasBean.getPayment_time());
            }
            // These fields are filled for every state, after the state branch.
            orderDeatilUser.setText(datasBean.getReciver_name());
            orderDeatilPhone.setText(datasBean.getReciver_phone());
            orderDeatilAddress.setText(datasBean.getReciver_addr());
            orderDeatilAllPrice.setText(datasBean.getOrder_amount());
            orderDeatilFrePrice.setText(datasBean.getShipping_fee());
            orderDeatilPayPrice.setText(datasBean.getReal_pay_amount());
            orderDeatilOrderCode.setText(datasBean.getOrder_sn());
            orderDeatilOrderTime.setText(datasBean.getAdd_time());
            orderDeatilPayMent.setText(datasBean.getPayment_name());
            // Replacing the single order and notifying rebinds the goods rows, so their buttons
            // follow the new order_state.
            list.clear();
            list.add(datasBean);
            adapter.notifyDataSetChanged();
            //计算是否有优惠跟优惠券
            Double allPrice = 0.0;
            for (OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean bean : datasBean.getGoods_list()) {
                // Prices, counts and amounts arrive as strings. Double.valueOf throws
                // NumberFormatException on any that is not numeric.
                Double price = Double.valueOf(bean.getGoods_price());
                Double num = Double.valueOf(bean.getGoods_num());
                allPrice = allPrice + (price * num);
            }
            //商品总价 - (订单价格 + 优惠券) = 其他优惠
            Double orderPrice = Double.valueOf(datasBean.getOrder_amount());
            Double voucherPrice = Double.valueOf(datasBean.getPromotion_total());
            allPrice = allPrice - (orderPrice+voucherPrice);
            // Only a positive remainder is shown. Zero or a negative value hides the
            // other-discount row.
            if (allPrice> 0){
                //其他优惠
                orderDeatilDisPrice.setText(new DecimalFormat("0.00").format(allPrice));
            }else {
                orderDeatilDisPriceLine.setVisibility(View.GONE);
            }
            // A voucher row shows only when promotion_total is above zero. Otherwise it is hidden.
            if (voucherPrice > 0){
                //优惠券
                orderDeatilDisVoucherPrice.setText(new DecimalFormat("0.00").format(voucherPrice));
            }else {
                orderDeatilDisVoucherPriceLine.setVisibility(View.GONE);
            }

        } else {
            orderDeatilScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public void orderCacel() {
        // After a successful cancel the countdown stops and the order is fetched again, so the
        // screen switches to the layout for the new state.
        if (timer != null) timer.cancel();
        persenter.getOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown that ran out after the screen closed would fetch the order into it.
        if (timer != null) timer.cancel();
    }

    @Override
    public void giftData(List<OrderDetailBean.DatasBean.OrderInfoBean.ZengPinListBean> zengPinList) {
        // An empty gift list hides the gift section. A non-empty one replaces the shown gifts.
        if (zengPinList.size()>0){
            orderDeatilGiftLine.setVisibility(View.VISIBLE);
            // Clearing and refilling keeps the same list object that giftAdapter holds, which is
            // why notifyDataSetChanged is enough.
            giftList.clear();
            giftList.addAll(zengPinList);
            giftAdapter.notifyDataSetChanged();
        }else {
            orderDeatilGiftLine.setVisibility(View.GONE);
        }
    }

    /**
     * Ticks once a second. Mode 1 writes the pay-within text, mode 2 the shorter remaining-time
     * text, and any other mode writes nothing. Example: at 125,000 ms left, days and hours are 0,
     * minutes are 2 and seconds are 5, giving "2分5秒".
     */
    public void getCountDownTime(TextView view, int mode, long time) {
        if (timer == null) {
            timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //倒计时
                    long days = millisUntilFinished / (60 * 60 * 24 * 1000);
                    long hours = (millisUntilFinished - days * (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);
                    long minutes = (millisUntilFinished - days * (60 * 60 * 24 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
                    long seconds = (millisUntilFinished - days * (60 * 60 * 24 * 1000) - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000;
                    if (mode == 1) {
                        view.setText("请在" + minutes + "分" + seconds + "秒内完成付款，逾期订单自动关闭");
                    } else if (mode == 2) {
                        view.setText("剩余支付时间" + minutes + "分" + seconds + "秒");
                    }
                }

                @Override
                public void onFinish() {
                    // When time runs out the order is fetched again, so the state the server now
                    // reports decides what the screen shows.
                    persenter.getOrderInfo();
                }
            }.start();
        }
    }

    /**
     * Yes asks the presenter to cancel, and success comes back through orderCacel; both buttons
     * dismiss the dialog. The title passes through as given, which is empty for the only call in
     * this class.
     */
    private void dialogOrderCacel(String title, String msg) {
        MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
        myDialog.setTitle(title);
        myDialog.setMessage(msg);
        myDialog.setYesOnclickListener(new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                persenter.orderCacel();
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener(new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoOnclick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
