/*
 * Stand-in shop server: checkout (buy_step1/2), payment (balance; WeChat Pay and Alipay parameters,
 * which leave the order unpaid), orders, logistics and evaluations. Refunds and returns are in
 * RefundApi.
 *
 * Order states: 10 unpaid (cancelled automatically 30 minutes after it was placed), 20 paid,
 * 25 partly shipped, 30 shipped, 40 received (also automatically 15 days after shipping), 0 cancelled.
 * Shipping is the seller's side, which the app doesn't have: ship(store, orderId) (ShopServer.ship)
 * ships a paid order's next package (orders with two or more goods lines ship in two packages, so
 * they pass through 25). An order with an open after-sales case does not move.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class OrderApi {
    static final long PAY_WINDOW = 30 * 60;
    static final long AUTO_RECEIVE = 15 * 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SECRET = Long.toHexString(RANDOM.nextLong());
    private static KeyPair alipayKeys;

    private OrderApi() {
    }

    static void register(ShopServer s) {
        s.route("member_buy", "buy_step1", OrderApi::buyStep1);
        s.route("member_buy", "buy_step2", OrderApi::buyStep2);
        s.route("member_payment", "wx_mini_pay", OrderApi::balancePay);
        s.route("member_payment", "wx_app_pay3", OrderApi::wxPay);
        s.route("member_payment", "alipay", OrderApi::alipay);
        s.route("member_order", "order_list", OrderApi::orderList);
        s.route("member_order", "order_info", OrderApi::orderInfo);
        s.route("member_order", "order_cancel", OrderApi::orderCancel);
        s.route("member_order", "order_receive", OrderApi::orderReceive);
        s.route("member_order", "search_deliver", OrderApi::searchDeliver);
        s.route("member_evaluate", "index", OrderApi::evaluateIndex);
        s.route("member_evaluate", "save", OrderApi::evaluateSave);
        RefundApi.register(s);
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String k) {
        return ShopApi.str(o, k);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static String timeOf(JsonObject o, String k) {
        return o.has(k) ? time(o.get(k).getAsLong()) : "";
    }

    /** The failure shape of answers whose datas the app shows as text: {code:400, datas:"message"}. */
    static String fail(String message) {
        return Json.GSON.toJson(Json.obj("code", 400, "datas", message));
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((SECRET + s).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 12; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String sn(Store st) {
        return new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + st.nextId();
    }

    static JsonObject order(Store.Member m, String orderId) {
        for (JsonObject o : m.orders) if (str(o, "order_id").equals(orderId)) return o;
        return null;
    }

    static String stateDesc(JsonObject o) {
        switch (str(o, "order_state")) {
            case "10":
                return "待付款";
            case "20":
                return "待发货";
            case "25":
                return "部分发货";
            case "30":
                return "待收货";
            case "40":
                return "已完成";
            default:
                return "已取消";
        }
    }

    static boolean locked(Store.Member m, JsonObject o) {
        for (JsonObject c : m.refunds) {
            if (str(c, "order_id").equals(str(o, "order_id")) && !RefundApi.closed(c)) return true;
        }
        return false;
    }

    static boolean canEvaluate(Store.Member m, JsonObject o) {
        return "40".equals(str(o, "order_state")) && !o.get("evaluated").getAsBoolean() && !locked(m, o);
    }

    /** Time rules (see the top of this file). */
    static void advance(Store.Member m, JsonObject o) {
        String state = str(o, "order_state");
        long now = now();
        if ("10".equals(state) && now > o.get("add_time").getAsLong() + PAY_WINDOW) {
            cancel(m, o);
        } else if ("30".equals(state) && !locked(m, o) && now > o.get("shipping_time").getAsLong() + AUTO_RECEIVE) {
            o.addProperty("order_state", "40");
            o.addProperty("finnshed_time", now);
        }
    }

    /** The seller ships the next package of a paid order (20 or 25, no open after-sales case); false if it can't. */
    static boolean ship(Store st, String orderId) {
        synchronized (st) {
            for (Store.Member m : st.members.values()) {
                JsonObject o = order(m, orderId);
                if (o == null) continue;
                advance(m, o);
                String state = str(o, "order_state");
                if (!("20".equals(state) || "25".equals(state)) || locked(m, o)) return false;
                shipNext(st, o);
                return true;
            }
            return false;
        }
    }

    static void shipNext(Store st, JsonObject o) {
        JsonArray packs = o.getAsJsonArray("packages");
        int left = 0;
        for (JsonElement e : packs) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("ship_time")) continue;
            if (left++ > 0) continue;
            p.addProperty("ship_time", now());
            JsonObject ex = express(st, str(st.memberData.getAsJsonObject("store_express"), str(o, "store_id")));
            p.addProperty("express_id", str(ex, "express_id"));
            p.addProperty("shipping_code", str(ex, "e_code") + String.format("%010d",
                    Math.floorMod((str(o, "order_sn") + p.get("no").getAsInt()).hashCode(), 1000000000L)));
            if (!o.has("shipping_time")) o.addProperty("shipping_time", now());
        }
        o.addProperty("order_state", left <= 1 ? "30" : "25");
    }

    static JsonObject express(Store st, String expressId) {
        for (JsonElement e : st.memberData.getAsJsonArray("express")) {
            if (str(e.getAsJsonObject(), "express_id").equals(expressId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Cancels an unpaid order; its voucher becomes usable again. */
    static void cancel(Store.Member m, JsonObject o) {
        o.addProperty("order_state", "0");
        o.addProperty("finnshed_time", now());
        for (JsonObject v : m.vouchers) {
            if (str(v, "voucher_id").equals(str(o, "voucher_id"))) {
                v.addProperty("voucher_state", "1");
                v.remove("order_id");
            }
        }
    }

    /** The unpaid orders paid together under that pay_sn. */
    static List<JsonObject> payGroup(Store st, Store.Member m, String paySn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : m.orders) {
            advance(m, o);
            if (str(o, "pay_sn").equals(paySn) && "10".equals(str(o, "order_state"))) out.add(o);
        }
        return out;
    }

    static double amount(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) sum += num(o, "order_amount");
        return sum;
    }

    // ---------------------------------------------------------------- checkout

    static final class Line {
        String cartId;
        JsonObject goods;
        int num;
        double pay;
    }

    /** "cart_id|num,..." (ifcart 1) or "goods_id|num" (ifcart 0) into lines; a String is an error. */
    static Object lines(Store st, Store.Member m, String cartIds, boolean ifcart) {
        List<Line> out = new ArrayList<>();
        for (String part : ShopServer.split(cartIds, ",")) {
            String[] f = part.split("\\|");
            Line l = new Line();
            try {
                l.num = Integer.parseInt(f[1].trim());
            } catch (RuntimeException e) {
                return "购买数量不正确";
            }
            if (ifcart) {
                Store.CartLine c = ShopApi.line(m, f[0].trim());
                if (c == null) return "购物车商品不存在";
                l.cartId = c.cartId;
                l.goods = st.goods(c.goodsId);
            } else {
                l.goods = st.goods(f[0].trim());
            }
            if (l.goods == null) return "商品不存在";
            if (l.num < 1) return "购买数量不正确";
            if (l.num > l.goods.get("goods_storage").getAsInt()) return str(l.goods, "goods_name") + " 库存不足";
            double unit = Double.parseDouble(ShopApi.price(l.goods));
            if (l.goods.has("xianshi") && !ShopApi.flashOn(l.goods)) {
                JsonObject x = l.goods.getAsJsonObject("xianshi");
                int cheap = Math.min(l.num, x.get("max_limit").getAsInt());
                l.pay = cheap * num(x, "xianshi_price") + (l.num - cheap) * unit;
            } else {
                l.pay = unit * l.num;
            }
            out.add(l);
        }
        if (out.isEmpty()) return "请选择商品";
        return out;
    }

    static Map<String, List<Line>> byStore(List<Line> lines) {
        Map<String, List<Line>> out = new LinkedHashMap<>();
        for (Line l : lines) out.computeIfAbsent(str(l.goods, "store_id"), k -> new ArrayList<>()).add(l);
        return out;
    }

    static double total(List<Line> lines) {
        double t = 0;
        for (Line l : lines) t += l.pay;
        return t;
    }

    /** Per-store freight rule from member_data.json: a fixed fee, waived from free_over up; fee 0 means always free. */
    static double freight(Store st, String storeId, double goodsTotal) {
        JsonObject rule = st.memberData.getAsJsonObject("freight").getAsJsonObject(storeId);
        if (rule == null) return 0;
        double fee = num(rule, "fee"), over = num(rule, "free_over");
        return fee == 0 || over > 0 && goodsTotal >= over ? 0 : fee;
    }

    /** The member's usable vouchers of the store whose spending limit the goods total reaches. */
    static List<JsonObject> vouchersFor(Store.Member m, String storeId, double goodsTotal) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : MemberApi.usableVouchers(m)) {
            if (storeId.equals(str(v, "voucher_store_id")) && goodsTotal >= num(v, "voucher_limit")) out.add(v);
        }
        return out;
    }

    static JsonArray gifts(Store st, Line l) {
        JsonArray out = new JsonArray();
        JsonElement g = st.memberData.getAsJsonObject("gifts").get(str(l.goods, "goods_id"));
        if (g == null) return out;
        for (JsonElement e : g.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            out.add(Json.obj("gift_goodsname", str(x, "gift_goodsname"),
                    "gift_amount", String.valueOf(x.get("gift_amount").getAsInt() * l.num)));
        }
        return out;
    }

    static String spec(JsonObject g) {
        if (!g.has("goods_spec")) return "";
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("goods_spec").entrySet()) {
            if (b.length() > 0) b.append(' ');
            b.append(e.getValue().getAsString());
        }
        return b.toString();
    }

    static Object buyStep1(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        boolean ifcart = "1".equals(r.p("ifcart"));
        synchronized (st) {
            Object parsed = lines(st, m, r.p("cart_id", ""), ifcart);
            if (parsed instanceof String) return Json.err((String) parsed);
            @SuppressWarnings("unchecked")
            Map<String, List<Line>> stores = byStore((List<Line>) parsed);
            JsonObject cartList = new JsonObject(), finals = new JsonObject(), content = new JsonObject();
            content.addProperty("1", "0.00");
            for (Map.Entry<String, List<Line>> e : stores.entrySet()) {
                String sid = e.getKey();
                double goodsTotal = total(e.getValue()), fee = freight(st, sid, goodsTotal);
                JsonArray goods = new JsonArray();
                for (Line l : e.getValue()) {
                    JsonArray gifts = gifts(st, l);
                    JsonObject row = Json.obj("cart_id", l.cartId == null ? "" : l.cartId, "goods_id", str(l.goods, "goods_id"),
                            "goods_name", str(l.goods, "goods_name"), "goods_spec", spec(l.goods),
                            "goods_price", ShopApi.price(l.goods), "goods_num", String.valueOf(l.num),
                            "goods_total", money(l.pay), "goods_image_url", ShopApi.image(r, l.goods),
                            "ifxianshi", l.goods.has("xianshi") && !ShopApi.flashOn(l.goods),
                            "have_gift", gifts.size() > 0 ? "1" : "0", "gift_list", gifts);
                    if (l.goods.has("xianshi") && !ShopApi.flashOn(l.goods)) {
                        JsonObject x = l.goods.getAsJsonObject("xianshi");
                        row.add("xianshi_info", Json.obj("max_limit", str(x, "max_limit"), "xianshi_price", str(x, "xianshi_price")));
                    }
                    goods.add(row);
                }
                JsonArray vouchers = new JsonArray();
                for (JsonObject v : vouchersFor(m, sid, goodsTotal)) {
                    vouchers.add(Json.obj("voucher_id", str(v, "voucher_id"), "voucher_t_id", str(v, "voucher_t_id"),
                            "voucher_title", str(v, "voucher_title"), "voucher_price", str(v, "voucher_price"),
                            "voucher_limit", str(v, "voucher_limit"), "voucher_start_date", str(v, "voucher_start_date"),
                            "voucher_end_date", str(v, "voucher_end_date"), "voucher_store_id", sid,
                            "voucher_t_type_text", str(v, "voucher_t_type_text")));
                }
                JsonObject rule = st.memberData.getAsJsonObject("freight").getAsJsonObject(sid);
                cartList.add(sid, Json.obj("store_name", str(ShopApi.store(st, sid), "store_name"),
                        "freight", fee == 0 ? "0" : money(fee), "freight_message", rule == null ? "" : str(rule, "message"),
                        "goods_list", goods, "store_voucher_list", vouchers, "store_goods_total", money(goodsTotal)));
                finals.addProperty(sid, money(goodsTotal + fee));
                content.addProperty(sid, money(fee));
            }
            JsonObject datas = Json.obj("vat_hash", hash("vat|" + m.id + "|" + r.p("cart_id", "") + "|" + ifcart),
                    "available_predeposit", money(m.balance), "store_final_total_list", finals, "store_cart_list", cartList);
            JsonObject a = MemberApi.addressOrDefault(m, r.p("address_id", ""));
            if (a != null) {
                String aid = str(a, "address_id");
                datas.add("address_info", Json.obj("address_id", aid, "true_name", str(a, "true_name"),
                        "mob_phone", str(a, "mob_phone"), "area_info", str(a, "area_info"), "address", str(a, "address")));
                datas.add("address_api", Json.obj("content", content, "offpay_hash", hash("offpay|" + m.id + "|" + aid),
                        "offpay_hash_batch", hash("batch|" + m.id + "|" + aid + "|" + stores.keySet())));
            }
            return Json.ok(datas);
        }
    }

    /** One order per store; voucher "t_id|store_id|price" applies to that store's order. */
    static Object buyStep2(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        boolean ifcart = "1".equals(r.p("ifcart"));
        String cartIds = r.p("cart_id", "");
        synchronized (st) {
            Object parsed = lines(st, m, cartIds, ifcart);
            if (parsed instanceof String) return Json.err((String) parsed);
            @SuppressWarnings("unchecked")
            List<Line> all = (List<Line>) parsed;
            Map<String, List<Line>> stores = byStore(all);
            JsonObject a = MemberApi.address(m, r.p("address_id", ""));
            if (a == null) return Json.err("请选择收货地址");
            String aid = str(a, "address_id");
            if (!hash("vat|" + m.id + "|" + cartIds + "|" + ifcart).equals(r.p("vat_hash"))
                    || !hash("offpay|" + m.id + "|" + aid).equals(r.p("offpay_hash"))
                    || !hash("batch|" + m.id + "|" + aid + "|" + stores.keySet()).equals(r.p("offpay_hash_batch"))) {
                return Json.err("订单信息已变更，请返回重新确认");
            }
            JsonObject voucher = null;
            String voucherStore = null;
            List<String> vf = ShopServer.split(r.p("voucher", ""), "\\|");
            if (vf.size() == 3) {
                voucherStore = vf.get(1);
                List<Line> sl = stores.get(voucherStore);
                if (sl != null) {
                    for (JsonObject v : vouchersFor(m, voucherStore, total(sl))) {
                        if (str(v, "voucher_t_id").equals(vf.get(0))) voucher = v;
                    }
                }
                if (voucher == null) return Json.err("代金券不可用");
            }
            String paySn = sn(st);
            long now = now();
            List<JsonObject> made = new ArrayList<>();
            for (Map.Entry<String, List<Line>> e : stores.entrySet()) {
                String sid = e.getKey();
                double goodsTotal = total(e.getValue()), fee = freight(st, sid, goodsTotal);
                double off = voucher != null && sid.equals(voucherStore) ? num(voucher, "voucher_price") : 0;
                JsonArray goods = new JsonArray(), zengpin = new JsonArray(), packages = new JsonArray();
                for (Line l : e.getValue()) {
                    goods.add(Json.obj("rec_id", st.nextId(), "goods_id", str(l.goods, "goods_id"),
                            "goods_name", str(l.goods, "goods_name"), "goods_spec", spec(l.goods),
                            "goods_price", ShopApi.price(l.goods), "goods_pay_price", money(l.pay), "goods_num", l.num,
                            "goods_image", l.goods.getAsJsonArray("images").get(0).getAsString()));
                    for (JsonElement g : gifts(st, l)) {
                        zengpin.add(Json.obj("goods_name", str(g.getAsJsonObject(), "gift_goodsname"),
                                "goods_num", str(g.getAsJsonObject(), "gift_amount")));
                    }
                }
                int n = goods.size(), first = (n + 1) / 2;
                for (int p = 0; p < (n >= 2 ? 2 : 1); p++) {
                    JsonArray recs = new JsonArray();
                    for (int i = p == 0 ? 0 : first; i < (p == 0 && n >= 2 ? first : n); i++) {
                        recs.add(goods.get(i).getAsJsonObject().get("rec_id"));
                    }
                    packages.add(Json.obj("no", p + 1, "recs", recs));
                }
                JsonObject o = Json.obj("order_id", st.nextId(), "order_sn", sn(st), "pay_sn", paySn,
                        "store_id", sid, "store_name", str(ShopApi.store(st, sid), "store_name"), "order_state", "10",
                        "add_time", now, "goods_amount", money(goodsTotal), "shipping_fee", money(fee),
                        "voucher_price", money(off), "order_amount", money(goodsTotal + fee - off),
                        "reciver_name", str(a, "true_name"), "reciver_phone", str(a, "mob_phone"),
                        "reciver_addr", str(a, "area_info") + " " + str(a, "address"), "evaluated", false,
                        "goods", goods, "zengpin", zengpin, "packages", packages);
                if (off > 0) {
                    o.addProperty("voucher_id", str(voucher, "voucher_id"));
                    voucher.addProperty("voucher_state", "2");
                    voucher.addProperty("order_id", str(o, "order_id"));
                }
                m.orders.add(o);
                made.add(o);
            }
            if (ifcart) {
                for (Line l : all) m.cart.removeIf(c -> c.cartId.equals(l.cartId));
            }
            return Json.ok(Json.obj("pay_sn", paySn, "order_id", str(made.get(0), "order_id")));
        }
    }

    // ---------------------------------------------------------------- payment

    /** Balance payment of every unpaid order under pay_sn. */
    static Object balancePay(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            List<JsonObject> group = payGroup(st, m, r.p("pay_sn", ""));
            if (group.isEmpty()) return Json.err("订单已支付或已取消");
            double due = amount(group);
            if (m.balance + 0.0001 < due) return Json.err("预存款余额不足");
            long now = now();
            for (JsonObject o : group) {
                m.balance = Math.round((m.balance - num(o, "order_amount")) * 100) / 100.0;
                o.addProperty("order_state", "20");
                o.addProperty("payment_time", now);
                o.addProperty("payment_name", "预存款支付");
                m.balanceLog.add(Json.obj("lg_type", "order_pay", "lg_av_amount", "-" + str(o, "order_amount"),
                        "order_sn", str(o, "order_sn"), "lg_add_time", now));
            }
            return Json.ok(Json.obj("api_pay_state", 1, "pay_amount", money(due)));
        }
    }

    static String md5Upper(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String nonce() {
        String abc = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return b.toString();
    }

    /** WeChat app-pay parameters for the order's pay group, signed (MD5, WeChat's v2 rule) with the stand-in's key. */
    static Object wxPay(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            JsonObject o = order(m, r.p("order_id", ""));
            if (o == null) return Json.err("订单不存在");
            List<JsonObject> group = payGroup(st, m, str(o, "pay_sn"));
            if (group.isEmpty()) return Json.err("订单已支付或已取消");
            JsonObject conf = st.memberData.getAsJsonObject("wx_pay");
            TreeMap<String, String> p = new TreeMap<>();
            p.put("appid", str(conf, "appid"));
            p.put("partnerid", str(conf, "partnerid"));
            // The prepayid is made up here from the time and a hash of pay_sn, whereas WeChat Pay
            // issues a prepay id only from its own unified order call, so the WeChat SDK receives
            // an id WeChat does not know and no real payment can follow from these parameters.
            p.put("prepayid", "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + hash("prepay|" + str(o, "pay_sn")));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", nonce());
            p.put("timestamp", String.valueOf(now()));
            StringBuilder b = new StringBuilder();
            // Every parameter goes into the string to sign, empty values included, whereas WeChat
            // Pay's v2 signing rule leaves out parameters whose value is empty, so an empty appid
            // or partnerid would give a different sign than WeChat computes.
            for (Map.Entry<String, String> e : p.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
            // The key appended is SECRET, drawn at random when the class loads and new on every
            // restart, not the merchant API key registered with WeChat Pay, so the sign has
            // WeChat's format but WeChat's servers would not accept it.
            b.append("key=").append(SECRET);
            JsonObject datas = new JsonObject();
            for (Map.Entry<String, String> e : p.entrySet()) datas.addProperty(e.getKey(), e.getValue());
            datas.addProperty("sign", md5Upper(b.toString()));
            datas.addProperty("total_fee", money(amount(group)));
            return Json.ok(datas);
        }
    }

    /**
     * The RSA key pair is generated in memory on first use and lasts only as long as the process;
     * Alipay checks an app's signature against the public key that app registered with Alipay,
     * which this key never is, so Alipay would refuse the signed order string.
     */
    static synchronized KeyPair alipayKeys() throws Exception {
        if (alipayKeys == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            alipayKeys = g.generateKeyPair();
        }
        return alipayKeys;
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** An Alipay app-pay order string for the order's pay group, RSA2-signed with the stand-in's own key. */
    static Object alipay(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        JsonObject o;
        List<JsonObject> group;
        synchronized (st) {
            o = order(m, r.p("order_id", ""));
            if (o == null) return Json.err("订单不存在");
            group = payGroup(st, m, str(o, "pay_sn"));
            if (group.isEmpty()) return Json.err("订单已支付或已取消");
        }
        JsonObject biz = Json.obj("out_trade_no", str(o, "pay_sn"), "total_amount", money(amount(group)),
                "subject", str(o, "store_name") + "订单" + str(o, "pay_sn"), "product_code", "QUICK_MSECURITY_PAY",
                "timeout_express", "30m");
        TreeMap<String, String> p = new TreeMap<>();
        // An empty value, such as an empty app_id, stays in the signed string here, whereas
        // Alipay's signing rule skips parameters whose value is empty.
        p.put("app_id", str(st.memberData.getAsJsonObject("alipay"), "app_id"));
        p.put("biz_content", Json.GSON.toJson(biz));
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("notify_url", r.baseUrl + "mobile/?act=payment&op=notify");
        p.put("sign_type", "RSA2");
        p.put("timestamp", time(now()));
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder(), encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (plain.length() > 0) {
                plain.append('&');
                encoded.append('&');
            }
            plain.append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(enc(e.getValue()));
        }
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(alipayKeys().getPrivate());
            sig.update(plain.toString().getBytes(StandardCharsets.UTF_8));
            encoded.append("&sign=").append(enc(Base64.getEncoder().encodeToString(sig.sign())));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return Json.ok(Json.obj("pay_url", encoded.toString()));
    }

    // ---------------------------------------------------------------- orders

    static boolean stateMatches(String filter, String state) {
        if (filter.isEmpty()) return true;
        if ("30".equals(filter)) return "30".equals(state) || "25".equals(state);
        return filter.equals(state);
    }

    static JsonArray goodsRows(ShopServer.Req r, JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            out.add(Json.obj("rec_id", str(g, "rec_id"), "goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"),
                    "goods_spec", str(g, "goods_spec"), "goods_price", str(g, "goods_price"),
                    "goods_pay_price", str(g, "goods_pay_price"), "goods_num", str(g, "goods_num"),
                    "goods_image_url", r.img(str(g, "goods_image"))));
        }
        return out;
    }

    static boolean goodsNamed(JsonObject o, String kw) {
        for (JsonElement e : o.getAsJsonArray("goods")) if (str(e.getAsJsonObject(), "goods_name").contains(kw)) return true;
        return false;
    }

    static int cancelTime(JsonObject o) {
        if (!"10".equals(str(o, "order_state"))) return 0;
        return (int) Math.max(0, o.get("add_time").getAsLong() + PAY_WINDOW - now());
    }

    /** One row per order; pay_amount is what paying its pay_sn costs (all unpaid orders of that checkout). */
    static Object orderList(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        String filter = r.p("state_type", ""), kw = r.p("order_key", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (st) {
            for (int i = m.orders.size() - 1; i >= 0; i--) {
                JsonObject o = m.orders.get(i);
                advance(m, o);
                if (!stateMatches(filter, str(o, "order_state"))) continue;
                if (!kw.isEmpty() && !str(o, "order_sn").contains(kw) && !goodsNamed(o, kw)) continue;
                rows.add(o);
            }
            int[] p = MemberApi.pageRange(r, rows.size());
            JsonArray groups = new JsonArray();
            for (JsonObject o : rows.subList(p[0], p[1])) {
                advance(m, o);
                JsonObject row = Json.obj("order_id", str(o, "order_id"), "order_sn", str(o, "order_sn"),
                        "store_id", str(o, "store_id"), "store_name", str(o, "store_name"),
                        "order_state", str(o, "order_state"), "state_desc", stateDesc(o), "if_lock", locked(m, o),
                        "if_evaluation", canEvaluate(m, o), "order_amount", str(o, "order_amount"),
                        "shipping_fee", str(o, "shipping_fee"), "add_time", timeOf(o, "add_time"),
                        "extend_order_goods", goodsRows(r, o));
                JsonArray list = new JsonArray();
                list.add(row);
                groups.add(Json.obj("pay_sn", str(o, "pay_sn"), "add_time", timeOf(o, "add_time"),
                        "pay_amount", money(amount(payGroup(st, m, str(o, "pay_sn")))),
                        "order_cancel_time", cancelTime(o), "order_list", list));
            }
            return Json.page(Json.obj("order_group_list", groups), p[1] < rows.size());
        }
    }

    static Object orderInfo(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return fail("请登录");
        synchronized (st) {
            JsonObject o = order(m, r.p("order_id", ""));
            if (o == null) return fail("订单不存在");
            advance(m, o);
            String state = str(o, "order_state");
            JsonArray goods = goodsRows(r, o);
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                JsonObject c = RefundApi.caseFor(m, str(o, "order_id"), str(g, "rec_id"));
                boolean open = c == null && ("25".equals(state) || "30".equals(state) || "40".equals(state)) && !locked(m, o);
                g.addProperty("refund", open ? 1 : 0);
                g.addProperty("refund_id", c == null ? "" : str(c, "refund_id"));
            }
            JsonArray packages = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("ship_time")) continue;
                JsonArray info = new JsonArray();
                for (JsonElement rec : p.getAsJsonArray("recs")) {
                    for (JsonElement ge : o.getAsJsonArray("goods")) {
                        JsonObject g = ge.getAsJsonObject();
                        if (!str(g, "rec_id").equals(rec.getAsString())) continue;
                        info.add(Json.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"),
                                "goods_num", str(g, "goods_num"), "goods_image", r.img(str(g, "goods_image"))));
                    }
                }
                packages.add(Json.obj("express_name", str(express(st, str(p, "express_id")), "express_name"),
                        "shipping_code", str(p, "shipping_code"), "goods_info", info));
            }
            JsonObject info = Json.obj("order_id", str(o, "order_id"), "order_sn", str(o, "order_sn"),
                    "pay_sn", str(o, "pay_sn"), "store_id", str(o, "store_id"), "store_name", str(o, "store_name"),
                    "order_state", state, "state_desc", stateDesc(o), "if_lock", locked(m, o),
                    "if_evaluation", canEvaluate(m, o), "order_cancel_time", cancelTime(o),
                    "add_time", timeOf(o, "add_time"), "payment_time", timeOf(o, "payment_time"),
                    "shipping_time", timeOf(o, "shipping_time"), "finnshed_time", timeOf(o, "finnshed_time"),
                    "payment_name", o.has("payment_name") ? str(o, "payment_name") : "在线支付",
                    "reciver_name", str(o, "reciver_name"), "reciver_phone", str(o, "reciver_phone"),
                    "reciver_addr", str(o, "reciver_addr"), "goods_amount", str(o, "goods_amount"),
                    "order_amount", str(o, "order_amount"), "shipping_fee", str(o, "shipping_fee"),
                    "real_pay_amount", o.has("payment_time") ? str(o, "order_amount") : "0.00",
                    "promotion_total", str(o, "voucher_price"), "goods_list", goods,
                    "zengpin_list", o.getAsJsonArray("zengpin").deepCopy(), "order_package", packages);
            return Json.ok(Json.obj("order_info", info));
        }
    }

    static Object orderCancel(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            JsonObject o = order(m, r.p("order_id", ""));
            if (o == null) return Json.err("订单不存在");
            advance(m, o);
            if (!"10".equals(str(o, "order_state"))) return Json.err("该订单不能取消");
            cancel(m, o);
        }
        return Json.ok(1);
    }

    static Object orderReceive(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            JsonObject o = order(m, r.p("order_id", ""));
            if (o == null) return Json.err("订单不存在");
            advance(m, o);
            if (!"30".equals(str(o, "order_state")) || locked(m, o)) return Json.err("该订单不能确认收货");
            o.addProperty("order_state", "40");
            o.addProperty("finnshed_time", now());
        }
        return Json.ok(1);
    }

    /**
     * The trace of one package (shipping_code, or the first shipped package when empty): shipped
     * (noted by the self-run store only, so another store's fresh parcel has an empty trace),
     * picked up after 10 minutes, in transit after 2 hours, out for delivery after 20 hours (each
     * shown once its time has come), signed when the order is received. Newest first.
     */
    static Object searchDeliver(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            JsonObject o = order(m, r.p("order_id", ""));
            if (o == null) return Json.err("订单不存在");
            advance(m, o);
            String code = r.p("shipping_code", "");
            JsonObject pack = null;
            for (JsonElement e : o.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("ship_time") && pack == null && (code.isEmpty() || code.equals(str(p, "shipping_code")))) pack = p;
            }
            if (pack == null) return Json.err("订单尚未发货");
            String ex = str(express(st, str(pack, "express_id")), "express_name");
            long t = pack.get("ship_time").getAsLong(), now = now();
            List<JsonObject> steps = new ArrayList<>();
            if ("1".equals(str(ShopApi.store(st, str(o, "store_id")), "is_own_shop")))
                steps.add(Json.obj("context", "【" + str(o, "store_name") + "】商家已发货，" + ex + "运单号：" + str(pack, "shipping_code"), "time", time(t)));
            if (now >= t + 600) steps.add(Json.obj("context", "【" + ex + "】快件已揽收", "time", time(t + 600)));
            if (now >= t + 7200) steps.add(Json.obj("context", "【" + ex + "】快件运输中，正发往收货地所在城市", "time", time(t + 7200)));
            if (now >= t + 72000) steps.add(Json.obj("context", "【" + ex + "】快件已到达收货城市，正在派送中", "time", time(t + 72000)));
            boolean signed = "40".equals(str(o, "order_state"));
            if (signed) {
                long f = Math.max(t, o.get("finnshed_time").getAsLong());
                steps.add(Json.obj("context", "快件已签收，签收人：" + str(o, "reciver_name") + "。感谢使用" + ex, "time", time(f)));
            }
            JsonArray list = new JsonArray();
            for (int i = steps.size() - 1; i >= 0; i--) list.add(steps.get(i));
            return Json.ok(Json.obj("express_name", ex, "shipping_code", str(pack, "shipping_code"),
                    "deliver_info", Json.obj("issign", signed ? "1" : "0", "list", list)));
        }
    }

    // ---------------------------------------------------------------- evaluation

    static Object evaluateIndex(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            JsonObject o = order(m, r.p("order_id", ""));
            if (o == null) return Json.err("订单不存在");
            if (!canEvaluate(m, o)) return Json.err("该订单不能评价");
            JsonArray goods = new JsonArray();
            for (JsonElement e : goodsRows(r, o)) {
                JsonObject g = e.getAsJsonObject();
                goods.add(Json.obj("rec_id", str(g, "rec_id"), "goods_id", str(g, "goods_id"),
                        "goods_name", str(g, "goods_name"), "goods_image_url", str(g, "goods_image_url")));
            }
            return Json.ok(Json.obj("order_goods", goods, "store_info", Json.obj("store_id", str(o, "store_id"),
                    "store_name", str(o, "store_name"))));
        }
    }

    /**
     * goods[rec_id][score|anony|comment] and goods[rec_id][evaluate_image][] (comma-joined uploaded
     * file names). Each goods' evaluation is added to Member.evaluations in the shape the goods'
     * evaluation list reads.
     */
    static Object evaluateSave(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return fail("请登录");
        synchronized (st) {
            JsonObject o = order(m, r.p("order_id", ""));
            if (o == null) return fail("订单不存在");
            if (!canEvaluate(m, o)) return fail("该订单已评价或不能评价");
            String day = ShopApi.date(now());
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                String p = "goods[" + str(g, "rec_id") + "]";
                int score;
                try {
                    score = Integer.parseInt(r.p(p + "[score]", "5"));
                } catch (NumberFormatException x) {
                    return fail("评分不正确");
                }
                if (score < 1 || score > 5) return fail("评分不正确");
                JsonArray images = new JsonArray();
                for (String name : ShopServer.split(r.p(p + "[evaluate_image][]", ""), ",")) {
                    if (st.uploads.containsKey(name.trim())) images.add(r.img(name.trim()));
                }
                String comment = r.p(p + "[comment]", "").trim();
                m.evaluations.add(Json.obj("goods_id", str(g, "goods_id"), "rec_id", str(g, "rec_id"),
                        "order_id", str(o, "order_id"), "geval_scores", String.valueOf(score),
                        "geval_content", comment.isEmpty() ? "此用户没有填写评价内容" : comment,
                        "geval_isanonymous", "1".equals(r.p(p + "[anony]")) ? "1" : "0",
                        "geval_addtime_date", day, "geval_image_1024", images));
            }
            o.addProperty("evaluated", true);
        }
        return Json.ok("1");
    }
}
