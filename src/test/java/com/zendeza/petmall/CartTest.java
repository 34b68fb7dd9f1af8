/*
 * Exercises the cart in both places it appears, the standalone ShopCarActivity and the third tab
 * of MainActivity, with carts seeded through the server's cart_add request. A cart counts as
 * loaded when the number of store rows matches and the select-all box is checked. Goods are then
 * reached as store row, inner goods list, goods row. Totals are read from shopCarAllMoney and
 * match these prices: 101 at 69.00, 109 at 39.90, 110 at 29.00, and 104 at 59.00 for two items in
 * the cart tab and 79.00 beyond that. Some tests change server.store while they run and restore it
 * in a finally block.
 */
package com.zendeza.petmall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zendeza.petmall.Classify.ClassifyActivity;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.HomeActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Pay.PayingActivity;
import com.zendeza.petmall.Person.PersonActivity;
import com.zendeza.petmall.ShopCar.ShopCarActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart: ShopCarActivity (with its tab bar) and the cart tab (ShopcarFragment) of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopRobolectric {

    /** Logs in and puts goods_id/quantity pairs into the member's cart through the stand-in. */
    private String cartWith(String phone, String... goodsAndNum) throws Exception {
        // Arguments are read as goods_id and quantity pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException. With no arguments the member is only logged in, with an
        // empty cart.
        String key = logIn(phone);
        for (int i = 0; i < goodsAndNum.length; i += 2) {
            call("act=member_cart&op=cart_add&key=" + key + "&goods_id=" + goodsAndNum[i] + "&quantity=" + goodsAndNum[i + 1]);
        }
        return key;
    }

    private static ShopCarActivity shopCar() {
        return Robolectric.buildActivity(ShopCarActivity.class).setup().get();
    }

    private static void loaded(Activity a, int stores) {
        RecyclerView recy = a.findViewById(R.id.shopcarRecy);
        // Row count alone is not enough: the test also waits for the select-all box to be checked,
        // the state every freshly loaded cart here starts in.
        idleUntil(stores + " stores", () -> recy.getChildCount() == stores && ((CheckBox) a.findViewById(R.id.shopCarIsChecked)).isChecked());
    }

    /** Goods row g of store row s. */
    private static View goods(Activity a, int s, int g) {
        RecyclerView recy = a.findViewById(R.id.shopcarRecy);
        // getChildAt uses the order of attached child views, so the indexes match adapter
        // positions only while every row is laid out.
        return ((RecyclerView) recy.getChildAt(s).findViewById(R.id.itemShopStoreRecy)).getChildAt(g);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String total(Activity a) {
        // The total is looked up from the window's decor view, so the same helper serves
        // ShopCarActivity and the MainActivity hosting the cart tab.
        return text(a.getWindow().getDecorView(), R.id.shopCarAllMoney);
    }

    @Test
    public void cartTabLoggedOutOpensLoginAndShowsCartAfterLogin() throws Exception {
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        ((TabLayout) m.findViewById(R.id.mainTab)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        // Logging in after the login screen was started, then cycling the controller, makes the
        // resumed tab load one store with 101 at 69.00.
        cartWith("13900000611", "101", "1");
        c.pause().stop().restart().start().resume();
        loaded(m, 1);
        assertEquals("宠乐 幼犬狗粮 1.5kg", text(goods(m, 0, 0), R.id.itemShopGoodsName));
        assertEquals("69.00", total(m));
    }

    @Test
    public void shopCarActivityLoggedOutOpensLoginAndShowsCartAfterLogin() throws Exception {
        ActivityController<ShopCarActivity> c = Robolectric.buildActivity(ShopCarActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        cartWith("13900000612", "109", "2");
        c.pause().stop().restart().start().resume();
        loaded(c.get(), 1);
        // Two of goods 109 at 39.90 give 79.80.
        assertEquals("79.80", total(c.get()));
    }

    @Test
    public void twoStoresShowAndChangeTheirOwnGoods() throws Exception {
        String key = cartWith("13900000613", "101", "2", "104", "1", "109", "1");
        ShopCarActivity a = shopCar();
        loaded(a, 2);
        RecyclerView recy = a.findViewById(R.id.shopcarRecy);
        assertEquals("萌宠自营旗舰店", text(recy.getChildAt(0), R.id.itemShopStoreName));
        assertEquals("汪喵生活馆", text(recy.getChildAt(1), R.id.itemShopStoreName));
        assertEquals("宠乐 幼犬狗粮 1.5kg", text(goods(a, 0, 0), R.id.itemShopGoodsName));
        assertEquals("汪星人 成犬狗粮 鸡肉味 2kg", text(goods(a, 1, 0), R.id.itemShopGoodsName));
        assertEquals("汪星人 牛肉粒 狗零食 500g", text(goods(a, 1, 1), R.id.itemShopGoodsName));
        // 256.90 = 2 × 69.00 + 79.00 + 39.90, so here the single 104 counts at 79.00, not at a
        // limited-time price.
        assertEquals("256.90", total(a));

        // "+" on the first store's goods changes that line
        goods(a, 0, 0).findViewById(R.id.itemShopGoodsAdd).performClick();
        idleUntil("new total", () -> total(a).equals("325.90"));
        List<Store.CartLine> cart = server.store.memberByKey(key).cart;
        assertEquals(3, cart.get(0).num);
        assertEquals(1, cart.get(1).num);

        // unchecking the first store unchecks its goods
        recy.getChildAt(0).findViewById(R.id.itemShopStoreCheck).performClick();
        idleUntil("store unchecked", () -> !((CheckBox) goods(a, 0, 0).findViewById(R.id.itemShopGoodsCheck)).isChecked());
        // Unchecking store 0 leaves only store 1's 79.00 + 39.90 = 118.90, and select-all follows
        // to unchecked while store 1's goods stay checked.
        assertEquals("118.90", total(a));
        assertFalse(((CheckBox) a.findViewById(R.id.shopCarIsChecked)).isChecked());
        assertTrue(((CheckBox) goods(a, 1, 0).findViewById(R.id.itemShopGoodsCheck)).isChecked());
    }

    @Test
    public void cartTabTotalUsesLimitedTimePriceUpToMaxLimitAndSelectAll() throws Exception {
        cartWith("13900000614", "101", "1", "104", "3");
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) m.findViewById(R.id.mainTab)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        loaded(m, 2);
        // 104: 2 × 59.00 (limited-time, max_limit 2) + 1 × 79.00; 101: 69.00
        assertEquals("266.00", total(m));
        // The notice under goods 104 states the max_limit of 2 that caps the limited-time price in
        // the total above.
        assertEquals("购买2件以内享限时价，超出恢复原价", text(goods(m, 1, 0), R.id.itemShopXianshiNum));
        CheckBox all = m.findViewById(R.id.shopCarIsChecked);
        all.performClick();
        idleUntil("all unchecked", () -> !((CheckBox) goods(m, 0, 0).findViewById(R.id.itemShopGoodsCheck)).isChecked()
                && !((CheckBox) goods(m, 1, 0).findViewById(R.id.itemShopGoodsCheck)).isChecked());
        assertEquals("0.00", total(m));
        goods(m, 1, 0).findViewById(R.id.itemShopGoodsCheck).performClick();
        // 197.00 = 2 × 59.00 + 79.00 for the 104 line alone; with 101 still unchecked, select-all
        // stays off.
        assertEquals("197.00", total(m));
        assertFalse(all.isChecked());
        all.performClick();
        idleUntil("all checked", () -> ((CheckBox) goods(m, 0, 0).findViewById(R.id.itemShopGoodsCheck)).isChecked());
        // Checking select-all again checks every line and restores 69.00 + 197.00 = 266.00.
        assertEquals("266.00", total(m));
    }

    @Test
    public void minusAtOneAsksToDeleteAndEmptyCartShowsItsView() throws Exception {
        String key = cartWith("13900000615", "110", "2");
        ShopCarActivity a = shopCar();
        loaded(a, 1);
        goods(a, 0, 0).findViewById(R.id.itemShopGoodsDelete).performClick();
        // itemShopGoodsDelete lowers the quantity from 2 to 1, leaving one 110 at 29.00.
        idleUntil("quantity 1", () -> server.store.memberByKey(key).cart.get(0).num == 1 && total(a).equals("29.00"));
        goods(a, 0, 0).findViewById(R.id.itemShopGoodsDelete).performClick();
        // At quantity 1 the same button asks 确定删除吗？ instead, and dialogMyNo leaves the line on the
        // server.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗？", text(d.getWindow().getDecorView(), R.id.dialogMyMessage));
        d.findViewById(R.id.dialogMyNo).performClick();
        assertEquals(1, server.store.memberByKey(key).cart.size());
        goods(a, 0, 0).findViewById(R.id.itemShopGoodsdel).performClick();
        // itemShopGoodsdel asks the same question; dialogMyYes removes the only line, and the
        // empty view then replaces the list while the total and select-all reset.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogMyYes).performClick();
        idleUntil("empty cart view and total", () -> a.findViewById(R.id.shopcarNull).getVisibility() == View.VISIBLE
                && total(a).equals("0.00"));
        assertTrue(server.store.memberByKey(key).cart.isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.shopcarRecy).getVisibility());
        assertFalse(((CheckBox) a.findViewById(R.id.shopCarIsChecked)).isChecked());
    }

    @Test
    public void checkoutSendsCheckedLinesOrAsksToChoose() throws Exception {
        String key = cartWith("13900000616", "101", "2", "109", "1");
        ShopCarActivity a = shopCar();
        loaded(a, 2);
        goods(a, 1, 0).findViewById(R.id.itemShopGoodsCheck).performClick();
        a.findViewById(R.id.shopCarToPay).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayingActivity.class.getName(), pay.getComponent().getClassName());
        // Only the still checked 101 line is sent, as its cartId followed by |2 for its quantity,
        // together with if_cart "1".
        assertEquals(server.store.memberByKey(key).cart.get(0).cartId + "|2", pay.getStringExtra("cart_id"));
        assertEquals("1", pay.getStringExtra("if_cart"));
        goods(a, 0, 0).findViewById(R.id.itemShopGoodsCheck).performClick();
        a.findViewById(R.id.shopCarToPay).performClick();
        // With nothing checked, no activity starts and the toast asks for goods to be chosen.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("请选择需要购买的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void claimStoreVoucherFromCart() throws Exception {
        String key = cartWith("13900000617", "101", "1");
        ShopCarActivity a = shopCar();
        loaded(a, 1);
        View roll = ((RecyclerView) a.findViewById(R.id.shopcarRecy)).getChildAt(0).findViewById(R.id.itemShopStoreGetRoll);
        // The voucher button of store row 0 is expected to be visible because that store has
        // voucher templates.
        assertEquals(View.VISIBLE, roll.getVisibility());
        roll.performClick();
        idleUntil("voucher popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.voucherRecy);
        idleUntil("two vouchers", () -> rows.getChildCount() == 2);
        assertEquals("￥10", text(rows.getChildAt(0), R.id.itemCouponsMoney));
        assertEquals("立即领取", text(rows.getChildAt(0), R.id.itemCouponsUseto));
        rows.getChildAt(0).findViewById(R.id.itemCouponsUseto).performClick();
        idleUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Claiming the first, ￥10 voucher stores a voucher with voucher_t_id 1 for the member.
        assertEquals("1", server.store.memberByKey(key).vouchers.get(0).get("voucher_t_id").getAsString());
    }

    /** The cart tab, shown with the given number of store rows. */
    private static MainActivity cartTab(int stores) {
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) m.findViewById(R.id.mainTab)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recy = m.findViewById(R.id.shopcarRecy);
        // Unlike loaded, this waits only for the row count and not for select-all.
        idleUntil(stores + " stores", () -> recy.getChildCount() == stores);
        return m;
    }

    /** Store 2 without voucher templates (its one template, voucher 3, is taken away while it runs). */
    private void store2WithoutVouchers(Runnable run) {
        JsonArray templates = server.store.list("vouchers");
        // The template is appended back in finally even when an assertion inside fails, though it
        // ends up at the end of the list rather than at index 2.
        JsonElement three = templates.remove(2);
        try {
            run.run();
        } finally {
            templates.add(three);
        }
    }

    /** Goods 110 (store 1's) taken off the shelf while it runs: store 1 comes with no goods. */
    private void goods110OffShelf(Runnable run) {
        // goods_state "0" takes 110 off the shelf, and the finally block removes the property
        // again for the tests that follow.
        server.store.goods("110").addProperty("goods_state", "0");
        try {
            run.run();
        } finally {
            server.store.goods("110").remove("goods_state");
        }
    }

    /** The coupon button of store row 0 opens the popup with that store's two vouchers. */
    private static void couponsOfFirstStore(Activity a) {
        ((RecyclerView) a.findViewById(R.id.shopcarRecy)).getChildAt(0).findViewById(R.id.itemShopStoreGetRoll).performClick();
        // The vouchers open in a PopupWindow, which is found through the application shadow once
        // shown.
        idleUntil("voucher popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.voucherRecy);
        idleUntil("two vouchers", () -> rows.getChildCount() == 2);
        assertEquals("￥10", text(rows.getChildAt(0), R.id.itemCouponsMoney));
    }

    @Test
    public void cartTabChangesGoodsOfEarlierStoreAndOpensCouponsBesideStoreWithoutVouchers() throws Exception {
        String key = cartWith("13900000620", "101", "1", "109", "1");
        store2WithoutVouchers(() -> {
            MainActivity m = cartTab(2);
            goods(m, 0, 0).findViewById(R.id.itemShopGoodsAdd).performClick();
            idleUntilAnswered();
            List<Store.CartLine> cart = server.store.memberByKey(key).cart;
            assertEquals(2, cart.get(0).num);
            assertEquals(1, cart.get(1).num);
            couponsOfFirstStore(m);
        });
    }

    @Test
    public void shopCarActivityOpensCouponsBesideStoreWithoutVouchers() throws Exception {
        cartWith("13900000621", "101", "1", "109", "1");
        store2WithoutVouchers(() -> {
            ShopCarActivity a = shopCar();
            // Same check as the cart tab test above, in ShopCarActivity with both store rows
            // loaded first.
            loaded(a, 2);
            couponsOfFirstStore(a);
        });
    }

    @Test
    public void cartTabLeavesOutStoreWithNoGoods() throws Exception {
        cartWith("13900000622", "110", "1", "109", "1");
        goods110OffShelf(() -> {
            // With 110 off the shelf, store 1 has no goods, so only 汪喵生活馆 is listed and the total
            // is 109's 39.90.
            MainActivity m = cartTab(1);
            idleUntilAnswered();
            assertEquals("汪喵生活馆", text(((RecyclerView) m.findViewById(R.id.shopcarRecy)).getChildAt(0), R.id.itemShopStoreName));
            assertEquals("39.90", total(m));
        });
    }

    @Test
    public void shopCarActivityLeavesOutStoreWithNoGoods() throws Exception {
        cartWith("13900000623", "110", "1", "109", "1");
        goods110OffShelf(() -> {
            ShopCarActivity a = shopCar();
            RecyclerView recy = a.findViewById(R.id.shopcarRecy);
            // Only the row count is awaited, since loaded would also require select-all.
            idleUntil("1 store", () -> recy.getChildCount() == 1);
            assertEquals("汪喵生活馆", text(recy.getChildAt(0), R.id.itemShopStoreName));
            assertEquals("汪星人 牛肉粒 狗零食 500g", text(goods(a, 0, 0), R.id.itemShopGoodsName));
            assertEquals("39.90", total(a));
        });
    }

    @Test
    public void guessYouLikePagesOpensGoodsAndAddsToCart() throws Exception {
        String key = cartWith("13900000618");
        ShopCarActivity a = shopCar();
        RecyclerView like = a.findViewById(R.id.shopCarUserLikeRecy);
        // With an empty cart, the guess-you-like list shows its first page of 10 under the
        // empty-cart view.
        idleUntil("first page", () -> like.getAdapter().getItemCount() == 10 && like.getChildCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.shopcarNull).getVisibility());
        NestedScrollView scroll = a.findViewById(R.id.shopcarNetScro);
        // Scrolling the NestedScrollView by its content height reaches the bottom, which makes the
        // list fetch more pages until it has 17 items and shows its foot view.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        idleUntil("last page", () -> like.getAdapter().getItemCount() == 17);
        assertEquals(View.VISIBLE, a.findViewById(R.id.foot).getVisibility());

        like.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Item 0 is goods 113; tapping the item opens its detail, while its own
        // itemShopCarLikeShop button adds it to the cart.
        assertEquals("113", detail.getStringExtra("goods_id"));
        like.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemShopCarLikeShop).performClick();
        idleUntil("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the add, the cart above is expected to show one store row holding 113.
        loaded(a, 1);
        assertEquals("113", server.store.memberByKey(key).cart.get(0).goodsId);
    }

    @Test
    public void tabBarOpensHomeClassifyAndPerson() throws Exception {
        cartWith("13900000619");
        ShopCarActivity a = shopCar();
        // Tabs and the activities they are expected to start are matched by index.
        int[] tabs = {R.id.tabLineHome, R.id.tabLineClassity, R.id.tabLinePerson};
        Class<?>[] opened = {HomeActivity.class, ClassifyActivity.class, PersonActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // Each tab starts its activity without finishing the cart screen.
        assertFalse(a.isFinishing());
    }
}
