/*
 * Shows the user's orders in a tabbed, paged list with actions on each row, as the view half of an
 * MVP pair with OrderPersenter. The screen exposes its query state through the OrderView getters
 * (login key, state filter, search text, page number, chosen order id) and receives results
 * through getOrderData, upOrderData, isLoadMore and orderCacel. Tab changes, searches, returns to
 * the screen, the orderCacel callback and expired payment countdowns all set curpage back to 1 and
 * call getOrderData(2), while scrolling to the end raises curpage and calls getOrderData(1). Each
 * order row binds its own nested goods list and buttons chosen by order state, and unpaid rows
 * also get a countdown timer kept on the row's time TextView.
 */
package com.zendeza.petmall.Person;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.EndlessRecyclerOnScrollListener;
import com.zendeza.petmall.Adapter.MyAdapter;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Custom.MyDialog;
import com.zendeza.petmall.Logi.LogisticsActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Pay.PayMentActivity;
import com.zendeza.petmall.Person.Bean.OrderBean;
import com.zendeza.petmall.Person.Persenter.OrderPersenter;
import com.zendeza.petmall.Person.View.OrderView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseMvpActivity<OrderPersenter> implements OrderView {
    @BindView(R.id.orderNull)
    LinearLayout orderNull;
    @BindView(R.id.orderTab)
    TabLayout orderTab;
    @BindView(R.id.orderRecy)
    RecyclerView orderRecy;
    @BindView(R.id.orderSearch)
    EditText orderSearch;
    @BindView(R.id.orderBtSearch)
    ImageView orderBtSearch;
    @BindView(R.id.orderClose)
    ImageView orderClose;
    @BindView(R.id.orderBack)
    ImageView orderBack;
    /**
     * Binds each order group in orderList to item_order_one; the bind code and every click handler
     * index orderList by the row position.
     */
    private MyAdapter<OrderBean.DatasBean.OrderGroupListBean> orderAdapter;
    private List<OrderBean.DatasBean.OrderGroupListBean> orderList;
    /**
     * Status filter for the list query: empty for the first tab, otherwise the code 10, 20, 30 or
     * 40 for tabs 1 to 4.
     */
    private String stateType = "";
    /**
     * Search text last confirmed in the search box, or empty for no search; read through
     * orderKey().
     */
    private String orderKey = "";
    /**
     * Page to request, read as a string through getCurpage; it is 1 after every reset and goes up
     * by one for each load-more.
     */
    private int curpage = 1;
    /**
     * Whether another page may be requested; set through isLoadMore and checked before each
     * load-more call.
     */
    private boolean isLoadmore = true;
    /**
     * Order id of the row whose action button was last tapped, so that getOrderID returns that
     * order while the confirmed action runs.
     */
    private String orderID;
    /**
     * Timer most recently started by getCountDownTime; each call replaces it, and the per-row
     * copies live in the TextView tags and in timers.
     */
    private CountDownTimer timer;
    /** Every row's timer, so that all of them stop when the screen is destroyed. */
    private List<CountDownTimer> timers = new ArrayList<>();
    /**
     * Balance from the launching extras, passed on unchanged to the payment and order detail
     * screens.
     */
    private String balance;

    @Override
    public OrderPersenter initPsersenter() {
        return new OrderPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        Bundle extraBundle = getIntent().getExtras();
        // state is the index of the tab to open on and must be 0 to 4, since getTabAt gives no tab
        // to select for any other index.
        int state = extraBundle.getInt("state");
        balance = extraBundle.getString("balance");
        List<String> mataList = new ArrayList<>();
        mataList.add("全部");
        mataList.add("待付款");
        mataList.add("待发货");
        mataList.add("待收货");
        mataList.add("已完成");
        for (String meta : mataList) {
            orderTab.addTab(orderTab.newTab().setText(meta));
        }
        orderTab.getTabAt(state).select();
        // Same index-to-code mapping as onTabSelected in initData, so the first load matches the
        // tab shown; both switches must change together.
        switch (state) {
            case 0:
                stateType = "";
                break;
            case 1:
                stateType = "10";
                break;
            case 2:
                stateType = "20";
                break;
            case 3:
                stateType = "30";
                break;
            case 4:
                stateType = "40";
                break;
        }
        orderList = new ArrayList<>();
        // Only the first order in each group is read for store name, state, goods and amount,
        // while the pay amount and pay sn come from the group itself.
        orderAdapter = new MyAdapter<OrderBean.DatasBean.OrderGroupListBean>(getActivity(), R.layout.item_order_one, orderList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView itemOrderStoreName = holder.getView(R.id.itemOrderStoreName);
                itemOrderStoreName.setText(orderList.get(position).getOrder_list().get(0).getStore_name());
                TextView itemOrderState = holder.getView(R.id.itemOrderState);
                TextView itemOrderTime = holder.getView(R.id.itemOrderTime);
                String orderState = orderList.get(position).getOrder_list().get(0).getOrder_state();
                Button itemOrderBtOne = holder.getView(R.id.itemOrderBtOne);
                Button itemOrderBtTwo = holder.getView(R.id.itemOrderBtTwo);
                // Every branch below sets the visibility of the time text and of both buttons,
                // because a recycled row may still carry the settings of the order it showed
                // before.
                if ("10".equals(orderState)) {
                    itemOrderBtOne.setVisibility(View.VISIBLE);
                    itemOrderBtTwo.setVisibility(View.VISIBLE);
                    itemOrderState.setText(orderList.get(position).getOrder_list().get(0).getState_desc());
                    itemOrderTime.setVisibility(View.VISIBLE);
                    int order_cancel_time = orderList.get(position).getOrder_cancel_time();
                    // order_cancel_time is taken as seconds and the timer counts milliseconds; for
                    // 900 the timer gets 900000 ms and the row first shows about 15 minutes 0
                    // seconds in the short mode 2 text.
                    getCountDownTime(itemOrderTime, 2, order_cancel_time * 1000);
                    itemOrderBtOne.setBackground(getResources().getDrawable(R.drawable.order_bt_one));
                    itemOrderBtOne.setText("取消订单");
                    itemOrderBtOne.setTextColor(getResources().getColor(R.color.orderBtnColorOne));
                    itemOrderBtTwo.setBackground(getResources().getDrawable(R.drawable.order_bt_two));
                    itemOrderBtTwo.setText("立即支付");
                    itemOrderBtTwo.setTextColor(getResources().getColor(R.color.orderBtnColorTwo));
                    itemOrderBtTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("balance", balance);
                            bundle.putString("allPrice", orderList.get(position).getPay_amount());
                            bundle.putString("paySn", orderList.get(position).getPay_sn());
                            bundle.putString("orderId", orderList.get(position).getOrder_list().get(0).getOrder_id());
                            openActivityWithBundle(PayMentActivity.class, bundle);
                        }
                    });
                    itemOrderBtOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Written before the dialog opens so that the confirmed cancel uses
                            // this row's order and not one tapped earlier.
                            orderID = orderList.get(position).getOrder_list().get(0).getOrder_id();
                            dialogOrderCacel(orderState, "", "确认取消订单吗？");
                        }
                    });
                } else if ("20".equals(orderState)) {
                    itemOrderState.setText(orderList.get(position).getOrder_list().get(0).getState_desc());
                    itemOrderTime.setVisibility(View.GONE);
                    itemOrderBtOne.setVisibility(View.GONE);
                    itemOrderBtTwo.setVisibility(View.GONE);
                    // A locked order replaces the state description set just above with the
                    // refund/return-in-progress text.
                    boolean ifLock = orderList.get(position).getOrder_list().get(0).isIf_lock();
                    if (ifLock) {
                        itemOrderState.setText("退款/退货中");
                    } else {
                        itemOrderState.setText(orderList.get(position).getOrder_list().get(0).getState_desc());
                    }
                } else if ("30".equals(orderState)) {
                    boolean ifLock = orderList.get(position).getOrder_list().get(0).isIf_lock();
                    // When locked, the confirm-receipt button is hidden but the view-logistics
                    // button stays, so tracking is still possible during a refund.
                    if (ifLock) {
                        itemOrderBtTwo.setVisibility(View.GONE);
                        itemOrderState.setText("退款/退货中");
                    } else {
                        itemOrderBtTwo.setVisibility(View.VISIBLE);
                        itemOrderState.setText(orderList.get(position).getOrder_list().get(0).getState_desc());
                    }
                    itemOrderTime.setVisibility(View.GONE);
                    itemOrderBtOne.setVisibility(View.VISIBLE);
                    itemOrderBtOne.setBackground(getResources().getDrawable(R.drawable.order_bt_one));
                    itemOrderBtOne.setText("查看物流");
                    itemOrderBtOne.setTextColor(getResources().getColor(R.color.orderBtnColorThree));
                    itemOrderBtTwo.setBackground(getResources().getDrawable(R.drawable.order_bt_two));
                    itemOrderBtTwo.setText("确认收货");
                    itemOrderBtTwo.setTextColor(getResources().getColor(R.color.orderBtnColorTwo));
                    itemOrderBtTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderID = orderList.get(position).getOrder_list().get(0).getOrder_id();
                            // The state code passed in decides in the dialog's yes handler that
                            // this confirmation leads to orderReceive rather than orderCacel.
                            dialogOrderCacel(orderState, "温馨提示", "确定收到货物了吗？");
                        }
                    });
                    itemOrderBtOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderID = orderList.get(position).getOrder_list().get(0).getOrder_id();
                            // The first goods item's image goes to the logistics screen together
                            // with the order id.
                            String goods_image_url = orderList.get(position).getOrder_list().get(0).getExtend_order_goods().get(0).getGoods_image_url();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderID);
                            bundle.putString("img", goods_image_url);
                            openActivityWithBundle(LogisticsActivity.class, bundle);
                        }
                    });
                } else if ("40".equals(orderState)) {
                    itemOrderTime.setVisibility(View.GONE);
                    itemOrderState.setText(orderList.get(position).getOrder_list().get(0).getState_desc());
                    itemOrderTime.setVisibility(View.GONE);
                    itemOrderBtOne.setVisibility(View.VISIBLE);
                    itemOrderBtOne.setText("查看物流");
                    itemOrderBtOne.setBackground(getResources().getDrawable(R.drawable.order_bt_one));
                    itemOrderBtOne.setTextColor(getResources().getColor(R.color.orderBtnColorThree));
                    itemOrderBtTwo.setBackground(getResources().getDrawable(R.drawable.order_bt_three));
                    itemOrderBtTwo.setTextColor(getResources().getColor(R.color.orderBtnColorFour));
                    // The evaluate button is shown only when the order's evaluation flag is set;
                    // otherwise the second button is hidden.
                    boolean ifEvaluation = orderList.get(position).getOrder_list().get(0).isIf_evaluation();
                    if (ifEvaluation) {
                        itemOrderBtTwo.setVisibility(View.VISIBLE);
                        itemOrderBtTwo.setText("评价订单");
                    } else {
                        itemOrderBtTwo.setVisibility(View.GONE);
                    }
                    itemOrderBtOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderID = orderList.get(position).getOrder_list().get(0).getOrder_id();
                            String goods_image_url = orderList.get(position).getOrder_list().get(0).getExtend_order_goods().get(0).getGoods_image_url();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderID);
                            bundle.putString("img", goods_image_url);
                            // Only this branch adds an empty shipcode extra when opening the
                            // logistics screen.
                            bundle.putString("shipcode", "");
                            openActivityWithBundle(LogisticsActivity.class, bundle);
                        }
                    });
                    itemOrderBtTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderID = orderList.get(position).getOrder_list().get(0).getOrder_id();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderID);
                            openActivityWithBundle(EvaOrderActivity.class, bundle);
                        }
                    });
                } else if ("0".equals(orderState)) {
                    itemOrderState.setText(orderList.get(position).getOrder_list().get(0).getState_desc());
                    itemOrderTime.setVisibility(View.GONE);
                    itemOrderBtOne.setVisibility(View.GONE);
                    itemOrderBtTwo.setVisibility(View.GONE);
                }else if("25".equals(orderState)) {
                    itemOrderState.setText(orderList.get(position).getOrder_list().get(0).getState_desc());
                    itemOrderTime.setVisibility(View.GONE);
                    itemOrderBtOne.setVisibility(View.GONE);
                    itemOrderBtTwo.setVisibility(View.GONE);
                }else {
                    itemOrderState.setText(orderList.get(position).getOrder_list().get(0).getState_desc());
                    itemOrderTime.setVisibility(View.GONE);
                    itemOrderBtOne.setVisibility(View.GONE);
                    itemOrderBtTwo.setVisibility(View.GONE);
                }
                TextView itemOrderNum = holder.getView(R.id.itemOrderNum);
                // Shows how many goods entries the order has, not the sum of their quantities.
                itemOrderNum.setText("" + orderList.get(position).getOrder_list().get(0).getExtend_order_goods().size());
                TextView itemOrderPrice = holder.getView(R.id.itemOrderPrice);
                itemOrderPrice.setText(orderList.get(position).getOrder_list().get(0).getOrder_amount());
                TextView itemOrderMore = holder.getView(R.id.itemOrderMore);
                RecyclerView itemOrderRecyTwo = holder.getView(R.id.itemOrderRecyTwo);
                List<OrderBean.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> extend_order_goods = orderList.get(position).getOrder_list().get(0).getExtend_order_goods();
                List<OrderBean.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> extend = new ArrayList<>();
                // More than two goods shows the first two plus a view-all link; for 5 goods the
                // row lists 2, and tapping the link refills extend to all 5.
                if (extend_order_goods.size() > 2) {
                    Log.e("TAG", "商品数量" + extend_order_goods.size());
                    itemOrderMore.setVisibility(View.VISIBLE);
                    itemOrderMore.setText("查看全部商品");
                    extend.add(extend_order_goods.get(0));
                    extend.add(extend_order_goods.get(1));
                } else {
                    itemOrderMore.setVisibility(View.GONE);
                    extend.addAll(extend_order_goods);
                }
                // onBindView reads extend directly, the same list the view-all click refills, so
                // the refreshed rows show every goods item.
                DataAdapter<OrderBean.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> goodsBeanDataAdapter = new DataAdapter<OrderBean.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean>(getActivity(), R.layout.item_order_two, extend) {
                    @Override
                    public void onBindView(DataHolder holder, int position) {
                        ImageView itemOrderGoodsImg = holder.getView(R.id.itemOrderGoodsImg);
                        Static.GlideWithPlaceHolderFour(OrderActivity.this.getActivity(), extend.get(position).getGoods_image_url()).into(itemOrderGoodsImg);
                        TextView itemOrderGoodsName = holder.getView(R.id.itemOrderGoodsName);
                        itemOrderGoodsName.setText(extend.get(position).getGoods_name());
                        TextView itemOrderGoodsNum = holder.getView(R.id.itemOrderGoodsNum);
                        itemOrderGoodsNum.setText("x" + extend.get(position).getGoods_num());
                        TextView itemOrderGoodsPrice = holder.getView(R.id.itemOrderGoodsPrice);
                        itemOrderGoodsPrice.setText(extend.get(position).getGoods_price());
                    }
                };
                LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
                manager1.setOrientation(LinearLayoutManager.VERTICAL);
                itemOrderRecyTwo.setLayoutManager(manager1);
                // Nested scrolling is turned off so that the inner list's scrolling is handed to
                // the outer order list instead of being handled on its own.
                itemOrderRecyTwo.setNestedScrollingEnabled(false);
                itemOrderRecyTwo.setAdapter(goodsBeanDataAdapter);
                itemOrderMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link text is blanked rather than hidden; binding the row again
                        // rebuilds extend and shows two goods and the link once more.
                        extend.clear();
                        extend.addAll(extend_order_goods);
                        itemOrderMore.setText("");
                        goodsBeanDataAdapter.notifyDataSetChanged();
                    }
                });
                //条目点击
                goodsBeanDataAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(View view, int goodsPosition) {
                        // position here is the outer order row captured at bind time, not
                        // goodsPosition of the tapped goods item. Any goods item opens the detail
                        // screen of its order.
                        String order_id = orderList.get(position).getOrder_list().get(0).getOrder_id();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", order_id);
                        bundle.putString("balance", balance);
                        bundle.putString("allPrice",orderList.get(position).getPay_amount());
                        bundle.putString("paySn",orderList.get(position).getPay_sn());
                        openActivityWithBundle(OrderDetailActivity.class, bundle);
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecy.setLayoutManager(manager);
        orderRecy.setAdapter(orderAdapter);
        // First load of page 1 with flag 2, the same call every reset uses; load-more uses flag 1
        // instead.
        persenter.getOrderData(2);

        // Tapping an order row opens its detail screen with the same extras as tapping one of its
        // goods items.
        orderAdapter.setmOnItemClickListener(new MyAdapter.onItemClickListener() {
            @Override//这里position是从0开始的, 注意   position是从0开始,到Item数-1结束
            public void onItemClick(View view, int position) {
                String order_id = orderList.get(position).getOrder_list().get(0).getOrder_id();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", order_id);
                bundle.putString("balance", balance);
                bundle.putString("allPrice",orderList.get(position).getPay_amount());
                bundle.putString("paySn",orderList.get(position).getPay_sn());
                openActivityWithBundle(OrderDetailActivity.class, bundle);
            }
        });
        orderRecy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // curpage is raised before the request so that getCurpage returns the next page;
                // when isLoadmore is false the scroll end does nothing.
                if (isLoadmore) {
                    curpage += 1;
                    persenter.getOrderData(1);
                }
            }
        });
        // Footer shown under the list with the no-more-items text.
        orderAdapter.setFooterView(createView(getResources().getColor(R.color.tv_bg), "没有更多啦"));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 whenever the screen comes back, so changes made on the payment,
        // logistics, evaluation or detail screens show up in the list.
        curpage = 1;
        persenter.getOrderData(2);
    }

    /**
     * Shows a confirm dialog with the given title and message; yes calls orderCacel for state 10
     * or orderReceive for state 30 and then closes, and for any other state yes and no only close
     * it.
     */
    private void dialogOrderCacel(String state, String title, String msg) {
        MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
        myDialog.setTitle(title);
        myDialog.setMessage(msg);
        myDialog.setYesOnclickListener(new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                if ("10".equals(state)) {
                    persenter.orderCacel();
                } else if ("30".equals(state)) {
                    persenter.orderReceive();
                }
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

    @Override
    public void initData() {
        // Only switching to a new tab reloads; reselecting the current tab does nothing.
        orderTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        stateType = "";
                        break;
                    case 1:
                        stateType = "10";
                        break;
                    case 2:
                        stateType = "20";
                        break;
                    case 3:
                        stateType = "30";
                        break;
                    case 4:
                        stateType = "40";
                        break;
                }
                // A new filter always starts again from page 1 so pages of the old filter are not
                // continued.
                curpage = 1;
                persenter.getOrderData(2);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void setClick() {
        orderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        orderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Searches only on the IME next action; returning false leaves the event to the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String s = orderSearch.getText().toString();
                    // An empty box sets the filter back to no search.
                    if (TextUtils.isEmpty(s)) {
                        orderKey = "";
                    } else {
                        orderKey = s;
                    }
                    curpage = 1;
                    persenter.getOrderData(2);
                }
                return false;
            }
        });
        orderClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the box only; orderKey keeps the last search until the next search
                // action.
                orderSearch.setText("");
            }
        });
    }

    @Override
    public String getKey() {
        // The string "null" is the default when no key is stored; in that case the login screen
        // opens and the caller still receives "null".
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if ("null".equals(key)) {
            openActivity(LoginActivity.class);
            return "null";
        }
        return key;
    }

    @Override
    public String getStateType() {
        return stateType;
    }

    @Override
    public String orderKey() {
        return orderKey;
    }

    @Override
    public String getOrderID() {
        return orderID;
    }

    @Override
    public String getCurpage() {
        // The page number is handed over as a string.
        return curpage + "";
    }

    @Override
    public void getOrderData(List<OrderBean.DatasBean.OrderGroupListBean> datas) {
        // Appends a further page to the rows shown, leaving the scroll position and the
        // empty-state view as they are.
        orderAdapter.addData(datas);
    }

    @Override
    public void upOrderData(List<OrderBean.DatasBean.OrderGroupListBean> datas) {
        // Replaces all rows, scrolls back to the first one, and shows the empty-state view exactly
        // when the new list is empty.
        orderAdapter.updateData(datas);
        orderRecy.smoothScrollToPosition(0);
        if (datas.size() > 0) {
            orderNull.setVisibility(View.GONE);
        } else {
            orderNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isLoadMore(boolean isLoad) {
        // Stored for the next scroll-end check in onLoadMore.
        isLoadmore = isLoad;
    }

    @Override
    public void orderCacel() {
        // Reloads page 1 with the current filters so that the changed order is shown in its new
        // state.
        curpage = 1;
        persenter.getOrderData(2);
    }

    public void getCountDownTime(TextView textView, int mode, long mss) {
        // Each row's TextView keeps its own timer in its tag. When the row is bound again, for this
        // or another order, its old timer stops and a new one starts from the given time.
        timer = (CountDownTimer) textView.getTag();
        if (timer != null) {
            timer.cancel();
        }
        // Ticks every 1000 ms from mss down to zero; the new timer is started before it is stored
        // anywhere.
        timer = new CountDownTimer(mss, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into days, hours, minutes and seconds; for 3725000 ms
                // that is 0 days, 1 hour, 2 minutes and 5 seconds.
                long days = millisUntilFinished / (60 * 60 * 24 * 1000);
                long hours = (millisUntilFinished - days * (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);
                long minutes = (millisUntilFinished - days * (60 * 60 * 24 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
                long seconds = (millisUntilFinished - days * (60 * 60 * 24 * 1000) - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000;
                // Only minutes and seconds reach the text, so in the example above the row reads 2
                // minutes 5 seconds; mode 1 gives the longer pay-within text, mode 2 the short
                // remaining-time text, and any other mode leaves the text unchanged.
                if (mode == 1) {
                    textView.setText("请在" + minutes + "分" + seconds + "秒内完成付款，逾期订单自动关闭");
                } else if (mode == 2) {
                    textView.setText("剩余支付时间" + minutes + "分" + seconds + "秒");
                }
            }

            @Override
            public void onFinish() {
                // When a countdown runs out, page 1 is loaded again so the list shows the order's
                // state as it is returned then.
                curpage = 1;
                persenter.getOrderData(2);
            }
        }.start();
        // Stored on the TextView so that the next bind of this row can find and cancel it.
        textView.setTag(timer);
        // Kept in the shared list so that onDestroy can cancel it even after the row has been
        // bound to another order.
        timers.add(timer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown that ran out after the screen closed would reload the list into it.
        for (CountDownTimer rowTimer : timers) {
            rowTimer.cancel();
        }
    }

    @Override
    public int getLayout() {
        // Layout resource that holds the views bound by the BindView fields above.
        return R.layout.activity_order;
    }
}
