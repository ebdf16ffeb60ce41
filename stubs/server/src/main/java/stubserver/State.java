// Stand-in for the app's REST backend (no real backend is available): answers every RetroficService call from state in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The server's whole state, in memory. Every access holds the lock of this object. */
public class State {
    public static class User {
        public String phone, pwd, imusername, sign, cid = "", nickname, sex = "2", addressCode = "", addressName = "",
                stageCode = "", stageName = "", studytarget = "", headurl = "", invitecode, whiteList;
        public long stId, balance, createdAt;
        public int checks;
    }

    public static class Room {
        public String id, owner, theme, imGroup, stGroupId;
        public long crea;
        public boolean open = true, muted;
        public final Map<String, Long> deputies = new LinkedHashMap<>(), audience = new LinkedHashMap<>();
    }

    public static class Msg {
        public String id, from, to, type, state, roomId, content;
        public long created;
        public boolean read;
    }

    public static class Report {
        public String reporter, reported, codes, roomId;
        public List<String> images;
        public long time;
    }

    public static class Order {
        public String no, phone, itemId, channel, state = "unpaid";
        public double amount;
        public long coins, time;
        public boolean discount;
    }

    public static class Bill {
        public String num, phone, content;
        public long coins, balanceAfter, time;
        public int state, method;
    }

    public static class Rec {
        public String phone, roomId, theme;
        public int role; // 1 owner, 2 deputy, 3 audience
        public long start, end;
    }

    static class Code {
        String code;
        long expires;
    }

    static class Upload {
        byte[] bytes;
        String type;
    }

    public final JsonObject seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    public final Set<String> partners = new HashSet<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Msg> msgs = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final List<Rec> records = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    /** Seconds added to the wall clock (lets a caller in the same process move time on). */
    public long clockOffset;
    /** Paths answered with a server error instead (lets a caller in the same process fail a call). */
    public final Set<String> failing = new HashSet<>();
    private long seq = 1000;

    State(JsonObject seed) {
        this.seed = seed;
    }

    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    long next() {
        return ++seq;
    }

    int setting(String name) {
        return seed.getAsJsonObject("settings").get(name).getAsInt();
    }

    JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    User byStId(String stId) {
        for (User u : users.values()) if (String.valueOf(u.stId).equals(stId)) return u;
        return null;
    }

    User byIm(String imusername) {
        for (User u : users.values()) if (u.imusername.equals(imusername)) return u;
        return null;
    }

    Room byStGroup(String stGroupId) {
        for (Room r : rooms.values()) if (r.stGroupId.equals(stGroupId)) return r;
        return null;
    }

    static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    boolean partners(String a, String b) {
        return partners.contains(pair(a, b));
    }

    List<String> partnersOf(String phone) {
        List<String> out = new ArrayList<>();
        for (String p : partners) {
            String[] ab = p.split("\\|");
            if (ab[0].equals(phone)) out.add(ab[1]);
            else if (ab[1].equals(phone)) out.add(ab[0]);
        }
        out.sort(null);
        return out;
    }

    /** Whole minutes the user's balance pays for. */
    long kzbsc(User u) {
        return u.balance / setting("coinsPerMinute");
    }

    /** The open room the user is in (any role), or null. */
    Room roomOf(String phone) {
        for (Room r : rooms.values())
            if (r.open && (r.owner.equals(phone) || r.deputies.containsKey(phone) || r.audience.containsKey(phone))) return r;
        return null;
    }
}
