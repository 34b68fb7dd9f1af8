/*
 * Checks an order's shipment list and one shipment's tracking page against the test server. An
 * order is created and paid with OrderTest's helpers, shipped with server.ship, and its shipping
 * code read from the order_info API. LogiListActivity is built from an intent carrying the order
 * id, and the intent it starts is replayed into LogisticsActivity. The second test opens tracking
 * with empty extras while OrderDetailActivity loads the same order, and collects RxJava errors
 * that reach the global handler.
 */
package com.zendeza.petmall;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.petmall.Logi.LogiListActivity;
import com.zendeza.petmall.Logi.LogisticsActivity;
import com.zendeza.petmall.Person.OrderDetailActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zendeza.petmall.OrderTest.extras;
import static com.zendeza.petmall.OrderTest.paidOrder;
import static com.zendeza.petmall.OrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shipments of a split order (LogiListActivity) and one shipment's tracking (LogisticsActivity). */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest extends ShopRobolectric {

    /**
     * Returns the text of the first item of the clipboard's primary clip; it is called only after
     * a copy button has put something there.
     */
    static String clip(Context c) {
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void shipmentsListAndTrackingWithCopiedCode() throws Exception {
        String key = logIn("13900083001");
        String id = paidOrder(this, key, "101|1,107|1");
        // One shipment gives the order one package; the first order_package entry of order_info
        // holds the shipping code the screens must show.
        server.ship(id);
        String code = new JSONObject(call("act=member_order&op=order_info&key=" + key + "&order_id=" + id)).getJSONObject("datas")
                .getJSONObject("order_info").getJSONArray("order_package").getJSONObject(0).getString("shipping_code");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), LogiListActivity.class).putExtra("orderId", id);
        Intent track;
        try (ActivityController<LogiListActivity> c = Robolectric.buildActivity(LogiListActivity.class, list).setup()) {
            LogiListActivity a = c.get();
            RecyclerView packs = a.findViewById(R.id.logiListRecy);
            // There is one row per package, and it arrives after the list request is answered.
            idleUntil("packages", () -> packs.getAdapter().getItemCount() == 1);
            View row = row(packs, 0);
            // The row's texts include the item count, the carrier name and the shipping code.
            assertTrue(texts(row).containsAll(List.of("共1件商品", "顺丰速运", code)));
            row.findViewById(R.id.item_logiListClipe).performClick();
            assertEquals(code, clip(a));
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
            // The detail button opens tracking with the order id, the same shipping code and an
            // image path.
            row.findViewById(R.id.item_logiListDetail).performClick();
            track = shadowOf(a).getNextStartedActivity();
            Bundle b = extras(track, LogisticsActivity.class);
            assertEquals(id, b.getString("orderId"));
            assertEquals(code, b.getString("shipcode"));
            assertTrue(b.getString("img").contains("/img/"));
        }
        try (ActivityController<LogisticsActivity> c = Robolectric.buildActivity(LogisticsActivity.class, track).setup()) {
            LogisticsActivity a = c.get();
            TextView state = a.findViewById(R.id.logiStatic);
            // After one shipment the status reads in transit, with one trace entry whose text
            // reports that the seller shipped.
            idleUntil("tracking", () -> state.getText().toString().equals("运输中"));
            assertTrue(texts(a.getWindow().getDecorView()).containsAll(List.of("顺丰速运", code)));
            assertEquals(1, ((RecyclerView) a.findViewById(R.id.logiRecy)).getAdapter().getItemCount());
            assertTrue(((TextView) a.findViewById(R.id.logiInfoTv)).getText().toString().contains("商家已发货"));
            a.findViewById(R.id.logiClipe).performClick();
            assertEquals(code, clip(a));
        }
        // A second ship and a receive call are made before reopening with the same intent. The
        // trace then has two entries, the status shows signed, and the info text starts with the
        // signed message.
        server.ship(id);
        call("act=member_order&op=order_receive&key=" + key + "&order_id=" + id);
        try (ActivityController<LogisticsActivity> c = Robolectric.buildActivity(LogisticsActivity.class, track).setup()) {
            LogisticsActivity a = c.get();
            TextView state = a.findViewById(R.id.logiStatic);
            idleUntil("signed", () -> state.getText().toString().equals("已签收"));
            assertEquals(2, ((RecyclerView) a.findViewById(R.id.logiRecy)).getAdapter().getItemCount());
            assertTrue(((TextView) a.findViewById(R.id.logiInfoTv)).getText().toString().startsWith("快件已签收"));
        }
    }

    @Test
    public void freshParcelWithEmptyTraceShowsInTransit() throws Exception {
        String key = logIn("13900083002");
        String id = paidOrder(this, key, "109|1");
        server.ship(id);
        Intent track = new Intent(RuntimeEnvironment.getApplication(), LogisticsActivity.class)
                .putExtra("orderId", id).putExtra("img", "").putExtra("shipcode", "");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", id);
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver to a subscriber go into this list instead of the default
        // handler; the final assertion requires none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try (ActivityController<LogisticsActivity> c = Robolectric.buildActivity(LogisticsActivity.class, track).setup();
             ActivityController<OrderDetailActivity> d = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup()) {
            LogisticsActivity a = c.get();
            idleUntil("tracking", () -> ((TextView) a.findViewById(R.id.logiStatic)).getText().toString().equals("运输中")
                    && ((TextView) d.get().findViewById(R.id.orderDeatilState)).getText().toString().equals("运输中"));
            // Also waits for outstanding server requests, so late answers are handled before the
            // row count is read.
            idleUntilAnswered();
            // A freshly shipped parcel's trace is empty, so the list has no rows, yet a carrier
            // name still shows.
            assertEquals(0, ((RecyclerView) a.findViewById(R.id.logiRecy)).getAdapter().getItemCount());
            assertTrue(texts(a.getWindow().getDecorView()).contains("中通快递"));
        } finally {
            // Resets the global handler even when an assertion fails, so later code gets RxJava's
            // default behaviour.
            RxJavaPlugins.setErrorHandler(null);
        }
        // Compared as a string so a failure prints the collected errors.
        assertEquals("[]", crashes.toString());
    }
}
