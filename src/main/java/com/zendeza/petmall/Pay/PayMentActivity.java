/*
 * Payment screen for one order. It reads the amount, the balance, the pay serial number and the
 * order id from the launching intent, lets the user combine the member balance with WeChat or
 * Alipay, and asks the presenter to pay. The presenter answers through wxInfo or alipayInfo with
 * payment parameters, which this activity hands to the matching SDK. Each success route
 * (balanceResult, onNewIntent, or a successful Alipay result on the handler) opens the order list
 * with state "0" and closes this screen and any PayingActivity. A thirty-minute countdown closes
 * the page when it runs out.
 */
package com.zendeza.petmall.Pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.MyAPP;
import com.zendeza.petmall.Pay.Bean.AlipayBean;
import com.zendeza.petmall.Pay.Bean.PayResult;
import com.zendeza.petmall.Pay.Bean.WxInfoBean;
import com.zendeza.petmall.Pay.Persenter.PayMentPersenter;
import com.zendeza.petmall.Pay.View.PayMentView;
import com.zendeza.petmall.Person.OrderActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class PayMentActivity extends BaseMvpActivity<PayMentPersenter> implements PayMentView {


    @BindView(R.id.paymentBack)
    ImageView paymentBack;
    @BindView(R.id.paymentPrice)
    TextView paymentPrice;
    @BindView(R.id.paymentMinute)
    TextView paymentMinute;
    @BindView(R.id.paymentSecond)
    TextView paymentSecond;
    @BindView(R.id.paymentBaLance)
    TextView paymentBaLance;
    @BindView(R.id.paymentBybalance)
    CheckBox paymentBybalance;
    @BindView(R.id.paymentByWX)
    CheckBox paymentByWX;
    @BindView(R.id.paymentAllPrice)
    TextView paymentAllPrice;
    @BindView(R.id.paymentMorePrice)
    TextView paymentMorePrice;
    @BindView(R.id.paymentBtTrue)
    Button paymentBtTrue;
    @BindView(R.id.paymentByAlipay)
    CheckBox paymentByAlipay;
    @BindView(R.id.paymentImg)
    ImageView paymentImg;
    /**
     * These four values are copied from the intent extras in init. allPrice and balance are
     * decimal strings that each check parses with Double.valueOf.
     */
    private String allPrice;
    private String balance;
    private String paySn;
    private String orderID;
    private CountDownTimer timer;
    /**
     * Countdown length in milliseconds: 30*60*1000 = 1,800,000, which is thirty minutes.
     */
    private int timeStemp = 30*60*1000;

    @Override
    public PayMentPersenter initPsersenter() {
        return new PayMentPersenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // Requires the launching intent to carry extras, because bundle is dereferenced right
        // away.
        Bundle bundle = getIntent().getExtras();
        balance = bundle.getString("balance");
        // A missing balance becomes "0.00" and the balance row is greyed out. initData later
        // compares against this exact string to disable the balance checkbox.
        if (balance == null){
            balance = "0.00";
            paymentBaLance.setTextColor(getResources().getColor(R.color.clo));
            paymentImg.setImageDrawable(getResources().getDrawable(R.mipmap.yue_hui));
            paymentBybalance.setButtonDrawable(getResources().getDrawable(R.mipmap.choo_hui));
        }
        paymentBaLance.setText("会员余额（可用余额：¥"+balance+")");
         allPrice = bundle.getString("allPrice");
         paySn = bundle.getString("paySn");
         orderID = bundle.getString("orderId");
         // The timer is created only by this call, and onDestroy cancels it.
         getCountDownTime();
    }

    @Override
    public void initData() {
        paymentPrice.setText(allPrice);
        // There are three cases. If the balance covers the price (e.g. 50.00 against 30.00),
        // balance alone is checked. If the balance is exactly "0.00", the balance box is disabled
        // and WeChat is preselected. Otherwise (e.g. 10.00 against 30.00), balance plus WeChat are
        // checked so WeChat covers the remainder.
        if (Double.valueOf(balance) >= Double.valueOf(allPrice)){
            paymentBybalance.setChecked(true);
        }else if (balance.equals("0.00")){
            paymentBybalance.setChecked(false);
            paymentBybalance.setEnabled(false);
            paymentByWX.setChecked(true);
        }else {
            paymentBybalance.setChecked(true);
            paymentByWX.setChecked(true);
        }
    }

    @Override
    public void setClick() {
        // A CheckBox has already toggled when its click listener runs, so isChecked gives the new
        // state. When the balance covers the price, each choice clears the others. Otherwise
        // balance may stay checked beside one of WeChat or Alipay.
        paymentByAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With enough balance, choosing Alipay clears both WeChat and balance. With too
                // little balance, only WeChat is cleared, so balance can pay part of the price.
                if (Double.valueOf(balance) >= Double.valueOf(allPrice)){
                    if (paymentByWX.isChecked()){
                        paymentByWX.setChecked(false);
                    }
                    if (paymentBybalance.isChecked()){
                        paymentBybalance.setChecked(false);
                    }
                }else {
                    if (paymentByWX.isChecked()){
                        paymentByWX.setChecked(false);
                    }
                }
            }
        });
        paymentByWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Double.valueOf(balance) >= Double.valueOf(allPrice)){
                    if (paymentByAlipay.isChecked()){
                        paymentByAlipay.setChecked(false);
                    }
                    if (paymentBybalance.isChecked()){
                        paymentBybalance.setChecked(false);
                    }
                }else {
                    if (paymentByAlipay.isChecked()){
                        paymentByAlipay.setChecked(false);
                    }
                }

            }
        });
        paymentBybalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Double.valueOf(balance) >= Double.valueOf(allPrice)){
                    // Only checking balance clears the two external methods. Unchecking it leaves
                    // them as they are.
                    if (paymentBybalance.isChecked()){
                        paymentByAlipay.setChecked(false);
                        paymentByWX.setChecked(false);
                    }
                }else {
                    // With too little balance, this keeps at most one of Alipay and WeChat. If
                    // both were checked, Alipay stays.
                    if (paymentByAlipay.isChecked()){
                        paymentByWX.setChecked(false);
                    }
                    if (paymentByWX.isChecked()){
                        paymentByAlipay.setChecked(false);
                    }
                }
            }
        });
        paymentBtTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatch order: balance checked and enough goes to balance only; balance checked
                // but short goes to the checked external method, WeChat first; no balance goes to
                // WeChat, then Alipay. If no usable combination is checked, the click does
                // nothing.
                if (paymentBybalance.isChecked()){
                    if (Double.valueOf(balance) >= Double.valueOf(allPrice)){//支持余额
                        persenter.payByBalance();
                    }else if (paymentByWX.isChecked()){//余额&微信
                        persenter.wxInfo();
                    }else if (paymentByAlipay.isChecked()){//余额&支付宝
                        persenter.alipayInfo();
                    }
                }else if (paymentByWX.isChecked()){
                    persenter.wxInfo();
                }else if (paymentByAlipay.isChecked()){
                    persenter.alipayInfo();
                }
            }
        });

        paymentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void getCountDownTime(){
        //创建定时器对象
        timer = new CountDownTimer(timeStemp, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //millisUntilFinished 以毫秒为单位，拆分出分钟和秒
                long dayRest = millisUntilFinished - millisUntilFinished / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000);
                // The day and hour remainders strip whole days and hours, which leaves a value
                // under thirty minutes unchanged. Example: 1,234,000 ms gives minute = 20 and
                // second = (1,234,000 − 1,200,000) / 1000 = 34. Values are shown without a leading
                // zero.
                long hourRest = dayRest - dayRest / (60 * 60 * 1000) * (60 * 60 * 1000);
                long minute = hourRest / (60 * 1000);
                long second = (hourRest - minute * 60 * 1000) / 1000;
                paymentMinute.setText(minute+""); //设置倒计时时间
                paymentSecond.setText(second+"");
            }
            @Override
            public void onFinish() {
                //倒计时结束后关闭支付页面
                getActivity().finish();
            }
        };
        //调用定时器的开始计时方法
        timer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is assigned in init, so this cancel depends on init having run before the activity
        // is destroyed.
        timer.cancel();
    }
    @Override
    public String getKey() {
        // A stored "null" string marks a missing key. In that case the login screen is opened and
        // "null" is still returned to the caller.
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
if ("null".equals(key)){
    openActivity(LoginActivity.class);
    return "null";//没有解析到KEY应该登录界面
}else {
    return key;
}
    }

    @Override
    public String pay_sn() {
        // The pay serial number read from the intent in init.
        return paySn;
    }

    @Override
    public void balanceResult(int result) {
        /**
         * 支付成功跳转至订单页面
         */
        Bundle bundle = new Bundle();
        // State "0" is the value this class passes to OrderActivity on every successful payment
        // route.
        bundle.putString("state","0");
        openActivityWithBundle(OrderActivity.class,bundle);
        getActivity().finish();
        // PayingActivity.payingActivity is null when this page was opened from the order list.
        if (PayingActivity.payingActivity != null) PayingActivity.payingActivity.finish();
    }

    @Override
    public void wxInfo(WxInfoBean.DatasBean bean) {
        // Copies the server-issued prepay fields into a PayReq and sends it through the shared API
        // object in MyAPP. The timestamp is turned into a string because PayReq holds it as one.
        // This call only launches the request and returns no result.
        PayReq request = new PayReq(); //调起微信APP的对象
        //下面是设置必要的参数
        request.appId = "WX_APP_ID_PLACEHOLDER";
        request.partnerId = bean.getPartnerid();
        request.prepayId= bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr= bean.getNoncestr();
        request.timeStamp= bean.getTimestamp()+"";
        request.sign= bean.getSign();
        MyAPP.myWxApi.sendReq(request);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent. Any new intent delivered to
        // this running activity is handled as a completed payment, with the same navigation as
        // balanceResult.
        setIntent(intent);
        Log.d("payDebug","支付成功");
        Bundle bundle = new Bundle();
        bundle.putString("state","0");
        openActivityWithBundle(OrderActivity.class,bundle);
        getActivity().finish();
        if (PayingActivity.payingActivity != null) PayingActivity.payingActivity.finish();
    }

    @Override
    public String orderId() {
        return orderID;
    }

    /**
     * These are the message codes for mHandler. alipayInfo posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @Override
    public void alipayInfo(AlipayBean.DatasBean alipayBean){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
                // map is posted to mHandler so that the follow-up view work runs on the handler's
                // thread.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(alipayBean.getPay_url(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so handleMessage can touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2. Any resultStatus other than the
                    // success code, errors included, shows the cancelled toast and leaves the page
                    // open.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        /**
                         * 支付成功跳转至订单页面
                         */
                        Bundle bundle = new Bundle();
                        bundle.putString("state","0");
                        openActivityWithBundle(OrderActivity.class,bundle);
                        getActivity().finish();
                        if (PayingActivity.payingActivity != null) PayingActivity.payingActivity.finish();
                    } else {
                        toast("支付已取消");
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };

}
