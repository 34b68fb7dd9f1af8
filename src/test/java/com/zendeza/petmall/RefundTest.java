/*
 * Robolectric tests that drive the refund and return screens against a local server whose records
 * are read back through server.store. Each test logs in with its own phone number, so the member's
 * case list holds only what that test creates. It builds orders and cases with raw API calls
 * through call(), then builds the activities and idles the main looper until answers arrive. It
 * asserts on both the views and the stored refunds. Tests that call networkDown() set
 * ApiRetrofit.baseUrl back to server.baseUrl() so that later requests reach the server again.
 */
package com.zendeza.petmall;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Person.OrderDetailActivity;
import com.zendeza.petmall.Person.RefundActivity;
import com.zendeza.petmall.Person.RefundCodeActivity;
import com.zendeza.petmall.Person.RefundDetailActivity;
import com.zendeza.petmall.Person.RefundListActivity;
import com.zendeza.petmall.Person.RefundTypeActivity;
import com.zendeza.petmall.Person.RefundUpActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refunds and returns: the lists, a case's detail, sending a return back, applying. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest extends ShopRobolectric {

    @Test
    public void meTabOpensListsWithSearchPagingStatesAndCases() throws Exception {
        String key = logIn("13900009101");
        // Eleven whole-order refunds, one more than the first page of 10, so showing them all
        // needs a second page.
        for (int i = 0; i < 11; i++) {
            call("act=member_refund&op=refund_all_post&key=" + key + "&order_id=" + paidOrder(key, "116|1") + "&buyer_message=x");
        }
        // The first stored case's order_sn is used as a search term below, which must match
        // exactly one row.
        String oldest = member(key).refunds.get(0).get("order_sn").getAsString();
        String orderId = shippedOrder(key, "114|1");
        // A type "2" case of 35.00 becomes the twelfth stored case, index 11. It is the only one
        // expected in the return tab and in the detail intent at the end.
        post(key, orderId, "2", "35.00", "");
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.mainTab)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.personReturn).performClick();
        // Robolectric records the started activity instead of launching it, so the captured intent
        // is used to build RefundListActivity by hand.
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(RefundListActivity.class.getName(), it.getComponent().getClassName());

        ActivityController<RefundListActivity> lc = Robolectric.buildActivity(RefundListActivity.class, it).setup();
        RefundListActivity a = lc.get();
        RecyclerView refunds = a.findViewById(R.id.refundRecy), returns = a.findViewById(R.id.tuiHuoRecy);
        // The list loads asynchronously, so the test polls until the first page of 10 rows is
        // bound.
        idleUntil("first page", () -> refunds.getAdapter().getItemCount() == 10);
        assertTrue(texts(refunds).contains("待审核"));
        // Reaching the end of the list loads the next page, which here holds only the eleventh
        // refund.
        scrollToEnd(refunds);
        idleUntil("second page", () -> refunds.getAdapter().getItemCount() == 11);

        ((EditText) a.findViewById(R.id.refundSearch)).setText(oldest);
        // With the first case's order_sn as the term, the result narrows to a single row.
        a.findViewById(R.id.refundBtSearch).performClick();
        idleUntil("search result", () -> refunds.getAdapter().getItemCount() == 1);

        ((EditText) a.findViewById(R.id.refundSearch)).setText("");
        // An empty term brings back the unfiltered list from page one, so the count falls from 11
        // to 10 and paging must work again.
        a.findViewById(R.id.refundBtSearch).performClick();
        idleUntil("first page again", () -> refunds.getAdapter().getItemCount() == 10);
        scrollToEnd(refunds);
        idleUntil("second page again", () -> refunds.getAdapter().getItemCount() == 11);
        // Leaving and returning to the screen reloads it from page one, so the count drops back to
        // 10.
        lc.pause().stop().restart().start().resume();
        idleUntil("first page when shown again", () -> refunds.getAdapter().getItemCount() == 10);
        refunds.scrollToPosition(0); // back at the top (laid out in the next frame), then swiped up again
        // One 16 ms frame lets the jump to the top be laid out; otherwise the next fling would
        // start from the old end position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        scrollToEnd(refunds);
        idleUntil("second page once more", () -> refunds.getAdapter().getItemCount() == 11);
        ((TabLayout) a.findViewById(R.id.refundTab)).getTabAt(1).select();
        // Tab 1 shows the return list; the eleven whole-order refunds are not returns, so only the
        // 35.00 case appears.
        idleUntil("return list", () -> returns.getAdapter().getItemCount() == 1);
        // Only one of the two lists is visible at a time.
        assertEquals(View.GONE, refunds.getVisibility());
        List<String> row = texts(returns);
        assertTrue(row.toString(), row.contains("待审核") && row.contains("35.00") && row.contains("汪星人 反光牵引绳 1.5m"));

        // Tapping the return row opens the detail with the title for a return and the id of case
        // index 11.
        returns.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("退货详情", detail.getStringExtra("title"));
        assertEquals(member(key).refunds.get(11).get("refund_id").getAsString(), detail.getStringExtra("refundId"));
    }

    @Test
    public void caseDetailFromOrderShowsReasonAmountStatesAndNotes() throws Exception {
        String key = logIn("13900009102");
        String orderId = shippedOrder(key, "116|2");
        // Reason id 2 and a URL-encoded buyer message are sent with a type "1" case of 36.00.
        post(key, orderId, "1", "36.00", "&reason_id=2&buyer_message=" + enc("外包装破了"));
        // The balance is read before the detail is viewed, so the final check can show exactly the
        // refunded amount being added.
        double balance = member(key).balance;
        OrderDetailActivity o = Robolectric.buildActivity(OrderDetailActivity.class, orderExtras(orderId)).setup().get();
        // find() returns null until the order's goods rows with this label are visible, so it
        // serves as the wait condition.
        idleUntil("order goods", () -> find(o.getWindow().getDecorView(), "查看售后") != null);
        find(o.getWindow().getDecorView(), "查看售后").performClick();
        Intent it = shadowOf(o).getNextStartedActivity();

        // Three fresh opens of the same intent are expected to show successive stages of the case:
        // pending, agreed, completed. The order of these calls therefore matters.
        List<String> first = detail(it);
        assertTrue(first.toString(), first.containsAll(List.of("售后详情", "商品质量问题", "36.00", "待审核", "等待商家处理申请", "无")));
        List<String> second = detail(it);
        assertTrue(second.toString(), second.containsAll(List.of("同意", "同意退款", "待处理")));
        List<String> third = detail(it);
        assertTrue(third.toString(), third.containsAll(List.of("已完成", "已完成退款", "退款已完成，款项已退回预存款")));
        // After completion the balance has risen by 36; 0.001 absorbs double rounding.
        assertEquals(balance + 36, member(key).balance, 0.001);
    }

    @Test
    public void returnShippedWithCourierAndTrackingNumber() throws Exception {
        String key = logIn("13900009103");
        String orderId = shippedOrder(key, "109|1");
        // A type "2" case of 39.90 on a shipped order.
        post(key, orderId, "2", "39.90", "");
        call("act=member_return&op=get_return_list&key=" + key);
        ActivityController<RefundListActivity> lc = Robolectric.buildActivity(RefundListActivity.class).setup();
        RefundListActivity l = lc.get();
        // Waits for the list's pending answers before switching tabs, so the tab switch does not
        // race the first load.
        idleUntilAnswered();
        ((TabLayout) l.findViewById(R.id.refundTab)).getTabAt(1).select();
        RecyclerView returns = l.findViewById(R.id.tuiHuoRecy);
        // Both the row and its ship button must be present, since the button's visibility depends
        // on the loaded case.
        idleUntil("return button", () -> returns.getAdapter().getItemCount() == 1
                && returns.findViewById(R.id.itemTuiHuoBt).getVisibility() == View.VISIBLE);
        returns.findViewById(R.id.itemTuiHuoBt).performClick();
        Intent it = shadowOf(l).getNextStartedActivity();

        RefundCodeActivity a = Robolectric.buildActivity(RefundCodeActivity.class, it).setup().get();
        // showCouriers clicks the courier field on every poll until a popup is showing, so this
        // retries until the courier list has loaded.
        idleUntil("goods and couriers", () -> texts(a.getWindow().getDecorView()).contains("汪星人 牛肉粒 狗零食 500g")
                && showCouriers(a) != null);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Child 0 of the popup is the ListView and child 1 the confirm view. Checking index 1 and
        // confirming fills the courier field.
        ViewGroup root = (ViewGroup) p.getContentView();
        ((ListView) root.getChildAt(0)).setItemChecked(1, true);
        root.getChildAt(1).performClick();
        assertEquals("中通快递", ((TextView) a.findViewById(R.id.refundCodeLogiOrg)).getText().toString());
        ((EditText) a.findViewById(R.id.refundCodeLogiCode)).setText("ZTO1234567890");
        // With the network down the save fails, shows a toast and leaves the form open for another
        // try.
        networkDown();
        a.findViewById(R.id.refundCodeupData).performClick();
        idleUntil("failed", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        ApiRetrofit.baseUrl = server.baseUrl();
        // Clearing the toast makes the next wait see a new toast rather than the earlier identical
        // one.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.refundCodeLogiCode)).setText("12");
        a.findViewById(R.id.refundCodeupData).performClick();
        idleUntil("refused", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.refundCodeLogiCode)).setText("ZTO1234567890");
        a.findViewById(R.id.refundCodeupData).performClick();
        // A successful save finishes the activity, and the stored case then carries the tracking
        // number and express_id "2".
        idleUntil("saved", () -> a.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject c = member(key).refunds.get(0);
        assertEquals("ZTO1234567890", c.get("invoice_no").getAsString());
        assertEquals("2", c.get("express_id").getAsString());

        // Returning to the list reloads it; the case now has a tracking number, so its ship button
        // is gone. The return tab is still the one shown.
        lc.pause().stop().restart().start().resume();
        idleUntil("return list again", () -> returns.getAdapter().getItemCount() == 1
                && returns.findViewById(R.id.itemTuiHuoBt).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, returns.getVisibility());
        assertEquals(View.GONE, l.findViewById(R.id.refundRecy).getVisibility());
        assertTrue(texts(returns).contains("同意"));
    }

    @Test
    public void returnAppliedFromOrderWithReasonTextAndPhoto() throws Exception {
        String key = logIn("13900009104");
        String orderId = shippedOrder(key, "112|1");
        OrderDetailActivity o = Robolectric.buildActivity(OrderDetailActivity.class, orderExtras(orderId)).setup().get();
        // Waits until the order's goods rows show the apply label, then taps it.
        idleUntil("order goods", () -> find(o.getWindow().getDecorView(), "申请售后") != null);
        find(o.getWindow().getDecorView(), "申请售后").performClick();
        RefundTypeActivity t = Robolectric.buildActivity(RefundTypeActivity.class, shadowOf(o).getNextStartedActivity()).setup().get();
        // The goods option passes refundType "2" to the apply form.
        t.findViewById(R.id.refundTypeGoods).performClick();
        Intent it = shadowOf(t).getNextStartedActivity();
        assertEquals("2", it.getStringExtra("refundType"));

        RefundUpActivity a = Robolectric.buildActivity(RefundUpActivity.class, it).setup().get();
        // The form fills the amount from the order line; 49.00 and a quantity of 1 come from the
        // single goods line ordered.
        idleUntil("form", () -> "49.00".equals(text(a, R.id.refundUpMoney)));
        assertEquals("1", text(a, R.id.refundUpNum));
        pickReason(a, 2);
        assertEquals("商品与描述不符", text(a, R.id.refundupReson));
        ((EditText) a.findViewById(R.id.refundUpExplain)).setText("颜色不对");
        // One photo is picked; the wait ends when the activity's bitmapList has one entry.
        pickPhotos(a, 1);
        idleUntil("upload", () -> a.bitmapList().size() == 1);
        a.findViewById(R.id.refundupData).performClick();
        idleUntil("applied", () -> a.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        // The stored case is checked field by field: type, the reason label picked, the typed
        // message and one picture.
        JsonObject c = member(key).refunds.get(0);
        assertEquals("2", c.get("refund_type").getAsString());
        assertEquals("商品与描述不符", c.get("reason_info").getAsString());
        assertEquals("颜色不对", c.get("buyer_message").getAsString());
        assertEquals(1, c.getAsJsonArray("pics").size());
        RefundListActivity l = Robolectric.buildActivity(RefundListActivity.class).setup().get();
        // Waits for the list's answers so the tab switch finds data to show.
        idleUntilAnswered();
        ((TabLayout) l.findViewById(R.id.refundTab)).getTabAt(1).select();
        RecyclerView returns = l.findViewById(R.id.tuiHuoRecy);
        idleUntil("case listed", () -> texts(returns).contains("自然派 冻干鸡胸 猫零食 100g"));
    }

    @Test
    public void oldRefundScreenLoadsTheRefundList() throws Exception {
        String key = logIn("13900009105");
        // One whole-order refund so the list has a row to show.
        call("act=member_refund&op=refund_all_post&key=" + key + "&order_id=" + paidOrder(key, "116|1") + "&buyer_message=x");
        RefundActivity a = Robolectric.buildActivity(RefundActivity.class).setup().get();
        RecyclerView refunds = a.findViewById(R.id.refundRecy);
        idleUntil("refund list", () -> texts(refunds).contains("汪星人 发声玩具球"));
    }

    /** Refund only: reason and text required, picker before its list, photo limit, deleted photo, refund tab. */
    @Test
    public void applyFormRules() throws Exception {
        String key = logIn("13900009106");
        String orderId = shippedOrder(key, "110|1");
        // A single line is chosen by order_goods_id with refundType "1".
        Intent it = new Intent(RuntimeEnvironment.getApplication(), RefundUpActivity.class)
                .putExtra("order_id", orderId).putExtra("order_goods_id", recId(key, orderId)).putExtra("refundType", "1");
        RefundUpActivity a = Robolectric.buildActivity(RefundUpActivity.class, it).setup().get();
        idleUntil("form", () -> "29.00".equals(text(a, R.id.refundUpMoney)));
        // The quantity row is hidden for a type "1" case.
        assertEquals(View.GONE, a.findViewById(R.id.refundUpNumLine).getVisibility());

        // The explanation is checked before the reason, so an empty form names the explanation
        // first and sends nothing.
        a.findViewById(R.id.refundupData).performClick();
        assertEquals("请填写补充说明", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.refundUpExplain)).setText("不想要了");
        a.findViewById(R.id.refundupData).performClick();
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());

        // 2 and then 4 photos are picked, 6 in all, but the form keeps 5. At that count it hides
        // the add tile.
        pickPhotos(a, 2);
        pickPhotos(a, 4);
        RecyclerView photos = a.findViewById(R.id.refundUpImg);
        idleUntil("five uploads", () -> a.bitmapList().size() == 5);
        assertEquals(5, photos.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.refundUpBitamp).getVisibility());
        String deleted = a.bitmapList().get(0);
        // Deleting the first photo drops the count to 4 and shows the add tile again.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_refundUpBitDel).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.refundUpBitamp).getVisibility());

        // Index 5 of the reason list is the last label, "其他".
        pickReason(a, 5);
        assertEquals("其他", text(a, R.id.refundupReson));
        a.findViewById(R.id.refundupData).performClick();
        idleUntil("applied", () -> a.isFinishing());
        JsonObject c = member(key).refunds.get(0);
        assertEquals("其他", c.get("reason_info").getAsString());
        // Only the four remaining photos are sent, and the deleted one is not among them.
        assertEquals(4, c.getAsJsonArray("pics").size());
        assertFalse(c.getAsJsonArray("pics").toString().contains(deleted));
        // A type "1" case shows in the refund list and not in the return list.
        assertTrue(call("act=member_refund&op=get_refund_list&key=" + key).contains(orderId));
        assertFalse(call("act=member_return&op=get_return_list&key=" + key).contains(orderId));

        // A second form for a line that already has a case: after all answers the amount stays
        // empty, and tapping the reason field must not fail.
        RefundUpActivity again = Robolectric.buildActivity(RefundUpActivity.class, it).setup().get();
        idleUntilAnswered();
        again.findViewById(R.id.refundupReson).performClick();
        assertEquals("", text(again, R.id.refundUpMoney));
    }

    /** Whole order (the extras OrderDetailActivity's 申请退款 sends): fixed reason; a second request is refused. */
    @Test
    public void wholeOrderRefundAndRefusal() throws Exception {
        String key = logIn("13900009107");
        String orderId = paidOrder(key, "116|1");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), RefundUpActivity.class)
                .putExtra("order_id", orderId).putExtra("refundType", "3");
        // The same intent twice: the first application succeeds, and the second for the same order
        // is refused. Both finish the activity with the matching toast.
        for (String expect : new String[]{"申请成功", "申请失败"}) {
            RefundUpActivity a = Robolectric.buildActivity(RefundUpActivity.class, it).setup().get();
            idleUntil("order goods", () -> "18.00".equals(text(a, R.id.refundUpMoney)));
            // The whole-order form fills a fixed reason, so no picker is used.
            assertEquals("取消订单全部退款", text(a, R.id.refundupReson));
            ((EditText) a.findViewById(R.id.refundUpExplain)).setText("拍错了");
            a.findViewById(R.id.refundupData).performClick();
            idleUntil(expect, () -> a.isFinishing());
            assertEquals(expect, ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, member(key).refunds.size());
        // Only one case exists, and its rec_id is "0", as stored for a case on no single line.
        assertEquals("0", member(key).refunds.get(0).get("rec_id").getAsString());
    }

    /** A request that fails on the network is shown as failed, for one line and for the whole order. */
    @Test
    public void applyFailsWhenTheNetworkIsDown() throws Exception {
        String key = logIn("13900009109");
        String orderId = shippedOrder(key, "110|1");
        Intent line = new Intent(RuntimeEnvironment.getApplication(), RefundUpActivity.class)
                .putExtra("order_id", orderId).putExtra("order_goods_id", recId(key, orderId)).putExtra("refundType", "1");
        Intent whole = new Intent(RuntimeEnvironment.getApplication(), RefundUpActivity.class)
                .putExtra("order_id", paidOrder(key, "116|1")).putExtra("refundType", "3");
        for (Intent it : new Intent[]{line, whole}) {
            RefundUpActivity a = Robolectric.buildActivity(RefundUpActivity.class, it).setup().get();
            // Any amount means the form has loaded, whichever intent is used.
            idleUntil("form", () -> text(a, R.id.refundUpMoney).length() > 0);
            ((EditText) a.findViewById(R.id.refundUpExplain)).setText("不想要了");
            // Only the line form needs a reason; the whole-order form fills its own.
            if (it == line) pickReason(a, 5);
            ShadowToast.reset();
            networkDown();
            a.findViewById(R.id.refundupData).performClick();
            // A failed application still finishes the activity, unlike the courier form.
            idleUntil("failure shown", () -> a.isFinishing());
            assertEquals("申请失败", ShadowToast.getTextOfLatestToast());
            // The URL is restored inside the loop so the next pass can load its form.
            ApiRetrofit.baseUrl = server.baseUrl();
        }
        // Neither failed request created a case.
        assertTrue(member(key).refunds.isEmpty());
    }

    /** Courier form refused (return not yet agreed): the picker does nothing; both fields required. */
    @Test
    public void shipFormRules() throws Exception {
        String key = logIn("13900009108");
        // The return is posted but not agreed before the courier form opens.
        post(key, shippedOrder(key, "109|1"), "2", "39.90", "");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), RefundCodeActivity.class)
                .putExtra("refund_id", member(key).refunds.get(0).get("refund_id").getAsString()).putExtra("price", "39.90");
        RefundCodeActivity a = Robolectric.buildActivity(RefundCodeActivity.class, it).setup().get();
        idleUntil("goods", () -> text(a, R.id.refundCodeGoodsName).length() > 0);
        // Waits for all answers so the click below is not made before the courier list could have
        // arrived.
        idleUntilAnswered();
        a.findViewById(R.id.refundCodeLogiOrg).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        ((EditText) a.findViewById(R.id.refundCodeLogiCode)).setText("ZTO1234567890");
        a.findViewById(R.id.refundCodeupData).performClick();
        // A tracking number alone is rejected with the toast that asks for both fields, and
        // nothing is stored.
        assertEquals("请选择物理信息跟填写物流单号", ShadowToast.getTextOfLatestToast());
        assertNull(member(key).refunds.get(0).get("invoice_no"));
    }

    // ---------------------------------------------------------------- helpers

    private static String enc(String s) {
        // Query values such as Chinese text and the "|" in cart ids must be URL-encoded as UTF-8.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /**
     * Reads the member record straight from the server's store, bypassing the API.
     */
    private Store.Member member(String key) {
        return server.store.memberByKey(key);
    }

    /** A paid order of "goods_id|num" through buy_step1, buy_step2 and balance payment; its order_id. */
    private String paidOrder(String key, String goods) throws Exception {
        // The address is added only once per member, so later orders reuse it.
        if (member(key).addresses.isEmpty()) {
            call("act=member_address&op=address_add&key=" + key + "&true_name=" + enc("张三") + "&mob_phone=13800000000&area_info="
                    + enc("浙江省 杭州市 余杭区") + "&address=" + enc("文一西路1号"));
        }
        String q = "&ifcart=0&key=" + key + "&cart_id=" + enc(goods);
        // buy_step1 answers with the address id and hashes that buy_step2 must send back.
        JSONObject d1 = new JSONObject(call("act=member_buy&op=buy_step1" + q)).getJSONObject("datas");
        JSONObject api = d1.getJSONObject("address_api");
        JSONObject d2 = new JSONObject(call("act=member_buy&op=buy_step2" + q + "&address_id="
                + d1.getJSONObject("address_info").getString("address_id") + "&vat_hash=" + d1.getString("vat_hash")
                + "&offpay_hash=" + api.getString("offpay_hash") + "&offpay_hash_batch=" + api.getString("offpay_hash_batch")))
                .getJSONObject("datas");
        // Payment is made by the pay_sn from buy_step2.
        call("act=member_payment&op=wx_mini_pay&key=" + key + "&pay_sn=" + d2.getString("pay_sn"));
        return d2.getString("order_id");
    }

    /** A paid one-line order, shipped by the seller (the stand-in's own call). */
    private String shippedOrder(String key, String goods) throws Exception {
        String id = paidOrder(key, goods);
        server.ship(id);
        return id;
    }

    private String recId(String key, String orderId) throws Exception {
        JSONArray goods = new JSONObject(call("act=member_order&op=order_info&key=" + key + "&order_id=" + orderId))
                .getJSONObject("datas").getJSONObject("order_info").getJSONArray("goods_list");
        // Takes the first goods line's rec_id; the orders here have a single line.
        return goods.getJSONObject(0).getString("rec_id");
    }

    /** A case for the order's line through refund_post, as set-up. */
    private void post(String key, String orderId, String type, String amount, String more) throws Exception {
        String answer = call("act=member_refund&op=refund_post&key=" + key + "&order_id=" + orderId + "&order_goods_id="
                + recId(key, orderId) + "&refund_type=" + type + "&refund_amount=" + amount + more);
        // Fails setup unless the answer carries a refund_id, and shows the answer as the message.
        assertTrue(answer, answer.contains("refund_id"));
    }

    private static Intent orderExtras(String orderId) {
        // OrderDetailActivity reads these extras; only orderId matters here, and the others get
        // neutral values.
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId)
                .putExtra("balance", "0").putExtra("allPrice", "0").putExtra("paySn", "");
    }

    /** Opens the case detail once; what it shows when loaded. */
    private static List<String> detail(Intent it) {
        // try-with-resources closes the controller, so each call opens and tears down its own
        // activity.
        try (ActivityController<RefundDetailActivity> c = Robolectric.buildActivity(RefundDetailActivity.class, it).setup()) {
            View root = c.get().getWindow().getDecorView();
            // The case code is filled only when the detail has loaded, so its text marks the point
            // at which all views can be read.
            idleUntil("case detail", () -> text(c.get(), R.id.refundDeatilCode).length() > 0);
            return texts(root);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static TextView find(View v, String text) {
        // A hidden view hides its whole subtree, so the search stops there. The walk is
        // depth-first and returns the first exact text match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the courier field; the popup when it shows. */
    private static PopupWindow showCouriers(RefundCodeActivity a) {
        a.findViewById(R.id.refundCodeLogiOrg).performClick();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Gives null unless the popup is showing, which lets the result serve as a polling
        // condition.
        return p != null && p.isShowing() ? p : null;
    }

    /** Opens the reason popup and confirms the item at that index. */
    private static void pickReason(RefundUpActivity a, int index) {
        a.findViewById(R.id.refundupReson).performClick();
        // The latest popup is the one just opened. Child 0 is its list and child 1 the confirm
        // button.
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) root.getChildAt(0)).setItemChecked(index, true);
        ((Button) root.getChildAt(1)).performClick();
    }

    /** Taps the add-photo tile and answers the system picker with n small PNG files. */
    private static void pickPhotos(Activity a, int n) throws Exception {
        // Granting the camera permission first lets the tap go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.refundUpBitamp).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("photo", ".png", a.getCacheDir());
            BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
            // A pixel seeded from nanoTime makes each file's content differ.
            img.setRGB(0, 0, (int) System.nanoTime());
            ImageIO.write(img, "png", f);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            // The first item creates the ClipData and later items are appended, giving one
            // multi-select result.
            if (clip == null) clip = new ClipData("photos", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent answer = new Intent();
        answer.setClipData(clip);
        // The picker's answer is delivered as RESULT_OK with all files in its clip.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, answer);
    }

    /** Flings the list to its end, as a user swipes up, and lets it settle. */
    private static void scrollToEnd(RecyclerView r) {
        r.smoothScrollToPosition(r.getAdapter().getItemCount() - 1);
        // 200 frames of 16 ms give 3.2 s of looper time for the smooth scroll to finish and the
        // next page to load.
        for (int i = 0; i < 200; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
