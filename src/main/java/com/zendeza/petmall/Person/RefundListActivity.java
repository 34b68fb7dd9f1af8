/*
 * Shows the signed-in user's after-sale records in two tabbed lists: refund records (RefundBean)
 * and return records (TuiHuoBean). Each list has its own RecyclerView with endless paging. The
 * activity acts as RefundView for RefundPersenter: it calls refundData or returnData, exposes the
 * login key, search text and page number through getKey, getK and getCurpage, and receives results
 * in getRefundData and getTuiHuoData. Both lists share curpage, mode, listType and isMore. Every
 * fresh load (tab switch, search, restart) sets curpage to 1 and mode to 1 before the request,
 * while load-more raises curpage and sets mode to 2.
 */
package com.zendeza.petmall.Person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.EndlessRecyclerOnScrollListener;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Person.Bean.RefundBean;
import com.zendeza.petmall.Person.Bean.TuiHuoBean;
import com.zendeza.petmall.Person.Persenter.RefundPersenter;
import com.zendeza.petmall.Person.View.RefundView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound through RefundListActivity_ViewBinding, and the layout is activity_refund.
 */
public class RefundListActivity extends BaseMvpActivity<RefundPersenter> implements RefundView {
    @BindView(R.id.refundBack)
    ImageView refundBack;
    @BindView(R.id.refundSearch)
    EditText refundSearch;
    @BindView(R.id.refundTab)
    TabLayout refundTab;
    @BindView(R.id.refundRecy)
    RecyclerView refundRecy;
    @BindView(R.id.refundBtSearch)
    Button refundBtSearch;
    /**
     * Holds the last search text handed out by getK; it is the empty string when the search box is
     * blank.
     */
    private String k = "";
    /**
     * The page number sent with each request. It is raised by the load-more listeners and goes back
     * to 1 when a list is loaded afresh.
     */
    private int curpage = 1;
    // 1: replace list contents, 2: append next page
    private int mode = 1;
    /**
     * Selected tab: 0 is the refund list and 1 is the return list. Each result callback checks it
     * and drops a response meant for the other list.
     */
    private int listType = 0;
    /**
     * Set from each response of the selected tab's list. Load-more on either list checks it.
     */
    private boolean isMore;
    /**
     * Backing list handed to adapter at construction; row binding reads each row from this field
     * by position.
     */
    List<RefundBean.DatasBean.RefundListBean> refundList;
    DataAdapter<RefundBean.DatasBean.RefundListBean> adapter;

    @BindView(R.id.tuiHuoRecy)
    RecyclerView tuiHuoRecy;
    /**
     * Backing list handed to tuiHuoAdapter, read by position in the same way by its row binding.
     */
    List<TuiHuoBean.DatasBean.ReturnListBean> tuiHuoList;
    DataAdapter<TuiHuoBean.DatasBean.ReturnListBean> tuiHuoAdapter;

    @Override
    public RefundPersenter initPsersenter() {
        return new RefundPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // Title order matters: onTabSelected maps position 0 to the refund list and position 1 to
        // the return list.
        List<String> titleList = new ArrayList<>();
        titleList.add("退款");
        titleList.add("退货退款");
        for (String s : titleList) {
            refundTab.addTab(refundTab.newTab().setText(s));
        }
        // listType is still 0 here, so the refund tab is selected and the first refund request
        // goes out with the field defaults curpage 1 and mode 1.
        refundTab.getTabAt(listType).select();
        persenter.refundData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from a stopped state, the selected tab's first page is loaded again. mode 1
        // makes the callback call updateData, so the result replaces the list instead of being
        // appended.
        curpage = 1;
        mode = 1;
        if (listType == 0) {
            persenter.refundData();
        } else {
            persenter.returnData();
        }
    }

    @Override
    public void initData() {
        refundList = new ArrayList<>();
        adapter = new DataAdapter<RefundBean.DatasBean.RefundListBean>(getActivity(), R.layout.item_refund_one, refundList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                // The row shows the total item count summed over its goods entries; for goods_num
                // values "2" and "3" it shows 5. Each goods_num must parse as an integer, or
                // Integer.valueOf throws NumberFormatException.
                int num = 0;
                TextView storeName = holder.getView(R.id.itemRefundStoreName);
                TextView state = holder.getView(R.id.itemRefundState);
                RecyclerView recyTwo = holder.getView(R.id.itemRefundRecyTwo);
                TextView refundNum = holder.getView(R.id.itemRefundNum);
                TextView refundPrice = holder.getView(R.id.itemRefundPrice);
                Button refundBt = holder.getView(R.id.itemRefundBt);
                storeName.setText(refundList.get(position).getStore_name());
                String adminState = refundList.get(position).getAdmin_state();
                // The admin state is shown unless it equals the literal marker string, in which
                // case the seller state is shown instead.
                if (adminState.equals("无")) {
                    state.setText(refundList.get(position).getSeller_state());
                } else {
                    state.setText(adminState);
                }
                List<RefundBean.DatasBean.RefundListBean.GoodsListBean> goodsList = refundList.get(position).getGoods_list();
                for (RefundBean.DatasBean.RefundListBean.GoodsListBean goodsListBean : goodsList) {
                    int gNum = Integer.valueOf(goodsListBean.getGoods_num());
                    num += gNum;
                }
                refundNum.setText(String.valueOf(num));
                refundPrice.setText(refundList.get(position).getRefund_amount());
                // Every bind builds a new inner adapter and layout manager to list this record's
                // goods inside the row.
                DataAdapter<RefundBean.DatasBean.RefundListBean.GoodsListBean> dataAdapter = new DataAdapter<RefundBean.DatasBean.RefundListBean.GoodsListBean>(getActivity(), R.layout.item_refund_two, goodsList) {
                    @Override
                    public void onBindView(DataHolder holder, int position) {
                        ImageView goodsImg = holder.getView(R.id.itemRefundGoodsImg);
                        TextView goodsName = holder.getView(R.id.itemRefundGoodsName);
                        TextView goodsSpe = holder.getView(R.id.itemRefundGoodsSpe);
                        Static.GlideWithPlaceHolderFour(getActivity(), goodsList.get(position)
                                .getGoods_img_360()).into(goodsImg);
                        goodsName.setText(goodsList.get(position).getGoods_name());
                        // A null spec shows a fixed text; otherwise the spec is appended after the
                        // same prefix.
                        if (goodsList.get(position).getGoods_spec() == null) {
                            goodsSpe.setText("规格：默认");
                        } else {
                            goodsSpe.setText("规格：" + goodsList.get(position).getGoods_spec());
                        }
                    }
                };
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
                linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                recyTwo.setLayoutManager(linearLayoutManager1);
                recyTwo.setAdapter(dataAdapter);

                // Tapping any goods line opens the same detail screen as tapping the row. It uses
                // the outer row position, so goodsPosition is never read.
                dataAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(View view, int goodsPosition) {
                        String refundId = refundList.get(position).getRefund_id();
                        Bundle bundle = new Bundle();
                        bundle.putString("refundId", refundId);
                        bundle.putString("title", "退款详情");
                        openActivityWithBundle(RefundDetailActivity.class, bundle);
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRecy.setLayoutManager(linearLayoutManager);
        refundRecy.setAdapter(adapter);
        // Load-more runs only while the last response reported more pages. curpage is raised
        // before the request so getCurpage returns the next page, and mode 2 makes the result
        // append.
        refundRecy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (isMore) {
                    curpage++;
                    mode = 2;
                    persenter.refundData();
                }
            }
        });
        // A row tap passes refundId and a title to RefundDetailActivity. The return list uses the
        // same keys with its own title.
        adapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String refundId = refundList.get(position).getRefund_id();
                Bundle bundle = new Bundle();
                bundle.putString("refundId", refundId);
                bundle.putString("title", "退款详情");
                openActivityWithBundle(RefundDetailActivity.class, bundle);
            }
        });
        tuiHuoList = new ArrayList<>();
        tuiHuoAdapter = new DataAdapter<TuiHuoBean.DatasBean.ReturnListBean>(getActivity(), R.layout.item_tuihuo, tuiHuoList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView storeName = holder.getView(R.id.itemTuiHuoStoreName);
                TextView state = holder.getView(R.id.itemTuiHuoState);
                TextView num = holder.getView(R.id.itemTuiHuoNum);
                TextView price = holder.getView(R.id.itemTuiHuoPrice);
                Button btReturn = holder.getView(R.id.itemTuiHuoBt);
                ImageView goodsImg = holder.getView(R.id.itemTuiHuoGoodsImg);
                TextView goodsName = holder.getView(R.id.itemTuiHuoGoodsName);
                TextView goodsSpec = holder.getView(R.id.itemTuiHuoGoodsSpe);
                TextView goodsNum = holder.getView(R.id.itemTuiHuoGoodsNum);

                // Plain Glide load, unlike the refund goods rows, which go through
                // Static.GlideWithPlaceHolderFour.
                Glide.with(getActivity()).load(tuiHuoList.get(position).getGoods_img_360()).into(goodsImg);
                storeName.setText(tuiHuoList.get(position).getStore_name());
                String adminState = tuiHuoList.get(position).getAdmin_state();
                if (adminState.equals("无")) {
                    state.setText(tuiHuoList.get(position).getSeller_state());
                } else {
                    state.setText(adminState);
                }
                // goods_num is shown as text here and not summed, because each return record
                // carries a single goods entry's fields directly.
                num.setText(tuiHuoList.get(position).getGoods_num());
                price.setText(tuiHuoList.get(position).getRefund_amount());
                goodsName.setText(tuiHuoList.get(position).getGoods_name());
                if (tuiHuoList.get(position).getGoods_spec() != null) {
                    goodsSpec.setText((String) tuiHuoList.get(position).getGoods_spec());
                }
                goodsNum.setText("x" + tuiHuoList.get(position).getGoods_num());
                String returnType = tuiHuoList.get(position).getReturn_type();
                String goods_state_v = tuiHuoList.get(position).getGoods_state_v();
                String seller_state_v = tuiHuoList.get(position).getSeller_state_v();
                // The button shows only when all three values match exactly: return_type "2",
                // goods_state_v "1" and seller_state_v "2". Any other combination hides it.
                if (returnType.equals("2") && goods_state_v.equals("1") && seller_state_v.equals("2")) {
                    btReturn.setVisibility(View.VISIBLE);
                } else {
                    btReturn.setVisibility(View.GONE);
                }
                // Opens RefundCodeActivity with the keys refund_id and price. This differs from
                // the refundId key used for the detail screen.
                btReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String refund_id = tuiHuoList.get(position).getRefund_id();
                        Bundle bundle = new Bundle();
                        bundle.putString("refund_id", refund_id);
                        bundle.putString("price", tuiHuoList.get(position).getRefund_amount());
                        openActivityWithBundle(RefundCodeActivity.class, bundle);
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        tuiHuoRecy.setLayoutManager(linearLayoutManager2);
        tuiHuoRecy.setAdapter(tuiHuoAdapter);
        // Follows the same paging rule as the refund list and shares curpage, mode and isMore with
        // it. A tab switch resets curpage and mode, so paging restarts for the newly shown list.
        tuiHuoRecy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (isMore) {
                    curpage++;
                    mode = 2;
                    persenter.returnData();
                }
            }
        });
        tuiHuoAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String refundId = tuiHuoList.get(position).getRefund_id();
                Bundle bundle = new Bundle();
                bundle.putString("refundId", refundId);
                bundle.putString("title", "退货详情");
                openActivityWithBundle(RefundDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void setClick() {
        refundBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        refundTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case shows its own list, hides the other, resets to page 1 in replace mode
                // and sets listType, which the result callbacks check before using a response.
                switch (tab.getPosition()) {
                    case 0:
                        refundRecy.setVisibility(View.VISIBLE);
                        tuiHuoRecy.setVisibility(View.GONE);
                        mode = 1;
                        curpage = 1;
                        persenter.refundData();
                        listType = 0;
                        break;
                    case 1:
                        refundRecy.setVisibility(View.GONE);
                        tuiHuoRecy.setVisibility(View.VISIBLE);
                        mode = 1;
                        curpage = 1;
                        listType = 1;
                        persenter.returnData();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Loads the current tab's first page again with the search text.
        refundBtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to page 1 in replace mode makes the filtered result replace the list;
                // getK then supplies the new text.
                mode = 1;
                curpage = 1;
                if (listType == 0) {
                    persenter.refundData();
                } else if (listType == 1) {
                    persenter.returnData();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_refund;
    }

    @Override
    public String getKey() {
        // Reads the stored login key, or the string "null" when none is saved. In that case
        // LoginActivity is opened and "null" is still returned, and this screen stays open behind
        // it.
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if ("null".equals(key)) {
            openActivity(LoginActivity.class);
            return "null";
        } else {
            return key;
        }
    }

    @Override
    public String getK() {
        // Blank input becomes the empty string, so k is never null.
        String s = refundSearch.getText().toString();
        if (TextUtils.isEmpty(s)) {
            k = "";
        } else {
            k = s;
        }
        return k;
    }

    @Override
    public String getCurpage() {
        // Returns the page number as a decimal string, for example "2" after one load-more.
        return String.valueOf(curpage);
    }

    @Override
    public void getRefundData(List<RefundBean.DatasBean.RefundListBean> refundList, boolean isMore) {
        // An answer that lands after the user has switched to the other tab is dropped.
        if (listType != 0) return;
        // The isMore value from this response gates the next load-more on either list.
        this.isMore = isMore;
        refundRecy.setVisibility(View.VISIBLE);
        tuiHuoRecy.setVisibility(View.GONE);
        // mode 1 replaces the list with this page and mode 2 appends it. Example: page 1 loads
        // with mode 1; a scroll to the end with isMore true sets curpage 2 and mode 2, and that
        // page is added after the first.
        if (1 == mode) {
            adapter.updateData(refundList);
        } else if (2 == mode) {
            adapter.addData(refundList);
        }
    }

    @Override
    public void getTuiHuoData(List<TuiHuoBean.DatasBean.ReturnListBean> returnList, boolean isMore) {
        // Same guard for the return tab: a response is used only while listType is 1.
        if (listType != 1) return;
        this.isMore = isMore;
        refundRecy.setVisibility(View.GONE);
        tuiHuoRecy.setVisibility(View.VISIBLE);
        // Replace or append follows the same mode rule as getRefundData.
        if (1 == mode) {
            tuiHuoAdapter.updateData(returnList);
        } else if (2 == mode) {
            tuiHuoAdapter.addData(returnList);
        }
    }
}
