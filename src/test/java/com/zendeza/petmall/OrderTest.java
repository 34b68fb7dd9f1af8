/*
 * Drives OrderActivity, the order list, against orders created directly on the server, and
 * supplies the order and navigation helpers that OrderDetailTest imports statically. placeOrder
 * and paidOrder build orders through the address and two-step buy calls, state reads an order's
 * state back, and orderList or fromMeTab produce the intent that launches the list. row forces a
 * layout before it reads a bound row, and flingToEnd scrolls far enough for the next page to load.
 * The tests check which texts and buttons each order state shows, where each button leads, and
 * that cancelling, returning and searching reload the list from its first page.
 */
package com.zendeza.petmall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zendeza.petmall.Logi.LogisticsActivity;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Pay.PayMentActivity;
import com.zendeza.petmall.Person.EvaOrderActivity;
import com.zendeza.petmall.Person.OrderActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list (OrderActivity) from the me tab: tabs, rows and their buttons per state, cancel, receive, search, paging. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ShopRobolectric {

    /** Places an order through the stand-in's checkout (goods "goods_id|num"); answers {order_id, pay_sn}. */
    static String[] placeOrder(ShopRobolectric t, String key, String goods) throws Exception {
        // Every call adds a new address for 张三; its address_id is part of both buy steps, so this
        // call has to come first.
        JSONObject a = new JSONObject(t.call("act=member_address&op=address_add&key=" + key + "&true_name=" + enc("张三")
                + "&mob_phone=13812345678&area_info=" + enc("广东省 深圳市 南山区") + "&address=" + enc("科技园1号")));
        String aid = a.getJSONObject("datas").getString("address_id");
        // cart_id takes "goods_id|num", with several goods joined by commas as in "101|1,107|1",
        // and is URL-encoded like every other value.
        String base = "key=" + key + "&ifcart=0&cart_id=" + enc(goods) + "&address_id=" + aid;
        // buy_step1 returns vat_hash and the address_api hashes that buy_step2 must send back, so
        // the two steps run in this order.
        JSONObject s1 = new JSONObject(t.call("act=member_buy&op=buy_step1&" + base)).getJSONObject("datas");
        JSONObject api = s1.getJSONObject("address_api");
        JSONObject s2 = new JSONObject(t.call("act=member_buy&op=buy_step2&" + base + "&vat_hash=" + s1.getString("vat_hash")
                + "&offpay_hash=" + api.getString("offpay_hash") + "&offpay_hash_batch=" + api.getString("offpay_hash_batch")))
                .getJSONObject("datas");
        // Index 0 is order_id and index 1 is pay_sn, which the payment call needs.
        return new String[]{s2.getString("order_id"), s2.getString("pay_sn")};
    }

    /** Places an order and pays it from the balance (the stand-in's wx_mini_pay); answers its order_id. */
    static String paidOrder(ShopRobolectric t, String key, String goods) throws Exception {
        String[] o = placeOrder(t, key, goods);
        // The payment answer goes unchecked; tests later read the order's state or its screen
        // instead.
        t.call("act=member_payment&op=wx_mini_pay&key=" + key + "&pay_sn=" + o[1]);
        return o[0];
    }

    static String enc(String s) {
        // Encodes as UTF-8 form data so Chinese text and spaces survive the query string; spaces
        // become '+'.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The order's state on the stand-in. */
    static String state(ShopRobolectric t, String key, String orderId) throws Exception {
        // The tests expect "0" after a cancel and "40" after receipt.
        return new JSONObject(t.call("act=member_order&op=order_info&key=" + key + "&order_id=" + orderId))
                .getJSONObject("datas").getJSONObject("order_info").getString("order_state");
    }

    /** The intent the me tab starts when its view of that id is tapped. */
    static Intent fromMeTab(int viewId, String balance) {
        // The preference is stored before MainActivity is built, so the activity starts with it
        // already set.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity m = c.get();
            ((TabLayout) m.findViewById(R.id.mainTab)).getTabAt(3).select();
            shadowOf(Looper.getMainLooper()).idle();
            // Waiting for the expected balance proves the me tab's data has loaded before the tap,
            // so the intent carries that balance on to the list (500.00 later reaches
            // PayMentActivity).
            idleUntil("me tab", () -> balance.equals(((TextView) m.findViewById(R.id.personbalance)).getText().toString()));
            m.findViewById(viewId).performClick();
            return shadowOf(m).getNextStartedActivity();
        }
    }

    static View row(RecyclerView r, int i) {
        // Measuring exactly 1080×20000 pixels and laying out binds a holder for every row that
        // fits in that height; without the layout findViewHolderForAdapterPosition returns null
        // and itemView throws. Each call lays out again, so rows reflect adapter changes since the
        // last call.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 20000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A swipe up that stops at the list's end (the list's load-more listener then asks for the next page). */
    static void flingToEnd(RecyclerView list) {
        list.smoothScrollBy(0, 50000);
        // Five seconds of looper time lets the smooth scroll finish and its listener fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static Bundle extras(Intent i, Class<?> screen) {
        // The target screen is checked first, so a click that opened the wrong activity fails here
        // before its extras are read.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i.getExtras();
    }

    @Test
    public void unpaidEntryShowsCountdownPaysAndCancels() throws Exception {
        String key = logIn("13900080001");
        String[] o = placeOrder(this, key, "101|1");
        Intent open = fromMeTab(R.id.personObligation, "500.00");
        // personObligation opens the list with state 1, which selects the unpaid tab.
        assertEquals(1, open.getIntExtra("state", -1));
        try (ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, open).setup()) {
            OrderActivity a = c.get();
            TabLayout tabs = a.findViewById(R.id.orderTab);
            assertEquals(1, tabs.getSelectedTabPosition());
            assertEquals("待付款", tabs.getTabAt(1).getText());
            assertEquals("已完成", tabs.getTabAt(4).getText());
            RecyclerView list = a.findViewById(R.id.orderRecy);
            // A count of 2 is one order row plus the adapter's one extra item; the same offset
            // gives 3 for two orders and 6 for five.
            idleUntil("unpaid order", () -> list.getAdapter().getItemCount() == 2);
            View row = row(list, 0);
            List<String> shown = texts(row);
            assertTrue(shown.toString(), shown.containsAll(List.of("待付款", "取消订单", "立即支付", "79.00", "宠乐 幼犬狗粮 1.5kg", "x1")));
            String time = ((TextView) row.findViewById(R.id.itemOrderTime)).getText().toString();
            assertTrue(time, time.matches("剩余支付时间(29|30)分\\d+秒"));

            row.findViewById(R.id.itemOrderBtTwo).performClick();
            Bundle pay = extras(shadowOf(a).getNextStartedActivity(), PayMentActivity.class);
            // The balance comes from the me tab, through the list's launch intent, to payment.
            assertEquals("500.00", pay.getString("balance"));
            assertEquals("79.00", pay.getString("allPrice"));
            assertEquals(o[1], pay.getString("paySn"));
            assertEquals(o[0], pay.getString("orderId"));

            row.findViewById(R.id.itemOrderBtOne).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("确认取消订单吗？", ((TextView) d.findViewById(R.id.dialogMyMessage)).getText().toString());
            d.findViewById(R.id.dialogMyYes).performClick();
            // After the cancel the unpaid tab has no rows left, so orderNull shows, and the server
            // reports state 0.
            idleUntil("empty list", () -> a.findViewById(R.id.orderNull).getVisibility() == View.VISIBLE);
            assertEquals("0", state(this, key, o[0]));
        }
    }

    @Test
    public void buttonsPerStateOpenTheirScreensAndReceiptConfirms() throws Exception {
        String key = logIn("13900080002");
        // One order per state, created oldest to newest: unpaid, paid, shipped, received,
        // cancelled.
        placeOrder(this, key, "101|1");
        paidOrder(this, key, "105|1");
        String shipped = paidOrder(this, key, "107|1");
        assertTrue(server.ship(shipped));
        String done = paidOrder(this, key, "110|1");
        server.ship(done);
        call("act=member_order&op=order_receive&key=" + key + "&order_id=" + done);
        String cancelled = placeOrder(this, key, "111|1")[0];
        call("act=member_order&op=order_cancel&key=" + key + "&order_id=" + cancelled);
        try (ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, orderList(0)).setup()) {
            OrderActivity a = c.get();
            RecyclerView list = a.findViewById(R.id.orderRecy);
            // Six items are the five orders plus the extra item.
            idleUntil("five orders", () -> list.getAdapter().getItemCount() == 6);
            // The list is newest first, so row 0 is the cancelled order and row 4 the unpaid one;
            // exactly the rows with three expected texts show a second button.
            String[][] want = {{"已取消"}, {"已完成", "查看物流", "评价订单"}, {"待收货", "查看物流", "确认收货"},
                    {"待发货"}, {"待付款", "取消订单", "立即支付"}};
            for (int i = 0; i < want.length; i++) {
                List<String> shown = texts(row(list, i));
                assertTrue(shown.toString(), shown.containsAll(List.of(want[i])));
                assertEquals(shown.toString(), want[i].length == 3, row(list, i).findViewById(R.id.itemOrderBtTwo).getVisibility() == View.VISIBLE);
            }
            // Row 2 is the shipped order; its first button opens logistics with the order id and
            // an image path.
            row(list, 2).findViewById(R.id.itemOrderBtOne).performClick();
            Bundle logi = extras(shadowOf(a).getNextStartedActivity(), LogisticsActivity.class);
            assertEquals(shipped, logi.getString("orderId"));
            assertTrue(logi.getString("img").contains("/img/"));
            row(list, 1).findViewById(R.id.itemOrderBtOne).performClick();
            // The completed order's first button also opens logistics, here with an empty
            // shipcode.
            assertEquals("", extras(shadowOf(a).getNextStartedActivity(), LogisticsActivity.class).getString("shipcode"));
            row(list, 1).findViewById(R.id.itemOrderBtTwo).performClick();
            assertEquals(done, extras(shadowOf(a).getNextStartedActivity(), EvaOrderActivity.class).getString("orderId"));

            // Unlike the detail screen, the list asks for confirmation before receipt; afterwards
            // row 2 reads 评价订单 and the server reports state 40.
            row(list, 2).findViewById(R.id.itemOrderBtTwo).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("确定收到货物了吗？", ((TextView) d.findViewById(R.id.dialogMyMessage)).getText().toString());
            d.findViewById(R.id.dialogMyYes).performClick();
            idleUntil("received", () -> texts(row(list, 2)).contains("评价订单"));
            assertEquals("40", state(this, key, shipped));

            ((TabLayout) a.findViewById(R.id.orderTab)).getTabAt(2).select();
            // Tab 2 shows only the paid, unshipped order: one row plus the extra item.
            idleUntil("to ship tab", () -> list.getAdapter().getItemCount() == 2);
            assertTrue(texts(row(list, 0)).contains("待发货"));
        }
    }

    /** OrderActivity as the me tab opens it for that tab (extra int state). */
    static Intent orderList(int state) {
        Bundle b = new Bundle();
        b.putInt("state", state);
        return new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtras(b);
    }

    @Test
    public void searchAfterPagingStartsAtFirstPage() throws Exception {
        String key = logIn("13900080003");
        placeOrder(this, key, "110|1");
        // One goods-110 order followed by eleven goods-101 orders makes the goods-110 order the
        // oldest, so it sits last, on the second page.
        for (int i = 0; i < 11; i++) placeOrder(this, key, "101|1");
        try (ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, orderList(0)).setup()) {
            OrderActivity a = c.get();
            RecyclerView list = a.findViewById(R.id.orderRecy);
            // The first page gives 11 items (ten orders plus the extra item); after the fling the
            // second page adds the rest, 12 orders giving 13 items.
            idleUntil("first page", () -> list.getAdapter().getItemCount() == 11);
            flingToEnd(list);
            idleUntil("second page", () -> list.getAdapter().getItemCount() == 13);
            EditText search = a.findViewById(R.id.orderSearch);
            search.setText("磨牙棒");
            search.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            // One matching row, found at row 0 even though it had been last, shows the search
            // replaced the paged list starting again from the first page.
            idleUntil("search result", () -> list.getAdapter().getItemCount() == 2);
            assertTrue(texts(row(list, 0)).contains("宠乐 洁齿磨牙棒 狗零食 20支"));
            search.setText("没有这种订单");
            search.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            // A term matching no order empties the list and shows orderNull.
            idleUntil("no result", () -> a.findViewById(R.id.orderNull).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void everyUnpaidRowCountsDown() throws Exception {
        String key = logIn("13900080004");
        placeOrder(this, key, "101|1");
        placeOrder(this, key, "105|1");
        try (ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, orderList(1)).setup()) {
            RecyclerView list = c.get().findViewById(R.id.orderRecy);
            // Three items are the two unpaid orders plus the extra item, and both rows must carry
            // their own countdown.
            idleUntil("two unpaid orders", () -> list.getAdapter().getItemCount() == 3);
            for (int i = 0; i < 2; i++) {
                String time = ((TextView) row(list, i).findViewById(R.id.itemOrderTime)).getText().toString();
                assertTrue(i + ": " + time, time.matches("剩余支付时间(29|30)分\\d+秒"));
            }
            // closed, the screen's countdowns stop with it: none reloads into it when its time is up
            c.pause().stop().destroy();
            // 31 minutes of looper time outlasts every row's payment window after the screen is
            // gone; the toast check fails if any countdown of the destroyed screen led to that
            // message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
            idleUntilAnswered();
            assertNotEquals("功能维护中，敬请期待。。", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void returningOrCancellingAfterPagingReloadsFirstPage() throws Exception {
        String key = logIn("13900080005");
        for (int i = 0; i < 12; i++) placeOrder(this, key, "101|1");
        // Thirteen orders in all; the goods-110 order is the newest, so it is row 0.
        String newest = placeOrder(this, key, "110|1")[0];
        try (ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, orderList(0)).setup()) {
            OrderActivity a = c.get();
            RecyclerView list = a.findViewById(R.id.orderRecy);
            idleUntil("first page", () -> list.getAdapter().getItemCount() == 11);
            flingToEnd(list);
            // Fourteen items are all 13 orders plus the extra item.
            idleUntil("second page", () -> list.getAdapter().getItemCount() == 14);
            // back from another screen (payment, logistics): the list reloads from its first page
            c.pause().stop().restart().start().resume();
            idleUntilAnswered();
            // Returning to the screen drops the second page: 11 items means only the first page
            // was loaded again.
            assertEquals(11, list.getAdapter().getItemCount());

            flingToEnd(list);
            idleUntil("second page again", () -> list.getAdapter().getItemCount() == 14);
            // Row 0 is the newest, unpaid order, so its first button cancels it through the
            // confirmation dialog.
            row(list, 0).findViewById(R.id.itemOrderBtOne).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogMyYes).performClick();
            idleUntil("cancelled", () -> texts(row(list, 0)).contains("已取消"));
            assertEquals("0", state(this, key, newest));
            // After the cancel the list again holds only its first page, 11 items, with the
            // cancelled order still at row 0.
            assertEquals(11, list.getAdapter().getItemCount());
        }
    }
}
