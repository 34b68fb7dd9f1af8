/*
 * Stand-in shop server: its in-memory state (members and login keys, SMS codes, carts, addresses,
 * favourites, browse history, vouchers, orders, refunds/returns, evaluations, balance log, boost
 * campaigns) and the catalogue loaded from catalogue.json beside this folder.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    public final JsonObject catalogue;
    public final Map<String, Member> members = new LinkedHashMap<>();
    /** phone → the last SMS code made for it. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final AtomicInteger ids = new AtomicInteger(1000);
    /** member-side data (freight, gifts, express, refund reasons, boost campaigns) from member_data.json */
    public final JsonObject memberData;
    /** uploaded images by stored name, served under /img/ */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store() {
        catalogue = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        memberData = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/member_data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public synchronized String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public String sixDigits() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public synchronized Member memberByKey(String key) {
        if (key == null) return null;
        for (Member m : members.values()) if (key.equals(m.key)) return m;
        return null;
    }

    public synchronized Member memberByPhone(String phone) {
        for (Member m : members.values()) if (phone != null && phone.equals(m.phone)) return m;
        return null;
    }

    /** A new member with a fresh login key. */
    public synchronized Member newMember(String name) {
        Member m = new Member();
        m.id = nextId();
        m.key = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        m.name = name;
        m.balance = memberData.get("starting_balance").getAsDouble();
        JsonObject log = new JsonObject();
        log.addProperty("lg_type", "recharge");
        log.addProperty("lg_av_amount", "+" + memberData.get("starting_balance").getAsString());
        log.addProperty("order_sn", "");
        log.addProperty("lg_add_time", System.currentTimeMillis() / 1000);
        m.balanceLog.add(log);
        members.put(m.id, m);
        return m;
    }

    /** Puts the goods first in the member's browse history, stamped now. */
    public synchronized void recordBrowse(Member m, String goodsId) {
        m.browse.remove(goodsId);
        m.browse.add(0, goodsId);
        m.browseTime.put(goodsId, System.currentTimeMillis() / 1000);
    }

    /** The catalogue array of that name (goods, classes, brands, stores, ...). */
    public JsonArray list(String name) {
        JsonElement e = catalogue.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** The catalogue goods with that goods_id, or null. */
    public JsonObject goods(String goodsId) {
        return find("goods", "goods_id", goodsId);
    }

    public JsonObject find(String list, String idKey, String id) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idKey) && o.get(idKey).getAsString().equals(id)) return o;
        }
        return null;
    }

    public static class Member {
        public String id, key, name, phone = "", wxCode, avatar = "", sex, birthday;
        public String wxName, wxImg;
        public String vipLevel = "0";
        public double balance;
        public final List<CartLine> cart = new ArrayList<>();
        public final List<JsonObject> addresses = new ArrayList<>();
        public final Set<String> favourites = new LinkedHashSet<>();
        public final List<String> browse = new ArrayList<>();
        /** goods_id → when it was last browsed (seconds) */
        public final Map<String, Long> browseTime = new LinkedHashMap<>();
        /** vouchers the member has claimed (voucher template ids) and their use state */
        public final List<JsonObject> vouchers = new ArrayList<>();
        public final List<JsonObject> orders = new ArrayList<>();
        public final List<JsonObject> refunds = new ArrayList<>();
        public final List<JsonObject> evaluations = new ArrayList<>();
        public final List<JsonObject> balanceLog = new ArrayList<>();
        public final List<JsonObject> powers = new ArrayList<>();
    }

    public static class CartLine {
        public String cartId, goodsId;
        public int num;
    }
}
