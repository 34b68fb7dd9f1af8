/* Stand-in shop server: home, classes, search, goods detail and evaluations, cart, store vouchers and favourites. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Answers the shop app's catalogue, goods-detail, evaluation, cart, voucher and favourites
 * requests from a shared Store. register binds each handler to a two-part route on a ShopServer,
 * and also calls LoginApi.register. Handlers read the catalogue lists and build answers through
 * the Json helpers, and the list answers are paged by the page and curpage parameters. A flash
 * sale ends, and a voucher's shown validity is counted, relative to START, the moment the class
 * loads. Handlers that read or change a member's cart, vouchers, favourites or saved evaluations
 * do so inside blocks synchronized on that Store.
 */
final class ShopApi {
    /** Flash-sale end times and voucher validity count from the server's start. */
    static final long START = System.currentTimeMillis() / 1000;

    private ShopApi() {
    }

    static void register(ShopServer s) {
        s.route("index", "index", ShopApi::home);
        s.route("index", "search_hot_info", r -> Json.ok(Json.obj("hot_info",
                Json.obj("name", r.server.store.list("hot_words").get(0).getAsString()))));
        s.route("index", "search_key_list", r -> Json.ok(Json.obj("list", r.server.store.list("hot_words"))));
        s.route("goods_class", "index", r -> Json.ok(Json.obj("class_list", classes(r.server.store, "0"))));
        s.route("goods_class", "get_child_all", r -> Json.ok(Json.obj("class_list", classes(r.server.store, r.p("gc_id", "-")))));
        s.route("brand", "recommend_list", ShopApi::brands);
        s.route("goods", "recomGoods", ShopApi::recomGoods);
        s.route("goods", "goods_list", ShopApi::goodsList);
        s.route("goods", "goods_detail", ShopApi::goodsDetail);
        s.route("goods", "goods_body", ShopApi::goodsBody);
        s.route("goods", "getGoodsCommendList", ShopApi::commendList);
        s.route("goods", "goods_evaluate", ShopApi::goodsEvaluate);
        s.route("member_cart", "cart_add", ShopApi::cartAdd);
        s.route("member_cart", "cart_list", ShopApi::cartList);
        s.route("member_cart", "cart_del", ShopApi::cartDel);
        s.route("member_cart", "cart_count", ShopApi::cartCount);
        s.route("member_cart", "cart_edit_quantity", ShopApi::cartEditQuantity);
        s.route("voucher", "getVoucherList", ShopApi::voucherState);
        s.route("member_voucher", "voucher_freeex", ShopApi::voucherClaim);
        s.route("member_favorites", "favorites_add", ShopApi::favoritesAdd);
        s.route("member_favorites", "favorites_del", ShopApi::favoritesDel);
        LoginApi.register(s);
    }

    // ---------------------------------------------------------------- catalogue helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> goods(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("goods")) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean flashOn(JsonObject g) {
        return g.has("flash") && System.currentTimeMillis() / 1000 < flashEnd(g);
    }

    static long flashEnd(JsonObject g) {
        return START + g.getAsJsonObject("flash").get("hours").getAsLong() * 3600;
    }

    /** The price the goods sells at now (the flash-sale price while the sale runs). */
    static String price(JsonObject g) {
        return flashOn(g) ? str(g.getAsJsonObject("flash"), "promotion_price") : str(g, "goods_price");
    }

    static String image(ShopServer.Req r, JsonObject g) {
        return r.img(g.getAsJsonArray("images").get(0).getAsString());
    }

    static JsonObject store(Store st, String storeId) {
        return st.find("stores", "store_id", storeId);
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** One goods row of the list answers (goods_list, recomGoods). */
    static JsonObject listItem(ShopServer.Req r, JsonObject g) {
        return Json.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"),
                "goods_price", price(g), "goods_marketprice", str(g, "goods_marketprice"),
                "goods_salenum", str(g, "goods_salenum"), "goods_image_url", image(r, g),
                "group_flag", flashOn(g), "sole_flag", g.has("xianshi"));
    }

    static String paged(ShopServer.Req r, List<JsonObject> all) {
        int size = r.i("page", 10);
        if (size <= 0) size = 10;
        int cur = Math.max(1, r.i("curpage", 1));
        int from = Math.min(all.size(), (cur - 1) * size), to = Math.min(all.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject g : all.subList(from, to)) list.add(listItem(r, g));
        return Json.page(Json.obj("goods_list", list), to < all.size());
    }

    static Store.Member member(ShopServer.Req r) {
        return r.member();
    }

    static String login() {
        return Json.err("请登录");
    }

    // ---------------------------------------------------------------- home, classes, search

    static Object home(ShopServer.Req r) {
        Store st = r.server.store;
        JsonObject home = st.catalogue.getAsJsonObject("home");
        JsonArray adv = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("adv")) {
            JsonObject a = e.getAsJsonObject();
            adv.add(Json.obj("image", r.img(str(a, "image")), "app_url", appUrl(r, a)));
        }
        JsonObject h10 = home.getAsJsonObject("home10");
        JsonArray promo = new JsonArray();
        for (JsonObject g : goods(st)) {
            if (!flashOn(g) && !g.has("xianshi")) continue;
            String p = flashOn(g) ? price(g) : str(g.getAsJsonObject("xianshi"), "xianshi_price");
            promo.add(Json.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"),
                    "goods_image", image(r, g), "goods_promotion_price", p,
                    "goods_marketprice", str(g, "goods_marketprice")));
        }
        JsonObject h11 = home.getAsJsonObject("home11");
        JsonArray cells = new JsonArray();
        for (JsonElement e : h11.getAsJsonArray("items")) {
            JsonObject c = e.getAsJsonObject();
            cells.add(Json.obj("image", r.img(str(c, "image")), "data", "gc_id=" + str(c, "gc_id")));
        }
        JsonArray datas = new JsonArray();
        datas.add(Json.obj("adv_list", Json.obj("item", adv)));
        datas.add(Json.obj("home10", Json.obj("image", r.img(str(h10, "image")), "app_url", appUrl(r, h10))));
        datas.add(Json.obj("goods", Json.obj("title", str(home, "goods_title"), "item", promo)));
        datas.add(Json.obj("home11", Json.obj("div_image", r.img(str(h11, "div_image")), "item", cells)));
        return Json.ok(datas);
    }

    private static String appUrl(ShopServer.Req r, JsonObject a) {
        if (a.has("goods_id")) return "app://goods?id=" + str(a, "goods_id");
        if (a.has("url")) return r.baseUrl + str(a, "url");
        return "";
    }

    static JsonArray classes(Store st, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (parent.equals(str(c, "gc_parent_id"))) {
                out.add(Json.obj("gc_id", str(c, "gc_id"), "gc_name", str(c, "gc_name")));
            }
        }
        return out;
    }

    static Object brands(ShopServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.server.store.list("brands")) {
            JsonObject b = e.getAsJsonObject();
            out.add(Json.obj("brand_id", str(b, "brand_id"), "brand_name", str(b, "brand_name"),
                    "brand_pic", r.img(str(b, "brand_pic"))));
        }
        return Json.ok(Json.obj("brand_list", out));
    }

    /** type 1: everything, 2: cat goods, 3: dog goods; best sellers first. */
    static Object recomGoods(ShopServer.Req r) {
        String type = r.p("type", "1");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : goods(r.server.store)) {
            String pet = str(g, "pet");
            if ("2".equals(type) && !"cat".equals(pet) || "3".equals(type) && !"dog".equals(pet)) continue;
            all.add(g);
        }
        all.sort(Comparator.comparingInt((JsonObject g) -> g.get("goods_salenum").getAsInt()).reversed());
        return paged(r, all);
    }

    /**
     * By gc_id (a top or sub class), keyword (in the name, brand or class name) and barcode;
     * order_key 1 sales, 2 popularity, 3 price; order 1 ascending, otherwise descending.
     */
    static Object goodsList(ShopServer.Req r) {
        Store st = r.server.store;
        String gcId = r.p("gc_id", ""), kw = r.p("keyword", "").trim(), barcode = r.p("barcode", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : goods(st)) {
            if (!gcId.isEmpty() && !gcId.equals(str(g, "gc_id")) && !gcId.equals(str(g, "gc_id_1"))) continue;
            if (!barcode.isEmpty() && !barcode.equals(str(g, "goods_barcode"))) continue;
            if (!kw.isEmpty() && !str(g, "goods_name").contains(kw)
                    && !str(st.find("brands", "brand_id", str(g, "brand_id")), "brand_name").contains(kw)
                    && !str(st.find("classes", "gc_id", str(g, "gc_id")), "gc_name").contains(kw)
                    && !str(st.find("classes", "gc_id", str(g, "gc_id_1")), "gc_name").contains(kw)) continue;
            all.add(g);
        }
        Comparator<JsonObject> by = null;
        switch (r.p("order_key", "")) {
            case "1":
                by = Comparator.comparingInt(g -> g.get("goods_salenum").getAsInt());
                break;
            case "2":
                by = Comparator.comparingInt(g -> g.get("goods_click").getAsInt());
                break;
            case "3":
                by = Comparator.comparingDouble(g -> Double.parseDouble(price(g)));
                break;
            default:
        }
        if (by != null) all.sort("1".equals(r.p("order", "")) ? by : by.reversed());
        return paged(r, all);
    }

    // ---------------------------------------------------------------- goods detail

    static Object goodsDetail(ShopServer.Req r) {
        Store st = r.server.store;
        JsonObject g = st.goods(r.p("goods_id", ""));
        if (g == null) return Json.err("商品不存在");
        String id = str(g, "goods_id");
        JsonObject shop = store(st, str(g, "store_id"));
        boolean flash = flashOn(g);
        JsonObject info = Json.obj("goods_id", id, "goods_commonid", str(g, "goods_commonid"),
                "goods_name", str(g, "goods_name"), "gc_id", str(g, "gc_id"), "gc_id_1", str(g, "gc_id_1"),
                "brand_id", str(g, "brand_id"), "store_id", str(g, "store_id"), "store_name", str(shop, "store_name"),
                "is_own_shop", str(shop, "is_own_shop"), "goods_price", str(g, "goods_price"),
                "goods_marketprice", str(g, "goods_marketprice"), "goods_storage", g.get("goods_storage").getAsInt(),
                "goods_salenum", g.get("goods_salenum").getAsInt(), "goods_click", g.get("goods_click").getAsInt(),
                "goods_promotion_type", flash ? "2" : "0",
                "goods_promotion_price", flash ? price(g)
                        : g.has("xianshi") ? str(g.getAsJsonObject("xianshi"), "xianshi_price") : str(g, "goods_price"));
        JsonObject specList = new JsonObject();
        if (g.has("spec_name")) {
            JsonObject specValue = new JsonObject();
            for (JsonObject o : goods(st)) {
                if (!str(o, "goods_commonid").equals(str(g, "goods_commonid")) || !o.has("goods_spec")) continue;
                // goods_spec holds one value per spec_name group, in its order; spec_list is keyed
                // by the goods' value ids in ascending order joined by "|", e.g. "61|71"
                Iterator<String> groups = o.getAsJsonObject("spec_name").keySet().iterator();
                List<Integer> sign = new ArrayList<>();
                for (Map.Entry<String, JsonElement> v : o.getAsJsonObject("goods_spec").entrySet()) {
                    String group = groups.next();
                    if (!specValue.has(group)) specValue.add(group, new JsonObject());
                    specValue.getAsJsonObject(group).add(v.getKey(), v.getValue());
                    sign.add(Integer.valueOf(v.getKey()));
                }
                sign.sort(null);
                specList.addProperty(sign.stream().map(String::valueOf).collect(Collectors.joining("|")), str(o, "goods_id"));
            }
            info.add("spec_name", g.get("spec_name").deepCopy());
            info.add("spec_value", specValue);
            info.add("goods_spec", g.get("goods_spec").deepCopy());
        }
        if (flash) {
            info.add("xianshi_info", Json.obj("goods_price", str(g, "goods_price"), "promotion_price", price(g),
                    "end_time", String.valueOf(flashEnd(g))));
        }
        JsonArray images = new JsonArray();
        StringBuilder goodsImage = new StringBuilder();
        for (JsonElement e : g.getAsJsonArray("images")) {
            images.add(Json.obj("_big", r.img(e.getAsString())));
            if (goodsImage.length() > 0) goodsImage.append(',');
            goodsImage.append(r.img(e.getAsString()));
        }
        List<JsonObject> evals = evaluations(r, g);
        JsonArray preview = new JsonArray();
        for (JsonObject e : evals.subList(0, Math.min(3, evals.size()))) preview.add(e);
        Store.Member m = member(r);
        boolean fav = false;
        if (m != null) {
            synchronized (st) {
                fav = m.favourites.contains(id);
            }
            st.recordBrowse(m, id);
        }
        MemberApi.powerInfo(r, m, g, info);
        JsonObject datas = Json.obj("goods_info", info, "image_list", images, "goods_image", goodsImage.toString(),
                "spec_list", specList, "is_favorate", fav,
                "store_info", Json.obj("store_id", str(shop, "store_id"), "store_name", str(shop, "store_name"),
                        "is_own_shop", str(shop, "is_own_shop")),
                "voucher", storeVouchers(st, str(g, "store_id"), true),
                "goods_eval_list", preview, "goods_evaluate_info", evalInfo(evals));
        return Json.ok(datas);
    }

    /** HTML fragment (not JSON). */
    static Object goodsBody(ShopServer.Req r) {
        Store st = r.server.store;
        JsonObject g = st.goods(r.p("goods_id", ""));
        if (g == null) return "";
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(str(g, "goods_name")).append("</p>");
        b.append("<p>品牌：").append(str(st.find("brands", "brand_id", str(g, "brand_id")), "brand_name"))
                .append("　分类：").append(str(st.find("classes", "gc_id", str(g, "gc_id")), "gc_name")).append("</p>");
        b.append("<p>").append(str(g, "desc")).append("</p>");
        for (JsonElement e : g.getAsJsonArray("images")) b.append("<img src='").append(r.img(e.getAsString())).append("'/>");
        return b.toString();
    }

    /** Up to page goods: those of the top class gc_id first, then the others. */
    static Object commendList(ShopServer.Req r) {
        String gc = r.p("gc_id", "");
        int size = r.i("page", 12);
        List<JsonObject> all = goods(r.server.store);
        all.sort(Comparator.comparing((JsonObject g) -> !gc.equals(str(g, "gc_id_1"))));
        JsonArray list = new JsonArray();
        for (JsonObject g : all) {
            if (list.size() >= size) break;
            list.add(Json.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"),
                    "goods_price", price(g), "goods_image_url", image(r, g)));
        }
        return Json.ok(Json.obj("goods_list", list));
    }

    /** The catalogue's evaluations of the goods plus those members saved (newest first). */
    static List<JsonObject> evaluations(ShopServer.Req r, JsonObject g) {
        Store st = r.server.store;
        String id = str(g, "goods_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("evaluations")) {
            JsonObject c = e.getAsJsonObject();
            if (!id.equals(str(c, "goods_id"))) continue;
            JsonArray imgs = new JsonArray();
            for (JsonElement i : c.getAsJsonArray("geval_image")) imgs.add(r.img(i.getAsString()));
            out.add(Json.obj("member_avatar", r.img("avatar.png"), "geval_frommembername", str(c, "geval_frommembername"),
                    "geval_content", str(c, "geval_content"), "geval_scores", str(c, "geval_scores"),
                    "geval_addtime_date", str(c, "geval_addtime_date"), "goods_name_title", str(g, "goods_name"),
                    "geval_image_1024", imgs));
        }
        synchronized (st) {
            for (Store.Member m : st.members.values()) {
                for (JsonObject c : m.evaluations) {
                    if (!id.equals(str(c, "goods_id"))) continue;
                    JsonObject e = Json.obj("member_avatar", m.avatar.isEmpty() ? r.img("avatar.png") : m.avatar,
                            "geval_frommembername", m.name, "geval_content", str(c, "geval_content"),
                            "geval_scores", str(c, "geval_scores"), "geval_addtime_date", str(c, "geval_addtime_date"),
                            "goods_name_title", str(g, "goods_name"));
                    e.add("geval_image_1024", c.has("geval_image_1024") ? c.get("geval_image_1024").deepCopy() : new JsonArray());
                    out.add(e);
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject e) -> str(e, "geval_addtime_date")).reversed());
        return out;
    }

    /** Evaluation filter: 1 good (4-5 stars), 2 normal (2-3), 3 bad (1), 4 with images. */
    static boolean evalType(JsonObject e, String type) {
        int score = e.get("geval_scores").getAsInt();
        switch (type) {
            case "1":
                return score >= 4;
            case "2":
                return score == 2 || score == 3;
            case "3":
                return score <= 1;
            case "4":
                return e.getAsJsonArray("geval_image_1024").size() > 0;
            default:
                return true;
        }
    }

    static JsonObject evalInfo(List<JsonObject> evals) {
        int[] n = new int[5];
        for (JsonObject e : evals) {
            for (int t = 1; t <= 4; t++) if (evalType(e, String.valueOf(t))) n[t]++;
        }
        int all = evals.size();
        return Json.obj("all", all, "good", n[1], "normal", n[2], "bad", n[3], "img", n[4],
                "good_percent", String.valueOf(all == 0 ? 100 : Math.round(n[1] * 100f / all)));
    }

    static Object goodsEvaluate(ShopServer.Req r) {
        JsonObject g = r.server.store.goods(r.p("goods_id", ""));
        if (g == null) return Json.err("商品不存在");
        List<JsonObject> evals = evaluations(r, g);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject e : evals) if (evalType(e, r.p("type", "0"))) shown.add(e);
        int size = r.i("page", 10);
        if (size <= 0) size = 10;
        int cur = Math.max(1, r.i("curpage", 1));
        int from = Math.min(shown.size(), (cur - 1) * size), to = Math.min(shown.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject e : shown.subList(from, to)) list.add(e);
        return Json.page(Json.obj("goods_eval_list", list, "goods_evaluate_info", evalInfo(evals)), to < shown.size());
    }

    // ---------------------------------------------------------------- cart

    static Store.CartLine line(Store.Member m, String cartId) {
        for (Store.CartLine l : m.cart) if (l.cartId.equals(cartId)) return l;
        return null;
    }

    static Object cartAdd(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = member(r);
        if (m == null) return login();
        JsonObject g = st.goods(r.p("goods_id", ""));
        if (g == null) return Json.err("商品不存在");
        int q = r.i("quantity", 1);
        if (q < 1) return Json.err("购买数量不正确");
        synchronized (st) {
            Store.CartLine l = null;
            for (Store.CartLine c : m.cart) if (c.goodsId.equals(str(g, "goods_id"))) l = c;
            int num = (l == null ? 0 : l.num) + q;
            if (num > g.get("goods_storage").getAsInt()) return Json.err("库存不足");
            if (l == null) {
                l = new Store.CartLine();
                l.cartId = st.nextId();
                l.goodsId = str(g, "goods_id");
                m.cart.add(l);
            }
            l.num = num;
        }
        return Json.ok("1");
    }

    /** The cart grouped by store, each store with its vouchers (none: no voucher list). */
    static Object cartList(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = member(r);
        if (m == null) return login();
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        synchronized (st) {
            for (Store.CartLine l : m.cart) {
                JsonObject g = st.goods(l.goodsId);
                if (g == null) continue;
                String sid = str(g, "store_id");
                JsonObject s = stores.get(sid);
                if (s == null) {
                    JsonArray vouchers = storeVouchers(st, sid, false);
                    s = Json.obj("store_id", sid, "store_name", str(store(st, sid), "store_name"),
                            "voucher", vouchers.size() > 0 ? vouchers : null, "goods", new JsonArray());
                    stores.put(sid, s);
                }
                // goods taken off the shelf (goods_state "0") stay in the cart but are not listed
                if ("0".equals(str(g, "goods_state"))) continue;
                JsonObject row = Json.obj("cart_id", l.cartId, "goods_id", l.goodsId, "goods_name", str(g, "goods_name"),
                        "goods_price", price(g), "goods_num", String.valueOf(l.num), "goods_image_url", image(r, g),
                        "ifxianshi", g.has("xianshi"));
                if (g.has("xianshi")) row.add("xianshi_info", g.get("xianshi").deepCopy());
                s.getAsJsonArray("goods").add(row);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : stores.values()) list.add(s);
        return Json.ok(Json.obj("cart_list", list));
    }

    static Object cartDel(ShopServer.Req r) {
        Store.Member m = member(r);
        if (m == null) return login();
        synchronized (r.server.store) {
            Store.CartLine l = line(m, r.p("cart_id", ""));
            if (l == null) return Json.err("购物车商品不存在");
            m.cart.remove(l);
        }
        return Json.ok("1");
    }

    static Object cartCount(ShopServer.Req r) {
        Store.Member m = member(r);
        if (m == null) return login();
        synchronized (r.server.store) {
            return Json.ok(Json.obj("cart_count", m.cart.size()));
        }
    }

    static Object cartEditQuantity(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = member(r);
        if (m == null) return login();
        int q = r.i("quantity", 0);
        synchronized (st) {
            Store.CartLine l = line(m, r.p("cart_id", ""));
            if (l == null) return Json.err("购物车商品不存在");
            JsonObject g = st.goods(l.goodsId);
            if (q < 1) return Json.err("购买数量不正确");
            if (q > g.get("goods_storage").getAsInt()) return Json.err("库存不足");
            l.num = q;
            return Json.ok(Json.obj("quantity", String.valueOf(q), "goods_price", price(g),
                    "total_price", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(price(g)) * q)));
        }
    }

    // ---------------------------------------------------------------- vouchers

    static JsonArray storeVouchers(Store st, String storeId, boolean withDays) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("vouchers")) {
            JsonObject t = e.getAsJsonObject();
            if (!storeId.equals(str(t, "store_id"))) continue;
            JsonObject v = Json.obj("voucher_t_id", str(t, "voucher_t_id"), "voucher_t_title", str(t, "voucher_t_title"),
                    "voucher_t_price", str(t, "voucher_t_price"), "voucher_t_limit", str(t, "voucher_t_limit"),
                    "voucher_t_type_text", str(t, "voucher_t_type_text"), "voucher_t_store_id", storeId);
            if (withDays) {
                v.addProperty("voucher_day_text", date(START) + "~" + date(START + t.get("days").getAsLong() * 86400));
            }
            out.add(v);
        }
        return out;
    }

    static boolean claimed(Store.Member m, String tid) {
        for (JsonObject v : m.vouchers) if (tid.equals(str(v, "voucher_t_id"))) return true;
        return false;
    }

    /** voucher_t_id (comma list) → can the member still claim it. */
    static Object voucherState(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = member(r);
        JsonObject datas = new JsonObject();
        synchronized (st) {
            for (String tid : ShopServer.split(r.p("voucher_t_id"), ",")) {
                boolean exists = st.find("vouchers", "voucher_t_id", tid) != null;
                datas.addProperty(tid, exists && (m == null || !claimed(m, tid)));
            }
        }
        return Json.ok(datas);
    }

    static Object voucherClaim(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = member(r);
        if (m == null) return login();
        JsonObject t = st.find("vouchers", "voucher_t_id", r.p("tid", ""));
        if (t == null) return Json.err("代金券不存在");
        synchronized (st) {
            if (claimed(m, str(t, "voucher_t_id"))) return Json.err("您已领取过该代金券，不能重复领取");
            long now = System.currentTimeMillis() / 1000;
            String storeName = str(store(st, str(t, "store_id")), "store_name");
            m.vouchers.add(Json.obj("voucher_id", st.nextId(), "voucher_t_id", str(t, "voucher_t_id"),
                    "voucher_title", str(t, "voucher_t_title"), "voucher_price", str(t, "voucher_t_price"),
                    "voucher_limit", str(t, "voucher_t_limit"), "voucher_store_id", str(t, "store_id"),
                    "store_name", storeName, "voucher_t_type_text", str(t, "voucher_t_type_text"),
                    "voucher_t_mobile_type_info", "仅限" + storeName + "使用",
                    "voucher_start_date", String.valueOf(now),
                    "voucher_end_date", String.valueOf(now + t.get("days").getAsLong() * 86400),
                    "voucher_state", "1"));
        }
        return Json.ok("1");
    }

    // ---------------------------------------------------------------- favourites

    static Object favoritesAdd(ShopServer.Req r) {
        Store st = r.server.store;
        Store.Member m = member(r);
        if (m == null) return login();
        JsonObject g = st.goods(r.p("goods_id", ""));
        if (g == null) return Json.err("商品不存在");
        synchronized (st) {
            if (!m.favourites.add(str(g, "goods_id"))) return Json.err("您已经收藏了该商品");
        }
        return Json.ok("1");
    }

    /** fav_id is the goods_id (the app sends the goods id as fav_id). */
    static Object favoritesDel(ShopServer.Req r) {
        Store.Member m = member(r);
        if (m == null) return login();
        List<String> ids = ShopServer.split(r.p("fav_id", r.p("goods_id", "")), ",");
        synchronized (r.server.store) {
            if (ids.isEmpty() || !m.favourites.containsAll(ids)) return Json.err("收藏删除失败");
            m.favourites.removeAll(ids);
        }
        return Json.ok("1");
    }
}
