/*
 * Shows one boost campaign item: its goods header, a countdown or status, up to five helper
 * avatars and a paged list of campaign goods. initData reads the goods id from the intent extras
 * and asks the presenter for the goods list, the goods detail and the member avatars; the results
 * return through powerGoodsList, goodsDeatil and simulatorMemberListData. The paging state curpage
 * and isLoadMore is shared between the load-more listener, powerGoodsList and Fail, and the
 * countdown timer lives in a field so onDestroy can cancel it.
 */
package com.zendeza.petmall.Power;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Custom.MyTextView;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.Power.Adapter.PowerActiviAdapter;
import com.zendeza.petmall.Power.Bean.GoodsBean;
import com.zendeza.petmall.Power.Bean.PowerActiviBean;
import com.zendeza.petmall.Power.Bean.SimulatorBean;
import com.zendeza.petmall.Power.Persenter.PowerDeatilPersenter;
import com.zendeza.petmall.Power.View.PowerDeatilView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PowerDeatilActivity extends BaseMvpActivity<PowerDeatilPersenter> implements PowerDeatilView {
    @BindView(R.id.powerDetailBack)
    ImageView powerDetailBack;
    @BindView(R.id.powerDetailGoodsImg)
    ImageView powerDetailGoodsImg;
    @BindView(R.id.powerDetailGoodsName)
    MyTextView powerDetailGoodsName;
    @BindView(R.id.powerDetailGoodsPowerPrice)
    TextView powerDetailGoodsPowerPrice;
    @BindView(R.id.powerDetailGoodsPrice)
    TextView powerDetailGoodsPrice;
    @BindView(R.id.powerDetailGoodsNum)
    TextView powerDetailGoodsNum;
    @BindView(R.id.powerDetailPowerTypeTitle)
    TextView powerDetailPowerTypeTitle;
    @BindView(R.id.powerDetailPowerNumLine)
    LinearLayout powerDetailPowerNumLine;
    @BindView(R.id.powerDetailPowerHour)
    TextView powerDetailPowerHour;
    @BindView(R.id.powerDetailPowerMin)
    TextView powerDetailPowerMin;
    @BindView(R.id.powerDetailPowerSecond)
    TextView powerDetailPowerSecond;
    @BindView(R.id.powerDetailPowerNum)
    TextView powerDetailPowerNum;
    @BindView(R.id.powerDetailPowerOneImg)
    CircleImageView powerDetailPowerOneImg;
    @BindView(R.id.powerDetailPowerOne)
    RelativeLayout powerDetailPowerOne;
    @BindView(R.id.powerDetailPowerTwoImg)
    CircleImageView powerDetailPowerTwoImg;
    @BindView(R.id.powerDetailPowerTwo)
    RelativeLayout powerDetailPowerTwo;
    @BindView(R.id.powerDetailPowerThreeImg)
    CircleImageView powerDetailPowerThreeImg;
    @BindView(R.id.powerDetailPowerThree)
    RelativeLayout powerDetailPowerThree;
    @BindView(R.id.powerDetailPowerFourImg)
    CircleImageView powerDetailPowerFourImg;
    @BindView(R.id.powerDetailPowerFour)
    RelativeLayout powerDetailPowerFour;
    @BindView(R.id.powerDetailPowerFiveImg)
    CircleImageView powerDetailPowerFiveImg;
    @BindView(R.id.powerDetailPowerFive)
    RelativeLayout powerDetailPowerFive;
    @BindView(R.id.powerDetailRecy)
    RecyclerView powerDetailRecy;
    @BindView(R.id.powerDetailPowerBt)
    TextView powerDetailPowerBt;

    //=====================
    private String goods_id;
    /**
     * Backing list handed to the adapter; adapter.addData appends new pages to it.
     */
    private List<PowerActiviBean.DatasBean.PowerGoodsListBean> list;
    private PowerActiviAdapter adapter;
    /**
     * Starts at 1, goes up before each load-more request and back down when a later page fails, so
     * getCurpage always names the page being asked for.
     */
    private int curpage = 1;
    /**
     * Last has-more flag from powerGoodsList; it starts false, so a load-more request before the
     * first page arrives just ends the list.
     */
    private boolean isLoadMore;
    /**
     * Only created when the boost is in progress (status "0"); stays null otherwise.
     */
    private CountDownTimer timer;

    @Override
    public PowerDeatilPersenter initPsersenter() {
        return new PowerDeatilPersenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_power_detail;
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        powerDetailRecy.setLayoutManager(manager);
        adapter = new PowerActiviAdapter(R.layout.item_power_activi, list);
        powerDetailRecy.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Bound to powerDetailRecy; when the last page said more exists, curpage is raised first
        // so the next request reads the new page through getCurpage, otherwise the footer shows
        // the end of the list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLoadMore) {
                    curpage++;
                    persenter.getPowerGoodsList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, powerDetailRecy);
    }

    @Override
    public void initData() {
        // Must run before the presenter calls, since goods_id() returns this field; the activity
        // needs to be started with extras holding a "goodsid" string, or getExtras() returns null
        // and this line throws.
        goods_id = getIntent().getExtras().getString("goodsid");
        persenter.getPowerGoodsList();
        persenter.getGoodsDetail();
        persenter.getSimulatorMemberList();
    }

    @Override
    public void setClick() {
        powerDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no boost was started or the status is not "0"; cancelling stops
        // ticks from writing to views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void Fail(ExceptionHandle.ResponeThrowable responeThrowable) {
        // A failed next page is asked for again: the page goes back, the footer offers a retry.
        if (curpage > 1) {
            curpage--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public String getKey() {
        // Reads the stored "key" preference; when none is saved the result is the four-letter
        // string "null", not a Java null.
        return (String) SharePreferenceUtil.get(getActivity(), "key", "null");
    }

    @Override
    public int getCurpage() {
        return curpage;
    }

    @Override
    public String goods_id() {
        return goods_id;
    }

    @Override
    public void powerGoodsList(List<PowerActiviBean.DatasBean.PowerGoodsListBean> powerGoodsList, boolean isLoadMore) {
        // Appends rather than replaces, so pages build up in order; loadMoreComplete clears the
        // footer's loading state, and the new flag decides what the next scroll to the end does.
        adapter.addData(powerGoodsList);
        adapter.loadMoreComplete();
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void goodsDeatil(boolean isPowerStart, GoodsBean.DatasBean.GoodsInfoBean.PowerInfoBean powerInfo, GoodsBean.DatasBean.GoodsInfoBean.PowerStartInfoBean powerStart) {
        // Fills the header from powerInfo, then either shows a static full countdown (no boost
        // started) or shows the boost's status and, while it is in progress, a live countdown.
        Static.GlideWithPlaceHolderFour(getActivity(), powerInfo.getGoods_image_url()).into(powerDetailGoodsImg);
        powerDetailGoodsName.setText(powerInfo.getPower_goods_name());
        powerDetailGoodsPowerPrice.setText(powerInfo.getPower_price());
        powerDetailGoodsPrice.setText("原价¥" + powerInfo.getGoods_price());
        powerDetailGoodsNum.setText("需" + powerInfo.getPower_people_num() + "人");
        // Hours to milliseconds in long arithmetic, so large spans do not overflow: "24" gives 24
        // × 3600 × 1000 = 86,400,000.
        long time = Long.parseLong(powerInfo.getPower_max_hour()) * 3600 * 1000;
        if (!isPowerStart) {
            // No boost started: the campaign's whole span and all of its helpers.
            powerDetailPowerTypeTitle.setText("未发起助力");
            powerDetailPowerNum.setText(powerInfo.getPower_people_num());
            // For 24 hours, showTime(86,400,000) prints 24, 00 and 00.
            showTime(time);
            return;
        }
        String status = powerStart.getPower_status();
        // The status string indexes the four titles: "0" gives 助力中 and "3" gives 助力失效; a number
        // outside 0–3 throws ArrayIndexOutOfBoundsException and a non-number throws
        // NumberFormatException.
        powerDetailPowerTypeTitle.setText(new String[]{"助力中", "助力完成", "下单完成", "助力失效"}[Integer.parseInt(status)]);
        // Helpers still needed = people required minus helpers so far, for example 5 − 2 = 3.
        powerDetailPowerNum.setText(String.valueOf(Integer.parseInt(powerInfo.getPower_people_num()) - Integer.parseInt(powerStart.getPower_has_num())));
        // Only status "0" keeps the countdown row; any other status hides it and no timer is
        // started.
        if (!"0".equals(status)) {
            powerDetailPowerNumLine.setVisibility(View.GONE);
            return;
        }
        // The boost ends power_max_hour hours after power_addtime (seconds).
        timer = new CountDownTimer(Long.parseLong(powerStart.getPower_addtime()) * 1000 + time - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Called about once a second with the milliseconds still left.
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
            }
        }.start();
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds; hours do not wrap at 24, so
     * 90,061,000 ms prints 25, 01 and 01, and more than 99 hours prints three digits.
     */
    private void showTime(long millis) {
        powerDetailPowerHour.setText(String.format("%02d", millis / (60 * 60 * 1000)));
        powerDetailPowerMin.setText(String.format("%02d", millis / (60 * 1000) % 60));
        powerDetailPowerSecond.setText(String.format("%02d", millis / 1000 % 60));
    }

    @Override
    public void simulatorMemberListData(List<SimulatorBean.DatasBean> simulatorMemberList) {
        // The five avatar slots, in screen order; member i goes into slot i.
        CircleImageView[] imgs = {powerDetailPowerOneImg, powerDetailPowerTwoImg, powerDetailPowerThreeImg, powerDetailPowerFourImg, powerDetailPowerFiveImg};
        // Stops at whichever ends first: with three members slots four and five keep their current
        // image, and members beyond the fifth are not shown.
        for (int i = 0; i < imgs.length && i < simulatorMemberList.size(); i++) {
            Glide.with(getActivity()).load(simulatorMemberList.get(i).getMember_avatar()).into(imgs[i]);
        }
    }
}
