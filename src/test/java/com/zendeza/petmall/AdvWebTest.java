/*
 * Opens the advert page from the third home banner, then checks AdvWebActivity on its own: the URL
 * it loads, the title it copies from the page, and which links it follows in place. It also checks
 * the JavaScript bridge registered under the name "android". That bridge object is the activity
 * itself, so its methods are called directly rather than through script; they add goods to the
 * member's cart on the server and start the goods detail screen. Each controller sits in a
 * try-with-resources block and is closed at the end of that block.
 */
package com.zendeza.petmall;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.AdvWebActivity;
import com.zendeza.petmall.Home.HomeActivity;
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

/** The advert web page opened from a home banner with an http link, and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class AdvWebTest extends ShopRobolectric {

    @Test
    public void bannerLinkOpensPageWithTitleAndBackCloses() throws Exception {
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
        logIn("13900001201");
        Intent web;
        try (ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup()) {
            Banner<?, ?> banner = c.get().findViewById(R.id.acHome_banner);
            // The banner gets its three entries from the server, and setCurrentItem(2, false)
            // jumps to the third without animation.
            idleUntil("banner", () -> banner.getRealCount() == 3);
            banner.setCurrentItem(2, false);
            // ViewPager2 keeps its pages in an inner RecyclerView as its first child, which is how
            // the test reaches the page view to click.
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            idleUntil("banner page 3", () -> pages.findViewHolderForAdapterPosition(2) != null);
            pages.findViewHolderForAdapterPosition(2).itemView.performClick();
            web = shadowOf(c.get()).getNextStartedActivity();
        }
        assertEquals(AdvWebActivity.class.getName(), web.getComponent().getClassName());
        // The third banner's link, img/banner3.png on the test server, becomes the webUrl extra
        // unchanged.
        assertEquals(server.baseUrl() + "img/banner3.png", web.getStringExtra("webUrl"));
        try (ActivityController<AdvWebActivity> c = Robolectric.buildActivity(AdvWebActivity.class, web).setup()) {
            WebView view = c.get().findViewById(R.id.advWeb);
            assertEquals(web.getStringExtra("webUrl"), shadowOf(view).getLastLoadedUrl());
            // The chrome client's title callback is invoked by hand, since no real page loads; the
            // activity must copy the title into webAdvTitle.
            shadowOf(view).getWebChromeClient().onReceivedTitle(view, "春季特惠");
            assertEquals("春季特惠", ((TextView) c.get().findViewById(R.id.webAdvTitle)).getText().toString());
            c.get().findViewById(R.id.advBack).performClick();
            assertTrue(c.get().isFinishing());
        }
    }

    @Test
    public void linksOfTheAdvertsSiteLoadInPlaceOthersDoNot() {
        Intent web = new Intent(RuntimeEnvironment.getApplication(), AdvWebActivity.class)
                .putExtra("webUrl", server.baseUrl() + "img/banner3.png");
        try (ActivityController<AdvWebActivity> c = Robolectric.buildActivity(AdvWebActivity.class, web).setup()) {
            WebView view = c.get().findViewById(R.id.advWeb);
            // A link on the server's own host is loaded into the same view, so the last loaded URL
            // moves to banner1.png.
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "img/banner1.png");
            assertEquals(server.baseUrl() + "img/banner1.png", shadowOf(view).getLastLoadedUrl());
            // The link to another host is not loaded, so banner1.png stays the last loaded URL.
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page.html");
            assertEquals(server.baseUrl() + "img/banner1.png", shadowOf(view).getLastLoadedUrl());
        }
    }

    @Test
    public void bridgeAddsToCartOrFailsLoggedOutAndOpensGoods() throws Exception {
        Intent web = new Intent(RuntimeEnvironment.getApplication(), AdvWebActivity.class)
                .putExtra("webUrl", server.baseUrl() + "img/banner3.png");
        try (ActivityController<AdvWebActivity> c = Robolectric.buildActivity(AdvWebActivity.class, web).setup()) {
            AdvWebActivity page = (AdvWebActivity) shadowOf((WebView) c.get().findViewById(R.id.advWeb))
                    .getJavascriptInterface("android");
            // While logged out, the add is refused with a toast that starts with 添加失败. The wait is
            // for any toast because only that prefix is fixed.
            page.addShopCar("110");
            idleUntil("refused", () -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("添加失败"));

            // Logging in while the page stays open is expected to be enough for the next add to
            // succeed, and the line lands in that member's cart.
            String key = logIn("13900001202");
            page.addShopCar("110");
            idleUntil("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("110", server.store.memberByKey(key).cart.get(0).goodsId);

            page.goodsDetails("110");
            // goodsDetails starts GoodsDetailActivity directly, so the Intent is already there
            // with the id passed as goods_id.
            Intent goods = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
            assertEquals("110", goods.getStringExtra("goods_id"));
        }
    }
}
