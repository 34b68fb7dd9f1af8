/*
 * Stand-in shop server: login. Stands in for the SMS gateway too: getSmsCaptcha makes a 6-digit code
 * and writes it to the log ("SMS code for <phone>: <code>"), checkSmsCaptcha checks it.
 */
package stubserver;

import java.util.logging.Level;

final class LoginApi {
    private LoginApi() {
    }

    static void register(ShopServer s) {
        s.route("connect_wx", "getSmsCaptcha", LoginApi::smsCaptcha);
        s.route("connect_wx", "checkSmsCaptcha", LoginApi::checkSmsCaptcha);
        s.route("connect_wx", "getWxScanLoginInfo", LoginApi::wxLogin);
    }

    static boolean phoneOk(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /** The login answers' failure shape: the app shows datas itself as the message. */
    static String fail(String message) {
        return Json.GSON.toJson(Json.obj("code", 400, "datas", message));
    }

    static Object smsCaptcha(ShopServer.Req r) {
        Store st = r.server.store;
        String phone = r.p("phone", "");
        if (!phoneOk(phone)) return fail("请输入正确的手机号码");
        String code = st.sixDigits();
        synchronized (st) {
            st.smsCodes.put(phone, code);
        }
        ShopServer.LOG.log(Level.INFO, "SMS code for " + phone + ": " + code);
        return Json.ok(Json.obj("sms_time", 60));
    }

    /** Phone + code login; with the key of a (WeChat) member, binds the phone to that member. */
    static Object checkSmsCaptcha(ShopServer.Req r) {
        Store st = r.server.store;
        String phone = r.p("phone", "");
        if (!phoneOk(phone)) return fail("请输入正确的手机号码");
        Store.Member m;
        synchronized (st) {
            String code = st.smsCodes.get(phone);
            if (code == null || !code.equals(r.p("captcha", ""))) return fail("验证码错误");
            Store.Member current = st.memberByKey(r.p("key", ""));
            Store.Member owner = st.memberByPhone(phone);
            if (current != null) {
                if (owner != null && owner != current) return fail("该手机号已绑定其他账号");
                m = current;
            } else if (owner != null) {
                m = owner;
            } else {
                m = st.newMember("手机用户" + phone.substring(7));
            }
            m.phone = phone;
            st.smsCodes.remove(phone);
        }
        return Json.ok(answer(m));
    }

    /** WeChat login by the code WeChat gave the app; member_mobile is the number 0 while no phone is bound. */
    static Object wxLogin(ShopServer.Req r) {
        Store st = r.server.store;
        String code = r.p("code", "");
        if (code.isEmpty()) return Json.err("微信授权失败");
        Store.Member m = null;
        synchronized (st) {
            // WeChat login codes are single-use, and a real server trades them with WeChat for the
            // user's openid; here the raw code is the identity, so only a later login that sends
            // the very same code finds this member again.
            for (Store.Member x : st.members.values()) if (code.equals(x.wxCode)) m = x;
            if (m == null) {
                m = st.newMember(null);
                m.name = "微信用户" + m.id;
                m.wxCode = code;
                m.wxName = m.name;
                m.wxImg = r.img("avatar.png");
            }
        }
        return Json.ok(answer(m));
    }

    private static Object answer(Store.Member m) {
        return Json.obj("key", m.key, "member_name", m.name, "member_id", m.id,
                "member_mobile", m.phone.isEmpty() ? (Object) 0 : m.phone);
    }
}
