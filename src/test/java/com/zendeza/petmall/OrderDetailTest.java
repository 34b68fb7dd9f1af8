/*
 * Drives OrderDetailActivity the way a user reaches it: fromList builds OrderActivity on a given
 * tab, taps its first row and hands the captured intent to a new detail screen. Each test first
 * prepares orders through OrderTest's helpers and server calls. Before clicking, it waits with
 * idleUntil for text that only appears once the screen's data has arrived. Assertions read visible
 * texts, toasts, the clipboard and the extras of each started activity, always through extras so
 * that a wrong target screen fails before any extra is read.
 */
package com.zendeza.petmall;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Logi.LogiListActivity;
import com.zendeza.petmall.Logi.LogisticsActivity;
import com.zendeza.petmall.Pay.PayMentActivity;
import com.zendeza.petmall.Person.EvaOrderActivity;
import com.zendeza.petmall.Person.OrderActivity;
import com.zendeza.petmall.Person.OrderDetailActivity;
import com.zendeza.petmall.Person.RefundTypeActivity;
import com.zendeza.petmall.Person.RefundUpActivity;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.zendeza.petmall.OrderTest.extras;
import static com.zendeza.petmall.OrderTest.orderList;
import static com.zendeza.petmall.OrderTest.paidOrder;
import static com.zendeza.petmall.OrderTest.placeOrder;
import static com.zendeza.petmall.OrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail (OrderDetailActivity) opened from the order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends ShopRobolectric {

    /** The detail as the order list opens it (tap on the order's row; first row of that tab). */
    static Intent fromList(int tab) {
        // The list controller is closed when the block ends; only the intent it recorded survives,
        // so the detail screen runs on its own.
        try (ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, orderList(tab)).setup()) {
            RecyclerView list = c.get().findViewById(R.id.orderRecy);
            // The adapter counts one item beyond the order rows (one order gives 2 in OrderTest),
            // so a count above 1 means at least one order row exists; row 0 is the newest order on
            // that tab.
            idleUntil("order row", () -> list.getAdapter().getItemCount() > 1);
            row(list, 0).performClick();
            return shadowOf(c.get()).getNextStartedActivity();
        }
    }

    /**
     * Reads a TextView's current text; the cast throws ClassCastException if the id belongs to
     * another kind of view.
     */
    static String text(OrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shippedOrderDetailShowsAllAndConfirmsReceipt() throws Exception {
        // The order is paid from the balance and then shipped on the server, which puts it on tab
        // 3 of the list; its order_info is fetched first so that server-made values such as
        // order_sn and the times can be compared with the screen.
        String key = logIn("13900081001");
        String id = paidOrder(this, key, "102|1");
        server.ship(id);
        JSONObject info = new JSONObject(call("act=member_order&op=order_info&key=" + key + "&order_id=" + id))
                .getJSONObject("datas").getJSONObject("order_info");
        try (ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, fromList(3)).setup()) {
            OrderDetailActivity a = c.get();
            // 运输中 appears only after both the detail and its logistics answer have arrived, so
            // every later assertion reads a fully filled screen.
            idleUntil("detail and logistics", () -> text(a, R.id.orderDeatilState).equals("运输中"));
            List<String> shown = texts(a.getWindow().getDecorView());
            // containsAll on all visible texts lets the layout order vary; the expected texts
            // include the address fields that placeOrder always sends.
            assertTrue(shown.toString(), shown.containsAll(List.of("待收货", "张三", "13812345678", "广东省 深圳市 南山区 科技园1号",
                    "宠乐 幼犬狗粮 5kg", "199.00", "1", "0.00", info.getString("order_sn"), info.getString("add_time"),
                    info.getString("payment_time"), info.getString("shipping_time"), "预存款支付",
                    "宠乐 幼犬狗粮 试吃装 100g", "x 1", "查看物流", "确认收货")));
            assertTrue(text(a, R.id.orderDeatilTypeInfo).endsWith("后自动确认"));
            assertTrue(text(a, R.id.orderDeatilStateAddress).contains("商家已发货"));

            // Copying puts order_sn on the system clipboard and confirms with a toast; the latest
            // toast is read right after each click, so the order of clicks matters.
            a.findViewById(R.id.orderDeatilOrderClipe).performClick();
            ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(info.getString("order_sn"), clip.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
            a.findViewById(R.id.orderDeatilKefu).performClick();
            assertEquals("暂不支持客服通话", ShadowToast.getTextOfLatestToast());
            // Goods sit in a nested RecyclerView inside the first row of orderDeatilRecy, and row
            // lays out each level before its holder is read.
            RecyclerView goods = row(a.findViewById(R.id.orderDeatilRecy), 0).findViewById(R.id.orderDeatilGoodsRecy);
            row(goods, 0).performClick();
            assertEquals("102", extras(shadowOf(a).getNextStartedActivity(), GoodsDetailActivity.class).getString("goods_id"));
            // The first button opens LogisticsActivity for this order, and the test expects its
            // shipcode to be empty.
            a.findViewById(R.id.orderDeatilBtnOne).performClick();
            Bundle logi = extras(shadowOf(a).getNextStartedActivity(), LogisticsActivity.class);
            assertEquals(id, logi.getString("orderId"));
            assertEquals("", logi.getString("shipcode"));

            // Here the second button confirms receipt without a dialog; once the server answers,
            // the same button reads 评价订单 and the state reads 已签收, so the next click on it opens
            // evaluation.
            a.findViewById(R.id.orderDeatilBtnTwo).performClick();
            idleUntil("received", () -> text(a, R.id.orderDeatilBtnTwo).equals("评价订单")
                    && text(a, R.id.orderDeatilState).equals("已签收"));
            // After receipt the gift list still holds exactly one item.
            assertEquals(1, ((RecyclerView) a.findViewById(R.id.orderDeatilGiftRecy)).getAdapter().getItemCount());
            a.findViewById(R.id.orderDeatilBtnTwo).performClick();
            assertEquals(id, extras(shadowOf(a).getNextStartedActivity(), EvaOrderActivity.class).getString("orderId"));
        }
    }

    @Test
    public void stateRulesUnpaidPaidCancelledSplit() throws Exception {
        String key = logIn("13900081002");
        // An unpaid order of goods 105 is the newest on tab 1; o holds its order_id and pay_sn.
        String[] o = placeOrder(this, key, "105|1");
        try (ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, fromList(1)).setup()) {
            OrderDetailActivity a = c.get();
            idleUntil("countdown", () -> text(a, R.id.orderDeatilTypeInfo).startsWith("请在"));
            // Either 29 or 30 minutes is accepted because the order was placed only moments before
            // the countdown is read.
            assertTrue(text(a, R.id.orderDeatilTypeInfo).matches("请在(29|30)分\\d+秒内完成付款，逾期订单自动关闭"));
            a.findViewById(R.id.orderDeatilBtnTwo).performClick();
            Bundle pay = extras(shadowOf(a).getNextStartedActivity(), PayMentActivity.class);
            assertEquals(o[0], pay.getString("orderId"));
            assertEquals(o[1], pay.getString("paySn"));
            // allPrice 69.00 is the total the server charged for one unit of goods 105.
            assertEquals("69.00", pay.getString("allPrice"));

            // paid meanwhile: back on the screen the countdown stops and a refund is offered
            call("act=member_payment&op=wx_mini_pay&key=" + key + "&pay_sn=" + o[1]);
            // Pausing and then resuming stands for a return from the payment screen; the resume
            // fetches the order again, which is now paid.
            c.pause().stop().restart().start().resume();
            idleUntil("paid", () -> text(a, R.id.orderDeatilTypeInfo).equals("已付款，等待商家发货"));
            // Three seconds of main-looper time would let a running countdown tick and overwrite
            // the text, so it must still be the paid message afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("已付款，等待商家发货", text(a, R.id.orderDeatilTypeInfo));
            a.findViewById(R.id.orderDeatilBtnOne).performClick();
            Bundle refund = extras(shadowOf(a).getNextStartedActivity(), RefundUpActivity.class);
            assertEquals(o[0], refund.getString("order_id"));
            // A paid but unshipped order offers a refund on the first button, with refundType 3.
            assertEquals("3", refund.getString("refundType"));
        }
        // This goods-101 order becomes the newest unpaid order, so fromList(1) opens it in the
        // next two blocks.
        String cancel = placeOrder(this, key, "101|1")[0];
        // closed while unpaid, the screen's countdown stops with it
        try (ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, fromList(1)).setup()) {
            idleUntil("countdown", () -> text(c.get(), R.id.orderDeatilTypeInfo).startsWith("请在"));
            // The screen is destroyed mid-countdown and the looper runs 31 minutes, past the
            // payment window; the toast check fails if a countdown of the destroyed screen led to
            // that message.
            c.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
            idleUntilAnswered();
            assertNotEquals("功能维护中，敬请期待。。", ShadowToast.getTextOfLatestToast());
        }
        try (ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, fromList(1)).setup()) {
            OrderDetailActivity a = c.get();
            // The same order opens again, and 取消订单 on the first button shows it is still unpaid.
            idleUntil("unpaid", () -> text(a, R.id.orderDeatilBtnOne).equals("取消订单"));
            a.findViewById(R.id.orderDeatilBtnOne).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(R.id.dialogMyYes).performClick();
            idleUntil("cancelled", () -> text(a, R.id.orderDeatilTypeName).equals("已取消"));
            // A cancelled order shows no button row, and the server reports state 0.
            assertEquals(View.GONE, a.findViewById(R.id.orderDeatilBtnLine).getVisibility());
            assertEquals("0", OrderTest.state(this, key, cancel));
        }
        // One order carrying two goods, shipped once, shows the partial state 部分发货.
        String split = paidOrder(this, key, "101|1,107|1");
        server.ship(split);
        try (ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, fromList(3)).setup()) {
            OrderDetailActivity a = c.get();
            idleUntil("split order", () -> text(a, R.id.orderDeatilTypeName).equals("部分发货"));
            // For this order the logistics line opens LogiListActivity, passing the order's id.
            a.findViewById(R.id.orderDeatillineState).performClick();
            assertEquals(split, extras(shadowOf(a).getNextStartedActivity(), LogiListActivity.class).getString("orderId"));
            RecyclerView goods = row(a.findViewById(R.id.orderDeatilRecy), 0).findViewById(R.id.orderDeatilGoodsRecy);
            // The second goods row offers 申请售后; its extras carry the goods bean and a non-empty
            // order_goods_id.
            TextView after = row(goods, 1).findViewById(R.id.orderDeatilGoodsLock);
            assertEquals("申请售后", after.getText().toString());
            after.performClick();
            Bundle b = extras(shadowOf(a).getNextStartedActivity(), RefundTypeActivity.class);
            assertEquals(split, b.getString("order_id"));
            assertTrue(b.getSerializable("goodsBean") != null && !b.getString("order_goods_id").isEmpty());
        }
    }

    @Test
    public void otherDiscountShownAsMoney() throws Exception {
        String key = logIn("13900081003");
        String id = placeOrder(this, key, "104|1")[0];
        // the store took 9.90 off the 79.00 goods
        synchronized (server.store) {
            for (JsonObject o : server.store.memberByKey(key).orders) {
                // Only order_amount changes; the detail derives the other discount from it: 79.00
                // − 69.10 = 9.90.
                if (id.equals(o.get("order_id").getAsString())) o.addProperty("order_amount", "69.10");
            }
        }
        try (ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, fromList(1)).setup()) {
            OrderDetailActivity a = c.get();
            // The field stays empty until the detail has loaded, so its length tells when to read
            // it.
            idleUntil("detail", () -> text(a, R.id.orderDeatilDisPrice).length() > 0);
            assertEquals("9.90", text(a, R.id.orderDeatilDisPrice));
        }
    }
}
