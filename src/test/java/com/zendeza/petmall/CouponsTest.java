/*
 * Tests the voucher list screen. withVouchers claims templates 1 to 3, and each test then edits
 * the member's voucher records directly, under the store's lock, before opening CouponsActivity.
 * rows() leaves out the footer, so counts compare data rows only. Row holders are fetched only
 * after waiting for them to be laid out.
 */
package com.zendeza.petmall;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zendeza.petmall.Person.CouponsActivity;
import com.zendeza.petmall.Search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My vouchers (CouponsActivity) against the stand-in: the three states, paging and "use". */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends ShopRobolectric {

    Store.Member withVouchers(String phone) throws Exception {
        String key = logIn(phone);
        for (int t = 1; t <= 3; t++) call("act=member_voucher&op=voucher_freeex&tid=" + t + "&key=" + key);
        return server.store.memberByKey(key);
    }

    /** Rows shown (the adapter adds a footer, of its own view type, once the last page has come). */
    static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        int n = adapter.getItemCount();
        // Example: 11 items whose last has a different view type from the first count as 10. With
        // n of 0 or 1 the count is returned unchanged.
        return n > 1 && adapter.getItemViewType(n - 1) != adapter.getItemViewType(0) ? n - 1 : n;
    }

    static View row(RecyclerView list, int position) {
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void usableVouchersPageAndUseOpensSearch() throws Exception {
        Store.Member m = withVouchers("13800000401");
        // Synchronizes on the store object while editing its lists. Ten copies of the first
        // voucher with fresh ids make 13 usable vouchers: a page of 10 and one of 3.
        synchronized (server.store) {
            for (int i = 0; i < 10; i++) {
                JsonObject copy = m.vouchers.get(0).deepCopy();
                copy.addProperty("voucher_id", server.store.nextId());
                m.vouchers.add(copy);
            }
        }
        CouponsActivity a = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.couponsRecy);
        idleUntil("first page", () -> rows(list) == 10);
        // A smooth scroll animates, so the loop advances the main looper 100 ms at a time, at most
        // 30 times, until more than 10 rows appear.
        list.smoothScrollToPosition(9);
        for (int i = 0; i < 30 && rows(list) == 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            idleUntil("frame", () -> true);
        }
        idleUntil("second page", () -> rows(list) == 13);
        list.scrollToPosition(0);
        // Use on a voucher opens search with both key and gc_id empty.
        row(list, 0).findViewById(R.id.itemCouponsUseto).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("", search.getStringExtra("key"));
        assertEquals("", search.getStringExtra("gc_id"));
    }

    @Test
    public void eachTabShowsItsStateOnly() throws Exception {
        Store.Member m = withVouchers("13800000402");
        synchronized (server.store) {
            // Vouchers 1 and 2 are altered so that each tab holds exactly one voucher, voucher i
            // on tab i.
            m.vouchers.get(1).addProperty("voucher_state", "2");
            m.vouchers.get(2).addProperty("voucher_end_date", "1000");
        }
        CouponsActivity a = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.couponsRecy);
        TabLayout tabs = a.findViewById(R.id.couponsTab);
        idleUntil("usable", () -> rows(list) == 1);
        assertTrue(texts(row(list, 0)).contains("￥" + m.vouchers.get(0).get("voucher_price").getAsString()));
        // Usable vouchers show the use button and hide the image; the loop below checks the other
        // two tabs do the reverse.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.itemCouponsUseto).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.itemCouponsImg).getVisibility());
        for (int tab = 1; tab <= 2; tab++) {
            String price = "￥" + m.vouchers.get(tab).get("voucher_price").getAsString();
            tabs.getTabAt(tab).select();
            idleUntil("tab " + tab, () -> rows(list) == 1 && texts(row(list, 0)).contains(price));
            assertEquals(View.GONE, row(list, 0).findViewById(R.id.itemCouponsUseto).getVisibility());
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.itemCouponsImg).getVisibility());
        }
    }
}
