/*
 * Exercises the classify tab of MainActivity. It marks the xieyi preference as yes before setup,
 * selects tab index 1, and waits for the sub-category and brand lists before any check. The large
 * test appends ten copies of one goods entry to the shared goods list so that one sub-category
 * needs two pages. Its finally block trims the list back, so later tests see the original data.
 * Holders are looked up only for rows already laid out.
 */
package com.zendeza.petmall;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Search.HotSearchActivity;
import com.zendeza.petmall.Search.SearchActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The classify tab of the launcher: spinner, sub-categories, brand zone, goods with paging, cart, goods, search. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTabTest extends ShopRobolectric {

    private MainActivity openClassifyTab(ActivityController<MainActivity> c) {
        // Written before setup() so the value is already stored when the activity is created.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
        c.setup();
        MainActivity a = c.get();
        ((TabLayout) a.findViewById(R.id.mainTab)).getTabAt(1).select();
        // Checks that the view exists before reading its adapter, then waits for the first top
        // category's 3 left rows and 4 brand entries.
        idleUntil("sub-categories and brands", () -> a.findViewById(R.id.classifyLeftRe) != null
                && ((RecyclerView) a.findViewById(R.id.classifyLeftRe)).getAdapter().getItemCount() == 3
                && ((RecyclerView) a.findViewById(R.id.classifyRightRePinpai)).getAdapter().getItemCount() == 4);
        return a;
    }

    private static TextView row(RecyclerView rv, int pos) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // must scroll to pos and wait first.
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.itemClassifyLeftTitle);
    }

    @Test
    public void classifyTabListsCategoriesBrandsAndGoodsAddsToCartAndOpensScreens() throws Exception {
        logIn("13800005101");
        JsonArray goods = server.store.list("goods");
        // The original size lets the finally block cut the list back to exactly this length.
        int before = goods.size();
        // 玩具 (43) gets 10 more goods, so its list has two pages
        for (int i = 0; i < 10; i++) {
            // deepCopy keeps every other field of entry 14, category included, and only the id
            // (9100 to 9109) and name change.
            JsonObject g = goods.get(14).getAsJsonObject().deepCopy();
            g.addProperty("goods_id", String.valueOf(9100 + i));
            g.addProperty("goods_name", "测试玩具" + i);
            goods.add(g);
        }
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class)) {
            MainActivity a = openClassifyTab(c);
            Spinner sp = a.findViewById(R.id.classifySp);
            // Four top categories, with the first selected on entry. The left list starts with the
            // brand zone at row 0, and sub-categories follow from row 1.
            assertEquals(4, sp.getAdapter().getCount());
            assertEquals("狗狗主粮", sp.getSelectedItem());
            RecyclerView left = a.findViewById(R.id.classifyLeftRe);
            assertEquals("品牌专区", row(left, 0).getText().toString());
            assertEquals("幼犬粮", row(left, 1).getText().toString());

            // brand zone: a brand opens the search for its name
            RecyclerView brands = a.findViewById(R.id.classifyRightRePinpai);
            brands.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
            // A brand click searches by the brand's name in key, with an empty gc_id.
            assertEquals("喵满分", next.getStringExtra("key"));
            assertEquals("", next.getStringExtra("gc_id"));

            // 用品 → 玩具: 12 goods in two pages
            sp.setSelection(3);
            // Waits until the fourth top category's list has 4 rows and 玩具 at row 3, so the click
            // below hits the new data.
            idleUntil("用品 sub-categories", () -> left.getAdapter().getItemCount() == 4
                    && "玩具".equals(row(left, 3).getText().toString()));
            left.findViewHolderForAdapterPosition(3).itemView.performClick();
            RecyclerView right = a.findViewById(R.id.classifyRightRe);
            // The first load brings 10 rows, and the goods list takes the place of the brand grid,
            // which is now hidden.
            idleUntil("玩具 page 1", () -> right.getAdapter().getItemCount() == 10);
            assertEquals(View.VISIBLE, right.getVisibility());
            assertEquals(View.GONE, brands.getVisibility());
            assertTrue(texts(right).contains("玩具"));
            // Scrolling to the end requests the next page, raising the count from 10 to 12.
            SearchTest.scrollToEnd(right);
            idleUntil("玩具 page 2", () -> right.getAdapter().getItemCount() == 12);

            // add to cart: toast and badge
            right.scrollToPosition(0);
            // After scrolling back, row 0's holder may not exist until layout, hence the wait
            // before tapping its cart button.
            idleUntil("first row", () -> right.findViewHolderForAdapterPosition(0) != null);
            right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemClassifyRightShop).performClick();
            idleUntil("badge", () -> HomeTabTest.badge(a) == 1);
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            right.findViewHolderForAdapterPosition(0).itemView.performClick();
            next = shadowOf(a).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
            // The detail opened from row 0 must be the goods its cart button just added, read from
            // the cart of the member whose key is in preferences.
            assertEquals(server.store.memberByKey((String) SharePreferenceUtil.get(a, "key", "")).cart.get(0).goodsId,
                    next.getStringExtra("goods_id"));
            a.findViewById(R.id.classifySearchBt).performClick();
            assertEquals(HotSearchActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            while (goods.size() > before) goods.remove(goods.size() - 1);
        }
    }

    /** A new top category starts on its brand zone; the goods list of the old one is no longer paged. */
    @Test
    public void spinnerChangeReturnsToBrandZone() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class)) {
            MainActivity a = openClassifyTab(c);
            RecyclerView left = a.findViewById(R.id.classifyLeftRe);
            RecyclerView right = a.findViewById(R.id.classifyRightRe);
            // Opens row 2, 成犬粮, with its two goods, so a goods list is showing when the top
            // category changes.
            left.findViewHolderForAdapterPosition(2).itemView.performClick();
            idleUntil("成犬粮 goods", () -> right.getAdapter().getItemCount() == 2);
            ((Spinner) a.findViewById(R.id.classifySp)).setSelection(1);
            idleUntil("猫咪主粮 sub-categories", () -> "幼猫粮".equals(row(left, 1).getText().toString()));
            assertEquals(View.GONE, right.getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.classifyRightRePinpai).getVisibility());
            // Row 0, the brand zone, is white again as the selected row, while row 2, selected
            // before, no longer is.
            int white = a.getResources().getColor(R.color.white);
            assertEquals(white, ((ColorDrawable) row(left, 0).getBackground()).getColor());
            assertTrue(white != ((ColorDrawable) row(left, 2).getBackground()).getColor());
        }
    }
}
