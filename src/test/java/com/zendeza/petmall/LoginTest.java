/*
 * Exercises the login screens against the test server: asking for an SMS code, logging in with
 * phone and code, WeChat login that falls through to phone binding, and the agreement web page.
 * After askCode clicks the get-code button, the code is read back from the server store's smsCodes
 * map. Results are checked through the stored preferences (key, name, ID) and through the store's
 * members. The WeChat test swaps MyAPP.myWxApi for a recording proxy and builds WXEntryActivity
 * from an intent made by fromWeChat.
 */
package com.zendeza.petmall;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zendeza.petmall.Login.BPhoneActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Login.WebActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by SMS code, WeChat login with phone binding, the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ShopRobolectric {

    /**
     * Reads the last code the server stored for a phone, or null before one was asked for. It
     * holds the store's monitor while reading, matching any writer that locks the same store
     * object.
     */
    private String smsCode(String phone) {
        synchronized (server.store) {
            return server.store.smsCodes.get(phone);
        }
    }

    /**
     * Returns the preference as a string, with the literal "null" when the key was never stored,
     * so a missing login compares equal to "null" rather than to a Java null.
     */
    private static String pref(String key) {
        return (String) SharePreferenceUtil.get(RuntimeEnvironment.getApplication(), key, "null");
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen (phone field, get-code button); the code the stand-in "sent". */
    private String askCode(android.app.Activity a, int phoneId, int buttonId, String phone) {
        // Polls the looper until the server holds a code for the phone, because the request is
        // answered asynchronously. It returns that code so the caller can type it.
        type(a, phoneId, phone);
        a.findViewById(buttonId).performClick();
        idleUntil("SMS code for " + phone, () -> smsCode(phone) != null);
        return smsCode(phone);
    }

    /** The intent the WeChat app sends back to the app's wxapi.WXEntryActivity (as the SDK's handleIntent reads it). */
    private static Intent fromWeChat(BaseResp resp) {
        // The response fills the extras first; the token and _mmessage_* extras are added on top
        // of the same bundle.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The content string carries the app id from the wx_app_id resource, and the same string
        // is passed to the call whose result fills _mmessage_checksum.
        String content = "weixin://sendresp?appid=" + RuntimeEnvironment.getApplication().getString(R.string.wx_app_id);
        // The same sdkVersion value is both put in the intent and passed to that call, so the two
        // must stay equal.
        int sdkVersion = 638058496;
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME)
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME));
    }

    /**
     * A valid number makes the server hold a six-digit code and turns the button into a disabled
     * 60-second countdown. Idling 60 simulated seconds brings back the plain retry label and
     * clickability.
     */
    @Test
    public void askingForCodeSendsSmsAndCountsDown() {
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            String code = askCode(c.get(), R.id.acLogin_userPhone, R.id.acLogin_getAuthCode, "13812340001");
            assertTrue(code, code.matches("\\d{6}"));
            TextView button = c.get().findViewById(R.id.acLogin_getAuthCode);
            assertEquals("重新获取(60s)", button.getText().toString());
            assertFalse(button.isClickable());
            // Advances the main looper's clock by the full 60 seconds, running every countdown
            // tick queued up to then.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            assertEquals("重新获取", button.getText().toString());
            assertTrue(button.isClickable());
        }
    }

    @Test
    public void phoneAndCodeLogInStoresMember() {
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity a = c.get();
            String code = askCode(a, R.id.acLogin_userPhone, R.id.acLogin_getAuthCode, "13812340002");
            type(a, R.id.acLogin_authCode, code);
            ((CheckBox) a.findViewById(R.id.acLogin_checked)).setChecked(true);
            // The agreement box is ticked before login; the refusal test shows that an unticked
            // box stops login with a toast.
            a.findViewById(R.id.acLogin_login).performClick();
            // Login ends by finishing the screen once the server has answered.
            idleUntil("login closes", a::isFinishing);
            // The preferences must hold exactly the store member's key, name and id for this
            // phone.
            Store.Member m = server.store.memberByPhone("13812340002");
            assertEquals(m.key, pref("key"));
            assertEquals(m.name, pref("name"));
            assertEquals(m.id, pref("ID"));
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void wrongPhoneWrongCodeAndUntickedAgreementAreRefused() {
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity a = c.get();
            // A number starting with 12 is refused on the screen with a toast. Idling the looper
            // afterwards shows that no code request reached the server.
            type(a, R.id.acLogin_userPhone, "12812340003");
            a.findViewById(R.id.acLogin_getAuthCode).performClick();
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
            ShadowLooper.idleMainLooper();
            assertNull(smsCode("12812340003"));

            String code = askCode(a, R.id.acLogin_userPhone, R.id.acLogin_getAuthCode, "13812340003");
            // Types whichever of 000000 and 111111 differs from the real code, so the code is
            // always wrong, even when the server drew 000000.
            type(a, R.id.acLogin_authCode, code.equals("000000") ? "111111" : "000000");
            a.findViewById(R.id.acLogin_login).performClick();
            // With the box unticked, the screen refuses before asking the server, as the agreement
            // toast shows.
            assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
            ((CheckBox) a.findViewById(R.id.acLogin_checked)).setChecked(true);
            a.findViewById(R.id.acLogin_login).performClick();
            // Only after ticking is the wrong code sent. The server's refusal arrives later as a
            // toast, the screen stays open, and no key is stored.
            idleUntil("wrong-code toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(a.isFinishing());
            assertEquals("null", pref("key"));

            c.newIntent(new Intent()); // a new intent without extras leaves the screen as it is
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void weChatLoginWithoutPhoneBindsOneAndLogsIn() {
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI real = MyAPP.myWxApi;
        // Records every sendReq into sent and returns the list's add result as that call's
        // boolean. Every other method is forwarded to the real API object.
        MyAPP.myWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (p, m, args) -> {
                    if (m.getName().equals("sendReq")) return sent.add((BaseReq) args[0]);
                    return m.invoke(real, args);
                });
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity a = c.get();
            // Unticked, the WeChat button shows the agreement toast and sends nothing.
            a.findViewById(R.id.acLogin_WX).performClick();
            assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
            assertTrue(sent.isEmpty());
            ((CheckBox) a.findViewById(R.id.acLogin_checked)).setChecked(true);
            a.findViewById(R.id.acLogin_WX).performClick();
            // Ticked, one request goes out, and it must be a SendAuth.Req asking for the
            // snsapi_userinfo scope.
            SendAuth.Req req = (SendAuth.Req) sent.get(0);
            assertEquals("snsapi_userinfo", req.scope);

            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "wx-code-login-test";
            // The response echoes the request's state with a fixed code, which the test later
            // finds in the store as the member's wxCode.
            resp.state = req.state;
            try (ActivityController<WXEntryActivity> wx = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup()) {
                // WXEntryActivity handles the response and finishes during setup.
                assertTrue(wx.get().isFinishing());
            }
            // The login screen gets the WeChat result asynchronously. It opens BPhoneActivity
            // because the server's member for this code has an empty phone.
            idleUntil("bind-phone screen", () -> shadowOf(a).peekNextStartedActivity() != null);
            Intent bind = shadowOf(a).getNextStartedActivity();
            assertEquals(BPhoneActivity.class.getName(), bind.getComponent().getClassName());
            Store.Member member = null;
            // Scans all members for the one created with this WeChat code, and the last match
            // wins. The same member object is read again after binding to see its new phone.
            for (Store.Member m : server.store.members.values()) if ("wx-code-login-test".equals(m.wxCode)) member = m;
            assertEquals("", member.phone);
            assertFalse(a.isFinishing());

            try (ActivityController<BPhoneActivity> b = Robolectric.buildActivity(BPhoneActivity.class, bind).setup()) {
                // The bind screen has its own phone field and get-code button ids, but uses the
                // same askCode flow.
                String code = askCode(b.get(), R.id.bindPhoneCode, R.id.bindPhoneGetAuth, "13812340004");
                type(b.get(), R.id.bindPhoneAuth, code);
                b.get().findViewById(R.id.bindPhone).performClick();
                idleUntil("bind closes", () -> b.get().isFinishing());
                // Binding closes both the bind screen and the login screen under it. It also
                // stores the member's key and id and writes the new phone onto the same member
                // object.
                assertTrue(a.isFinishing());
                assertEquals("13812340004", member.phone);
                assertEquals(member.key, pref("key"));
                assertEquals(member.id, pref("ID"));
            }
        }
    }

    @Test
    public void agreementPageShowsUrlAndTitle() {
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            // The agreement link starts WebActivity, and the started intent is replayed to build
            // that screen.
            c.get().findViewById(R.id.acLogin_agreement).performClick();
            Intent open = shadowOf(c.get()).getNextStartedActivity();
            try (ActivityController<WebActivity> w = Robolectric.buildActivity(WebActivity.class, open).setup()) {
                WebView web = w.get().findViewById(R.id.loginWeb);
                assertEquals("https://www.shop.example/wap/tmpl/member/document.html", shadowOf(web).getLastLoadedUrl());
                // Calls the chrome client's title callback by hand; the screen copies the title
                // into its header.
                shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
                assertEquals("用户协议", ((TextView) w.get().findViewById(R.id.webTitle)).getText().toString());
                // Back finishes the web screen.
                w.get().findViewById(R.id.webBack).performClick();
                assertTrue(w.get().isFinishing());
            }
        }
    }
}
