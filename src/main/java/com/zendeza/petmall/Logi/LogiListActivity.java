/*
 * Shows the packages of one order as a vertical list, each row with its first item's image, item
 * count, courier name and tracking number. init reads the order id from the launching intent,
 * builds the adapter over logiList, attaches it to the RecyclerView and then asks the presenter
 * for the order info. The presenter reads the key and order id back through the view getters and
 * returns the packages through logiList(). Tapping a row opens LogisticsActivity for that package,
 * and the row's copy button puts its tracking number on the clipboard.
 */
package com.zendeza.petmall.Logi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Logi.Bean.LogiListBean;
import com.zendeza.petmall.Logi.Persenter.LogiListPersenter;
import com.zendeza.petmall.Logi.View.LogiListView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LogiListActivity extends BaseMvpActivity<LogiListPersenter> implements LogiListView {

    @BindView(R.id.logiListBack)
    ImageView logiListBack;
    @BindView(R.id.logiListInfo)
    TextView logiListInfo;
    @BindView(R.id.logiListRecy)
    RecyclerView logiListRecy;

    /**
     * Package rows shown in the list; the adapter is built over logiList and is refreshed through
     * updateData when results arrive.
     */
    private DataAdapter<LogiListBean.DatasBean.OrderInfoBean.OrderPackageBean> logiAdapter;
    private List<LogiListBean.DatasBean.OrderInfoBean.OrderPackageBean > logiList;
    /**
     * Order id from the launching intent; it is returned to the presenter and forwarded to the
     * detail screen.
     */
    private String orderID;
    @Override
    public LogiListPersenter initPsersenter() {
        return new LogiListPersenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // The starting intent must carry extras with an orderId, or getExtras() returns null and
        // this line throws.
        orderID = getIntent().getExtras().getString("orderId");
        //设置RecyclerView
        logiList = new ArrayList<>();
        logiAdapter = new DataAdapter<LogiListBean.DatasBean.OrderInfoBean.OrderPackageBean>(
                getActivity(),R.layout.item_logilist,logiList) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                LinearLayout llLogiListDetail = holder.getView(R.id.item_logiListDetail);
                ImageView ivLogiImg = holder.getView(R.id.item_logiListImg);
                TextView tvNum = holder.getView(R.id.item_logiListNum);
                TextView tvShip = holder.getView(R.id.item_logiListShip);
                TextView tvCode = holder.getView(R.id.item_logiListCode);
                TextView tvLogiListClipe = holder.getView(R.id.item_logiListClipe);
                //设置背景透明度
                tvNum.getBackground().setAlpha(100);


                // Each package must have at least one goods entry; its first item's image stands
                // for the package and is also passed to the detail screen.
                Static.GlideWithPlaceHolderFour(getActivity(), logiList.get(position)
                        .getGoods_info().get(0)
                        .getGoods_image()).into(ivLogiImg);
                // The count is the number of goods entries in the package, e.g. three entries show
                // 共3件商品.
                tvNum.setText("共" + logiList.get(position).getGoods_info().size() + "件商品");
                tvShip.setText(logiList.get(position).getExpress_name());
                tvCode.setText(logiList.get(position).getShipping_code());
                llLogiListDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //到物流详情页面
                        String imgUrl = logiList.get(position).getGoods_info()
                                .get(0).getGoods_image();
                        String shipcode = logiList.get(position).getShipping_code();
                        Bundle bundle = new Bundle();
                        // These bundle keys are the ones LogisticsActivity reads: orderId, img and
                        // shipcode.
                        bundle.putString("orderId",orderID);
                        bundle.putString("img",imgUrl);
                        bundle.putString("shipcode",shipcode);
                        openActivityWithBundle(LogisticsActivity.class,bundle);
                    }
                });
                tvLogiListClipe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies whatever the row currently shows as the tracking number, with an
                        // empty clip label.
                        ClipData clipData = ClipData.newPlainText("", tvCode.getText().toString());
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(clipData);
                        toast("复制成功");
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        logiListRecy.setLayoutManager(linearLayoutManager);
        // The adapter is attached before the request is sent, so the result has an adapter to
        // update.
        logiListRecy.setAdapter(logiAdapter);
        //请求数据
        persenter.getOrderInfo();
    }

    @Override
    public void setClick() {
        logiListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public String getkey() {
        // Read from shared preferences, with "" as the default when nothing is stored.
        return (String) SharePreferenceUtil.get(getActivity(),"key","");
    }

    @Override
    public String getOrderId() {
        return orderID;
    }

    @Override
    public void logiList(List<LogiListBean.DatasBean.OrderInfoBean.OrderPackageBean > logiBeans) {
        logiAdapter.updateData(logiBeans);
    }

    @Override
    public int getLayout() {
        return R.layout.activty_logilist;
    }
}
