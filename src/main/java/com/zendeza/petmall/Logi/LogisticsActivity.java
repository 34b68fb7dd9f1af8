/*
 * Shows the delivery tracking of one package: its image, courier name, tracking number, a
 * delivered or in-transit status, the latest tracking message and the full list of tracking
 * entries. init reads orderId, img and shipcode from the launching intent, loads the image and
 * asks the presenter for logistics info. initData builds the list adapter over logiList. The
 * presenter reads the key, order id and ship code back through the getters and delivers the result
 * to logiInfo. The copy button puts the displayed tracking number on the clipboard.
 */
package com.zendeza.petmall.Logi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Logi.Bean.LogiBean;
import com.zendeza.petmall.Logi.Persenter.LogisticsPersenter;
import com.zendeza.petmall.Logi.View.LogisticsView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseMvpActivity<LogisticsPersenter> implements LogisticsView {

    @BindView(R.id.logiBack)
    ImageView logiBack;
    @BindView(R.id.logiImg)
    ImageView logiImg;
    @BindView(R.id.logiStatic)
    TextView logiStatic;
    @BindView(R.id.logiName)
    TextView logiName;
    @BindView(R.id.logiCode)
    TextView logiCode;
    @BindView(R.id.logiInfoTv)
    TextView logiInfoTv;
    @BindView(R.id.logiRecy)
    RecyclerView logiRecy;
    @BindView(R.id.logiClipe)
    TextView logiClipe;

    private DataAdapter<LogiBean.DatasBean.DeliverInfoBean.ListBean> adapter;
    private List<LogiBean.DatasBean.DeliverInfoBean.ListBean> logiList;
    /**
     * All three come from the extras that LogiListActivity puts in its bundle.
     */
    private String orderId;
    private String imgUrl;
    /**
     * Never null after init, since a missing or empty extra is replaced with the empty string.
     */
    private String shipcode = "";

    @Override
    public LogisticsPersenter initPsersenter() {
        return new LogisticsPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // The starting intent must carry extras, or getExtras() returns null and init throws.
        orderId = getIntent().getExtras().getString("orderId");
        imgUrl = getIntent().getExtras().getString("img");
        shipcode = getIntent().getExtras().getString("shipcode");
        if (TextUtils.isEmpty(shipcode)){
            shipcode = "";
        }
        // Glide loads the image URL passed by the list screen into the header image.
        Glide.with(getActivity()).load(imgUrl).into(logiImg);
        //请求物流详情
        persenter.getLogisticsInfo();
    }

    @Override
    public void initData() {
        /**
         * 设置RecyclerView
         */
        logiList = new ArrayList<>();
        adapter = new DataAdapter<LogiBean.DatasBean.DeliverInfoBean.ListBean>(
                getActivity(), R.layout.item_logistics,
                logiList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                // Rows show each entry's context text and time in list order.
                TextView infoTv = holder.getView(R.id.item_logiInfo);
                TextView timeTv = holder.getView(R.id.item_logiTime);
                TextView lineTv = holder.getView(R.id.item_logiLine);
                ImageView pointImg = holder.getView(R.id.item_logiPoint);
                infoTv.setText(logiList.get(position).getContext());
                timeTv.setText(logiList.get(position).getTime());

                // Only the first entry gets a red point and has its connecting line hidden; a row
                // reused for a later entry gets the line and the grey point back.
                if (position == 0) {
                    lineTv.setVisibility(View.INVISIBLE);
                    pointImg.setImageDrawable(getResources().getDrawable(R.mipmap.logi_red));
                } else {
                    lineTv.setVisibility(View.VISIBLE);
                    pointImg.setImageDrawable(getResources().getDrawable(R.mipmap.logi_hui));
                }


            }
        };
        //设置适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        logiRecy.setLayoutManager(linearLayoutManager);
        logiRecy.setAdapter(adapter);
    }

    @Override
    public void setClick() {
        logiBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        logiClipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the tracking number as shown, which logiInfo sets from the response's
                // shipping code.
                ClipData clipData = ClipData.newPlainText("", logiCode.getText().toString());
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(clipData);
                toast("复制成功");
            }
        });
    }

    /**
     * The user key from shared preferences, or "" when none is stored.
     */
    @Override
    public String getKey() {
        return (String) SharePreferenceUtil.get(getActivity(), "key", "");
    }

    @Override
    public String getOrderID() {
        return orderId;
    }

    @Override
    public String getShipcode() {
        // Returns the ship code from the intent, or "" when none was passed.
        return shipcode;
    }

    @Override
    public void logiInfo(LogiBean.DatasBean logiBean) {
        // Without deliver_info the status, list and summary keep what they showed before, but the
        // courier name and tracking number are still set.
        if (logiBean.getDeliver_info() != null) {
            // Only an issign of exactly "1" shows 已签收 (signed for); any other value, null
            // included, shows 运输中 (in transit).
            if ("1".equals(logiBean.getDeliver_info().getIssign())) {
                logiStatic.setText("已签收");
            } else {
                logiStatic.setText("运输中");
            }
            // The adapter receives the list as returned, and its first entry is drawn with the red
            // point.
            adapter.updateData(logiBean.getDeliver_info().getList());
            // The first entry, the same row the list highlights, also becomes the summary line. An
            // empty list (a parcel not yet scanned by the courier) leaves the summary as it is.
            if (!logiBean.getDeliver_info().getList().isEmpty()) {
                logiInfoTv.setText(logiBean.getDeliver_info().getList().get(0).getContext());
            }
        }
        // These two come from the top level of the response, not from deliver_info.
        logiName.setText(logiBean.getExpress_name());
        logiCode.setText(logiBean.getShipping_code());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_logistics;
    }
}
