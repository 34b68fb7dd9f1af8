/*
 * Stand-in shop server: the member's own data: summary, profile, account cancellation, member code,
 * image uploads, addresses, favourites list, browse history, vouchers, balance log and boost
 * ("助力") campaigns.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MemberApi {
    private MemberApi() {
    }

    static void register(ShopServer s) {
        s.route("member_index", "index", MemberApi::memberIndex);
        s.route("member_index", "member_edit", MemberApi::memberEdit);
        s.route("member_index", "getCancelMemberInfo", MemberApi::cancelInfo);
        s.route("member_index", "cancelMember", MemberApi::cancelMember);
        s.route("recharg", "getMemberVipSn", MemberApi::vipSn);
        s.route("sns_album", "file_upload", MemberApi::upload);
        s.route("member_refund", "upload_pic", MemberApi::upload);
        s.route("member_address", "address_list", MemberApi::addressList);
        s.route("member_address", "address_add", MemberApi::addressAdd);
        s.route("member_address", "address_del", MemberApi::addressDel);
        s.route("member_address", "address_info", MemberApi::addressInfo);
        s.route("member_address", "address_edit", MemberApi::addressEdit);
        s.route("member_favorites", "favorites_list", MemberApi::favoritesList);
        s.route("member_goodsbrowse", "browse_list", MemberApi::browseList);
        s.route("member_goodsbrowse", "browse_clearall", MemberApi::browseClear);
        s.route("member_voucher", "voucher_list", MemberApi::voucherList);
        s.route("member_fund", "predepositlog", MemberApi::predepositLog);
        s.route("power", "getPowerGoodsList", MemberApi::powerGoodsList);
        s.route("power", "getPowerStartList", MemberApi::powerStartList);
        s.route("power", "getSimulatorMemberList", MemberApi::simulatorMembers);
    }

    static String str(JsonObject o, String k) {
        return ShopApi.str(o, k);
    }

    // ---------------------------------------------------------------- summary and profile

    static Object memberIndex(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            int nopay = 0, pay = 0, noreceipt = 0, noeval = 0;
            for (JsonObject o : m.orders) {
                OrderApi.advance(m, o);
                switch (str(o, "order_state")) {
                    case "10":
                        nopay++;
                        break;
                    case "20":
                        pay++;
                        break;
                    case "25":
                    case "30":
                        noreceipt++;
                        break;
                    case "40":
                        if (OrderApi.canEvaluate(m, o)) noeval++;
                        break;
                    default:
                }
            }
            int returns = 0;
            for (JsonObject c : m.refunds) if (!RefundApi.closed(c)) returns++;
            JsonObject info = Json.obj("user_name", m.name,
                    "avatar", m.avatar == null || m.avatar.isEmpty() ? r.img("avatar.png") : m.avatar,
                    "buyer_phone", m.phone, "available_predeposit", OrderApi.money(m.balance),
                    "favorites_goods", String.valueOf(m.favourites.size()), "goods_browse", String.valueOf(m.browse.size()),
                    "voucher_count", String.valueOf(usableVouchers(m).size()),
                    "order_nopay_count", String.valueOf(nopay), "order_pay_count", String.valueOf(pay),
                    "order_noreceipt_count", String.valueOf(noreceipt), "order_noeval_count", String.valueOf(noeval),
                    "order_notakes_count", "0", "return", String.valueOf(returns), "vip_level", vipLevel(m));
            if (m.wxName != null) info.addProperty("member_wx_name", m.wxName);
            if (m.wxImg != null) info.addProperty("member_wx_img", m.wxImg);
            if (m.sex != null) info.addProperty("member_sex", m.sex);
            if (m.birthday != null) info.addProperty("member_birthday", m.birthday);
            return Json.ok(Json.obj("member_info", info));
        }
    }

    /** Members with a bound phone are level 1 (and have a member code); others keep their stored level. */
    static String vipLevel(Store.Member m) {
        return m.phone != null && !m.phone.isEmpty() ? "1" : m.vipLevel;
    }

    /** wx_name, wx_img, sex (code 1/2/0) and birthday (yyyy-MM-dd); "请选择" leaves a value unset. */
    static Object memberEdit(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        String name = r.p("wx_name", "").trim();
        if (name.isEmpty()) return Json.err("昵称不能为空");
        String sex = r.p("sex", "");
        String code = sex.matches("[012]") ? sex : null;
        String birthday = r.p("birthday", "");
        if (!birthday.isEmpty() && !"请选择".equals(birthday) && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return Json.err("生日格式不正确");
        }
        synchronized (st) {
            m.name = name;
            if (m.wxName != null) m.wxName = name;
            String img = r.p("wx_img", "");
            if (!img.isEmpty()) {
                m.avatar = img;
                if (m.wxImg != null) m.wxImg = img;
            }
            if (code != null) m.sex = code;
            if (birthday.matches("\\d{4}-\\d{2}-\\d{2}")) m.birthday = birthday;
        }
        return Json.ok("1");
    }

    /** Refused while an order or an after-sales case is still open. */
    static String cancelRefusal(Store.Member m) {
        for (JsonObject o : m.orders) {
            String s = str(o, "order_state");
            if (s.equals("10") || s.equals("20") || s.equals("25") || s.equals("30")) return "您还有未完成的订单，暂不能注销账号";
        }
        for (JsonObject c : m.refunds) if (!RefundApi.closed(c)) return "您还有未完成的售后申请，暂不能注销账号";
        return null;
    }

    static Object cancelInfo(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            for (JsonObject o : m.orders) OrderApi.advance(m, o);
            String refusal = cancelRefusal(m);
            return refusal == null ? Json.ok("1") : Json.err(refusal);
        }
    }

    static Object cancelMember(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            String refusal = cancelRefusal(m);
            if (refusal != null) return Json.err(refusal);
            st.members.remove(m.id);
        }
        return Json.ok("1");
    }

    /** The member code: "PM" + member id + a 4-digit check from the login key. */
    static Object vipSn(ShopServer.Req r) {
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        if ("0".equals(vipLevel(m))) return Json.err("绑定手机号后才能使用会员码");
        String check = String.format("%04d", Math.floorMod(m.key.hashCode(), 10000));
        return Json.ok(Json.obj("vip_sn_key", "PM" + m.id + check));
    }

    /** One image file part; kept in memory and served under /img/. */
    static Object upload(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        if (r.files.isEmpty()) return Json.err("请选择图片");
        byte[] bytes = r.files.values().iterator().next();
        if (bytes.length == 0) return Json.err("图片为空");
        String name;
        synchronized (st) {
            name = "up" + st.nextId() + ".png";
            st.uploads.put(name, bytes);
        }
        return Json.ok(Json.obj("file_name", name, "pic", r.img(name), "file_url", r.img(name)));
    }

    // ---------------------------------------------------------------- addresses

    static JsonObject address(Store.Member m, String id) {
        for (JsonObject a : m.addresses) if (str(a, "address_id").equals(id)) return a;
        return null;
    }

    /** The address of that id, else the default one, else null. */
    static JsonObject addressOrDefault(Store.Member m, String id) {
        JsonObject a = address(m, id);
        if (a != null) return a;
        for (JsonObject x : m.addresses) if ("1".equals(str(x, "is_default"))) return x;
        return m.addresses.isEmpty() ? null : m.addresses.get(0);
    }

    static void makeDefault(Store.Member m, JsonObject a) {
        for (JsonObject x : m.addresses) x.addProperty("is_default", x == a ? "1" : "0");
    }

    static JsonObject addressRow(JsonObject a) {
        return Json.obj("address_id", str(a, "address_id"), "true_name", str(a, "true_name"),
                "mob_phone", str(a, "mob_phone"), "area_info", str(a, "area_info"), "address", str(a, "address"),
                "is_default", str(a, "is_default"), "city_id", str(a, "city_id"), "area_id", str(a, "area_id"));
    }

    static String addressCheck(ShopServer.Req r) {
        if (r.p("true_name", "").trim().isEmpty()) return "请填写收货人";
        if (!r.p("mob_phone", "").matches("^1[3-9]\\d{9}$")) return "请填写正确的手机号码";
        if (r.p("area_info", "").trim().isEmpty() || "请选择".equals(r.p("area_info", ""))) return "请选择所在地区";
        if (r.p("address", "").trim().isEmpty()) return "请填写详细地址";
        return null;
    }

    static Object addressList(ShopServer.Req r) {
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        JsonArray list = new JsonArray();
        synchronized (r.server.store) {
            for (JsonObject a : m.addresses) list.add(addressRow(a));
        }
        return Json.ok(Json.obj("address_list", list));
    }

    /** area_adcode (the district code) gives area_id and city_id. The first address is the default. */
    static Object addressAdd(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        String bad = addressCheck(r);
        if (bad != null) return Json.err(bad);
        String adcode = r.p("area_adcode", "");
        synchronized (st) {
            JsonObject a = Json.obj("address_id", st.nextId(), "true_name", r.p("true_name").trim(),
                    "mob_phone", r.p("mob_phone"), "area_info", r.p("area_info").trim(), "address", r.p("address").trim(),
                    "area_id", adcode.matches("\\d{6}") ? adcode : "0",
                    "city_id", adcode.matches("\\d{6}") ? adcode.substring(0, 4) + "00" : "0",
                    "area_lat", r.p("area_lat", ""), "area_lng", r.p("area_lng", ""), "is_default", "0");
            m.addresses.add(a);
            if (m.addresses.size() == 1 || "1".equals(r.p("is_default"))) makeDefault(m, a);
            return Json.ok(Json.obj("address_id", str(a, "address_id")));
        }
    }

    static Object addressDel(ShopServer.Req r) {
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (r.server.store) {
            JsonObject a = address(m, r.p("address_id", ""));
            if (a == null) return Json.err("地址不存在");
            m.addresses.remove(a);
            if ("1".equals(str(a, "is_default")) && !m.addresses.isEmpty()) makeDefault(m, m.addresses.get(0));
        }
        return Json.ok("1");
    }

    static Object addressInfo(ShopServer.Req r) {
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (r.server.store) {
            JsonObject a = address(m, r.p("address_id", ""));
            if (a == null) return Json.err("地址不存在");
            return Json.ok(Json.obj("address_info", addressRow(a)));
        }
    }

    static Object addressEdit(ShopServer.Req r) {
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        String bad = addressCheck(r);
        if (bad != null) return Json.err(bad);
        synchronized (r.server.store) {
            JsonObject a = address(m, r.p("address_id", ""));
            if (a == null) return Json.err("地址不存在");
            a.addProperty("true_name", r.p("true_name").trim());
            a.addProperty("mob_phone", r.p("mob_phone"));
            a.addProperty("area_info", r.p("area_info").trim());
            a.addProperty("address", r.p("address").trim());
            a.addProperty("city_id", r.p("city_id", str(a, "city_id")));
            a.addProperty("area_id", r.p("area_id", str(a, "area_id")));
            if ("1".equals(r.p("is_default"))) {
                makeDefault(m, a);
            } else if ("1".equals(str(a, "is_default")) && m.addresses.size() > 1) {
                makeDefault(m, m.addresses.get(m.addresses.get(0) == a ? 1 : 0));
            }
        }
        return Json.ok("1");
    }

    // ---------------------------------------------------------------- favourites, browse history

    static int[] pageRange(ShopServer.Req r, int total) {
        int size = r.i("page", 10);
        if (size <= 0) size = 10;
        int cur = Math.max(1, r.i("curpage", 1));
        int from = Math.min(total, (cur - 1) * size);
        return new int[]{from, Math.min(total, from + size)};
    }

    /** Newest first; fav_id is the goods id (favorites_del takes it back). */
    static Object favoritesList(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        List<String> ids;
        synchronized (st) {
            ids = new ArrayList<>(m.favourites);
        }
        java.util.Collections.reverse(ids);
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject g = st.goods(id);
            if (g == null) continue;
            rows.add(Json.obj("fav_id", id, "goods_id", id, "goods_name", str(g, "goods_name"),
                    "goods_price", ShopApi.price(g), "goods_salenum", str(g, "goods_salenum"),
                    "goods_image_url", ShopApi.image(r, g), "goods_state", "1", "goods_storage", str(g, "goods_storage")));
        }
        int[] p = pageRange(r, rows.size());
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(p[0], p[1])) list.add(o);
        return Json.page(Json.obj("favorites_goods_count", rows.size(), "favorites_list", list), p[1] < rows.size());
    }

    /** Newest first, so rows of one day are adjacent. */
    static Object browseList(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (st) {
            long now = System.currentTimeMillis() / 1000;
            for (String id : m.browse) {
                JsonObject g = st.goods(id);
                if (g == null) continue;
                Long t = m.browseTime.get(id);
                String promo = ShopApi.flashOn(g) || !g.has("xianshi") ? ShopApi.price(g)
                        : str(g.getAsJsonObject("xianshi"), "xianshi_price");
                rows.add(Json.obj("goods_id", id, "goods_name", str(g, "goods_name"), "goods_promotion_price", promo,
                        "goods_image_url", ShopApi.image(r, g), "browsetime_day", ShopApi.date(t == null ? now : t),
                        "goods_state", "1", "goods_storage", str(g, "goods_storage")));
            }
        }
        int[] p = pageRange(r, rows.size());
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(p[0], p[1])) list.add(o);
        return Json.page(Json.obj("goodsbrowse_list", list), p[1] < rows.size());
    }

    static Object browseClear(ShopServer.Req r) {
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (r.server.store) {
            m.browse.clear();
            m.browseTime.clear();
        }
        return Json.ok("1");
    }

    // ---------------------------------------------------------------- vouchers, balance log

    /** 1 usable, 2 used, 3 expired (state 1 past its end date counts as expired). */
    static String voucherState(JsonObject v) {
        String s = str(v, "voucher_state");
        if ("1".equals(s) && Long.parseLong(str(v, "voucher_end_date")) < System.currentTimeMillis() / 1000) return "3";
        return s;
    }

    static List<JsonObject> usableVouchers(Store.Member m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : m.vouchers) if ("1".equals(voucherState(v))) out.add(v);
        return out;
    }

    static Object voucherList(ShopServer.Req r) {
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        String state = r.p("voucher_state", "1");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (r.server.store) {
            for (int i = m.vouchers.size() - 1; i >= 0; i--) {
                JsonObject v = m.vouchers.get(i);
                if (!state.equals(voucherState(v))) continue;
                rows.add(Json.obj("voucher_id", str(v, "voucher_id"), "voucher_t_id", str(v, "voucher_t_id"),
                        "voucher_title", str(v, "voucher_title"), "voucher_price", str(v, "voucher_price"),
                        "voucher_limit", str(v, "voucher_limit"), "voucher_store_id", str(v, "voucher_store_id"),
                        "store_name", str(v, "store_name"), "voucher_t_mobile_type_info", str(v, "voucher_t_mobile_type_info"),
                        "voucher_start_date", str(v, "voucher_start_date"), "voucher_end_date", str(v, "voucher_end_date"),
                        "voucher_state", voucherState(v)));
            }
        }
        int[] p = pageRange(r, rows.size());
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(p[0], p[1])) list.add(o);
        return Json.page(Json.obj("voucher_list", list), p[1] < rows.size());
    }

    static Object predepositLog(ShopServer.Req r) {
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (r.server.store) {
            for (int i = m.balanceLog.size() - 1; i >= 0; i--) {
                JsonObject l = m.balanceLog.get(i);
                // The app puts the "+" before refunds and recharges itself.
                rows.add(Json.obj("lg_type", str(l, "lg_type"), "lg_av_amount", str(l, "lg_av_amount").replace("+", ""),
                        "order_sn", str(l, "order_sn"), "lg_add_time_text", OrderApi.time(l.get("lg_add_time").getAsLong())));
            }
        }
        int[] p = pageRange(r, rows.size());
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(p[0], p[1])) list.add(o);
        return Json.page(Json.obj("list", list), p[1] < rows.size());
    }

    // ---------------------------------------------------------------- boost campaigns

    static JsonObject campaign(Store st, String activeId) {
        for (JsonElement e : st.memberData.getAsJsonArray("power")) {
            if (str(e.getAsJsonObject(), "power_active_id").equals(activeId)) return e.getAsJsonObject();
        }
        return null;
    }

    static Object powerGoodsList(ShopServer.Req r) {
        Store st = r.server.store;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.memberData.getAsJsonArray("power")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject g = st.goods(str(c, "goods_id"));
            if (g == null) continue;
            rows.add(Json.obj("power_active_id", str(c, "power_active_id"), "goods_id", str(g, "goods_id"),
                    "goods_name", str(g, "goods_name"), "goods_help_num", str(c, "people_num"),
                    "active_goods_price", str(c, "active_price"), "goods_price", str(g, "goods_price"),
                    "goods_image_url", ShopApi.image(r, g)));
        }
        int[] p = pageRange(r, rows.size());
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(p[0], p[1])) list.add(o);
        return Json.page(Json.obj("power_goods_list", list), p[1] < rows.size());
    }

    /** A campaign and its goods under the app's boost field names. */
    static JsonObject campaignRow(ShopServer.Req r, JsonObject c, JsonObject g) {
        return Json.obj("power_active_id", str(c, "power_active_id"), "power_title", str(c, "power_title"),
                "power_img", ShopApi.image(r, g), "power_goods_id", str(g, "goods_id"), "power_goods_name", str(g, "goods_name"),
                "power_price", str(c, "active_price"), "power_people_num", str(c, "people_num"),
                "power_max_hour", str(c, "max_hour"), "goods_price", str(g, "goods_price"), "goods_image_url", ShopApi.image(r, g));
    }

    /**
     * One of the member's boosts: an entry of Member.powers holds p_start_id, power_active_id,
     * power_addtime (seconds), power_has_num and power_order_id; the rest is its campaign's or
     * computed: status 0 running, 1 reached the helper count, 2 ordered, 3 ran out of time. Null
     * when the campaign's goods are gone.
     */
    static JsonObject boostRow(ShopServer.Req r, Store.Member m, JsonObject p) {
        Store st = r.server.store;
        JsonObject c = campaign(st, str(p, "power_active_id"));
        JsonObject g = c == null ? null : st.goods(str(c, "goods_id"));
        if (g == null) return null;
        long start = p.get("power_addtime").getAsLong(), end = start + c.get("max_hour").getAsLong() * 3600;
        int has = p.has("power_has_num") ? p.get("power_has_num").getAsInt() : 0;
        String order = str(p, "power_order_id");
        String status = !order.isEmpty() ? "2" : has >= c.get("people_num").getAsInt() ? "1"
                : System.currentTimeMillis() / 1000 > end ? "3" : "0";
        JsonObject row = Json.obj("p_start_id", str(p, "p_start_id"), "power_stime", String.valueOf(start),
                "power_etime", String.valueOf(end), "power_status", status, "power_member_id", m.id,
                "power_member_name", m.name,
                "power_member_img", m.avatar == null || m.avatar.isEmpty() ? r.img("avatar.png") : m.avatar, "power_order_id", order,
                "power_has_num", String.valueOf(has), "power_addtime", String.valueOf(start));
        for (Map.Entry<String, JsonElement> e : campaignRow(r, c, g).entrySet()) row.add(e.getKey(), e.getValue());
        return row;
    }

    /** The member's boosts, newest first. */
    static Object powerStartList(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (st) {
            for (int i = m.powers.size() - 1; i >= 0; i--) {
                JsonObject row = boostRow(r, m, m.powers.get(i));
                if (row != null) rows.add(row);
            }
        }
        int size = Math.max(1, r.i("page", 10));
        int[] p = pageRange(r, rows.size());
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(p[0], p[1])) list.add(o);
        JsonObject answer = Json.obj("code", 200, "hasmore", p[1] < rows.size(),
                "page_total", (rows.size() + size - 1) / size, "datas", Json.obj("power_start_list", list));
        return Json.GSON.toJson(answer);
    }

    /**
     * goods_detail's goods_info.power_info (the goods' campaign) and power_start_info (the member's
     * newest boost of it); neither for goods without a campaign.
     */
    static void powerInfo(ShopServer.Req r, Store.Member m, JsonObject g, JsonObject info) {
        Store st = r.server.store;
        for (JsonElement e : st.memberData.getAsJsonArray("power")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "goods_id").equals(str(g, "goods_id"))) continue;
            info.add("power_info", campaignRow(r, c, g));
            if (m == null) return;
            synchronized (st) {
                for (int i = m.powers.size() - 1; i >= 0; i--) {
                    if (str(m.powers.get(i), "power_active_id").equals(str(c, "power_active_id"))) {
                        info.add("power_start_info", boostRow(r, m, m.powers.get(i)));
                        return;
                    }
                }
            }
            return;
        }
    }

    /** The helpers a boost can call on. */
    static Object simulatorMembers(ShopServer.Req r) {
        JsonArray list = new JsonArray();
        for (Iterator<JsonElement> it = r.server.store.memberData.getAsJsonArray("simulator_members").iterator(); it.hasNext(); ) {
            JsonObject s = it.next().getAsJsonObject();
            list.add(Json.obj("member_id", str(s, "member_id"), "member_name", str(s, "member_name"),
                    "member_avatar", r.img(str(s, "member_avatar"))));
        }
        return Json.ok(list);
    }
}
