/*
 * Drives the payment screen the way checkout opens it, against the stub shop server, and checks
 * the outcome in the server's store. Each test first runs checkout() with its own phone number, so
 * every member starts with one unpaid order. That order is then paid by balance, by WeChat or by
 * Alipay, or left to time out. watchWx wraps the WeChat API so outgoing requests can be inspected,
 * and fromWeChat builds the intent WeChat would send back. The tests treat order_state "10" as
 * unpaid and "20" as paid.
 */
package com.zendeza.petmall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zendeza.petmall.Pay.PayMentActivity;
import com.zendeza.petmall.Pay.PayingActivity;
import com.zendeza.petmall.Person.OrderActivity;
import com.zendeza.petmall.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment (PayMentActivity): balance, WeChat Pay, Alipay, the 30-minute window. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends ShopRobolectric {
    /**
     * Every request the app passes to IWXAPI.sendReq once watchWx() is installed, in call order.
     * JUnit builds a new instance per test, so the list starts empty in each one.
     */
    final List<BaseReq> sentToWx = new ArrayList<>();

    /**
     * Runs after every test. It clears the static reference that checkout leaves in
     * PayingActivity, so a PayingActivity built in one test is not seen by the next.
     */
    @After
    public void forgetCheckout() {
        PayingActivity.payingActivity = null;
    }

    /** A fresh member with an address, buying goods_id|num now; the payment screen's intent as checkout opens it. */
    Intent checkout(String phone, String buyNow) throws Exception {
        // The address is added through the API before checkout opens, because checkout waits below
        // for an address name to be shown.
        String key = logIn(phone);
        call("act=member_address&op=address_add&key=" + key + "&true_name=" + CheckoutTest.enc("张三")
                + "&mob_phone=" + phone + "&area_info=" + CheckoutTest.enc("浙江省杭州市") + "&address=1");
        // cart_id is "goods_id|num" and if_cart "0" selects buy-now, so no cart is involved.
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), PayingActivity.class)
                .putExtra("cart_id", buyNow).putExtra("if_cart", "0");
        PayingActivity a = Robolectric.buildActivity(PayingActivity.class, buy).setup().get();
        // The address name is filled only after checkout's data has loaded, so pressing pay before
        // this point would act on an empty screen.
        idleUntil("checkout", () -> ((TextView) a.findViewById(R.id.payingAddressName)).length() > 0);
        a.findViewById(R.id.payingToPay).performClick();
        // Checkout finishes itself once the order is placed. The intent it started is the payment
        // screen's, which the tests hand to PayMentActivity unchanged.
        idleUntil("order", a::isFinishing);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Reads the member straight from the server's store, so assertions check the server side
     * rather than what the screen shows.
     */
    Store.Member member(String phone) {
        return server.store.memberByPhone(phone);
    }

    /** Records what the app sends to WeChat, and hands the rest to the real WeChat SDK object. */
    void watchWx() {
        // The real object is captured before MyAPP.myWxApi is replaced, so every call still
        // reaches the SDK. sendReq is only recorded on its way through.
        IWXAPI real = MyAPP.myWxApi;
        MyAPP.myWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (p, m, args) -> {
                    if (m.getName().equals("sendReq")) sentToWx.add((BaseReq) args[0]);
                    return m.invoke(real, args);
                });
    }

    /** WeChat's answer to a pay request, as the WeChat app delivers it to WXPayEntryActivity. */
    static Intent fromWeChat(int errCode) {
        // errCode is the only field this method sets on the response. toBundle writes it into the
        // extras that WXPayEntryActivity reads back.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The same content, SDK version and package are passed both as extras and to the call that
        // produces the checksum extra, so those values must be changed together.
        String content = "weixin://sendresp?appid=" + RuntimeEnvironment.getApplication().getString(R.string.wx_app_id);
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
    }

    /**
     * Takes the first order only, which holds because checkout() places exactly one order for a
     * fresh member.
     */
    static String state(Store.Member m) {
        return m.orders.get(0).get("order_state").getAsString();
    }

    @Test
    public void balanceCoveringTheTotalPaysAndOpensOrders() throws Exception {
        // Worked number: 2 × 29 + 10 freight = 68.00. That is within the 500.00 balance, so
        // balance alone covers it and is ticked by default.
        Intent pay = checkout("13800007101", "110|2"); // buy now: 2×29 + 10 freight
        try (ActivityController<PayMentActivity> c = Robolectric.buildActivity(PayMentActivity.class, pay).setup()) {
            PayMentActivity a = c.get();
            assertEquals("68.00", ((TextView) a.findViewById(R.id.paymentPrice)).getText().toString());
            assertTrue(((CheckBox) a.findViewById(R.id.paymentBybalance)).isChecked());
            a.findViewById(R.id.paymentBtTrue).performClick();
            idleUntil("orders screen", a::isFinishing);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
            // Paying from balance is checked in the store: the order moves to "20" and 500.00 −
            // 68.00 leaves 432.00.
            assertEquals("20", state(member("13800007101")));
            assertEquals(432.0, member("13800007101").balance, 0.001);
        }
    }

    @Test
    public void payingFromTheOrderListAfterARestart() throws Exception {
        // Only the unpaid order this leaves behind matters. The returned payment intent is
        // ignored, because payment is reached from the order list instead.
        checkout("13800007102", "110|1");
        PayingActivity.payingActivity = null; // a new process: checkout never ran in it
        Intent list = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("state", 1).putExtra("balance", "500.00"); // as the person tab sends it
        try (ActivityController<OrderActivity> o = Robolectric.buildActivity(OrderActivity.class, list).setup()) {
            androidx.recyclerview.widget.RecyclerView rows = o.get().findViewById(R.id.orderRecy);
            // Polls until the first row exists and carries the itemOrderBtTwo button, since rows
            // appear only after the order list loads.
            idleUntil("order row", () -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.itemOrderBtTwo) != null);
            // The payment intent used below comes from this row's button, not from checkout.
            rows.getChildAt(0).findViewById(R.id.itemOrderBtTwo).performClick();
            Intent pay = shadowOf(o.get()).getNextStartedActivity();
            try (ActivityController<PayMentActivity> c = Robolectric.buildActivity(PayMentActivity.class, pay).setup()) {
                c.get().findViewById(R.id.paymentBtTrue).performClick();
                idleUntil("paid", c.get()::isFinishing);
                assertEquals("20", state(member("13800007102")));
            }
            // the payment screen is gone: its countdown ticks no more
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNotEquals("功能维护中，敬请期待。。", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void weChatPayGetsParametersAndOnlyWeChatsPaidAnswerCompletes() throws Exception {
        // Worked number: 518.00 is more than the 500.00 balance, so both balance and WeChat start
        // ticked.
        Intent pay = checkout("13800007103", "103|2"); // 518.00, more than the 500.00 balance
        watchWx();
        try (ActivityController<PayMentActivity> c = Robolectric.buildActivity(PayMentActivity.class, pay).setup()) {
            PayMentActivity a = c.get();
            assertTrue(((CheckBox) a.findViewById(R.id.paymentBybalance)).isChecked());
            assertTrue(((CheckBox) a.findViewById(R.id.paymentByWX)).isChecked());
            a.findViewById(R.id.paymentBtTrue).performClick();
            // The pay request is sent only after the server returns the prepay parameters, so the
            // test polls rather than reading the list at once.
            idleUntil("pay request", () -> sentToWx.size() == 1);
            PayReq req = (PayReq) sentToWx.get(0);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wx_app_id), req.appId);
            assertTrue(req.prepayId.startsWith("wx") && "Sign=WXPay".equals(req.packageValue) && req.sign.length() == 32);
            // Sending the request does not pay the order; it stays "10" until WeChat answers.
            assertEquals("10", state(member("13800007103")));

            try (ActivityController<WXPayEntryActivity> w = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL)).setup()) {
                // A cancel answer starts no activity, so the payment screen gets no news and stays
                // open.
                assertNull(shadowOf(w.get()).getNextStartedActivity());
            }
            try (ActivityController<WXPayEntryActivity> w = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK)).setup()) {
                // The success answer starts an activity whose intent is delivered to the
                // still-open payment screen as a new intent. That delivery is what makes the
                // screen finish and open the order list.
                c.newIntent(shadowOf(w.get()).getNextStartedActivity());
            }
            assertTrue(a.isFinishing());
            assertEquals(OrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndSaysCancelled() throws Exception {
        Intent pay = checkout("13800007104", "110|1");
        try (ActivityController<PayMentActivity> c = Robolectric.buildActivity(PayMentActivity.class, pay).setup()) {
            PayMentActivity a = c.get();
            // the Alipay SDK answers 5000 (repeated request) in the device's first seconds: past them, as a user is
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Choosing Alipay unticks the balance box, as the next assertion checks.
            a.findViewById(R.id.paymentByAlipay).performClick();
            assertTrue(!((CheckBox) a.findViewById(R.id.paymentBybalance)).isChecked());
            a.findViewById(R.id.paymentBtTrue).performClick();
            // The cancel toast is the only signal waited on. The screen stays open and the order
            // stays unpaid.
            idleUntil("alipay answer", () -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!a.isFinishing());
            assertEquals("10", state(member("13800007104")));
        }
    }

    @Test
    public void paymentWindowCountsDownAndClosesAtZero() throws Exception {
        Intent pay = checkout("13800007105", "110|1");
        try (ActivityController<PayMentActivity> c = Robolectric.buildActivity(PayMentActivity.class, pay).setup()) {
            PayMentActivity a = c.get();
            // 29 × 60 + 20 = 1760 seconds have passed, so 40 seconds of the 30-minute window
            // remain. The minute field already reads 0, but the screen is still open.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29 * 60 + 20));
            assertEquals("0", ((TextView) a.findViewById(R.id.paymentMinute)).getText().toString());
            assertTrue(!a.isFinishing());
            // Another 41 seconds brings the total to 1801 seconds, past 1800, so the window has
            // closed and the screen finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void balanceShortOfTheTotalSendsNothingAlone() throws Exception {
        Intent pay = checkout("13800007106", "103|2"); // 518.00 > 500.00
        watchWx();
        try (ActivityController<PayMentActivity> c = Robolectric.buildActivity(PayMentActivity.class, pay).setup()) {
            PayMentActivity a = c.get();
            // WeChat starts ticked for 518.00, so this click turns it off and leaves balance alone
            // to cover too little.
            a.findViewById(R.id.paymentByWX).performClick(); // WeChat off, balance alone
            a.findViewById(R.id.paymentBtTrue).performClick();
            // Waits until the app has had its answer, so the empty request list and unchanged
            // balance are checked after the pay attempt, not before it.
            idleUntilAnswered();
            assertTrue(sentToWx.isEmpty() && !a.isFinishing());
            assertEquals("10", state(member("13800007106")));
            assertEquals(500.0, member("13800007106").balance, 0.001);
        }
    }
}
