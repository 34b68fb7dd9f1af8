/*
 * Checks the favourites and browse-history screens against data placed on the server by direct
 * calls, then reads each UI action back from the member object. withFavourites adds goods 101
 * upward, and the tests page, open, add to cart, delete, and clear through the screens. row()
 * scrolls and waits before fetching a holder, because RecyclerView has holders only for laid-out
 * positions.
 */
package com.zendeza.petmall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Person.BrowHistoryActivity;
import com.zendeza.petmall.Person.CollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites (CollectActivity) and browse history (BrowHistoryActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends ShopRobolectric {

    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.scrollToPosition(position);
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    Store.Member withFavourites(String phone, int n) throws Exception {
        String key = logIn(phone);
        // Adds goods 101 to 100+n in that order. With n = 12 the screen lists 112 at row 0 and 101
        // at row 11, newest first.
        for (int i = 0; i < n; i++) call("act=member_favorites&op=favorites_add&goods_id=" + (101 + i) + "&key=" + key);
        return server.store.memberByKey(key);
    }

    String name(String goodsId) {
        return server.store.goods(goodsId).get("goods_name").getAsString();
    }

    @Test
    public void favouritesPageOpenAndAddToCart() throws Exception {
        Store.Member m = withFavourites("13800000301", 12);
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
        idleUntil("first page", () -> count(a, R.id.collectRecy) == 10);
        assertEquals("12", ((TextView) a.findViewById(R.id.collectNum)).getText().toString());
        // Scrolling to row 9, the last of the first page of 10, triggers the load of page 2.
        row(a, R.id.collectRecy, 9);
        idleUntil("second page", () -> count(a, R.id.collectRecy) == 12);
        View first = row(a, R.id.collectRecy, 0);
        assertTrue(texts(first).contains(name("112")));
        first.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("112", detail.getStringExtra("goods_id"));
        // The cart button on row 0 adds 112, the same goods the row click opened.
        first.findViewById(R.id.itemCollectGoodsShop).performClick();
        idleUntil("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("112", m.cart.get(0).goodsId);
    }

    @Test
    public void deleteSendsSelectedRowsOnly() throws Exception {
        Store.Member m = withFavourites("13800000302", 12);
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
        idleUntil("first page", () -> count(a, R.id.collectRecy) == 10);
        row(a, R.id.collectRecy, 9);
        idleUntil("second page", () -> count(a, R.id.collectRecy) == 12);
        // Edit mode with nothing ticked. Delete only toasts, and all 12 favourites stay on the
        // server.
        a.findViewById(R.id.collectEdit).performClick();
        a.findViewById(R.id.collectBt).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertEquals(12, m.favourites.size());

        // the last row (page 2: goods 101) is deleted; the list is read again from page 1 (the
        // adapter has reached its end, so it pages no further)
        row(a, R.id.collectRecy, 11).findViewById(R.id.itemCollectCheck).performClick();
        a.findViewById(R.id.collectBt).performClick();
        idleUntil("deleted", () -> !m.favourites.contains("101"));
        idleUntil("page 1 again", () -> count(a, R.id.collectRecy) == 10
                && "11".equals(((TextView) a.findViewById(R.id.collectNum)).getText().toString()));
        assertTrue(texts(row(a, R.id.collectRecy, 0)).contains(name("112")));

        // select all, then untick one: the others stay selected
        a.findViewById(R.id.collcetCheck).performClick();
        row(a, R.id.collectRecy, 0).findViewById(R.id.itemCollectCheck).performClick();
        assertFalse(((CheckBox) a.findViewById(R.id.collcetCheck)).isChecked());
        assertFalse(((CheckBox) row(a, R.id.collectRecy, 0).findViewById(R.id.itemCollectCheck)).isChecked());
        assertTrue(((CheckBox) row(a, R.id.collectRecy, 1).findViewById(R.id.itemCollectCheck)).isChecked());
        assertTrue(((CheckBox) row(a, R.id.collectRecy, 9).findViewById(R.id.itemCollectCheck)).isChecked());
    }

    @Test
    public void browseHistoryOpenAddToCartAndClear() throws Exception {
        String key = logIn("13800000303");
        // Fetching goods details with the key records browse history in the order 103, 104, 105.
        // The screen lists the latest, 105, first.
        for (String id : new String[]{"103", "104", "105"}) call("act=goods&op=goods_detail&goods_id=" + id + "&key=" + key);
        Store.Member m = server.store.memberByKey(key);
        BrowHistoryActivity a = Robolectric.buildActivity(BrowHistoryActivity.class).setup().get();
        idleUntil("history", () -> count(a, R.id.browHisRecy) == 3);
        View first = row(a, R.id.browHisRecy, 0);
        assertTrue(texts(first).contains(name("105")));
        // The time line shows on row 0 and is hidden on row 1.
        assertEquals(View.VISIBLE, first.findViewById(R.id.itemBrowHisLineTime).getVisibility());
        assertEquals(View.GONE, row(a, R.id.browHisRecy, 1).findViewById(R.id.itemBrowHisLineTime).getVisibility());
        first.performClick();
        assertEquals("105", shadowOf(a).getNextStartedActivity().getStringExtra("goods_id"));
        first.findViewById(R.id.itemBrowHisShop).performClick();
        idleUntil("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("105", m.cart.get(0).goodsId);

        // Clearing asks for confirmation. After yes, the list empties and the empty view shows at
        // once, while the server side is checked by waiting.
        a.findViewById(R.id.browHisCacel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogMyYes).performClick();
        assertEquals(0, count(a, R.id.browHisRecy));
        assertEquals(View.VISIBLE, a.findViewById(R.id.dataNull).getVisibility());
        idleUntil("cleared on the server", () -> m.browse.isEmpty());
    }
}
