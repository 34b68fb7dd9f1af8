/*
 * Drives the checkout activity PayingActivity under Robolectric against the test server's store.
 * Each test builds a fresh member through HTTP calls (login, addresses, claimed vouchers, cart
 * lines), opens the activity with the cart's extras, and waits until the info panel is visible. It
 * then checks the rendered prices and what submitting does to the member's orders and cart.
 * member() must run before fromCart(), because fromCart reads the cart ids the server assigned.
 * Each test uses its own phone number, so members never share carts, orders or vouchers.
 */
package com.zendeza.petmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.petmall.Pay.PayMentActivity;
import com.zendeza.petmall.Pay.PayingActivity;
import com.zendeza.petmall.Person.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout (PayingActivity): buy_step1's screen, the address picker, vouchers, buy_step2. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ShopRobolectric {
    /**
     * Session key of the member most recently created by member(); every call to member()
     * overwrites it.
     */
    String key;

    /** A fresh member with the given addresses (the first is the default), claimed vouchers and cart lines "goods_id|num". */
    Store.Member member(String phone, String[] addresses, String[] vouchers, String... cart) throws Exception {
        // Logging in comes first because every following request carries this key, and the closing
        // memberByKey lookup uses it too.
        key = logIn(phone);
        for (String name : addresses) {
            // Name and area are URL-encoded because they are non-ASCII; the phone, plain digits,
            // goes in raw.
            call("act=member_address&op=address_add&key=" + key + "&true_name=" + enc(name)
                    + "&mob_phone=" + phone + "&area_info=" + enc("浙江省杭州市") + "&address=" + enc("文一路1号"));
        }
        // Each voucher template id is claimed through voucher_freeex. An empty array claims none,
        // so checkout then has no voucher to offer.
        for (String t : vouchers) call("act=member_voucher&op=voucher_freeex&key=" + key + "&tid=" + t);
        for (String c : cart) {
            // split takes a regex, so the pipe is escaped: "104|3" yields goods_id 104 and
            // quantity 3. Every entry must contain a pipe, or f[1] throws.
            String[] f = c.split("\\|");
            call("act=member_cart&op=cart_add&key=" + key + "&goods_id=" + f[0] + "&quantity=" + f[1]);
        }
        // Returns the store's own member object, so later checks of m.cart and m.orders see what
        // the activity's requests changed.
        return server.store.memberByKey(key);
    }

    /**
     * UTF-8 form encoding: spaces become + and Chinese characters become percent escapes.
     */
    static String enc(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The cart's checkout extras as the cart screen sends them: "cart_id|num,...", if_cart "1". */
    static Intent fromCart(Store.Member m) {
        // Joins the cart lines in store order with commas between them and none trailing: cart ids
        // 7 and 8 with quantities 1 and 3 give "7|1,8|3". An empty cart gives an empty cart_id.
        StringBuilder ids = new StringBuilder();
        for (Store.CartLine l : m.cart) ids.append(ids.length() > 0 ? "," : "").append(l.cartId).append('|').append(l.num);
        return new Intent().putExtra("cart_id", ids.toString()).putExtra("if_cart", "1");
    }

    /**
     * Retargets the extras at PayingActivity and runs create, start and resume with setup(). It
     * returns only once payingInfo is visible; the tests take that as the checkout data having
     * arrived. Callers close the controller with try-with-resources.
     */
    static ActivityController<PayingActivity> open(Intent extras) {
        ActivityController<PayingActivity> c = Robolectric.buildActivity(PayingActivity.class,
                extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), PayingActivity.class)).setup();
        PayingActivity a = c.get();
        idleUntil("checkout", () -> a.findViewById(R.id.payingInfo).getVisibility() == View.VISIBLE);
        return c;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cartCheckoutShowsStoresGiftsLimitedPriceFreightVoucherAndTotals() throws Exception {
        // Three cart lines and voucher template 3. The totals below trace as goods 555.00, plus
        // 10.00 freight, minus the 5 voucher, giving 560.00.
        Store.Member m = member("13800007001", new String[]{"张三"}, new String[]{"3"}, "105|1", "104|3", "108|1");
        try (ActivityController<PayingActivity> c = open(fromCart(m))) {
            PayingActivity a = c.get();
            List<String> shown = texts(a.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(List.of("张三", "浙江省杭州市文一路1号",
                    "喵满分 幼猫猫粮 1.5kg", "汪星人 成犬狗粮 鸡肉味 2kg", "  x3", "预估到手价 ¥59.00",
                    "自然派 冻干试吃包 10g", "  x2", "免运费", "本店商品包邮")));
            assertEquals("555.00", text(a, R.id.payingGoodsPrice)); // 59 + (2×59 + 79) + 299
            assertEquals("10.00", text(a, R.id.payingFrePrice));   // store 1 below 99
            assertEquals("生活馆满50减5￥-5", text(a, R.id.payingJuanNum));
            assertEquals("560.00", text(a, R.id.payingAllPrice));
        }
    }

    @Test
    public void pickedAddressReloadsCheckoutWithoutPilingUpTotals() throws Exception {
        // Two addresses and one line. Before any pick the total is 69.00: 59 of goods plus 10
        // freight, as against 59.00 with no address at all.
        Store.Member m = member("13800007002", new String[]{"张三", "李四"}, new String[]{}, "105|1");
        try (ActivityController<PayingActivity> c = open(fromCart(m))) {
            PayingActivity a = c.get();
            assertEquals("69.00", text(a, R.id.payingAllPrice));
            // Tapping the address line starts AddressActivity. The test runs that activity itself
            // and hands its result back with receiveResult.
            a.findViewById(R.id.payingAddressLine).performClick();
            Intent pick = shadowOf(a).getNextStartedActivity();
            assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
            try (ActivityController<AddressActivity> p = Robolectric.buildActivity(AddressActivity.class, pick).setup()) {
                RecyclerView list = p.get().findViewById(R.id.addressRecy);
                idleUntil("address list", () -> list.getChildCount() == 2);
                // Position 1 is the second address added, 李四.
                list.findViewHolderForAdapterPosition(1).itemView.performClick();
                shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(p.get()).getResultIntent());
            }
            idleUntil("second address", () -> text(a, R.id.payingAddressName).equals("李四"));
            // After the reload the goods stay at 59.00 and the total at 69.00. The new response
            // replaces the old totals rather than adding to them.
            assertEquals("59.00", text(a, R.id.payingGoodsPrice));
            assertEquals("69.00", text(a, R.id.payingAllPrice));
        }
    }

    @Test
    public void pickedVoucherLowersTotalAndReachesTheOrder() throws Exception {
        // Vouchers 1 and 2 on a single line. The 189.00 on opening already includes the 10 off
        // from 满99减10.
        Store.Member m = member("13800007003", new String[]{"张三"}, new String[]{"1", "2"}, "102|1");
        try (ActivityController<PayingActivity> c = open(fromCart(m))) {
            PayingActivity a = c.get();
            assertEquals("189.00", text(a, R.id.payingAllPrice)); // 满99减10 applied by itself
            a.findViewById(R.id.payingJuanLine).performClick();
            // The voucher list is a PopupWindow rather than an activity or dialog, so it is
            // fetched as the application's latest popup.
            PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView list = pop.getContentView().findViewById(R.id.voucherRecy);
            idleUntil("vouchers", () -> list.getChildCount() == 2);
            // Choosing the second voucher, 满199减30, must close the popup and take the total from
            // 189.00 to 169.00. That is 20 lower, because the 30 replaces the 10 instead of being
            // added to it.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemCouponsUseto).performClick();
            assertTrue(!pop.isShowing());
            assertEquals("自营店满199减30￥-30", text(a, R.id.payingJuanNum));
            assertEquals("169.00", text(a, R.id.payingAllPrice));
            a.findViewById(R.id.payingToPay).performClick();
            // The order is created by a server request, so the test waits for it. Its order_amount
            // must carry the discounted 169.00.
            idleUntil("order", () -> m.orders.size() == 1);
            assertEquals("169.00", m.orders.get(0).get("order_amount").getAsString());
        }
    }

    @Test
    public void submitTurnsChosenCartLinesIntoOrdersAndOpensPayment() throws Exception {
        Store.Member m = member("13800007004", new String[]{"张三"}, new String[]{}, "105|1", "109|2", "113|1");
        Intent extras = fromCart(m);
        // The regex drops the last "cart_id|num" entry: "a|1,b|2,c|1" becomes "a|1,b|2". A single
        // entry has no comma and would stay unchanged.
        extras.putExtra("cart_id", extras.getStringExtra("cart_id").replaceFirst(",[^,]*$", "")); // not 113
        try (ActivityController<PayingActivity> c = open(extras)) {
            PayingActivity a = c.get();
            assertEquals("148.80", text(a, R.id.payingAllPrice)); // 59 + 10 freight + 2×39.90
            a.findViewById(R.id.payingToPay).performClick();
            // A successful submit finishes PayingActivity and starts PayMentActivity, so
            // isFinishing marks the end of the order request.
            idleUntil("payment screen", () -> a.isFinishing());
            Intent pay = shadowOf(a).getNextStartedActivity();
            assertEquals(PayMentActivity.class.getName(), pay.getComponent().getClassName());
            // The two submitted lines became two orders, while the unsubmitted line is still in
            // the cart.
            assertEquals(1, m.cart.size());
            assertEquals(2, m.orders.size());
            Bundle b = pay.getExtras();
            assertEquals("500.00", b.getString("balance"));
            assertEquals("148.80", b.getString("allPrice"));
            // paySn and orderId handed to payment are those of the first order created.
            assertEquals(m.orders.get(0).get("pay_sn").getAsString(), b.getString("paySn"));
            assertEquals(m.orders.get(0).get("order_id").getAsString(), b.getString("orderId"));
            // The payment screen built from these extras must show the total and the available
            // balance of 500.00.
            try (ActivityController<PayMentActivity> p = Robolectric.buildActivity(PayMentActivity.class, pay).setup()) {
                List<String> shown = texts(p.get().getWindow().getDecorView());
                assertTrue(shown.toString(), shown.contains("148.80") && shown.contains("会员余额（可用余额：¥500.00)"));
            }
        }
    }

    @Test
    public void withoutAddressSubmitOnlyToasts() throws Exception {
        // No addresses. The address prompt shows, no freight is charged, and submit must stop
        // before any request: no order, and the cart line stays.
        Store.Member m = member("13800007005", new String[]{}, new String[]{}, "105|1");
        try (ActivityController<PayingActivity> c = open(fromCart(m))) {
            PayingActivity a = c.get();
            assertEquals(View.VISIBLE, a.findViewById(R.id.payingAddressTv).getVisibility());
            assertEquals("59.00", text(a, R.id.payingAllPrice)); // no address, no freight
            a.findViewById(R.id.payingToPay).performClick();
            assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
            assertEquals(0, m.orders.size());
            assertEquals(1, m.cart.size());
        }
    }

    @Test
    public void totalsOfTwoStoresShowAndGoOnWithTwoDecimals() throws Exception {
        // Checks that cents survive to two decimals, both on screen and in the allPrice extra:
        // 12.90 + 39.90 + 35.00 = 87.80, plus 10 freight = 97.80.
        Store.Member m = member("13800007007", new String[]{"张三"}, new String[]{}, "115|1", "109|1", "114|1");
        try (ActivityController<PayingActivity> c = open(fromCart(m))) {
            PayingActivity a = c.get();
            assertEquals("87.80", text(a, R.id.payingGoodsPrice)); // 12.90 + (39.90 + 35.00)
            assertEquals("97.80", text(a, R.id.payingAllPrice));   // + 10 freight
            a.findViewById(R.id.payingToPay).performClick();
            idleUntil("payment screen", () -> a.isFinishing());
            assertEquals("97.80", shadowOf(a).getNextStartedActivity().getStringExtra("allPrice"));
        }
    }

    @Test
    public void voucherAppliedAfterOneAtItsLimitStaysShown() throws Exception {
        // The same line and vouchers as pickedVoucherLowersTotalAndReachesTheOrder, but claimed in
        // the reverse order, 2 then 1.
        Store.Member m = member("13800007008", new String[]{"张三"}, new String[]{"2", "1"}, "102|1");
        try (ActivityController<PayingActivity> c = open(fromCart(m))) {
            PayingActivity a = c.get();
            // 满199减30 comes first but 199 is not above its limit; 满99减10 is applied
            assertEquals(View.VISIBLE, a.findViewById(R.id.payingJuanLine).getVisibility());
            // The voucher line stays visible and shows the voucher that was applied, even though
            // the first voucher in order was passed over.
            assertEquals("自营店满99减10￥-10", text(a, R.id.payingJuanNum));
            assertEquals("189.00", text(a, R.id.payingAllPrice));
        }
    }

    @Test
    public void voucherBelowItsLimitOrOfAnotherStoreIsNotOffered() throws Exception {
        Store.Member m = member("13800007006", new String[]{"张三"}, new String[]{"1", "3"}, "105|1");
        try (ActivityController<PayingActivity> c = open(fromCart(m))) {
            PayingActivity a = c.get();
            assertEquals(View.GONE, a.findViewById(R.id.payingJuanLine).getVisibility());
            assertEquals("69.00", text(a, R.id.payingAllPrice));
            a.findViewById(R.id.payingToPay).performClick();
            idleUntil("order", () -> m.orders.size() == 1);
            assertEquals("69.00", m.orders.get(0).get("order_amount").getAsString());
        }
    }
}
