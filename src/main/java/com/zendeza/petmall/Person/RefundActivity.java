/*
 * Screen listing the user's refund requests. Two tabs set a type value, and a search box supplies
 * a keyword. Initial setup, each tab selection and each search click all call
 * persenter.refundData(). As the RefundView, the activity supplies the login key from shared
 * preferences, the tab type, the keyword and a fixed page of "1". Result lists arrive through
 * getRefundData and go to the outer adapter. Each outer row shows a store, its seller state, the
 * summed goods quantity and the refund amount, and hosts a nested RecyclerView with its own
 * adapter over that refund's goods.
 */
package com.zendeza.petmall.Person;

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
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Person.Bean.RefundBean;
import com.zendeza.petmall.Person.Bean.TuiHuoBean;
import com.zendeza.petmall.Person.Persenter.RefundPersenter;
import com.zendeza.petmall.Person.View.RefundView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends BaseMvpActivity<RefundPersenter> implements RefundView {

    @BindView(R.id.refundBack)
    ImageView refundBack;
    @BindView(R.id.refundSearch)
    EditText refundSearch;
    @BindView(R.id.refundTab)
    TabLayout refundTab;
    @BindView(R.id.refundRecy)
    RecyclerView refundRecy;

    /**
     * Backing list for the outer adapter; onBindView reads rows from it by position, so it must
     * hold what the adapter displays.
     */
    List<RefundBean.DatasBean.RefundListBean> refundList;
    DataAdapter<RefundBean.DatasBean.RefundListBean> adapter;
    /**
     * Set to "refund_sn" for tab position 0 and to an empty string for position 1; read through
     * getType().
     */
    private String type;
    @BindView(R.id.refundBtSearch)
    Button refundBtSearch;
    /**
     * Holds the last keyword returned by getK(); it is overwritten on every call, so it never
     * keeps an older search.
     */
    private String k = "";

    @Override
    public RefundPersenter initPsersenter() {
        return new RefundPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), false, R.color.white);

        List<String> list = new ArrayList<>();
        // List order fixes tab positions: index 0 and 1 here are the positions the tab listener
        // switches on to set type.
        list.add("退款");
        list.add("退换退款");
        for (String val : list) {
            refundTab.addTab(refundTab.newTab().setText(val));
        }
        // Starts on the first tab, whose listener is not attached yet, so type takes the value that
        // tab's listener sets.
        refundTab.getTabAt(0).select();
        type = "refund_sn";
    }

    @Override
    public void initData() {
        refundList = new ArrayList<>();
        // Created before the first request so that getRefundData always has an adapter to pass
        // results to.
        adapter = new DataAdapter<RefundBean.DatasBean.RefundListBean>(getActivity(), R.layout.item_refund_one, refundList) {

            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView storeName = holder.getView(R.id.itemRefundStoreName);
                TextView state = holder.getView(R.id.itemRefundState);
                RecyclerView recyclerView = holder.getView(R.id.itemRefundRecyTwo);
                TextView num = holder.getView(R.id.itemRefundNum);
                TextView price = holder.getView(R.id.itemRefundPrice);
                Button bt = holder.getView(R.id.itemRefundBt);

                storeName.setText(refundList.get(position).getStore_name());
                state.setText(refundList.get(position).getSeller_state());
                final List<RefundBean.DatasBean.RefundListBean.GoodsListBean> goods_list = refundList.get(position).getGoods_list();
                // total quantity of all goods in this refund
                int number = 0;
                // Each goods_num is a string parsed with Integer.valueOf, so a value that is not a
                // decimal integer throws NumberFormatException; for example, quantities "2" and
                // "3" display as 5.
                for (RefundBean.DatasBean.RefundListBean.GoodsListBean bean : goods_list) {
                    number  += Integer.valueOf(bean.getGoods_num()) ;
                }
                num.setText(String.valueOf(number));
                price.setText(refundList.get(position).getRefund_amount());

                // A new inner adapter and layout manager are built on every bind, so a recycled
                // row never keeps the previous refund's goods.
                DataAdapter<RefundBean.DatasBean.RefundListBean.GoodsListBean> dataAdapter = new DataAdapter<RefundBean.DatasBean.RefundListBean.GoodsListBean>(getActivity(), R.layout.item_refund_two, goods_list) {
                    @Override
                    public void onBindView(DataHolder holder, int postion) {
                        ImageView goodImg = holder.getView(R.id.itemRefundGoodsImg);
                        TextView goodName = holder.getView(R.id.itemRefundGoodsName);
                        TextView goodSpe = holder.getView(R.id.itemRefundGoodsSpe);


                        // Glide loads the goods image URL asynchronously into the row's ImageView.
                        Glide.with(getActivity()).load(goods_list.get(postion).getGoods_img_360()).into(goodImg);
                        goodName.setText(goods_list.get(postion).getGoods_name());
                        // A null spec is shown as the default label rather than the text "null".
                        if (goods_list.get(postion).getGoods_spec() == null) {
                            goodSpe.setText("规格：默认");
                        } else {
                            goodSpe.setText("规格：" + goods_list.get(postion).getGoods_spec());
                        }

                    }
                };

                LinearLayoutManager ma = new LinearLayoutManager(getActivity());
                ma.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(ma);
                recyclerView.setAdapter(dataAdapter);
            }
        };


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRecy.setLayoutManager(manager);
        refundRecy.setAdapter(adapter);


        // First fetch, made after both adapter and list exist.
        persenter.refundData();

    }

    @Override
    public void setClick() {
        refundBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refundTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions other than 0 and 1 leave type unchanged but still trigger a fetch.
                switch (tab.getPosition()) {
                    case 0:
                        type = "refund_sn";
                        break;
                    case 1:
                        type = "";
                        break;
                }
                // Every tab change refetches with the newly set type and whatever keyword is in
                // the search box.
                persenter.refundData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        refundBtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refetches with the current tab type; the keyword is read from the EditText
                // through getK() at request time.
                persenter.refundData();
            }
        });


    }

    @Override
    public String getKey() {
        // A missing entry defaults to the string "null", which is the same value used to mean "not
        // logged in".
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        // no stored key: send the user to log in
        if ("null".equals(key)) {
            openActivity(LoginActivity.class);
        } else {
            return key;
        }
        // After login is opened, the caller still receives the "null" string instead of a real
        // key.
        return "null";
    }

    public String getType() {
        return type;
    }

    @Override
    public String getK() {
        String search = refundSearch.getText().toString();
        if (TextUtils.isEmpty(search)) {
            k = "";

        } else {
            k = search;
        }
        return k;
    }

    @Override
    public String getCurpage() {
        // Always requests page 1; no paging state is kept.
        return "1";
    }

    @Override
    public void getRefundData(List<RefundBean.DatasBean.RefundListBean> list, boolean isLoad) {
        // The isLoad flag is not read, so appending and replacing are left to updateData's own
        // behaviour.
        adapter.updateData(list);

    }

    @Override
    public void getTuiHuoData(List<TuiHuoBean.DatasBean.ReturnListBean> returnList, boolean isLoad) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_refund;
    }
}
