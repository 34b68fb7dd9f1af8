/*
 * Shows the user's transaction record as an endless list. init asks the presenter for page 1, and
 * the presenter reads getKey() and getCurpage() and hands each page back through trandReList.
 * trandReList replaces the adapter's data on the first load and appends it on later ones.
 * Scrolling to the end raises the page number and loads again, as long as the last result said
 * more pages exist. Each row's type label, amount colour and sign, and source text come from its
 * lg_type.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.EndlessRecyclerOnScrollListener;
import com.zendeza.petmall.Adapter.MyAdapter;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Person.Bean.TradReBean;
import com.zendeza.petmall.Person.Persenter.TradRePersenter;
import com.zendeza.petmall.Person.View.TradReView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TradReActivity extends BaseMvpActivity<TradRePersenter> implements TradReView {
    @BindView(R.id.tradReBack)
    ImageView tradReBack;
    @BindView(R.id.tradReRecy)
    RecyclerView tradReRecy;
    private List<TradReBean.DatasBean.ListBean> list;
    private MyAdapter<TradReBean.DatasBean.ListBean> adapter;
    /**
     * typeKey and typeValue are parallel arrays: a row's source text is the typeValue at the index
     * where typeKey equals its lg_type.
     */
    private String typeKey[] = {"chain_pay", "order_pay", "recharge", "order_freeze", "order_comb_pay", "order_cancel", "order_comb_pay", "refund", "vr_refund"};
    private String typeValue[] = {"线下消费", "线上消费", "充值", "下单冻结", "下单支付", "取消订单解冻", "下单支付被冻结的预存款", "确认退款", "虚拟确认退款"};

    /**
     * Page number sent to the server; it starts at 1 and only grows.
     */
    private int curpage = 1;

    /**
     * Set from each result's flag. While it is false, reaching the end of the list starts no
     * request.
     */
    private boolean isLoadMore = true;
    /**
     * 1 replaces the list (first load) and 2 appends to it (load more). Once set to 2 it stays 2,
     * so every later result is appended.
     */
    private int loadType = 1;

    @Override
    public void initData() {
        list = new ArrayList<>();
        adapter = new MyAdapter<TradReBean.DatasBean.ListBean>(getActivity(), R.layout.item_tradre, list) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView type = holder.getView(R.id.itemTradReType);
                TextView money = holder.getView(R.id.itemTradReMoney);
                TextView order = holder.getView(R.id.itemTradReOrderCode);
                TextView form = holder.getView(R.id.itemTradReForm);
                TextView time = holder.getView(R.id.itemTradReTime);
                String lgType= TradReActivity.this.list.get(position).getLg_type();
                // Refunds and recharges get a red amount with a leading "+". Every other type is
                // labelled 消费 and its amount is shown as the getter returns it. E.g. lg_type
                // "recharge" with amount 50.00 shows 充值 and "+50.00".
                if ("refund".equals(lgType) || "vr_refund".equals(lgType)){
                    type.setText("退款");
                    money.setTextColor(TradReActivity.this.getResources().getColor(R.color.red));
                    money.setText("+"+TradReActivity.this.list.get(position).getLg_av_amount());
                }else {
                    if ("recharge".equals(lgType)){
                        type.setText("充值");
                        money.setTextColor(TradReActivity.this.getResources().getColor(R.color.red));
                        money.setText("+"+TradReActivity.this.list.get(position).getLg_av_amount());
                    }else {
                        type.setText("消费");
                        money.setText(TradReActivity.this.list.get(position).getLg_av_amount());
                    }
                }
                order.setText(TradReActivity.this.list.get(position).getOrder_sn());
                time.setText(TradReActivity.this.list.get(position).getLg_add_time_text());
                // The loop does not stop at the first hit, so the last matching index wins:
                // "order_comb_pay" sits at 4 and 6 and shows typeValue[6]. A type not in typeKey
                // leaves the form text as it was.
                for (int i = 0; i < typeKey.length; i++) {
                    if (lgType.equals(typeKey[i])){
                        form.setText(typeValue[i]);
                    }
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tradReRecy.setLayoutManager(layoutManager);
        tradReRecy.setAdapter(adapter);
        tradReRecy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with page 1 shown and isLoadMore true, reaching the end sets curpage to
                // 2 and loadType to 2. The presenter's next getCurpage() then returns "2", and the
                // reply is appended.
                if (TradReActivity.this.isLoadMore){
                    TradReActivity.this.curpage++;
                    TradReActivity.this.loadType = 2;
                    TradReActivity.this.persenter.getTradReList();
                }
            }
        });
        adapter.setFooterView(createView(getResources().getColor(R.color.tv_bg),"没有更多啦"));

    }

    @Override
    public TradRePersenter initPsersenter() {
        return new TradRePersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        persenter.getTradReList();
    }

    @Override
    public void setClick() {
        tradReBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }


    @Override
    public int getLayout() {
        return R.layout.activity_tradre;
    }

    @Override
    public String getKey() {
        return (String) SharePreferenceUtil.get(getActivity(), "key", "");
    }

    @Override
    public String getCurpage() {
        // The presenter gets the page as a string, e.g. "3" when curpage is 3.
        return curpage+"";
    }

    @Override
    public void trandReList(List<TradReBean.DatasBean.ListBean> trandReList, boolean isLoadMore) {
        // The flag is stored before the data is applied, so the next end-of-list scroll already
        // knows whether more pages exist.
        this.isLoadMore = isLoadMore;
        if (1 == loadType){
            adapter.updateData(trandReList);
        }else if (2 == loadType){
            adapter.addData(trandReList);
        }
    }
}
