/*
 * Covers the boost campaigns: the campaign list and the member's own boosts as two tabs of
 * PowerActivity, and the per-goods detail page. Data is put straight into the stub server's store
 * before screens open. Campaigns live in the store's shared memberData, so tests that add them
 * remove the same number afterwards. Boosts belong to the logged-in member. Lists load 10 rows per
 * page, so 12 rows make a two-page list. pageToEnd and nextPageFailsThenComes drive paging by
 * scrolling to a position, then poll the adapter count.
 */
package com.zendeza.petmall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Power.PowerActivity;
import com.zendeza.petmall.Power.PowerDeatilActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Boost campaigns: the campaign goods tab, the detail page, and the member's own boosts. */
@RunWith(RobolectricTestRunner.class)
public class PowerTest extends ShopRobolectric {

    /**
     * Returns 0 while the list or its adapter does not exist yet, so idleUntil can poll before a
     * fragment has been built.
     */
    static int count(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void meTabOpensCampaignsAndRowOpensDetail() throws Exception {
        // Set before MainActivity opens, as the person tab tests also do.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
        logIn("13900001301");
        Intent power;
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            ((TabLayout) c.get().findViewById(R.id.mainTab)).getTabAt(3).select();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            c.get().findViewById(R.id.personAddressPower).performClick();
            power = shadowOf(c.get()).getNextStartedActivity();
        }
        assertEquals(PowerActivity.class.getName(), power.getComponent().getClassName());
        Intent detail;
        try (ActivityController<PowerActivity> c = Robolectric.buildActivity(PowerActivity.class, power).setup()) {
            PowerActivity a = c.get();
            idleUntil("campaigns", () -> count(a, R.id.fraPowerActiviRecy) == 4);
            List<String> shown = texts(a.findViewById(R.id.fraPowerActiviRecy));
            assertTrue(shown.toString(), shown.contains("喵满分 幼猫猫粮 1.5kg") && shown.contains("需3人")
                    && shown.contains("39.00"));
            ((RecyclerView) a.findViewById(R.id.fraPowerActiviRecy)).findViewHolderForAdapterPosition(0).itemView.performClick();
            detail = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(PowerDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("goodsid"));
        try (ActivityController<PowerDeatilActivity> c = Robolectric.buildActivity(PowerDeatilActivity.class, detail).setup()) {
            idleUntil("detail list", () -> count(c.get(), R.id.powerDetailRecy) == 4);
        }
    }

    @Test
    public void myBoostsShowEachStateAndTabsReload() throws Exception {
        String key = logIn("13900001302");
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> powers = server.store.memberByKey(key).powers;
        // The four boosts differ in age, helper count and order id. The test expects each of the
        // four state labels to appear once the list is read.
        powers.add(Json.obj("p_start_id", "1", "power_active_id", "1", "power_addtime", now - 3 * 86400, "power_has_num", 0, "power_order_id", ""));
        powers.add(Json.obj("p_start_id", "2", "power_active_id", "2", "power_addtime", now, "power_has_num", 2, "power_order_id", "8001"));
        powers.add(Json.obj("p_start_id", "3", "power_active_id", "3", "power_addtime", now, "power_has_num", 5, "power_order_id", ""));
        powers.add(Json.obj("p_start_id", "4", "power_active_id", "4", "power_addtime", now, "power_has_num", 1, "power_order_id", ""));
        try (ActivityController<PowerActivity> c = Robolectric.buildActivity(PowerActivity.class).setup()) {
            PowerActivity a = c.get();
            TabLayout tabs = a.findViewById(R.id.powerTab);
            idleUntil("campaigns", () -> count(a, R.id.fraPowerActiviRecy) == 4);
            tabs.getTabAt(1).select();
            idleUntil("my boosts", () -> count(a, R.id.fraMyPowerRecy) == 4);
            List<String> shown = texts(a.findViewById(R.id.fraMyPowerRecy));
            ((RecyclerView) a.findViewById(R.id.fraMyPowerRecy)).scrollToPosition(3);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            shown.addAll(texts(a.findViewById(R.id.fraMyPowerRecy)));
            assertTrue(shown.toString(), shown.contains("助力中") && shown.contains("助力完成")
                    && shown.contains("下单完成") && shown.contains("助力失效"));
            tabs.getTabAt(0).select();
            // Returning to the first tab loads the campaigns again.
            idleUntil("campaigns again", () -> count(a, R.id.fraPowerActiviRecy) == 4);
        }
    }

    /** The detail page's list takes the room left under its header: a phone-sized screen. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void campaignListsPageOnToTheEnd() throws Exception {
        logIn("13900001303");
        JsonArray campaigns = server.store.memberData.getAsJsonArray("power");
        // 4 existing campaigns + 8 = 12. Page 1 shows 10 rows and page 2 adds the last 2.
        for (int i = 0; i < 8; i++) {
            campaigns.add(Json.obj("power_active_id", "9" + i, "goods_id", "10" + (i + 1), "power_title", "t",
                    "people_num", 2, "active_price", "9.90", "max_hour", 24));
        }
        try {
            try (ActivityController<PowerActivity> c = Robolectric.buildActivity(PowerActivity.class).setup()) {
                pageToEnd(c.get(), R.id.fraPowerActiviRecy);
                // left and shown again: from page 1, not just page 2's rows
                TabLayout tabs = c.get().findViewById(R.id.powerTab);
                tabs.getTabAt(1).select();
                idleUntil("my boosts", () -> c.get().findViewById(R.id.fraMyPowerRecy) != null);
                tabs.getTabAt(0).select();
                // Back on the tab, the list must hold page 1's 10 rows: not the 12 from before,
                // nor only page 2's 2.
                idleUntil("page 1 again", () -> count(c.get(), R.id.fraPowerActiviRecy) == 10);
            }
            Intent detail = new Intent(RuntimeEnvironment.getApplication(), PowerDeatilActivity.class).putExtra("goodsid", "105");
            try (ActivityController<PowerDeatilActivity> c = Robolectric.buildActivity(PowerDeatilActivity.class, detail).setup()) {
                pageToEnd(c.get(), R.id.powerDetailRecy);
            }
        } finally {
            // Removes exactly the eight appended, so the four campaigns the other tests count on
            // remain.
            for (int i = 0; i < 8; i++) campaigns.remove(campaigns.size() - 1);
        }
    }

    @Test
    public void detailShowsItsCampaignAndBoost() throws Exception {
        String key = logIn("13900001304");
        long now = System.currentTimeMillis() / 1000;
        // The boost is an hour old with one helper, on campaign "2", the second row below.
        server.store.memberByKey(key).powers.add(Json.obj("p_start_id", "1", "power_active_id", "2",
                "power_addtime", now - 3600, "power_has_num", 1, "power_order_id", ""));
        try (ActivityController<PowerActivity> c = Robolectric.buildActivity(PowerActivity.class).setup()) {
            PowerActivity a = c.get();
            idleUntil("campaigns", () -> count(a, R.id.fraPowerActiviRecy) == 4);
            RecyclerView rv = a.findViewById(R.id.fraPowerActiviRecy);
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            try (ActivityController<PowerDeatilActivity> d = Robolectric.buildActivity(PowerDeatilActivity.class,
                    shadowOf(a).getNextStartedActivity()).setup()) {
                PowerDeatilActivity detail = d.get();
                idleUntil("campaign alone", () -> texts(detail.findViewById(R.id.powerDetailPowerTypeTitle)).contains("未发起助力"));
                // The first row's campaign has no boost, so the full 24:00:00 and all 3 needed
                // people are shown. Index 0 of the page's texts is left out.
                assertEquals(List.of("喵满分 幼猫猫粮 1.5kg", "助力价¥", "39.00", "原价¥59.00", "需3人", "未发起助力",
                        "剩余 ", "24", ":", "00", ":", "00", "，还差 ", "3", " 人"), texts(detail.findViewById(R.id.powerDetailGoodsName).getRootView()).subList(1, 16));
                // The avatar images load asynchronously, so the test polls until one has a
                // drawable.
                idleUntil("avatars", () -> ((ImageView) detail.findViewById(R.id.powerDetailPowerFiveImg)).getDrawable() != null);
                detail.findViewById(R.id.powerDetailBack).performClick();
                assertTrue(detail.isFinishing());
            }
            rv.findViewHolderForAdapterPosition(1).itemView.performClick();
            try (ActivityController<PowerDeatilActivity> d = Robolectric.buildActivity(PowerDeatilActivity.class,
                    shadowOf(a).getNextStartedActivity()).setup()) {
                PowerDeatilActivity detail = d.get();
                idleUntil("started boost", () -> texts(detail.findViewById(R.id.powerDetailPowerNumLine)).contains("22"));
                List<String> shown = texts((View) detail.findViewById(R.id.powerDetailPowerTypeTitle).getParent());
                assertEquals(List.of("助力中", "剩余 ", "22"), shown.subList(0, 3));
                // The ninth text of that block is expected to read 1, matching the boost's
                // power_has_num.
                assertEquals("1", shown.get(8));
                String minute = texts(detail.findViewById(R.id.powerDetailPowerMin)).get(0);
                // A minute of idle time must change the minute field, showing the countdown is
                // running.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
                assertNotEquals(minute, texts(detail.findViewById(R.id.powerDetailPowerMin)).get(0));
            }
        }
    }

    /** A next page that fails to come is asked for again by the footer's retry, and its rows come: none skipped. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void failedNextPageIsAskedForAgain() throws Exception {
        String key = logIn("13900001305");
        JsonArray campaigns = server.store.memberData.getAsJsonArray("power");
        List<JsonObject> powers = server.store.memberByKey(key).powers;
        // 8 campaigns make the campaign list 12 rows long. 12 boosts on campaign "1" make the
        // member's own list 12 rows long. Only the campaigns are shared and removed afterwards.
        for (int i = 0; i < 12; i++) {
            if (i < 8) campaigns.add(Json.obj("power_active_id", "9" + i, "goods_id", "10" + (i + 1), "power_title", "t",
                    "people_num", 2, "active_price", "9.90", "max_hour", 24));
            powers.add(Json.obj("p_start_id", "" + (i + 1), "power_active_id", "1", "power_addtime",
                    System.currentTimeMillis() / 1000, "power_has_num", 0, "power_order_id", ""));
        }
        try {
            try (ActivityController<PowerActivity> c = Robolectric.buildActivity(PowerActivity.class).setup()) {
                nextPageFailsThenComes(c.get(), R.id.fraPowerActiviRecy);
                ((TabLayout) c.get().findViewById(R.id.powerTab)).getTabAt(1).select();
                nextPageFailsThenComes(c.get(), R.id.fraMyPowerRecy);
            }
            Intent detail = new Intent(RuntimeEnvironment.getApplication(), PowerDeatilActivity.class).putExtra("goodsid", "105");
            try (ActivityController<PowerDeatilActivity> c = Robolectric.buildActivity(PowerDeatilActivity.class, detail).setup()) {
                nextPageFailsThenComes(c.get(), R.id.powerDetailRecy);
            }
        } finally {
            for (int i = 0; i < 8; i++) campaigns.remove(campaigns.size() - 1);
        }
    }

    private void nextPageFailsThenComes(Activity a, int id) throws Exception {
        idleUntil("page 1", () -> count(a, id) == 10);
        // With the network down, the page-2 request that scrolling to the last row triggers fails.
        networkDown();
        RecyclerView rv = a.findViewById(id);
        rv.scrollToPosition(9);
        idleUntilAnswered();
        // The failed page adds no rows.
        assertEquals(10, count(a, id));
        ApiRetrofit.baseUrl = server.baseUrl();
        // Restores the server address, then rebinds position 9. Per the test's description, this
        // is how the footer's retry asks for page 2 again.
        rv.getAdapter().notifyItemChanged(9);
        // 10 + 2 = 12 rows, so no row of page 2 was skipped.
        idleUntil("page 2 after the retry", () -> count(a, id) == 12);
    }

    private void pageToEnd(Activity a, int id) {
        idleUntil("page 1", () -> count(a, id) == 10);
        ((RecyclerView) a.findViewById(id)).scrollToPosition(9);
        idleUntil("page 2", () -> count(a, id) == 12);
        ((RecyclerView) a.findViewById(id)).scrollToPosition(11);
        // Scrolling to the true end and idling must not add rows, since nothing lies past 12.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(12, count(a, id));
    }
}
