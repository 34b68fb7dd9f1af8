/*
 * Covers the goods detail screen and its evaluation list under Robolectric against the stub
 * server. It checks prices and the flash-sale countdown, the web body, recommendation pages, the
 * spec popup that switches goods, cart and buy-now, favourites, store vouchers, and evaluation
 * paging and filters. open builds the screen and waits until the goods name has loaded, so every
 * test starts from a filled screen; popup and withText then reach the latest popup window's views
 * by their shown text. Server state is set up or checked through server.store, and goods added to
 * its list are removed again in a finally block.
 */
package com.zendeza.petmall;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;
import com.zendeza.petmall.Adapter.MyGridViewAdapter;
import com.zendeza.petmall.GoodsDetail.Bean.CommendListBean;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.GoodsDetail.GoodsEvaActivity;
import com.zendeza.petmall.Pay.PayingActivity;
import com.zendeza.petmall.ShopCar.ShopCarActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import stubserver.Json;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail (banner, prices, specs, cart, buy now, favourite, vouchers) and its evaluations. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends ShopRobolectric {

    static GoodsDetailActivity open(String goodsId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        i.putExtra("goods_id", goodsId);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
        // The goods name stays empty until the detail request answers, so waiting on it means the
        // screen is filled before the test acts.
        idleUntil("goods " + goodsId, () -> text(a, R.id.goodsDetailGoodsName).length() > 0);
        return a;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown view under root whose text is t. */
    static View withText(View root, String t) {
        // Depth-first search: a visible TextView with exactly that text is returned, otherwise
        // children are searched in order and the first hit wins; only the view's own visibility is
        // checked, not its parents'.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && t.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), t);
                if (v != null) return v;
            }
        }
        return null;
    }

    static View popup() {
        // Robolectric records the most recent popup window; it must exist and be showing, and its
        // content view is what the tests search.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p != null && p.isShowing());
        return p.getContentView();
    }

    @Test
    public void detailShowsFlashSaleBodyEvaluationAndRecommendations() throws Exception {
        String key = logIn("13900000601");
        GoodsDetailActivity a = open("107");
        ViewPager pager = a.findViewById(R.id.goodsDetailUserLikeViewPager);
        LinearLayout points = a.findViewById(R.id.points);
        WebView web = a.findViewById(R.id.goodsDetailWeb);
        // Recommendations and the web body come from separate requests, so both are waited for.
        idleUntil("recommendations and body", () -> pager.getAdapter() != null && shadowOf(web).getLastLoadData() != null);
        // Goods 107 is in flash sale, so the flash price line shows and the normal price line is
        // hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.goodsDetailActiviLine).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.goodsDetailPriceLine).getVisibility());
        assertEquals("69.90", text(a, R.id.goodsDetailActiviPrice));
        assertEquals("¥99.00", text(a, R.id.goodsDetailActiviBeforePrice));
        assertEquals("2天", text(a, R.id.goodsDetailActiviDay));
        assertEquals("330", text(a, R.id.goodsDetailSales));
        assertEquals("自营", text(a, R.id.goodsDetailSign));
        assertEquals(2, ((Banner<?, ?>) a.findViewById(R.id.goodsDetailBanner)).getRealCount());
        assertTrue(text(a, R.id.goodsDetailEvalerName).length() > 0);
        // the page goes as base64, so the style rule's "100%" and any "#" reach the WebView as written
        assertEquals("base64", shadowOf(web).getLastLoadData().encoding);
        // Decoded back from base64 so the page text can be checked.
        String page = new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(page.contains("img{width: 100%!important}") && page.contains("喵满分 成猫猫粮 三文鱼味 2kg"));
        // Opening a detail while logged in records a browse of that goods on the member.
        assertTrue(server.store.memberByKey(key).browseTime.containsKey("107"));

        // 12 recommendations on two pages of 6; an item on page 2 opens that item, and the dots do not pile up
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, points.getChildCount());
        // The server's list for the same category supplies the seventh item, index 6, which is the
        // first item of page 2 at 6 per page.
        JSONArray commend = new JSONObject(call("act=goods&op=getGoodsCommendList&gc_id=2&page=12"))
                .getJSONObject("datas").getJSONArray("goods_list");
        JSONObject seventh = commend.getJSONObject(6);
        GridView page2 = null;
        // The page is found by its first item rather than by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView g = (GridView) pager.getChildAt(i);
            if (((CommendListBean.DatasBean.GoodsListBean) g.getAdapter().getItem(0)).getGoods_id().equals(seventh.getString("goods_id"))) page2 = g;
        }
        assertNotNull(page2);
        // Tapping page 2's first item reloads the screen with that goods; the dot count settling
        // back at 2 shows the dots are rebuilt rather than appended.
        page2.performItemClick(null, 0, 0);
        idleUntil("the tapped recommendation", () -> text(a, R.id.goodsDetailGoodsName).equals(seventh.optString("goods_name")));
        idleUntil("its recommendations", () -> points.getChildCount() == 2);
    }

    @Test
    public void specValueSwitchesGoodsAndQuantityStaysAtLeastOne() throws Exception {
        logIn("13900000602");
        GoodsDetailActivity a = open("101");
        // Goods 101 is the 1.5kg spec; choosing 5kg in the popup switches the whole screen to
        // goods 102.
        assertEquals("1.5kg", text(a, R.id.goodsDetailSpeInfo));
        a.findViewById(R.id.goodsDetailLineSpe).performClick();
        View pop = popup();
        idleUntil("spec values", () -> withText(pop, "5kg") != null);
        withText(pop, "5kg").performClick();
        idleUntil("goods 102", () -> text(a, R.id.goodsDetailGoodsName).equals("宠乐 幼犬狗粮 5kg"));
        // The popup stays open and shows the new goods' price.
        assertEquals("199.00", ((TextView) pop.findViewById(R.id.spePrice)).getText().toString());
        TextView num = pop.findViewById(R.id.speNum);
        // Starting at 1, minus stays at 1; then plus twice and minus once gives 2.
        pop.findViewById(R.id.speDelete).performClick();
        assertEquals("1", num.getText().toString());
        pop.findViewById(R.id.speAdd).performClick();
        pop.findViewById(R.id.speAdd).performClick();
        pop.findViewById(R.id.speDelete).performClick();
        assertEquals("2", num.getText().toString());
        // Confirming writes the chosen spec followed by the count into the spec line.
        pop.findViewById(R.id.speTrue).performClick();
        idleUntil("the chosen spec and quantity", () -> text(a, R.id.goodsDetailSpeInfo).equals("5kg2个"));
    }

    @Test
    public void addToCartWithPopupQuantityAndBuyNow() throws Exception {
        String key = logIn("13900000603");
        GoodsDetailActivity a = open("104");
        // The cart button opens the spec popup; one plus makes the quantity 2 before confirming.
        a.findViewById(R.id.goodsDetailIntoShopCar).performClick();
        View pop = popup();
        pop.findViewById(R.id.speAdd).performClick();
        pop.findViewById(R.id.speTrue).performClick();
        idleUntil("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The member's cart on the server now holds one line of goods 104 with num 2.
        List<Store.CartLine> cart = server.store.memberByKey(key).cart;
        assertEquals(1, cart.size());
        assertEquals("104", cart.get(0).goodsId);
        assertEquals(2, cart.get(0).num);

        // Buy now goes through the same popup, left at quantity 1, and starts payment with cart_id
        // in the form goods_id|num and if_cart 0.
        a.findViewById(R.id.goodsDetailBuying).performClick();
        popup().findViewById(R.id.speTrue).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayingActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("104|1", pay.getStringExtra("cart_id"));
        assertEquals("0", pay.getStringExtra("if_cart"));
    }

    @Test
    public void favouriteOnAndOffAndItsFailure() throws Exception {
        String key = logIn("13900000604");
        GoodsDetailActivity a = open("109");
        assertEquals("收藏", text(a, R.id.goodsDetailCollectTv));
        // Each tap goes to the server and the label follows its answer.
        a.findViewById(R.id.goodsDetailCollect).performClick();
        idleUntil("favourite on", () -> text(a, R.id.goodsDetailCollectTv).equals("已收藏"));
        assertTrue(server.store.memberByKey(key).favourites.contains("109"));
        a.findViewById(R.id.goodsDetailCollect).performClick();
        idleUntil("favourite off", () -> text(a, R.id.goodsDetailCollectTv).equals("收藏"));
        assertTrue(server.store.memberByKey(key).favourites.isEmpty());
        // favourited meanwhile elsewhere: the server refuses, the screen says so and stays unfavourited
        server.store.memberByKey(key).favourites.add("109");
        a.findViewById(R.id.goodsDetailCollect).performClick();
        idleUntil("refused", () -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(a, R.id.goodsDetailCollectTv));
    }

    @Test
    public void claimStoreVoucherAndPopupAfterReload() throws Exception {
        String key = logIn("13900000605");
        GoodsDetailActivity a = open("101");
        // Goods 101's store has vouchers, so the voucher line shows with the first voucher's
        // title.
        assertEquals(View.VISIBLE, a.findViewById(R.id.goodsDetailVoucherLine).getVisibility());
        assertEquals("满99减10", text(a, R.id.goodsDetailTitleOne));
        a.findViewById(R.id.goodsDetailGetRoll).performClick();
        idleUntil("voucher popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = popup();
        RecyclerView rows = pop.findViewById(R.id.voucherRecy);
        // The popup's two voucher rows are bound once its request answers; the first one is
        // claimed.
        idleUntil("two vouchers", () -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.itemCouponsUseto).performClick();
        idleUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The claim is recorded on the member with voucher template id 1.
        assertEquals("1", server.store.memberByKey(key).vouchers.get(0).get("voucher_t_id").getAsString());
        // Dismissed so the next popup lookup finds the spec popup, not this one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // after a reload (spec change) the popup lists the store's two vouchers once, the claimed one to use
        a.findViewById(R.id.goodsDetailLineSpe).performClick();
        View spe = popup();
        idleUntil("spec values", () -> withText(spe, "5kg") != null);
        withText(spe, "5kg").performClick();
        idleUntil("goods 102", () -> text(a, R.id.goodsDetailGoodsName).equals("宠乐 幼犬狗粮 5kg"));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        a.findViewById(R.id.goodsDetailGetRoll).performClick();
        // Waits for a popup other than the spec one whose voucher rows are bound.
        idleUntil("second voucher popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != spe
                && ((RecyclerView) popup().findViewById(R.id.voucherRecy)).getChildCount() > 0);
        RecyclerView again = popup().findViewById(R.id.voucherRecy);
        // Two rows, not duplicated by the reload; the claimed voucher now offers use and the other
        // still offers claiming.
        assertEquals(2, again.getAdapter().getItemCount());
        assertEquals("立即使用", ((TextView) again.getChildAt(0).findViewById(R.id.itemCouponsUseto)).getText().toString());
        assertEquals("立即领取", ((TextView) again.getChildAt(1).findViewById(R.id.itemCouponsUseto)).getText().toString());
    }

    @Test
    public void evaluationsPageToTheEndFilterAndEnlarge() throws Exception {
        String key = logIn("13900000606");
        Store.Member m = server.store.memberByKey(key);
        // Twelve evaluations of goods 117 on this member: scores from i % 5 + 1 run
        // 2,3,4,5,1,2,3,4,5,1,2,3, so good (4 to 5) is i 3,4,8,9, four rows, normal is six and bad
        // is two; i 4, 8 and 12 carry an image, three in all.
        for (int i = 1; i <= 12; i++) {
            com.google.gson.JsonArray imgs = new com.google.gson.JsonArray();
            if (i % 4 == 0) imgs.add(server.baseUrl() + "img/goods1.png");
            m.evaluations.add(Json.obj("goods_id", "117", "geval_content", "评价" + i, "geval_scores", String.valueOf(i % 5 + 1),
                    "geval_addtime_date", String.format("2024-01-%02d", i), "geval_image_1024", imgs));
        }
        GoodsDetailActivity d = open("117");
        d.findViewById(R.id.goodsDetailLineIntoEval).performClick();
        // The evaluation link passes the goods id as goodsID.
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals("117", i.getStringExtra("goodsID"));
        GoodsEvaActivity a = Robolectric.buildActivity(GoodsEvaActivity.class, i).setup().get();
        RecyclerView recy = a.findViewById(R.id.GoodsEvaRecy);
        // Each count is the shown rows plus one extra adapter item, so 11 is a first page of 10
        // and 13 is all 12.
        idleUntil("first page", () -> recy.getAdapter().getItemCount() == 11);
        assertEquals("全部(12)", text(a, R.id.GoodsEvaAll));
        // A large jump reaches the bottom, and a one-pixel smooth scroll, stopped at once, gives
        // the list a fresh scroll event at the end, which loads the second page.
        recy.scrollBy(0, 100000);
        recy.smoothScrollBy(0, 1);
        recy.stopScroll();
        idleUntil("second page", () -> recy.getAdapter().getItemCount() == 13);

        // scores 1..5 in turn: 4-5 good, 2-3 normal, 1 bad; every 4th with an image
        int[][] filters = {{R.id.GoodsEvaImg, 3}, {R.id.GoodsEvaGood, 4}, {R.id.GoodsEvaNor, 6}, {R.id.GoodsEvaBad, 2}, {R.id.GoodsEvaAll, 10}};
        // Each pair is a filter button and its expected row count; the adapter always holds one
        // item more.
        for (int[] f : filters) {
            a.findViewById(f[0]).performClick();
            idleUntil("filter " + text(a, f[0]), () -> recy.getAdapter().getItemCount() == f[1] + 1);
        }
        a.findViewById(R.id.GoodsEvaImg).performClick();
        idleUntil("rows with images", () -> recy.getAdapter().getItemCount() == 4 && recy.getChildCount() > 0);
        // The first row under the image filter has exactly one image, and tapping it shows the
        // enlarged image in a dialog.
        RecyclerView imgs = recy.getChildAt(0).findViewById(R.id.GoodsEvaImgRecy);
        idleUntil("the image", () -> imgs.getChildCount() == 1);
        imgs.getChildAt(0).findViewById(R.id.item_goodsEvaImg).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cartButtonOpensCartAndClosesDetail() throws Exception {
        logIn("13900000607");
        GoodsDetailActivity a = open("101");
        a.findViewById(R.id.goodsDetailShopCar).performClick();
        // The cart button opens the cart screen and finishes the detail screen.
        assertEquals(ShopCarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void recommendedTwoSpecItemFromAStoreWithoutVouchersCountsDownItsOwnFlashSale() throws Exception {
        logIn("13900000608");
        // a harness in colour and size from a store without vouchers, its red in flash sale for 30 h, its blue for 6 h
        JsonArray goods = server.store.list("goods");
        // Deep copies of goods 101 recast as two specs of one common goods 90 in store 3:
        // spec_name holds the colour and size groups, goods_spec each copy's values, and flash its
        // sale price and hours.
        JsonObject red = server.store.goods("101").deepCopy(), blue = server.store.goods("101").deepCopy();
        for (JsonObject g : new JsonObject[]{red, blue}) {
            boolean r = g == red;
            g.addProperty("goods_id", r ? "190" : "191");
            g.addProperty("goods_commonid", "90");
            g.addProperty("goods_name", r ? "汪星人 胸背带 红色 S" : "汪星人 胸背带 蓝色 S");
            g.addProperty("store_id", "3");
            g.add("spec_name", JsonParser.parseString("{\"7\":\"颜色\",\"6\":\"尺码\"}"));
            g.add("goods_spec", JsonParser.parseString(r ? "{\"71\":\"红色\",\"61\":\"S\"}" : "{\"72\":\"蓝色\",\"61\":\"S\"}"));
            g.add("flash", Json.obj("promotion_price", "49.00", "hours", r ? 30 : 6));
            goods.add(g);
        }
        // The finally removes both added goods from the shared store list, so later tests see the
        // usual catalogue even if an assertion fails.
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goods_id", "101");
            ActivityController<GoodsDetailActivity> c = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup();
            GoodsDetailActivity a = c.get();
            ViewPager pager = a.findViewById(R.id.goodsDetailUserLikeViewPager);
            idleUntil("recommendations", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
            // Goods 101 itself still shows its store's vouchers before the recommended item is
            // opened.
            assertEquals(View.VISIBLE, a.findViewById(R.id.goodsDetailVoucherLine).getVisibility());
            // Every loaded recommendation page is searched, and goods 190's item is tapped
            // wherever it sits.
            for (int g = 0; g < pager.getChildCount(); g++) {
                GridView grid = (GridView) pager.getChildAt(g);
                for (int p = 0; p < grid.getAdapter().getCount(); p++) {
                    if (((CommendListBean.DatasBean.GoodsListBean) grid.getAdapter().getItem(p)).getGoods_id().equals("190")) {
                        grid.performItemClick(null, p, 0);
                    }
                }
            }
            idleUntil("the red harness", () -> text(a, R.id.goodsDetailGoodsName).equals("汪星人 胸背带 红色 S"));
            // The red harness's store has no vouchers, so the line hides; its 30 hours show as 1
            // day.
            assertEquals(View.GONE, a.findViewById(R.id.goodsDetailVoucherLine).getVisibility());
            assertEquals("1天", text(a, R.id.goodsDetailActiviDay));

            // blue in the colour group, with S kept in the size group, is the blue harness and its own countdown
            a.findViewById(R.id.goodsDetailLineSpe).performClick();
            View pop = popup();
            idleUntil("spec values", () -> withText(pop, "蓝色") != null && withText(pop, "S") != null);
            withText(pop, "蓝色").performClick();
            idleUntil("the blue harness", () -> text(a, R.id.goodsDetailGoodsName).equals("汪星人 胸背带 蓝色 S"));
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            // Six hours, less the little time already elapsed, shows as 0 days and hour 5.
            idleUntil("its countdown", () -> text(a, R.id.goodsDetailActiviDay).equals("0天") && text(a, R.id.goodsDetailActiviHour).equals("5"));

            // the screen is gone: its countdown ticks no more
            c.pause().stop().destroy();
            // Reads the seconds field, then idles 3 seconds of main-looper time; a countdown still
            // running would have changed it.
            String second = text(a, R.id.goodsDetailActiviSecond);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(second, text(a, R.id.goodsDetailActiviSecond));
        } finally {
            goods.remove(red);
            goods.remove(blue);
        }
    }
}
