/*
 * Stand-in shop server: after-sales cases, made from the member's own orders:
 *   - refund_post, refund_type 1: refund only, for one line of a shipped order (state 25, 30 or 40);
 *   - refund_post, refund_type 2: return and refund of one such line;
 *   - refund_all_post: full refund of a paid, unshipped order (state 20), a refund_type 1 case.
 * An order line takes one case; the amount may not exceed what the line cost. Refund cases are listed
 * by get_refund_list, return cases by get_return_list (newest first, k matching the order or case
 * number); get_return_info shows either kind.
 *
 * The seller and the platform are played by reads: a case moves one step each time it is shown (in a
 * list page or by get_return_info), once its current step has been shown, so each step is seen once:
 *   refund: 0 待审核 -> 1 seller 同意, admin 待处理 -> 2 admin 已完成;
 *   return: 0 待审核 -> 1 seller 同意, waiting for the buyer's parcel (it stays here until ship_post
 *           gives courier and tracking number; ship_form lists the couriers only then)
 *           -> 2 parcel sent -> 3 goods received, admin 待处理 -> 4 admin 已完成.
 * The seller never refuses. On 已完成 the amount goes back to the balance (balance log "refund"), and a
 * full refund cancels its order (state 0). While a case is open its order is locked (it neither ships
 * nor can be received).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class RefundApi {
    private RefundApi() {
    }

    static void register(ShopServer s) {
        s.route("member_refund", "get_refund_list", r -> caseList(r, "1"));
        s.route("member_return", "get_return_list", r -> caseList(r, "2"));
        s.route("member_return", "get_return_info", RefundApi::caseInfo);
        s.route("member_refund", "refund_form", RefundApi::refundForm);
        s.route("member_refund", "refund_post", RefundApi::refundPost);
        s.route("member_refund", "refund_all_post", RefundApi::refundAllPost);
        s.route("member_return", "ship_form", RefundApi::shipForm);
        s.route("member_return", "ship_post", RefundApi::shipPost);
    }

    static String str(JsonObject o, String k) {
        return ShopApi.str(o, k);
    }

    static int step(JsonObject c) {
        return c.get("step").getAsInt();
    }

    static int lastStep(JsonObject c) {
        return "2".equals(str(c, "refund_type")) ? 4 : 2;
    }

    static boolean closed(JsonObject c) {
        return step(c) >= lastStep(c);
    }

    /** The case of that order line, or of the whole order (rec_id 0), or null. */
    static JsonObject caseFor(Store.Member m, String orderId, String recId) {
        for (JsonObject c : m.refunds) {
            if (!str(c, "order_id").equals(orderId)) continue;
            if ("0".equals(str(c, "rec_id")) || str(c, "rec_id").equals(recId)) return c;
        }
        return null;
    }

    static JsonObject find(Store.Member m, String refundId) {
        for (JsonObject c : m.refunds) if (str(c, "refund_id").equals(refundId)) return c;
        return null;
    }

    static void advance(Store.Member m, JsonObject c) {
        int s = step(c);
        boolean waitsForBuyer = "2".equals(str(c, "refund_type")) && s == 1;
        if (!closed(c) && !waitsForBuyer && s == c.get("seen").getAsInt()) {
            c.addProperty("step", ++s);
            if (s == 1) c.addProperty("seller_message", "同意" + ("2".equals(str(c, "refund_type")) ? "退货，请寄回商品并填写物流单号" : "退款"));
            if (closed(c)) finish(m, c);
        }
        c.addProperty("seen", step(c));
    }

    static void finish(Store.Member m, JsonObject c) {
        long now = OrderApi.now();
        double amount = OrderApi.num(c, "refund_amount");
        m.balance = Math.round((m.balance + amount) * 100) / 100.0;
        m.balanceLog.add(Json.obj("lg_type", "refund", "lg_av_amount", "+" + OrderApi.money(amount),
                "order_sn", str(c, "order_sn"), "lg_add_time", now));
        c.addProperty("admin_message", "退款已完成，款项已退回预存款");
        c.addProperty("finish_time", now);
        if ("0".equals(str(c, "rec_id"))) {
            JsonObject o = OrderApi.order(m, str(c, "order_id"));
            if (o != null) {
                o.addProperty("order_state", "0");
                o.addProperty("finnshed_time", now);
            }
        }
    }

    static String sellerState(JsonObject c) {
        return step(c) == 0 ? "待审核" : "同意";
    }

    static String adminState(JsonObject c) {
        int s = step(c);
        if (closed(c)) return "已完成";
        boolean adminTurn = "2".equals(str(c, "refund_type")) ? s == 3 : s == 1;
        return adminTurn ? "待处理" : "无";
    }

    /** 1 waiting for the parcel, 2 parcel sent, 4 goods received. */
    static String goodsState(JsonObject c) {
        int s = step(c);
        return s <= 1 ? "1" : s == 2 ? "2" : "4";
    }

    static JsonObject firstGoods(JsonObject c) {
        return c.getAsJsonArray("goods").get(0).getAsJsonObject();
    }

    static Object caseList(ShopServer.Req r, String type) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        String kw = r.p("k", "").trim();
        synchronized (st) {
            List<JsonObject> found = new ArrayList<>();
            for (int i = m.refunds.size() - 1; i >= 0; i--) {
                JsonObject c = m.refunds.get(i);
                if (!type.equals(str(c, "refund_type"))) continue;
                if (!kw.isEmpty() && !str(c, "order_sn").contains(kw) && !str(c, "refund_sn").contains(kw)) continue;
                found.add(c);
            }
            int[] p = MemberApi.pageRange(r, found.size());
            JsonArray list = new JsonArray();
            for (JsonObject c : found.subList(p[0], p[1])) {
                advance(m, c);
                list.add(caseRow(r, c, type));
            }
            return Json.page(Json.obj("1".equals(type) ? "refund_list" : "return_list", list), p[1] < found.size());
        }
    }

    static JsonObject caseRow(ShopServer.Req r, JsonObject c, String type) {
        JsonObject g = firstGoods(c);
        JsonObject row = Json.obj("refund_id", str(c, "refund_id"), "refund_sn", str(c, "refund_sn"),
                "order_id", str(c, "order_id"), "order_sn", str(c, "order_sn"), "store_name", str(c, "store_name"),
                "seller_state", sellerState(c), "admin_state", adminState(c),
                "refund_amount", str(c, "refund_amount"), "add_time", OrderApi.time(c.get("add_time").getAsLong()));
        if ("1".equals(type)) {
            JsonArray goods = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("goods")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject gr = Json.obj("goods_id", str(x, "goods_id"), "goods_name", str(x, "goods_name"),
                        "goods_num", str(x, "goods_num"), "goods_img_360", r.img(str(x, "goods_image")));
                if (!str(x, "goods_spec").isEmpty()) gr.addProperty("goods_spec", str(x, "goods_spec"));
                goods.add(gr);
            }
            row.add("goods_list", goods);
        } else {
            row.addProperty("goods_id", str(g, "goods_id"));
            row.addProperty("goods_name", str(g, "goods_name"));
            row.addProperty("goods_num", str(g, "goods_num"));
            row.addProperty("goods_img_360", r.img(str(g, "goods_image")));
            if (!str(g, "goods_spec").isEmpty()) row.addProperty("goods_spec", str(g, "goods_spec"));
            row.addProperty("return_type", "2");
            row.addProperty("seller_state_v", step(c) == 0 ? "1" : "2");
            row.addProperty("goods_state_v", goodsState(c));
        }
        return row;
    }

    static Object caseInfo(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            JsonObject c = find(m, r.p("return_id", r.p("refund_id", "")));
            if (c == null) return Json.err("售后记录不存在");
            advance(m, c);
            JsonArray pics = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("pics")) pics.add(r.img(e.getAsString()));
            JsonObject info = Json.obj("refund_id", str(c, "refund_id"), "refund_sn", str(c, "refund_sn"),
                    "order_sn", str(c, "order_sn"), "reason_info", str(c, "reason_info"),
                    "buyer_message", str(c, "buyer_message"), "refund_amount", str(c, "refund_amount"),
                    "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.get("add_time").getAsLong() * 1000)),
                    "seller_state", sellerState(c), "admin_state", adminState(c), "return_type", str(c, "refund_type"),
                    "goods_state_v", goodsState(c), "pic_list", pics);
            if (c.has("seller_message")) info.addProperty("seller_message", str(c, "seller_message"));
            if (c.has("admin_message")) info.addProperty("admin_message", str(c, "admin_message"));
            if (c.has("invoice_no")) {
                info.addProperty("express_name", str(OrderApi.express(st, str(c, "express_id")), "express_name"));
                info.addProperty("invoice_no", str(c, "invoice_no"));
            }
            JsonArray goods = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("goods")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject gr = Json.obj("goods_id", str(x, "goods_id"), "goods_name", str(x, "goods_name"),
                        "goods_num", str(x, "goods_num"), "goods_image", r.img(str(x, "goods_image")));
                if (!str(x, "goods_spec").isEmpty()) gr.addProperty("goods_spec", str(x, "goods_spec"));
                goods.add(gr);
            }
            return Json.ok(Json.obj("return_info", info, "goods_list", goods,
                    "store_address", str(st.memberData.getAsJsonObject("store_address"), str(c, "store_id"))));
        }
    }

    static JsonObject orderGoods(JsonObject o, String recId) {
        for (JsonElement e : o.getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "rec_id").equals(recId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Why this line cannot get a case now, or null. */
    static String lineRefusal(Store st, Store.Member m, JsonObject o, String recId) {
        if (o == null) return "订单不存在";
        OrderApi.advance(m, o);
        String s = str(o, "order_state");
        if (!"25".equals(s) && !"30".equals(s) && !"40".equals(s)) return "该订单不能申请售后";
        if (orderGoods(o, recId) == null) return "订单商品不存在";
        if (caseFor(m, str(o, "order_id"), recId) != null) return "该商品已申请过售后";
        return null;
    }

    static double unitPaid(JsonObject g) {
        return OrderApi.num(g, "goods_pay_price") / g.get("goods_num").getAsInt();
    }

    static Object refundForm(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            JsonObject o = OrderApi.order(m, r.p("order_id", ""));
            String recId = r.p("order_goods_id", "");
            String bad = lineRefusal(st, m, o, recId);
            if (bad != null) return Json.err(bad);
            JsonObject g = orderGoods(o, recId);
            return Json.ok(Json.obj("goods", Json.obj("rec_id", recId, "goods_id", str(g, "goods_id"),
                            "goods_name", str(g, "goods_name"), "goods_img_360", r.img(str(g, "goods_image")),
                            "goods_price", OrderApi.money(unitPaid(g)), "goods_num", str(g, "goods_num"),
                            "goods_pay_price", str(g, "goods_pay_price")),
                    "order", Json.obj("order_id", str(o, "order_id"), "order_sn", str(o, "order_sn"),
                            "order_amount", str(o, "order_amount"), "store_name", str(o, "store_name")),
                    "reason_list", st.memberData.getAsJsonArray("refund_reasons").deepCopy()));
        }
    }

    static JsonArray pics(ShopServer.Req r) {
        JsonArray out = new JsonArray();
        for (int i = 0; r.p("refund_pic[" + i + "]") != null; i++) {
            String name = r.p("refund_pic[" + i + "]").trim();
            if (r.server.store.uploads.containsKey(name)) out.add(name);
        }
        return out;
    }

    static JsonObject newCase(Store st, JsonObject o, String type, String recId, JsonArray goods, String amount,
                              String reason, ShopServer.Req r) {
        return Json.obj("refund_id", st.nextId(), "refund_sn", OrderApi.sn(st), "order_id", str(o, "order_id"),
                "order_sn", str(o, "order_sn"), "store_id", str(o, "store_id"), "store_name", str(o, "store_name"),
                "rec_id", recId, "goods", goods, "refund_type", type, "refund_amount", amount, "reason_info", reason,
                "buyer_message", r.p("buyer_message", "").trim(), "pics", pics(r), "add_time", OrderApi.now(),
                "step", 0, "seen", -1);
    }

    /** One order line: refund_type 1 refund only, 2 return and refund; the amount may not exceed what the line cost. */
    static Object refundPost(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        String type = r.p("refund_type", "");
        if (!"1".equals(type) && !"2".equals(type)) return Json.err("请选择售后类型");
        synchronized (st) {
            JsonObject o = OrderApi.order(m, r.p("order_id", ""));
            String recId = r.p("order_goods_id", "");
            String bad = lineRefusal(st, m, o, recId);
            if (bad != null) return Json.err(bad);
            JsonObject g = orderGoods(o, recId);
            int num;
            double amount;
            try {
                num = Integer.parseInt(r.p("goods_num", str(g, "goods_num")));
                amount = Double.parseDouble(r.p("refund_amount", ""));
            } catch (NumberFormatException e) {
                return Json.err("退款金额不正确");
            }
            if (num < 1 || num > g.get("goods_num").getAsInt()) return Json.err("退货数量不正确");
            // the app asks for unit price x number, the unit price rounded to cents
            double paid = OrderApi.num(g, "goods_pay_price");
            if (amount <= 0 || amount > paid + 0.005 * (num + 1)) return Json.err("退款金额不能超过商品实付金额");
            amount = Math.min(amount, paid);
            String reason = "其他";
            for (JsonElement e : st.memberData.getAsJsonArray("refund_reasons")) {
                if (str(e.getAsJsonObject(), "reason_id").equals(r.p("reason_id", ""))) reason = str(e.getAsJsonObject(), "reason_info");
            }
            JsonArray goods = new JsonArray();
            goods.add(Json.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"),
                    "goods_spec", str(g, "goods_spec"), "goods_num", num, "goods_image", str(g, "goods_image")));
            JsonObject c = newCase(st, o, type, recId, goods, OrderApi.money(amount), reason, r);
            m.refunds.add(c);
            return Json.ok(Json.obj("refund_id", str(c, "refund_id")));
        }
    }

    /** Full refund of a paid, unshipped order. */
    static Object refundAllPost(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            JsonObject o = OrderApi.order(m, r.p("order_id", ""));
            if (o == null) return Json.err("订单不存在");
            OrderApi.advance(m, o);
            if (!"20".equals(str(o, "order_state")) || OrderApi.locked(m, o)) return Json.err("该订单不能申请退款");
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                goods.add(Json.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"),
                        "goods_spec", str(g, "goods_spec"), "goods_num", g.get("goods_num").getAsInt(),
                        "goods_image", str(g, "goods_image")));
            }
            JsonObject c = newCase(st, o, "1", "0", goods, str(o, "order_amount"), "取消订单全部退款", r);
            m.refunds.add(c);
            return Json.ok(Json.obj("refund_id", str(c, "refund_id")));
        }
    }

    static Object shipForm(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        synchronized (st) {
            JsonObject c = find(m, r.p("return_id", ""));
            if (c == null || !"2".equals(str(c, "refund_type"))) return Json.err("退货记录不存在");
            if (step(c) != 1) return Json.err("当前状态不能填写物流信息");
            JsonArray list = new JsonArray();
            for (JsonElement e : st.memberData.getAsJsonArray("express")) {
                JsonObject x = e.getAsJsonObject();
                list.add(Json.obj("express_id", str(x, "express_id"), "express_name", str(x, "express_name")));
            }
            return Json.ok(Json.obj("express_list", list, "return_info", Json.obj("refund_id", str(c, "refund_id"),
                    "refund_amount", str(c, "refund_amount"))));
        }
    }

    static Object shipPost(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = r.member();
        if (m == null) return ShopApi.login();
        String invoice = r.p("invoice_no", "").trim();
        if (!invoice.matches("[A-Za-z0-9]{6,30}")) return Json.err("请填写正确的物流单号");
        synchronized (st) {
            JsonObject c = find(m, r.p("return_id", ""));
            if (c == null || !"2".equals(str(c, "refund_type"))) return Json.err("退货记录不存在");
            if (step(c) != 1) return Json.err("当前状态不能填写物流信息");
            if (OrderApi.express(st, r.p("express_id", "")) == null) return Json.err("请选择物流公司");
            c.addProperty("express_id", r.p("express_id"));
            c.addProperty("invoice_no", invoice);
            c.addProperty("ship_time", OrderApi.now());
            c.addProperty("step", 2);
        }
        return Json.ok("1");
    }
}
