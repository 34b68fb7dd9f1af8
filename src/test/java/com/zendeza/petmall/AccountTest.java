/*
 * Drives the account screens under Robolectric against the stubserver Store, reaching each screen
 * the way the app does, mostly through the intent the me tab fires. Each test checks both what the
 * screen shows and what the Store ends up holding. Tests that change a Store member from the test
 * thread take the store's lock first. Results that arrive after a request are awaited with
 * idleUntil instead of being asserted right after a click.
 */
package com.zendeza.petmall;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Person.MemberCodeActivity;
import com.zendeza.petmall.Person.PersonActivity;
import com.zendeza.petmall.Person.SetActivity;
import com.zendeza.petmall.Person.UserInfoActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member code, settings (cancel membership, log out), user info and the older PersonActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ShopRobolectric {

    /**
     * Runs before every test and stores xieyi as yes, so each test begins with that preference
     * already set.
     */
    @Before
    public void agreed() {
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "xieyi", "yes");
    }

    /** The intent the me tab sends when viewId is tapped, once the member summary is in. */
    static Intent fromMeTab(ActivityController<MainActivity> c, String name, int viewId) {
        MainActivity a = c.get();
        // The tap is made only after the name shows, so the returned intent is built from a loaded
        // summary.
        idleUntil("member summary", () -> PersonTabTest.text(a, R.id.personName).equals(name));
        return PersonTabTest.next(a, viewId);
    }

    /**
     * Reads a view's current text; the id must belong to a TextView or the cast fails.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void memberCodeShowsBarcodeAndQrCode() throws Exception {
        String key = logIn("13800000501");
        Intent i = fromMeTab(PersonTabTest.meTab(), "手机用户0501", R.id.personMember);
        MemberCodeActivity a = Robolectric.buildActivity(MemberCodeActivity.class, i).setup().get();
        // The expected code is fetched straight from the server, so the test does not depend on
        // how codes are made.
        String code = new JSONObject(call("act=recharg&op=getMemberVipSn&key=" + key)).getJSONObject("datas").getString("vip_sn_key");
        // The code text and both images are checked in one condition, so the wait ends only once
        // the whole reply has been applied.
        idleUntil("codes", () -> text(a, R.id.memberCodeNum).equals(code)
                && ((ImageView) a.findViewById(R.id.memberCode)).getDrawable() != null
                && ((ImageView) a.findViewById(R.id.memberCodeScan)).getDrawable() != null);
        assertEquals("手机用户0501", text(a, R.id.memberCodeName));

        // a WeChat member without a phone has no member code: the server's refusal is shown
        String wx = new JSONObject(call("act=connect_wx&op=getWxScanLoginInfo&code=wx0501")).getJSONObject("datas").getString("key");
        // Swaps the stored login key under the open screen, so the refresh tap asks for the WeChat
        // member's code.
        SharePreferenceUtil.put(a, "key", wx);
        a.findViewById(R.id.memberCodeUpdata).performClick();
        idleUntil("refusal", () -> "绑定手机号后才能使用会员码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelMembershipRefusedThenDone() throws Exception {
        String key = logIn("13800000502");
        Store.Member m = server.store.memberByKey(key);
        JsonObject paid = new JsonObject();
        // One order in state "20" is enough for the server to refuse cancellation, as the toast
        // below shows.
        paid.addProperty("order_state", "20");
        // The member's orders are changed under the store's lock, since the stub server may read
        // them while the test runs.
        synchronized (server.store) {
            m.orders.add(paid);
        }
        Intent i = fromMeTab(PersonTabTest.meTab(), "手机用户0502", R.id.personSet);
        SetActivity a = Robolectric.buildActivity(SetActivity.class, i).setup().get();
        a.findViewById(R.id.setOff).performClick();
        idleUntil("refusal", () -> "您还有未完成的订单，暂不能注销账号".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal shows only a toast: no dialog opens and the login key is kept.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(key, SharePreferenceUtil.get(a, "key", ""));

        synchronized (server.store) {
            m.orders.clear();
        }
        a.findViewById(R.id.setOff).performClick();
        idleUntil("confirm dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("是否确定注销账号", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMyMessage)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogMyYes).performClick();
        // Confirming empties the key at once, before the server-side removal is awaited below.
        assertEquals("", SharePreferenceUtil.get(a, "key", ""));
        assertTrue(a.isFinishing());
        Intent person = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        // Removal happens through a request, so it is polled for rather than asserted at once.
        idleUntil("member removed", () -> !server.store.members.containsKey(m.id));

        // PersonActivity, reached this way, shows the logged-out page
        PersonActivity p = Robolectric.buildActivity(PersonActivity.class, person).setup().get();
        // With the key now empty, the page shows the login prompt instead of a summary.
        assertEquals("点击登录", text(p, R.id.personName));
    }

    @Test
    public void personActivityShowsSummaryAndStaysUnderSettings() throws Exception {
        logIn("13800000503");
        // Built with no intent at all; the summary still loads, from the stored login.
        PersonActivity p = Robolectric.buildActivity(PersonActivity.class).setup().get();
        idleUntil("member summary", () -> text(p, R.id.personName).equals("手机用户0503"));
        assertEquals("13800000503", text(p, R.id.personPhone));
        p.findViewById(R.id.personSet).performClick();
        Intent set = shadowOf(p).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), set.getComponent().getClassName());
        // Opening settings leaves PersonActivity open underneath.
        assertFalse(p.isFinishing());

        SetActivity s = Robolectric.buildActivity(SetActivity.class, set).setup().get();
        s.findViewById(R.id.setLoginOut).performClick();
        assertTrue(s.isFinishing());
        // After log-out, get returns the given default "null". Because put stores null as that
        // same text, this check cannot tell the two apart.
        assertEquals("null", SharePreferenceUtil.get(s, "key", "null"));
    }

    /** Taps the avatar and answers the picker with a small png. */
    static void pickPicture(UserInfoActivity u) throws Exception {
        // The permission is held before the tap, and the activity it starts must be a content
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        u.findViewById(R.id.userInfoImgLine).performClick();
        Intent pick = shadowOf(u).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(u.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a real, decodable 8x8 PNG to the cache for the screen to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's uri as the picker's OK result.
        shadowOf(u).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void userInfoTellsOfFailedUploadAndSave() throws Exception {
        logIn("13800000505");
        String avatar = server.baseUrl() + "img/avatar.png";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("img", avatar)
                .putExtra("name", "手机用户0505").putExtra("bir", "请选择").putExtra("sex", "1");
        UserInfoActivity u = Robolectric.buildActivity(UserInfoActivity.class, i).setup().get();
        // The network is cut before the pick, so both the upload and the later save fail.
        networkDown();
        pickPicture(u);
        idleUntil("upload failure", () -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload leaves the avatar URL from the intent unchanged.
        assertEquals(avatar, u.getImg());
        u.findViewById(R.id.userInfoSave).performClick();
        idleUntil("save failure", () -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save keeps the screen open.
        assertFalse(u.isFinishing());
    }

    @Test
    public void userInfoSavesAvatarNameSexAndBirthday() throws Exception {
        Store.Member m = server.store.memberByKey(logIn("13800000504"));
        ActivityController<MainActivity> tab = PersonTabTest.meTab();
        Intent i = fromMeTab(tab, "手机用户0504", R.id.personImg);
        // A member with no sex set yet arrives with the prompt text as the extra.
        assertEquals("请选择", i.getStringExtra("sex"));
        UserInfoActivity u = Robolectric.buildActivity(UserInfoActivity.class, i).setup().get();

        // The upload count is read before the pick so that exactly one new upload can be asserted.
        int uploads = server.store.uploads.size();
        pickPicture(u);
        idleUntil("uploaded", () -> u.getImg().contains("/img/up"));
        assertEquals(uploads + 1, server.store.uploads.size());

        ((TextView) u.findViewById(R.id.userInfoName)).setText("小明");
        u.findViewById(R.id.userInfoSexLine).performClick();
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) popup.getChildAt(0)).setItemChecked(1, true);
        popup.getChildAt(1).performClick();
        assertEquals("女", text(u, R.id.userInfoSex));
        u.findViewById(R.id.userinfolBirLine).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Date picker months count from zero, so month 2 is March and the field reads 1995-03-08.
        date.updateDate(1995, 2, 8);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("birthday", () -> text(u, R.id.userinfolBir).equals("1995-03-08"));
        u.findViewById(R.id.userInfoSave).performClick();
        // Success both shows a toast and finishes the screen; waiting for both means the Store is
        // read only after the save has landed.
        idleUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && u.isFinishing());
        assertEquals("小明", m.name);
        assertEquals("2", m.sex);
        assertEquals("1995-03-08", m.birthday);
        assertEquals(u.getImg(), m.avatar);

        // Cycling the tab through stop and restart makes it show the member summary again, now
        // with the saved values.
        tab.pause().stop().restart().start().resume();
        idleUntil("new name on the me tab", () -> PersonTabTest.text(tab.get(), R.id.personName).equals("小明"));
        Intent again = PersonTabTest.next(tab.get(), R.id.personImg);
        // The next edit intent carries the saved sex code and avatar instead of the prompt.
        assertEquals("2", again.getStringExtra("sex"));
        assertEquals(m.avatar, again.getStringExtra("img"));
    }
}
