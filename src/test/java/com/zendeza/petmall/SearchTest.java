/*
 * Robolectric tests open SearchActivity directly with a search term in "key" and an empty gc_id,
 * then compare its grid against goods_list answers from the same server. Expected names and counts
 * therefore come from the server, not from fixed lists. Helpers fake a swipe, read the names of
 * bound rows, and enlarge the list so that every row is bound before a comparison. Each sort tab
 * click is expected to show the same first page the server returns for that order.
 */
package com.zendeza.petmall;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Search.HotSearchActivity;
import com.zendeza.petmall.Search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search results (SearchActivity) as HotSearchActivity opens it: grid, paging, sorting, cart, goods, edit term. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ShopRobolectric {

    /** A swipe up that comes to rest at the end of the list. */
    static void scrollToEnd(RecyclerView rv) {
        rv.scrollBy(0, -1);
        // 1 << 20 is 1048576 pixels, far past any list's end, so the scroll always comes to rest
        // at the bottom; 5 s of idling lets it and any page load finish.
        rv.smoothScrollBy(0, 1 << 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static ActivityController<SearchActivity> search(String key) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("key", key).putExtra("gc_id", "");
        return Robolectric.buildActivity(SearchActivity.class, i).setup();
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Only rows with a bound view holder are read; rows off screen are skipped, so showAll
        // must run before comparing.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            if (h != null) out.add(((TextView) h.itemView.findViewById(R.id.itemShopCarLike_name)).getText().toString());
        }
        return out;
    }

    /** The names of the stand-in's first page for a goods_list query. */
    private List<String> serverPage(String query) throws Exception {
        // page=10 is the page size and curpage=1 the first page, matching the 10 rows the app
        // shows first.
        JsonArray list = JsonParser.parseString(call("act=goods&op=goods_list&page=10&curpage=1&" + query))
                .getAsJsonObject().getAsJsonObject("datas").getAsJsonArray("goods_list");
        List<String> out = new ArrayList<>();
        for (JsonElement g : list) out.add(g.getAsJsonObject().get("goods_name").getAsString());
        return out;
    }

    private static void showAll(RecyclerView rv) {
        // A height of 20000 px lays out every row at once.
        rv.getLayoutParams().height = 20000;
        rv.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keywordResultsAddToCartOpenGoodsAndEditTerm() throws Exception {
        String key = logIn("13800005201");
        try (ActivityController<SearchActivity> c = search("粮")) {
            SearchActivity a = c.get();
            RecyclerView rv = a.findViewById(R.id.searchRecy);
            // The expected count is the server's first page for the same keyword.
            int found = serverPage("keyword=" + URLEncoder.encode("粮", StandardCharsets.UTF_8)).size();
            idleUntil("results", () -> rv.getAdapter().getItemCount() == found);
            assertEquals(2, ((androidx.recyclerview.widget.StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
            assertEquals(View.GONE, a.findViewById(R.id.dataNull).getVisibility());
            // The first row's cart button adds that goods, and the stored cart entry's goodsId is
            // then expected in the detail intent.
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemShopCarLikeShop).performClick();
            idleUntil("cart add", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
            String added = server.store.memberByKey(key).cart.get(0).goodsId;
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(added, next.getStringExtra("goods_id"));
            // Tapping the search field goes back to HotSearchActivity with the term under "serch"
            // and finishes this screen.
            a.findViewById(R.id.search_et).performClick();
            next = shadowOf(a).getNextStartedActivity();
            assertEquals(HotSearchActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("粮", next.getStringExtra("serch"));
            assertTrue(a.isFinishing());
        }
    }

    /** Paging to the end (one page per swipe), each sort tab's order_key/order, and the "no data" view. */
    @Test
    public void pagingSortingAndEmptyResult() throws Exception {
        try (ActivityController<SearchActivity> c = search("")) {
            SearchActivity a = c.get();
            RecyclerView rv = a.findViewById(R.id.searchRecy);
            View none = a.findViewById(R.id.dataNull);
            // The catalogue size, which the count must reach after paging.
            int all = server.store.list("goods").size();
            idleUntil("page 1", () -> rv.getAdapter().getItemCount() == 10);
            scrollToEnd(rv);
            // Two swipes, then a wait until the list holds the whole catalogue.
            scrollToEnd(rv);
            idleUntil("page 2", () -> rv.getAdapter().getItemCount() == all);
            scrollToEnd(rv);
            // An always-true wait only runs the looper, so that a late extra page would show up in
            // the count below.
            idleUntil("no more pages", () -> true);
            assertEquals(all, rv.getAdapter().getItemCount());
            assertEquals(View.GONE, none.getVisibility());

            showAll(rv);
            // the price tab starts descending (down icon, order 2), then alternates
            a.findViewById(R.id.searchTabPrice).performClick();
            // The first price click asks for order_key 3 with order 2, and the second for order 1.
            List<String> down = serverPage("order_key=3&order=2");
            idleUntil("price down", () -> names(rv).equals(down));
            a.findViewById(R.id.searchTabPrice).performClick();
            List<String> up = serverPage("order_key=3&order=1");
            idleUntil("price up", () -> names(rv).equals(up));
            // sales and popularity sort in their default direction, whatever the price tab left
            a.findViewById(R.id.searchTabSales).performClick();
            // Sales and popularity send only order_key, 1 and 2, with no direction.
            List<String> sales = serverPage("order_key=1");
            idleUntil("sales", () -> names(rv).equals(sales));
            a.findViewById(R.id.searchTabMoods).performClick();
            List<String> moods = serverPage("order_key=2");
            idleUntil("popularity", () -> names(rv).equals(moods));
            a.findViewById(R.id.searchTabAll).performClick();
            // The plain tab sends neither key, matching an unsorted query.
            List<String> plain = serverPage("");
            idleUntil("all", () -> names(rv).equals(plain));
        }
        try (ActivityController<SearchActivity> c = search("没有这种商品")) {
            View none = c.get().findViewById(R.id.dataNull);
            // A term with no matches shows dataNull and leaves the grid empty.
            idleUntil("no data view", () -> none.getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) c.get().findViewById(R.id.searchRecy)).getAdapter().getItemCount());
        }
    }
}
