/*
 * Exercises the "我的" tab of MainActivity against the stub shop server. Tests reach the tab through
 * meTab(), press views and read back the intents started or the text shown. Login state lives in
 * the server and in shared preferences, so after logging in a test cycles the MainActivity
 * controller through pause to resume to make the tab reload. One test reads the server's request
 * log to count page requests, and another replaces the WeChat API with a proxy that reports a
 * chosen supported version.
 */
package com.zendeza.petmall;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Login.WebActivity;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Person.AddressActivity;
import com.zendeza.petmall.Person.CollectActivity;
import com.zendeza.petmall.Person.CouponsActivity;
import com.zendeza.petmall.Person.OrderActivity;
import com.zendeza.petmall.Person.RefundListActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ShopServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 我的 of Main.MainActivity (PersonFragment) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonTabTest extends ShopRobolectric {

    /**
     * Runs before every test, so MainActivity always starts with the "xieyi" preference already
     * set to "yes".
     */
    @Before
    public void agreed() {
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
    }

    /**
     * Tab index 3 is the person tab. Its views exist only once its fragment is built after
     * selection, hence the wait for personName.
     */
    static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) c.get().findViewById(R.id.mainTab)).getTabAt(3).select();
        idleUntil("me tab", () -> c.get().findViewById(R.id.personName) != null);
        return c;
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity takes intents off the shadow's queue one at a time. So each call
     * returns the activity started by this click, or null if the click started nothing.
     */
    static Intent next(MainActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void summaryAndEntries() throws Exception {
        ActivityController<MainActivity> c = meTab();
        MainActivity a = c.get();
        // Logged out, name and favourites lead to login, while coupons open without it.
        assertEquals(LoginActivity.class.getName(), next(a, R.id.personName).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), next(a, R.id.personLineCollet).getComponent().getClassName());
        assertEquals(CouponsActivity.class.getName(), next(a, R.id.personLineDiscounts).getComponent().getClassName());

        String key = logIn("13800000101");
        // One favourite, one claimed voucher and one goods detail view give the favourites,
        // voucher and browsing-record counts of 1 asserted below.
        call("act=member_favorites&op=favorites_add&goods_id=101&key=" + key);
        call("act=member_voucher&op=voucher_freeex&tid=1&key=" + key);
        call("act=goods&op=goods_detail&goods_id=102&key=" + key);
        // Cycling the lifecycle is what makes the tab fetch the member summary now that a key is
        // stored.
        c.pause().stop().restart().start().resume();
        idleUntil("member summary", () -> text(a, R.id.personPhone).equals("13800000101"));
        assertEquals("手机用户0101", text(a, R.id.personName));
        assertEquals("1", text(a, R.id.personColletNum));
        assertEquals("1", text(a, R.id.personRecordNum));
        assertEquals("1", text(a, R.id.personDiscountsNum));
        assertEquals("500.00", text(a, R.id.personbalance));
        assertEquals(View.VISIBLE, a.findViewById(R.id.personMember).getVisibility());

        assertEquals(CollectActivity.class.getName(), next(a, R.id.personLineCollet).getComponent().getClassName());
        Intent address = next(a, R.id.personAddressManager);
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        // The address screen is opened with "form" 1, and the unpaid-orders entry with state 1 and
        // the balance text shown on the tab.
        assertEquals(1, address.getIntExtra("form", -1));
        Intent pay = next(a, R.id.personObligation);
        assertEquals(OrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("state", -1));
        assertEquals("500.00", pay.getStringExtra("balance"));
        assertEquals(RefundListActivity.class.getName(), next(a, R.id.personReturn).getComponent().getClassName());
        Intent privacy = next(a, R.id.personYinsi);
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://shop.example/page/other/privacy.html", privacy.getStringExtra("webUrl"));
        assertEquals("https://shop.example/wap/tmpl/member/document.html",
                next(a, R.id.personYonhu).getStringExtra("webUrl"));
    }

    @Test
    public void recommendationsPageAndAddToCart() throws Exception {
        ActivityController<MainActivity> c = meTab();
        MainActivity a = c.get();
        RecyclerView grid = a.findViewById(R.id.personRecy);
        // The first page holds 10 goods. Scrolling the NestedScrollView to the bottom below is
        // what loads the rest.
        idleUntil("first page", () -> grid.getAdapter().getItemCount() == 10);
        NestedScrollView scroll = a.findViewById(R.id.personScollview);
        scroll.scrollTo(0, 100000);
        int all = server.store.list("goods").size();
        // Waits until the grid holds every goods item in the store and the footer is visible.
        idleUntil("second page", () -> grid.getAdapter().getItemCount() == all
                && a.findViewById(R.id.foot).getVisibility() == View.VISIBLE);
        idleUntil("rows laid out", () -> grid.findViewHolderForAdapterPosition(all - 1) != null);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < all; i++) {
            names.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.itemShopCarLike_name)).getText().toString());
        }
        // A set as large as the goods list means no title repeats across pages, so the second page
        // did not duplicate the first.
        assertEquals(all, names.size());
        View shopIcon = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemShopCarLikeShop);
        shopIcon.performClick();
        // Logged out, the cart icon leads to login and adds nothing.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        String key = logIn("13800000102");
        // The same cart icon view is pressed again after login and the lifecycle cycle.
        c.pause().stop().restart().start().resume();
        shopIcon.performClick();
        idleUntil("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.Member m = server.store.memberByKey(key);
        assertEquals(1, m.cart.size());
        String title = ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.itemShopCarLike_name)).getText().toString();
        // Checks that the item put in the cart is the one shown in the first row, by comparing the
        // store's goods name with the row's title.
        assertEquals(server.store.goods(m.cart.get(0).goodsId).get("goods_name").getAsString(), title);
    }

    @Test
    public void scrollEventsAtTheBottomAskForTheNextPageOnce() {
        List<String> pages = new ArrayList<>();
        // Collects the curpage value of every recomGoods request the server logs. The list is
        // synchronized because publish runs on whichever thread logs the request.
        Handler requests = new Handler() {
            @Override
            public void publish(LogRecord r) {
                Matcher page = Pattern.compile("^goods/recomGoods .*curpage=(\\d+)").matcher(r.getMessage());
                if (page.find()) synchronized (pages) {
                    pages.add(page.group(1));
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        MainActivity a = meTab().get();
        RecyclerView grid = a.findViewById(R.id.personRecy);
        idleUntil("first page", () -> grid.getAdapter().getItemCount() == 10);
        // Request lines are logged only at FINE, so the level is raised only while the handler
        // listens. Setting null in the finally block makes the logger inherit its level again.
        ShopServer.LOG.setLevel(Level.FINE);
        ShopServer.LOG.addHandler(requests);
        try {
            // at the bottom, up a pixel and down again before the page has come
            NestedScrollView scroll = a.findViewById(R.id.personScollview);
            scroll.scrollTo(0, 100000);
            // The scroll position at the bottom is read back, because 100000 is clamped to the
            // real range.
            int bottom = scroll.getScrollY();
            scroll.scrollTo(0, bottom - 1);
            scroll.scrollTo(0, bottom);
            int all = server.store.list("goods").size();
            idleUntil("second page", () -> grid.getAdapter().getItemCount() == all);
        } finally {
            ShopServer.LOG.removeHandler(requests);
            ShopServer.LOG.setLevel(null);
        }
        // Two arrivals at the bottom must produce exactly one request, for page 2.
        assertEquals(List.of("2"), pages);
    }

    @Test
    public void customerServiceAsksWeChatOrToasts() {
        List<BaseReq> sent = new ArrayList<>();
        // Held in an array so the proxy's lambda reads the current value, which the test lowers
        // later.
        int[] version = {0x2800073A};
        MyAPP.myWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (p, method, args) -> {
                    // Only the version query and sendReq are answered. Any other method returns
                    // false if it returns boolean, and null otherwise.
                    if (method.getName().equals("getWXAppSupportAPI")) return version[0];
                    if (method.getName().equals("sendReq")) return sent.add((BaseReq) args[0]);
                    return method.getReturnType() == boolean.class ? false : null;
                });
        MainActivity a = meTab().get();
        a.findViewById(R.id.personServer).performClick();
        WXOpenCustomerServiceChat.Req req = (WXOpenCustomerServiceChat.Req) sent.get(0);
        assertEquals("https://work.weixin.qq.com/kfid/YOUR_KF_ID", req.url);
        // One below the reported version, the press sends nothing and shows the version toast
        // instead.
        version[0] = 0x2800073A - 1;
        a.findViewById(R.id.personServer).performClick();
        assertEquals(1, sent.size());
        assertEquals("拉起微信客服失败，请检查当前微信版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsKeyAndTabIsRebuilt() throws Exception {
        logIn("13800000103");
        ActivityController<MainActivity> c = meTab();
        MainActivity a = c.get();
        idleUntil("member summary", () -> text(a, R.id.personName).equals("手机用户0103"));
        a.findViewById(R.id.personLogout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Declining the dialog keeps the key; "null" is the default get returns when no key is
        // stored.
        d.findViewById(R.id.dialogMyNo).performClick();
        assertNotEquals("null", SharePreferenceUtil.get(a, "key", "null"));
        a.findViewById(R.id.personLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogMyYes).performClick();
        // Confirming stores no key, or the string "null", and starts login.
        assertEquals("null", SharePreferenceUtil.get(a, "key", "null"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().restart().start().resume();
        idleUntil("tab rebuilt", () -> text(a, R.id.personName).equals("登录/注册"));
        assertEquals(LoginActivity.class.getName(), next(a, R.id.personName).getComponent().getClassName());
        // Pressing the name after the rebuild started login and nothing else, so the queue is now
        // empty.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
