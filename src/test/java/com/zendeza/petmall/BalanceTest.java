/*
 * Checks the balance screen opened from the me tab and the paged list of balance records it leads
 * to, using OrderTest helpers to place orders and read rows. Eleven paid orders of "109|1" leave
 * 61.10, which matches a +500.00 recharge less 11 × 39.90 = 438.90 spent. The records screen shows
 * 11 rows at first and 13 after a fling to the end.
 */
package com.zendeza.petmall;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.petmall.Person.MemberBlanceActivity;
import com.zendeza.petmall.Person.TradReActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.zendeza.petmall.OrderTest.extras;
import static com.zendeza.petmall.OrderTest.fromMeTab;
import static com.zendeza.petmall.OrderTest.paidOrder;
import static com.zendeza.petmall.OrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The balance (MemberBlanceActivity) from the me tab and its records (TradReActivity), paged. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest extends ShopRobolectric {

    @Test
    public void balanceAndPagedRecordsFromMeTab() throws Exception {
        String key = logIn("13900084001");
        // Each of the eleven orders later appears as a 消费 row of -39.90.
        for (int i = 0; i < 11; i++) paidOrder(this, key, "109|1");
        // The figure given is the balance expected on the me tab line, and the started Intent must
        // carry the same figure in its balance extra.
        Intent open = fromMeTab(R.id.personLinebalance, "61.10");
        assertEquals("61.10", extras(open, MemberBlanceActivity.class).getString("balance"));
        Intent records;
        try (ActivityController<MemberBlanceActivity> c = Robolectric.buildActivity(MemberBlanceActivity.class, open).setup()) {
            assertEquals("61.10", ((TextView) c.get().findViewById(R.id.memberBlanceMoney)).getText().toString());
            c.get().findViewById(R.id.memberBlanceDeal).performClick();
            // The Intent is taken inside the try block, before the controller is closed.
            records = shadowOf(c.get()).getNextStartedActivity();
        }
        assertEquals(TradReActivity.class.getName(), records.getComponent().getClassName());
        try (ActivityController<TradReActivity> c = Robolectric.buildActivity(TradReActivity.class, records).setup()) {
            RecyclerView list = c.get().findViewById(R.id.tradReRecy);
            idleUntil("first page", () -> list.getAdapter().getItemCount() == 11);
            // Flinging to the end triggers the next page request, which grows the list from 11 to
            // 13 rows.
            OrderTest.flingToEnd(list);
            idleUntil("second page", () -> list.getAdapter().getItemCount() == 13);
            // Row 10 is the last consumption and row 11 the +500.00 recharge, so the recharge is
            // listed after all eleven orders.
            assertTrue(texts(row(list, 10)).containsAll(List.of("消费", "-39.90", "线上消费")));
            assertTrue(texts(row(list, 11)).containsAll(List.of("充值", "+500.00", "充值")));
        }
    }
}
