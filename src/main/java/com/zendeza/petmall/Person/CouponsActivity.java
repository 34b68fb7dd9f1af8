/*
 * Lists the user's coupons under three tabs: usable, used and expired. Choosing a tab sets the
 * server category voucher_state (1 to 3) and the display state (0 to 2), resets to page 1 and asks
 * CouponsPersenter for the list, and scrolling to the end requests the next page while the server
 * reports more. The activity, as CouponsView, supplies the stored key, page, tab index and
 * category, and receives the rows, which replace or extend the list according to loadMode. An
 * empty view and a "no more" footer follow the row count and the server's has-more flag.
 */
package com.zendeza.petmall.Person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.EndlessRecyclerOnScrollListener;
import com.zendeza.petmall.Adapter.MyAdapter;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Person.Bean.CouponsBean;
import com.zendeza.petmall.Person.Persenter.CouponsPersenter;
import com.zendeza.petmall.Person.View.CouponsView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Search.SearchActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

//优惠券
public class CouponsActivity extends BaseMvpActivity<CouponsPersenter>
        implements CouponsView {
    @BindView(R.id.couponsBack)
    ImageView couponsBack;
    @BindView(R.id.couponsTab)
    TabLayout couponsTab;
    @BindView(R.id.couponsRecy)
    RecyclerView couponsRecy;
    @BindView(R.id.couponsNull)
    LinearLayout couponsNull;
    private MyAdapter<CouponsBean.DatasBean.VoucherListBean>myAdapter;
    private List<CouponsBean.DatasBean.VoucherListBean>listData;
    /**
     * The first request uses page 1. Choosing a tab resets it to 1.
     */
    private int curpage=1;//页数
    /**
     * Tab position, sent to the presenter as a string by getTitleIndex.
     */
    private int titleIndex=0;//当前标签下标
    private int voucher_state=1;//分类（1 未使用 2 已使用 3 已过期）
    private int state=0;//优惠券使用状态 0可使用 1已使用 2已过期
    private int loadMode=1;//1刷新，2为加载更多
    private boolean isLoadMore=true;//是否还有更多

    @Override
    public CouponsPersenter initPsersenter() {
        return new CouponsPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        listData=new ArrayList<>();
        List<String>list=new ArrayList<>();
        list.add("可使用");
        list.add("已使用");
        list.add("已过期");
        for (String name : list) {
            couponsTab.addTab(couponsTab.newTab().setText(name));
        }
        // Selects the tab at state, which starts at 0, the usable tab.
        couponsTab.getTabAt(state).select();
    }

    @Override
    public void initData() {
        // Binds one coupon row; whether the use button or a stamp image shows depends on the
        // current tab's state field, not on the row itself, so every row on a tab looks alike.
        myAdapter=new MyAdapter<CouponsBean.DatasBean.VoucherListBean>(getActivity(),R.layout.item_coupons,listData) {
            @Override
            public void onBindView(DataHolder helper, int position) {
                TextView itemCouponsMoney=helper.getView(R.id.itemCouponsMoney);//金额
                TextView itemCouponsQues=helper.getView(R.id.itemCouponsQues);//最小金额
                TextView itemCouponsInfo=helper.getView(R.id.itemCouponsInfo);//描述
                TextView itemCouponsTime=helper.getView(R.id.itemCouponsTime);//时间
                TextView itemCouponsUseto=helper.getView(R.id.itemCouponsUseto);//去使用
                ImageView itemCouponsImg=helper.getView(R.id.itemCouponsImg);//状态图标

                itemCouponsMoney.setText("￥"+listData.get(position).getVoucher_price());
                itemCouponsQues.setText("满"+listData.get(position).getVoucher_limit()+"元可用");
                itemCouponsInfo.setText(listData.get(position).getVoucher_t_mobile_type_info());
                // The validity line is both timestamps converted by Static.stampToDate and joined
                // with "-".
                itemCouponsTime.setText("有效期："+ Static.stampToDate(listData.get(position).getVoucher_start_date())
                +"-"+Static.stampToDate(listData.get(position).getVoucher_end_date()));
                //去使用
                itemCouponsUseto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the user to the search screen with an empty keyword and an empty
                        // category id.
                        Bundle bundle=new Bundle();
                        bundle.putString("key","");
                        bundle.putString("gc_id","");
                        openActivityWithBundle(SearchActivity.class,bundle);
                    }
                });

                switch (state){
                    case 0:
                        //可使用
                        itemCouponsUseto.setVisibility(View.VISIBLE);
                        itemCouponsImg.setVisibility(View.GONE);
                        break;
                    case 1:
                        //已使用
                        itemCouponsUseto.setVisibility(View.GONE);
                        itemCouponsImg.setVisibility(View.VISIBLE);
                        itemCouponsImg.setImageDrawable(getResources().getDrawable(R.mipmap.yishiyong));
                        break;
                    case 2:
                        //已过期
                        itemCouponsUseto.setVisibility(View.GONE);
                        itemCouponsImg.setVisibility(View.VISIBLE);
                        itemCouponsImg.setImageDrawable(getResources().getDrawable(R.mipmap.yiguoqi));
                        break;

                }

            }
        };
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        couponsRecy.setLayoutManager(llm);
        couponsRecy.setAdapter(myAdapter);
        couponsRecy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // There is no else branch here, so when isLoadMore is false the scroll does
                // nothing; otherwise page 1 becomes 2 and the reply is appended.
                if (isLoadMore) {
                    curpage++;
                    loadMode = 2;
                    persenter.couponsList();
                }
            }
        });

        // First request, made with curpage 1, loadMode 1 and the usable tab's category.
        persenter.couponsList();
    }

    @Override
    public void setClick() {
        couponsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: position 1 gives titleIndex 1, voucher_state 2 and state 1, the used
                // tab; any other position keeps the previous values.
                switch (tab.getPosition()){
                    case 0:
                        titleIndex =0;
                        voucher_state=1;
                        //可使用
                        state=0;
                        break;
                    case 1:
                        titleIndex =1;
                        voucher_state=2;
                        //已使用
                        state=1;
                        break;
                    case 2:
                        titleIndex =2;
                        voucher_state=3;
                        //已过期
                        state=2;
                        break;
                }
                // Resetting page and mode makes the new tab's reply replace the old tab's rows
                // instead of being appended to them.
                curpage=1;
                loadMode=1;
                persenter.couponsList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        couponsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public String getKey() {
        return (String)SharePreferenceUtil.get(getActivity(),"key","");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_coupons;
    }

    @Override
    public String getCurpage() {
        return curpage+"";
    }

    @Override
    public String getTitleIndex() {
        return titleIndex+"";
    }

    @Override
    public String getVoucher_state() {
        return voucher_state+"";
    }

    @Override
    public void couponsList(List<CouponsBean.DatasBean.VoucherListBean> listBeans, boolean hasMore) {
        // Stored so that onLoadMore knows whether a further page exists.
        isLoadMore=hasMore;
        // this.loadMode is the replace (1) or append (2) mode.
        if (1 == this.loadMode) {
            myAdapter.updateData(listBeans);
        } else if (2 == this.loadMode) {
            myAdapter.addData(listBeans);
        }

        // The empty view follows the size of listData after the update.
        if(listData.size()>0){
            couponsNull.setVisibility(View.GONE);
        }else{
            couponsNull.setVisibility(View.VISIBLE);
        }
        // The footer is set only while listData has rows and the server has no more pages.
        if (listData.size()>0 && !hasMore){
            View footerView = createView(getResources().getColor(R.color.tv_bg), "没有更多啦");
            myAdapter.setFooterView(footerView);
        }else {
            // Otherwise the footer is cleared, so it does not linger after switching to a tab that
            // has more pages or no rows.
            myAdapter.setFooterView(null);
        }


    }
}
