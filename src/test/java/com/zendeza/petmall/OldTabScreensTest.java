/*
 * Checks the activity-per-tab screens (home, classify, cart and person) and the tab bar each of
 * them carries. The helpers click a view and return the next started intent, count adapter rows (0
 * before an adapter is set), and fetch a laid-out row. Tests wait with idleUntil for server data,
 * then check what each tab button starts, both before and after logIn. Two tests append copied
 * goods to the server store's goods array to force a second page, and remove them again in a
 * finally block.
 */
package com.zendeza.petmall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.zendeza.petmall.Classify.ClassifyActivity;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.HomeActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Person.PersonActivity;
import com.zendeza.petmall.ShopCar.ShopCarActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older activity-per-tab screens (home, classify, cart, me) and their bottom tab bar. */
@RunWith(RobolectricTestRunner.class)
public class OldTabScreensTest extends ShopRobolectric {

    /**
     * Stores the "xieyi" preference as "yes" before each test, so every screen here starts with it
     * set.
     */
    @Before
    public void agreed() {
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
    }

    /** Clicks a bar entry and returns the screen it starts (or null). */
    static Intent click(Activity a, int id) {
        // Returns the last started intent and removes it, so each call sees only what its own
        // click started. It returns null when nothing was started.
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static String target(Intent i) {
        // Throws on a null intent, so passing click's result also asserts that something was
        // started.
        return i.getComponent().getClassName();
    }

    static int count(Activity a, int id) {
        // Returns 0 while the list has no adapter yet, so polling conditions can run before data
        // arrives.
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        return ad == null ? 0 : ad.getItemCount();
    }

    static View row(Activity a, int id, int pos) {
        // The row must already be laid out; otherwise the holder is null and reading itemView
        // throws.
        return ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(pos).itemView;
    }

    static Store.Member member(ShopRobolectric t, String key) {
        // Looks the member up by login key in the server store, so tests can read its cart.
        return t.server.store.memberByKey(key);
    }

    @Test
    public void homeShowsSectionsFeedAndBarMoves() throws Exception {
        try (ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup()) {
            HomeActivity a = c.get();
            TextView hot = a.findViewById(R.id.homeSerch);
            // Waits for both lists to have rows and for the search field to show its hot keyword,
            // since each is filled from a server answer.
            idleUntil("home", () -> count(a, R.id.acHome_gratiaRe) > 0 && count(a, R.id.acHome_allRe) > 0
                    && hot.getText().length() > 0);
            // The search box shows the first hot keyword from the store.
            assertEquals(server.store.list("hot_words").get(0).getAsString(), hot.getText().toString());
            assertEquals(3, ((Banner<?, ?>) a.findViewById(R.id.acHome_banner)).getRealCount());
            assertEquals("限时抢购", ((TextView) a.findViewById(R.id.acHome_actiTitle)).getText().toString());
            // The feed's first page holds 10 goods.
            assertEquals(10, count(a, R.id.acHome_allRe));

            // Logged out, the cart tab opens login and home stays open; the classify tab instead
            // finishes home.
            assertEquals(LoginActivity.class.getName(), target(click(a, R.id.tablineShop)));
            assertFalse(a.isFinishing());
            assertEquals(ClassifyActivity.class.getName(), target(click(a, R.id.tabLineClassity)));
            assertTrue(a.isFinishing());
            assertEquals(PersonActivity.class.getName(), target(click(a, R.id.tabLinePerson)));
            // After logIn the same cart tab opens the cart screen, so the bar checks the login at
            // click time.
            logIn("13900001101");
            assertEquals(ShopCarActivity.class.getName(), target(click(a, R.id.tablineShop)));
        }
    }

    @Test
    public void homeFeedTabCartAddAndActivityImage() throws Exception {
        try (ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup()) {
            HomeActivity a = c.get();
            idleUntil("feed", () -> count(a, R.id.acHome_allRe) == 10 && count(a, R.id.acHome_gratiaRe) > 0);
            // Logged out, the activity image leads to login; after logIn the same image opens the
            // detail of goods 101.
            assertEquals(LoginActivity.class.getName(), target(click(a, R.id.acHome_actiImg)));

            a.findViewById(R.id.acHome_cat).performClick();
            int cats = 0;
            for (com.google.gson.JsonElement g : server.store.list("goods")) {
                if ("cat".equals(g.getAsJsonObject().get("pet").getAsString())) cats++;
            }
            // The cat feed's first page is capped at 10 items. With 4 cat goods in the store the
            // test waits for 4 rows; with 14 it waits for 10.
            final int catCount = Math.min(cats, 10);
            idleUntil("cat feed", () -> count(a, R.id.acHome_allRe) == catCount);
            assertTrue(texts(a.findViewById(R.id.acHome_allRe)).toString().contains("喵满分"));

            String key = logIn("13900001102");
            // The first feed row's cart button adds one line to the member's cart on the server.
            row(a, R.id.acHome_allRe, 0).findViewById(R.id.reco_shop).performClick();
            idleUntil("cart add", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, member(this, key).cart.size());

            Intent detail = click(a, R.id.acHome_actiImg);
            assertEquals(GoodsDetailActivity.class.getName(), target(detail));
            assertEquals("101", detail.getStringExtra("goods_id"));
        }
    }

    /** Several scroll events at the bottom before the next page comes ask for that one page only. */
    @Test
    public void homeFeedAsksOnePagePerBottomReached() {
        // Appends copies of the first ten goods with new ids 910..919. Appending does not shift
        // those first ten, so each copy comes from an original.
        com.google.gson.JsonArray goods = server.store.list("goods");
        for (int i = 0; i < 10; i++) {
            com.google.gson.JsonObject g = goods.get(i).getAsJsonObject().deepCopy();
            g.addProperty("goods_id", "91" + i);
            goods.add(g);
        }
        try (ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup()) {
            HomeActivity a = c.get();
            idleUntil("feed", () -> count(a, R.id.acHome_allRe) == 10);
            androidx.core.widget.NestedScrollView scroll = a.findViewById(R.id.homeNetScroll);
            // The bottom offset is the content height minus the viewport height. Scrolling there,
            // one pixel up and back reaches the bottom twice before page 2 is answered.
            int bottom = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
            scroll.scrollTo(0, bottom);
            scroll.scrollTo(0, bottom - 1);
            scroll.scrollTo(0, bottom);
            idleUntilAnswered();
            // 20 rows means page 2 was added once; a second request for the same bottom would have
            // changed the count.
            assertEquals(20, count(a, R.id.acHome_allRe));
        } finally {
            // Removes the ten copies from the end of the store's goods array, even when an
            // assertion fails.
            for (int i = 0; i < 10; i++) goods.remove(goods.size() - 1);
        }
    }

    @Test
    public void classifyShowsListsOfFirstClassAndBarMoves() {
        Intent i;
        try (ActivityController<HomeActivity> h = Robolectric.buildActivity(HomeActivity.class).setup()) {
            // The classify intent is taken from the home tab bar and used to build
            // ClassifyActivity.
            i = click(h.get(), R.id.tabLineClassity);
        }
        try (ActivityController<ClassifyActivity> c = Robolectric.buildActivity(ClassifyActivity.class, i).setup()) {
            ClassifyActivity a = c.get();
            idleUntil("classify lists", () -> count(a, R.id.classifyRightRe) > 0);
            // The top-class spinner has 4 entries, and the first top class shows 3 subclasses on
            // the left.
            assertEquals(4, ((Spinner) a.findViewById(R.id.classifySp)).getAdapter().getCount());
            assertEquals(3, count(a, R.id.classifyLeftRe));
            List<String> right = texts(a.findViewById(R.id.classifyRightRe));
            // The right list starts with the first subclass's name and holds its goods, 2 rows in
            // all.
            assertTrue(right.toString(), right.get(0).equals("幼犬粮") && right.contains("宠乐 幼犬狗粮 5kg"));
            assertEquals(2, count(a, R.id.classifyRightRe));

            // Logged out, cart opens login without finishing the screen; person then finishes it,
            // and home still starts afterwards.
            assertEquals(LoginActivity.class.getName(), target(click(a, R.id.tablineShop)));
            assertFalse(a.isFinishing());
            assertEquals(PersonActivity.class.getName(), target(click(a, R.id.tabLinePerson)));
            assertTrue(a.isFinishing());
            assertEquals(HomeActivity.class.getName(), target(click(a, R.id.tabLineHome)));
        }
    }

    @Test
    public void classifyRowSpinnerAndCartAdd() throws Exception {
        try (ActivityController<ClassifyActivity> c = Robolectric.buildActivity(ClassifyActivity.class).setup()) {
            ClassifyActivity a = c.get();
            idleUntil("classify lists", () -> count(a, R.id.classifyRightRe) > 0);
            // Tapping the third subclass replaces the right list with that subclass's goods,
            // headed by its name.
            row(a, R.id.classifyLeftRe, 2).performClick();
            idleUntil("成犬粮 goods", () -> texts(a.findViewById(R.id.classifyRightRe)).contains("汪星人 成犬狗粮 鸡肉味 2kg"));
            assertEquals("成犬粮", texts(a.findViewById(R.id.classifyRightRe)).get(0));

            ((Spinner) a.findViewById(R.id.classifySp)).setSelection(1);
            // Choosing the second spinner entry reloads both lists for that top class.
            idleUntil("cat classes", () -> texts(a.findViewById(R.id.classifyLeftRe)).contains("幼猫粮")
                    && texts(a.findViewById(R.id.classifyRightRe)).contains("喵满分 幼猫猫粮 4kg"));

            String key = logIn("13900001103");
            row(a, R.id.classifyRightRe, 0).findViewById(R.id.itemClassifyRightShop).performClick();
            idleUntil("cart add", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
            // The cart gets the first right-hand goods, which for this class is goods 105.
            assertEquals("105", member(this, key).cart.get(0).goodsId);
        }
    }

    /** Paged down a class's goods, then another top class picked: its goods start again from page 1. */
    @Test
    public void classifySpinnerAfterPagingShowsFirstPage() {
        // Nine copies of the first goods (ids 900..908) are added. The first class's list then
        // reaches 10 rows on page 1 and 11 after page 2.
        com.google.gson.JsonArray goods = server.store.list("goods");
        com.google.gson.JsonObject puppy = goods.get(0).getAsJsonObject();
        for (int i = 0; i < 9; i++) {
            com.google.gson.JsonObject g = puppy.deepCopy();
            g.addProperty("goods_id", "90" + i);
            goods.add(g);
        }
        try (ActivityController<ClassifyActivity> c = Robolectric.buildActivity(ClassifyActivity.class).setup()) {
            ClassifyActivity a = c.get();
            idleUntil("幼犬粮 page 1", () -> count(a, R.id.classifyRightRe) == 10);
            // Scrolling the right list to its end asks for page 2.
            SearchTest.scrollToEnd(a.findViewById(R.id.classifyRightRe));
            idleUntil("幼犬粮 page 2", () -> count(a, R.id.classifyRightRe) == 11);

            ((Spinner) a.findViewById(R.id.classifySp)).setSelection(1);
            // After switching top class while on page 2, the new class's goods must appear.
            idleUntil("幼猫粮 goods", () -> texts(a.findViewById(R.id.classifyLeftRe)).contains("幼猫粮")
                    && texts(a.findViewById(R.id.classifyRightRe)).contains("喵满分 幼猫猫粮 4kg"));
        } finally {
            for (int i = 0; i < 9; i++) goods.remove(goods.size() - 1);
        }
    }

    @Test
    public void cartScreenFromGoodsDetailShowsCartAndBarMoves() throws Exception {
        String key = logIn("13900001104");
        // Puts 2 of goods 113 in the cart through the API before any screen opens.
        call("act=member_cart&op=cart_add&key=" + key + "&goods_id=113&quantity=2");
        Intent i;
        Intent d = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goods_id", "113");
        try (ActivityController<GoodsDetailActivity> g = Robolectric.buildActivity(GoodsDetailActivity.class, d).setup()) {
            // The goods detail's cart button supplies the intent for ShopCarActivity.
            i = click(g.get(), R.id.goodsDetailShopCar);
        }
        try (ActivityController<ShopCarActivity> c = Robolectric.buildActivity(ShopCarActivity.class, i).setup()) {
            ShopCarActivity a = c.get();
            // The cart screen must show exactly one line, holding goods 113.
            idleUntil("cart", () -> count(a, R.id.shopcarRecy) == 1
                    && texts(a.findViewById(R.id.shopcarRecy)).contains("自然派 豆腐猫砂 6L"));
            assertEquals(HomeActivity.class.getName(), target(click(a, R.id.tabLineHome)));
            assertEquals(ClassifyActivity.class.getName(), target(click(a, R.id.tabLineClassity)));
            assertEquals(PersonActivity.class.getName(), target(click(a, R.id.tabLinePerson)));
        }
    }

    @Test
    public void personScreenShowsMemberAndBarMoves() throws Exception {
        try (ActivityController<PersonActivity> c = Robolectric.buildActivity(PersonActivity.class).setup()) {
            // Logged out, the person screen's cart tab opens login and the screen stays open.
            assertEquals(LoginActivity.class.getName(), target(click(c.get(), R.id.tablineShop)));
            assertFalse(c.get().isFinishing());
        }
        String key = logIn("13900001105");
        try (ActivityController<PersonActivity> c = Robolectric.buildActivity(PersonActivity.class).setup()) {
            PersonActivity a = c.get();
            TextView phone = a.findViewById(R.id.personPhone);
            // The phone field fills from the server once the member loads, and the name must match
            // the store member's name.
            idleUntil("member", () -> "13900001105".equals(phone.getText().toString()));
            assertEquals(member(this, key).name, ((TextView) a.findViewById(R.id.personName)).getText().toString());
            // Logged in, cart opens the cart screen and the person screen finishes.
            assertEquals(ShopCarActivity.class.getName(), target(click(a, R.id.tablineShop)));
            assertTrue(a.isFinishing());
            assertEquals(HomeActivity.class.getName(), target(click(a, R.id.tabLineHome)));
            assertEquals(ClassifyActivity.class.getName(), target(click(a, R.id.tabLineClassity)));
        }
    }

    @Test
    public void rootMainActivityShowsCartLayout() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // MainActivity shows the cart layout: its recommendation list view exists and its
            // heading text appears.
            assertTrue(c.get().findViewById(R.id.shopCarUserLikeRecy) != null);
            assertTrue(texts(c.get().getWindow().getDecorView()).contains("猜你喜欢"));
        }
    }
}
