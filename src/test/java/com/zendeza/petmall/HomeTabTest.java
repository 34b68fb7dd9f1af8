/*
 * Tests the home tab of the main screen under Robolectric with the stub server. It covers sections
 * and banner, the guess-you-like feed with its pet kinds and paging, adding to cart with the
 * badge, the screens opened from the tab, per-screen cancelling of requests, and the WeChat
 * customer service button. A @Before sets the xieyi preference to yes before any activity is
 * built. Expected feed sizes are counted from the server's goods list, so they follow the
 * catalogue instead of fixed numbers.
 */
package com.zendeza.petmall;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.banner.Banner;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.AdvWebActivity;
import com.zendeza.petmall.Home.HomeActivity;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Search.HotSearchActivity;
import com.zendeza.petmall.Search.SearchActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the launcher: sections, feed kinds and paging, cart add, the screens it opens, WeChat service. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends ShopRobolectric {

    @Before
    public void agreed() {
        // Runs before each test, so every MainActivity is built with this preference already set.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
    }

    static int badge(MainActivity a) {
        TabLayout tabs = a.findViewById(R.id.mainTab);
        // The cart is tab index 2; its badge count is read by reflection from the num field of
        // that tab's image view.
        return ReflectionHelpers.getField(tabs.getTabAt(2).getCustomView().findViewById(R.id.tabImg), "num");
    }

    private int goodsCount(String pet) {
        int n = 0;
        // Counts goods whose pet field equals pet, or every goods when pet is null.
        for (JsonElement g : server.store.list("goods")) {
            String p = g.getAsJsonObject().get("pet").getAsString();
            if (pet == null || pet.equals(p)) n++;
        }
        return n;
    }

    @Test
    public void homeTabShowsSectionsPagesFeedAddsToCartAndOpensScreens() throws Exception {
        logIn("13800005001");
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            RecyclerView feed = a.findViewById(R.id.acHome_allRe);
            RecyclerView limited = a.findViewById(R.id.acHome_gratiaRe);
            TextView hot = a.findViewById(R.id.homeSerch);
            // The first feed page is 10 goods; the limited-sale list and the hot search hint
            // arrive by other requests, so all three are awaited.
            idleUntil("home and first feed page", () -> feed.getAdapter().getItemCount() == 10
                    && limited.getAdapter().getItemCount() > 0 && hot.getText().length() > 0);
            Banner<?, ?> banner = a.findViewById(R.id.acHome_banner);
            assertEquals(3, banner.getRealCount());
            assertEquals(4, ((GridView) a.findViewById(R.id.acHome_gv)).getAdapter().getCount());
            assertTrue(texts(a.findViewById(R.id.home)).contains("限时抢购"));
            assertEquals(View.VISIBLE, a.findViewById(R.id.acHome_actiImg).getVisibility());
            // The end-of-list footer stays hidden while more pages remain.
            assertEquals(View.GONE, a.findViewById(R.id.foot).getVisibility());

            // paging to the end of "猜你喜欢" (type 1: all goods)
            NestedScrollView scroll = a.findViewById(R.id.homeNetScroll);
            // 1 << 20 pixels is past any content height, so the scroll reaches the bottom and
            // loads the next page; the feed then holds every goods and shows the footer.
            scroll.scrollTo(0, 1 << 20);
            idleUntil("second feed page", () -> feed.getAdapter().getItemCount() == goodsCount(null));
            assertEquals(View.VISIBLE, a.findViewById(R.id.foot).getVisibility());

            // the cat kind (type 2) replaces the feed with cat goods only
            a.findViewById(R.id.acHome_cat).performClick();
            idleUntil("cat feed", () -> feed.getAdapter().getItemCount() == goodsCount("cat"));
            List<String> shown = texts(feed);
            // Passing the shown texts as the message lists them if the check fails.
            assertTrue(shown.toString(), shown.contains("喵满分 成猫猫粮 三文鱼味 2kg") && !shown.contains("宠乐 幼犬狗粮 1.5kg"));
            a.findViewById(R.id.acHome_dog).performClick();
            idleUntil("dog feed", () -> feed.getAdapter().getItemCount() == goodsCount("dog"));

            // add the first feed item to the cart: toast and badge from cart_count
            feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reco_shop).performClick();
            // The badge changes once the add answers with the cart count.
            idleUntil("cart badge", () -> badge(a) == 1);
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, server.store.memberByKey((String) SharePreferenceUtil.get(a, "key", "")).cart.size());

            // open a feed item, the activity image, the http banner, a grid category, search
            feed.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
            // The opened goods is the one just added, read back from the server's cart.
            assertEquals(server.store.memberByKey((String) SharePreferenceUtil.get(a, "key", "")).cart.get(0).goodsId,
                    next.getStringExtra("goods_id"));
            a.findViewById(R.id.acHome_actiImg).performClick();
            assertEquals("101", shadowOf(a).getNextStartedActivity().getStringExtra("goods_id"));
            // Position 2 is the third banner, whose http link opens the web screen with that url.
            banner.setCurrentItem(2, false);
            // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child,
            // which is where the page's view holder is found.
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            idleUntil("third banner", () -> pages.findViewHolderForAdapterPosition(2) != null);
            pages.findViewHolderForAdapterPosition(2).itemView.performClick();
            next = shadowOf(a).getNextStartedActivity();
            assertEquals(AdvWebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(server.baseUrl() + "img/banner3.png", next.getStringExtra("webUrl"));
            GridView grid = a.findViewById(R.id.acHome_gv);
            // The second grid cell opens search with category 2 and an empty keyword.
            grid.performItemClick(grid.getChildAt(1), 1, 1);
            next = shadowOf(a).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("2", next.getStringExtra("gc_id"));
            assertEquals("", next.getStringExtra("key"));
            a.findViewById(R.id.acHome_search).performClick();
            next = shadowOf(a).getNextStartedActivity();
            assertEquals(HotSearchActivity.class.getName(), next.getComponent().getClassName());
            // The search screen receives the hot hint shown in the home search bar.
            assertEquals(hot.getText().toString(), next.getStringExtra("serch"));

            // back from another tab, the feed starts again at "猜你喜欢" (type 1: the best seller, a cat item, first)
            TabLayout tabs = a.findViewById(R.id.mainTab);
            tabs.getTabAt(1).select();
            // Leaving the home tab removes its views, so the feed id no longer resolves.
            idleUntil("classify tab", () -> a.findViewById(R.id.acHome_allRe) == null);
            tabs.getTabAt(0).select();
            idleUntil("home feed again", () -> a.findViewById(R.id.acHome_allRe) != null
                    && ((RecyclerView) a.findViewById(R.id.acHome_allRe)).getAdapter().getItemCount() >= 10
                    && texts(a.findViewById(R.id.acHome_allRe)).contains("自然派 豆腐猫砂 6L"));
        }
    }

    /** Leaving a tab cancels that tab's requests only: another screen's request still gets its answer. */
    @Test
    public void tabSwitchLeavesAnotherScreensRequest() {
        // Two screens at once: the main screen's home tab and a separate HomeActivity, each with
        // its own feed.
        try (ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<HomeActivity> h = Robolectric.buildActivity(HomeActivity.class).setup()) {
            MainActivity a = m.get();
            RecyclerView feed = h.get().findViewById(R.id.acHome_allRe);
            idleUntil("both feeds", () -> feed.getAdapter().getItemCount() == 10
                    && ((RecyclerView) a.findViewById(R.id.acHome_allRe)).getAdapter().getItemCount() == 10);
            // The cat request is started on the separate screen, then the main screen leaves its
            // home tab; that other request must still complete.
            h.get().findViewById(R.id.acHome_cat).performClick();
            ((TabLayout) a.findViewById(R.id.mainTab)).getTabAt(1).select();
            // Runs the fragment switch at once, so the home tab has left before the other screen's
            // request answers.
            a.getSupportFragmentManager().executePendingTransactions();
            assertTrue(a.findViewById(R.id.acHome_allRe) == null);
            idleUntil("the other screen's cat feed", () -> feed.getAdapter().getItemCount() == goodsCount("cat"));
        }
    }

    @Test
    public void weChatCustomerService() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            // the real SDK without the WeChat app: the code's own toast
            a.findViewById(R.id.acHome_customer).performClick();
            assertEquals("拉起微信客服失败，请检查当前微信版本", ShadowToast.getTextOfLatestToast());
            // a WeChat app that supports customer service sees the request
            IWXAPI real = MyAPP.myWxApi;
            List<BaseReq> sent = new ArrayList<>();
            MyAPP.myWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                    (p, m, args) -> {
                        // The proxy reports this API level for getWXAppSupportAPI, records every
                        // sendReq and answers false or null for everything else.
                        if (m.getName().equals("getWXAppSupportAPI")) return 0x2800073A;
                        if (m.getName().equals("sendReq")) return sent.add((BaseReq) args[0]);
                        return m.getReturnType() == boolean.class ? false : null;
                    });
            try {
                a.findViewById(R.id.acHome_customer).performClick();
            } finally {
                MyAPP.myWxApi = real;
            }
            assertEquals(1, sent.size());
            WXOpenCustomerServiceChat.Req req = (WXOpenCustomerServiceChat.Req) sent.get(0);
            // The request must carry the corp id and customer service url configured in the app.
            assertEquals("YOUR_CORP_ID", req.corpId);
            assertEquals("https://work.weixin.qq.com/kfid/YOUR_KF_ID", req.url);
        }
    }
}
