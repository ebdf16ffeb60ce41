// Stand-in for the app's REST backend (no real backend is available): answers every RetroficService call from state in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubserver.State.Bill;
import stubserver.State.Msg;
import stubserver.State.Room;
import stubserver.State.User;
import stubserver.StubServer.Req;

/** The 54 calls of the app's RetroficService, each computed from the request and the state (caller holds the lock). */
class Api {
    interface Handler {
        Object handle(Req r);
    }

    /** An app-level refusal: still HTTP 200, envelope status != "200". */
    static class Fail extends RuntimeException {
        final String status;
        final Object data;

        Fail(String status, String msg, Object data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    /** A success with its own message. */
    static class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private static final int PUB = 1, TARGET = 2; // public; "phone" names another user, not the caller
    private static final String[] CALLER_FIELDS = {"phone", "loginphone", "adminphone", "reportPhone", "oldphone"};
    private final State st;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Object[]> routes = new HashMap<>();

    Api(State st) {
        this.st = st;
        // login area
        route("rest/applogin/phoneLogin", PUB, this::phoneLogin);
        route("rest/applogin/shortLetterLogin", PUB, this::shortLetterLogin);
        route("rest/applogin/register", PUB, this::register);
        route("rest/applogin/resetPassword", PUB, this::resetPassword);
        route("rest/applogin/logout", PUB, this::logout);
        route("rest/applogin/getverificationcode", PUB, this::sendCode);
        route("rest/applogin/updatePhone", 0, this::updatePhone);
        route("rest/applogin/getServiceclause", PUB, this::clause);
        route("rest/applogin/saveStudystage", 0, this::saveStudystage);
        route("rest/applogin/studystageList", PUB, r -> m("studystageList", st.list("studystages")));
        route("rest/applogin/checkPhone", PUB, r -> m("yesnoExistence", st.users.containsKey(r.s("phone")) ? 1 : 0));
        route("rest/applogin/downloadApk", PUB, this::downloadApk);
        // home, rooms
        route("rest/homePage/homePageList", PUB, this::homePage);
        route("rest/homePage/createMyTheme", 0, this::createRoom);
        route("rest/homePage/createMyThemeFail", 0, this::createRoomFail);
        route("rest/homePage/selAddition", 0, r -> join(r.me, openRoom(r.s("groupId"))));
        route("rest/homePage/quickAddition", 0, this::quickAddition);
        route("rest/lianmaiStudy/userDetails", TARGET, this::userDetails);
        route("rest/lianmaiStudy/chatListUserDetails", 0, this::imUserDetails);
        route("rest/lianmaiStudy/groupMember", TARGET, this::groupMember);
        route("rest/lianmaiStudy/groupAudience", TARGET, this::groupAudience);
        route("rest/lianmaiStudy/studyOut", 0, this::studyOut);
        route("rest/lianmaiStudy/iwantLianxian", 0, this::linkMic);
        route("rest/lianmaiStudy/studyAbnormalOut", 0, this::abnormalOut);
        route("rest/lianmaiStudy/forbidSendMsg", 0, this::mute);
        route("rest/lianmaiStudy/plusLearningpartner", TARGET, this::partnerRequest);
        // profile
        route("rest/myManage/myInfo", 0, this::myInfo);
        route("rest/myManage/uploadImage", 0, this::uploadHead);
        route("rest/myManage/updMyInfo", 0, this::updateInfo);
        route("rest/myManage/aboutMy", PUB, this::about);
        route("rest/myManage/myLearn", 0, this::myPartners);
        route("rest/myManage/provinces", PUB, r -> m("findForJdbc", st.list("cities")));
        route("rest/myManage/reportnote", 0, this::report);
        route("rest/myManage/reportnoteOption", PUB, r -> m("findForJdbc", st.list("reportOptions")));
        route("rest/myManage/myWallet", 0, r -> m("accountbalance", (double) r.me.balance));
        route("rest/myManage/bill", 0, this::bills);
        route("rest/myManage/billDetails", 0, this::billDetails);
        route("rest/myManage/archives", 0, this::archives);
        route("rest/myManage/studydata", 0, this::studyData);
        // offline rooms
        route("rest/offlineStudyRoom/offlineStudyRoomList", PUB, this::offlineList);
        route("rest/offlineStudyRoom/selChina", PUB, this::districts);
        route("rest/offlineStudyRoom/offlineStudyRoomDetails", PUB, this::offlineDetails);
        // partners, messages
        route("rest/learningpartner/throughValidation", 0, r -> acceptPartner(r, true));
        route("rest/learningpartner/saveLearn", 0, r -> acceptPartner(r, false));
        route("rest/learningpartner/refuseAnInvitation", 0, this::answerInvitation);
        route("rest/learningpartner/delLearn", 0, this::delPartner);
        route("rest/learningpartner/newsrecordDetails", 0, this::messageDetails);
        route("rest/learningpartner/newsrecord", 0, this::messages);
        // payment (never confirmed)
        route("rest/payment/paymentSave", 0, r -> order(r, "alipay"));
        route("rest/payment/wxPay", 0, r -> order(r, "wxpay"));
        route("rest/payment/refreshAccountbalance", 0, r -> m("kzbsc", st.kzbsc(r.me)));
        route("rest/payment/rechargeList", 0, this::rechargeList);
        // moderation
        route("rest/tupucheck/imageCheck", 0, this::imageCheck);
        route("rest/tupucheck/textCheck", 0, this::textCheck);
    }

    private void route(String path, int flags, Handler handler) {
        routes.put(path, new Object[]{flags, handler});
    }

    /** {status, msg, data}, or null for an unknown path. */
    Object[] call(String path, Req r) {
        Object[] rt = routes.get(path);
        if (rt == null && path.startsWith("rest/myManage/myInfo/")) {
            r.p.put("phone", path.substring("rest/myManage/myInfo/".length()));
            rt = routes.get("rest/myManage/myInfo");
        }
        if (rt == null) return null;
        if (st.failing.contains(path)) return new Object[]{"500", "服务器繁忙", null};
        int flags = (Integer) rt[0];
        try {
            if ((flags & PUB) == 0) {
                String phone = r.token == null ? null : st.tokens.get(r.token);
                r.me = phone == null ? null : st.users.get(phone);
                if (r.me == null) throw new Fail("401", "请先登录", null);
                for (String f : CALLER_FIELDS) {
                    String v = r.p.get(f);
                    if (v == null || (f.equals("phone") && (flags & TARGET) != 0) || (f.equals("adminphone") && v.equals("null")))
                        continue;
                    if (!v.equals(r.me.phone)) throw new Fail("401", "登录已失效，请重新登录", null);
                }
            }
            Object d = ((Handler) rt[1]).handle(r);
            return d instanceof Ok ? new Object[]{"200", ((Ok) d).msg, ((Ok) d).data} : new Object[]{"200", "成功", d};
        } catch (Fail f) {
            return new Object[]{f.status, f.getMessage(), f.data};
        }
    }

    /** GET upload/<name> (stored uploads) and clause/<code>.html (agreement pages): {bytes, content type}. */
    byte[][] file(String path, Req r) {
        if (path.startsWith("upload/")) {
            State.Upload u = st.uploads.get(path.substring(7));
            return u == null ? null : new byte[][]{u.bytes, u.type.getBytes(StandardCharsets.UTF_8)};
        }
        JsonElement html = st.seed.getAsJsonObject("clauses").get(path.substring(7).replace(".html", ""));
        return html == null ? null : new byte[][]{html.getAsString().getBytes(StandardCharsets.UTF_8),
                "text/html; charset=utf-8".getBytes(StandardCharsets.UTF_8)};
    }

    // ---- login area ----

    private Object phoneLogin(Req r) {
        User u = st.users.get(r.s("phone"));
        if (u == null || !u.pwd.equals(r.s("loginpassword"))) throw fail("账号或密码错误");
        return login(u, r.s("cid"));
    }

    private Object shortLetterLogin(Req r) {
        User u = st.users.get(r.s("phone"));
        if (u == null) throw fail("用户不存在，请注册");
        useCode(u.phone, r.s("verificationCode"));
        return login(u, r.s("cid"));
    }

    private Object login(User u, String cid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.phone);
        u.cid = cid;
        return new Ok("登录成功", m("token", token, "stId", u.stId, "sign", u.sign, "imusername", u.imusername, "whiteList", u.whiteList));
    }

    private Object register(Req r) {
        String phone = r.s("phone");
        checkPhoneFormat(phone);
        if (st.users.containsKey(phone)) throw fail("该手机号已注册");
        if (r.s("loginpassword").isEmpty()) throw fail("密码不能为空");
        useCode(phone, r.s("verificationCode"));
        User u = new User();
        u.phone = phone;
        u.pwd = r.s("loginpassword");
        u.stId = st.next();
        u.imusername = "im" + u.stId;
        u.sign = md5(u.imusername + ":" + UUID.randomUUID());
        u.nickname = "学友" + phone.substring(7);
        u.invitecode = Long.toString(u.stId * 7919, 36).toUpperCase();
        u.whiteList = contains(st.list("whiteListPhones"), phone) ? "0" : "1";
        u.createdAt = st.now();
        st.users.put(phone, u);
        imProfile(u);
        return new Ok("注册成功", m());
    }

    private Object resetPassword(Req r) {
        User u = st.users.get(r.s("phone"));
        if (u == null) throw fail("用户不存在");
        if (r.s("newpassword").isEmpty()) throw fail("密码不能为空");
        useCode(u.phone, r.s("verificationCode"));
        u.pwd = r.s("newpassword");
        return new Ok("修改成功", null);
    }

    private Object logout(Req r) {
        if (r.token != null) st.tokens.remove(r.token);
        return new Ok("退出成功", null);
    }

    private Object sendCode(Req r) {
        String phone = r.s("phone");
        checkPhoneFormat(phone);
        State.Code c = new State.Code();
        c.code = String.format("%06d", rnd.nextInt(1000000));
        c.expires = st.now() + st.setting("codeTtlSeconds");
        st.codes.put(phone, c);
        System.out.println("[stubserver] verification code for " + phone + ": " + c.code);
        return new Ok("验证码已发送", m());
    }

    private void useCode(String phone, String code) {
        State.Code c = st.codes.get(phone);
        if (c == null || !c.code.equals(code) || c.expires < st.now()) throw fail("验证码错误");
        st.codes.remove(phone);
    }

    private static void checkPhoneFormat(String phone) {
        if (!phone.matches("\\d{11}")) throw fail("请输入正确的手机号");
    }

    private Object updatePhone(Req r) {
        User u = r.me;
        String old = u.phone, newPhone = r.s("newphone");
        if (!u.pwd.equals(r.s("loginpassword"))) throw fail("密码错误");
        checkPhoneFormat(newPhone);
        if (st.users.containsKey(newPhone)) throw fail("该手机号已注册");
        useCode(newPhone, r.s("verificationCode"));
        st.users.remove(old);
        u.phone = newPhone;
        st.users.put(newPhone, u);
        st.tokens.replaceAll((t, p) -> p.equals(old) ? newPhone : p);
        Set<String> pairs = new HashSet<>();
        for (String p : st.partners) {
            String[] ab = p.split("\\|");
            pairs.add(State.pair(ab[0].equals(old) ? newPhone : ab[0], ab[1].equals(old) ? newPhone : ab[1]));
        }
        st.partners.clear();
        st.partners.addAll(pairs);
        for (Room room : st.rooms.values()) {
            if (room.owner.equals(old)) room.owner = newPhone;
            for (Map<String, Long> seats : List.of(room.deputies, room.audience)) {
                Long since = seats.remove(old);
                if (since != null) seats.put(newPhone, since);
            }
        }
        for (Msg msg : st.msgs.values()) {
            if (msg.from.equals(old)) msg.from = newPhone;
            if (msg.to.equals(old)) msg.to = newPhone;
        }
        for (Bill b : st.bills) if (b.phone.equals(old)) b.phone = newPhone;
        for (State.Order o : st.orders) if (o.phone.equals(old)) o.phone = newPhone;
        for (State.Rec rec : st.records) if (rec.phone.equals(old)) rec.phone = newPhone;
        for (State.Report rep : st.reports) {
            if (rep.reporter.equals(old)) rep.reporter = newPhone;
            if (rep.reported.equals(old)) rep.reported = newPhone;
        }
        return new Ok("修改成功", null);
    }

    private Object clause(Req r) {
        String code = r.s("clausecode");
        if (!st.seed.getAsJsonObject("clauses").has(code)) throw fail("协议不存在");
        return m("htmlurl", r.base + "clause/" + code + ".html");
    }

    private Object saveStudystage(Req r) {
        JsonObject stage = st.find("studystages", "typecode", r.s("typecode"));
        if (stage == null) throw fail("学习阶段不存在");
        r.me.stageCode = stage.get("typecode").getAsString();
        r.me.stageName = stage.get("typename").getAsString();
        return new Ok("保存成功", m());
    }

    private Object downloadApk(Req r) {
        JsonObject v = st.seed.getAsJsonObject("appVersion");
        return m("isUpdate", v.get("versionCode").getAsInt() > r.i("oldVersion", 0) ? 1 : 0, "apkUrl", v.get("apkUrl").getAsString(),
                "updateDescription", v.get("updateDescription").getAsString(), "forceUpdate", v.get("forceUpdate").getAsInt());
    }

    // ---- home and rooms ----

    private Object homePage(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Room room : openRooms()) rows.add(roomRow(room));
        return m("findForJdbc2", page(rows, r.i("pageSize", 0), r.i("pageNum", 1)));
    }

    private List<Room> openRooms() {
        List<Room> out = new ArrayList<>();
        for (Room room : st.rooms.values()) if (room.open) out.add(0, room); // newest first
        return out;
    }

    private Map<String, Object> roomRow(Room room) {
        User o = st.users.get(room.owner);
        return m("id", room.id, "phone", o.phone, "nickname", o.nickname, "headurl", o.headurl, "studygroup_theme", room.theme,
                "crea", String.valueOf(room.crea), "stID", String.valueOf(o.stId), "stGroupId", room.stGroupId, "imGroup", room.imGroup,
                "vacancynum", st.setting("deputySeats") - room.deputies.size(), "xxsc", studyText(o));
    }

    private Object createRoom(Req r) {
        User me = r.me;
        if (st.kzbsc(me) < 1) throw new Fail("403", "余额不足，请充值", m("cjstate", "0"));
        String theme = r.s("studygroupTheme").trim();
        if (theme.isEmpty()) throw new Fail("403", "创建失败", m("cjstate", "1"));
        leaveAny(me);
        Room room = new Room();
        room.id = String.valueOf(st.next());
        room.owner = me.phone;
        room.theme = theme;
        room.imGroup = "group" + room.id;
        room.stGroupId = String.valueOf(800000 + Long.parseLong(room.id));
        room.crea = st.now();
        st.rooms.put(room.id, room);
        for (String p : r.s("learnphone").split(","))
            if (!p.isEmpty() && st.partners(me.phone, p.trim()))
                post(me, p.trim(), "2", "4", room.id, me.nickname + " 邀请你一起进入自习室「" + theme + "」");
        return new Ok("创建成功", m("id", room.id, "crea", String.valueOf(room.crea), "stGroupId", room.stGroupId, "imGroup", room.imGroup,
                "creat3tId", String.valueOf(me.stId), "dqcrea", String.valueOf(room.crea), "kzbsc", st.kzbsc(me),
                "studygroup_theme", theme, "phone", me.phone, "whiteList", me.whiteList));
    }

    private Object createRoomFail(Req r) {
        Room room = st.rooms.get(r.s("groupId"));
        if (room == null || !room.owner.equals(r.me.phone)) throw fail("无权限");
        st.rooms.remove(room.id);
        return new Ok("已取消", null);
    }

    private Room openRoom(String id) {
        Room room = st.rooms.get(id);
        if (room == null || !room.open) throw fail("自习室已关闭");
        return room;
    }

    /** Joins the room as audience (selAddition, quickAddition). */
    private Object join(User me, Room room) {
        if (room.owner.equals(me.phone) || room.deputies.containsKey(me.phone)) throw fail("你已在该自习室中");
        Room current = st.roomOf(me.phone);
        if (current != null && current != room) leave(me, current);
        room.audience.putIfAbsent(me.phone, st.now());
        Map<String, Object> row = roomRow(room);
        row.put("currentnum", 1 + room.deputies.size() + room.audience.size());
        row.put("kzbsc", String.valueOf(st.kzbsc(me)));
        return new Ok("加入成功", row);
    }

    private Object quickAddition(Req r) {
        for (Room room : openRooms())
            if (!room.owner.equals(r.me.phone) && !room.deputies.containsKey(r.me.phone)) return join(r.me, room);
        throw fail("暂无可加入的自习室");
    }

    private Object userDetails(Req r) {
        User target = st.users.get(r.s("phone"));
        if (target == null) throw fail("用户不存在");
        return m("userDetails", details(target, r.me, st.rooms.get(r.s("groupId"))));
    }

    private Object imUserDetails(Req r) {
        User target = st.byIm(r.s("imusername"));
        if (target == null) throw fail("用户不存在");
        Room room = st.rooms.get(r.s("groupId"));
        if (room == null)
            for (Room x : st.rooms.values()) if (x.imGroup.equals(r.s("groupId"))) room = x;
        return m("userDetails", details(target, r.me, room));
    }

    private Map<String, Object> details(User t, User viewer, Room room) {
        long joined = st.now();
        if (room != null && room.owner.equals(t.phone)) joined = room.crea;
        else if (room != null && room.deputies.containsKey(t.phone)) joined = room.deputies.get(t.phone);
        else if (room != null && room.audience.containsKey(t.phone)) joined = room.audience.get(t.phone);
        return m("phone", t.phone, "nickname", t.nickname, "headurl", t.headurl, "studystage_name", t.stageName,
                "studytarget", t.studytarget, "xxsc", studyText(t), "address", t.addressName, "num", st.partnersOf(t.phone).size(),
                "xueb", st.partners(viewer.phone, t.phone) ? "1" : "0", "crea", String.valueOf(joined));
    }

    private Object groupMember(Req r) {
        Room room = openRoom(r.s("groupId"));
        List<Object> cy = new ArrayList<>();
        for (String p : room.deputies.keySet()) cy.add(gly(p, 2));
        return m("gly", List.of(gly(room.owner, 1)), "cy", cy);
    }

    private Object groupAudience(Req r) {
        Room room = openRoom(r.s("groupId"));
        List<Object> cy = new ArrayList<>();
        for (String p : room.audience.keySet()) cy.add(gly(p, 3));
        return m("cy", page(cy, r.i("pageSize", 0), r.i("pageNum", 1)), "counum", cy.size());
    }

    private Map<String, Object> gly(String phone, int role) {
        User u = st.users.get(phone);
        return m("phone", u.phone, "nickname", u.nickname, "headurl", u.headurl, "stId", u.stId, "role", role);
    }

    private Object studyOut(Req r) {
        Room room = st.rooms.get(r.s("groupId"));
        if (room != null && room.open) leave(r.me, room);
        return new Ok("已退出", null);
    }

    private void leaveAny(User u) {
        Room room = st.roomOf(u.phone);
        while (room != null) {
            leave(u, room);
            room = st.roomOf(u.phone);
        }
    }

    /** Leaves by the real role: the owner closes the room for all; owner and deputies pay for their minutes. */
    private void leave(User u, Room room) {
        long now = st.now();
        if (room.owner.equals(u.phone)) {
            for (String p : new ArrayList<>(room.deputies.keySet())) leave(st.users.get(p), room);
            for (String p : new ArrayList<>(room.audience.keySet())) leave(st.users.get(p), room);
            room.open = false;
            session(u, room, 1, room.crea, now);
        } else if (room.deputies.containsKey(u.phone)) {
            session(u, room, 2, room.deputies.remove(u.phone), now);
        } else if (room.audience.containsKey(u.phone)) {
            session(u, room, 3, room.audience.remove(u.phone), now);
        }
    }

    private void session(User u, Room room, int role, long start, long end) {
        State.Rec rec = new State.Rec();
        rec.phone = u.phone;
        rec.roomId = room.id;
        rec.theme = room.theme;
        rec.role = role;
        rec.start = start;
        rec.end = end;
        st.records.add(rec);
        if (role == 3) return;
        long minutes = Math.max(1, (end - start + 59) / 60);
        long coins = Math.min(u.balance, minutes * st.setting("coinsPerMinute"));
        if (coins > 0) bill(u, "自习室消费" + minutes + "分钟", -coins, 0, 0);
    }

    private void bill(User u, String content, long coins, int state, int method) {
        u.balance += coins;
        Bill b = new Bill();
        b.num = "B" + st.next();
        b.phone = u.phone;
        b.content = content;
        b.coins = Math.abs(coins);
        b.balanceAfter = u.balance;
        b.state = state;
        b.method = method;
        b.time = st.now();
        st.bills.add(b);
    }

    private Object linkMic(Req r) {
        Room room = st.rooms.get(r.s("groupId"));
        if (room == null || !room.open) throw new Fail("400", "自习室已关闭", m("state", "2"));
        if (!room.audience.containsKey(r.me.phone)) throw new Fail("400", "请先进入自习室", m("state", "2"));
        return takeSeat(r.me, room);
    }

    /** Audience (or an invited user) becomes a deputy: needs a free seat and balance. */
    private Object takeSeat(User me, Room room) {
        if (room.deputies.size() >= st.setting("deputySeats")) throw new Fail("403", "连线席位已满", m("state", "0"));
        if (st.kzbsc(me) < 1) throw new Fail("403", "余额不足，请充值", m("state", "1"));
        leaveAny(me);
        long now = st.now();
        room.deputies.put(me.phone, now);
        User o = st.users.get(room.owner);
        return new Ok("连线成功", m("stID", String.valueOf(o.stId), "phone", o.phone, "stGroupId", room.stGroupId, "imGroup", room.imGroup,
                "crea", String.valueOf(room.crea), "dqcrea", String.valueOf(now), "id", room.id, "kzbsc", st.kzbsc(me),
                "studygroup_theme", room.theme, "whiteList", me.whiteList, "accountbalance", String.valueOf(me.balance)));
    }

    private Object abnormalOut(Req r) {
        Room room = st.byStGroup(r.s("stGroupId"));
        User u = st.byStId(r.s("stId"));
        if (room == null || !room.open || u == null) return new Ok("无需处理", null);
        leave(u == r.me || room.owner.equals(r.me.phone) ? u : r.me, room);
        return new Ok("已退出", null);
    }

    private Object mute(Req r) {
        Room room = st.rooms.get(r.s("groupId"));
        if (room == null || !room.owner.equals(r.me.phone)) throw fail("无权限");
        room.muted = r.i("ShutUpTime", 0) > 0;
        // The IM stand-in (same JVM, another class loader) reads the mute here: only the owner may send in the group.
        if (room.muted) System.setProperty("studyroom.im.muted." + room.imGroup, r.me.imusername);
        else System.clearProperty("studyroom.im.muted." + room.imGroup);
        return new Ok(room.muted ? "已禁言" : "已解除禁言", null);
    }

    private Object partnerRequest(Req r) {
        User target = st.users.get(r.s("phone"));
        if (target == null) throw fail("用户不存在");
        if (target == r.me) throw fail("不能添加自己");
        if (st.partners(r.me.phone, target.phone)) throw fail("对方已是你的学伴");
        post(r.me, target.phone, "1", "1", null, r.me.nickname + " 请求添加你为学伴");
        return new Ok("请求已发送", null);
    }

    // ---- profile ----

    private Object myInfo(Req r) {
        User u = r.me;
        return m("username", u.phone, "nickname", u.nickname, "sex", u.sex, "address", u.addressName, "studystage_code", u.stageCode,
                "studystage_name", u.stageName, "studytarget", u.studytarget, "invitecode", u.invitecode,
                "learningpartner_num", String.valueOf(st.partnersOf(u.phone).size()), "study_duration", String.valueOf(studySeconds(u) / 60),
                "loginstate", 1, "days", studyDays(u).size(), "headurl", u.headurl);
    }

    private Object uploadHead(Req r) {
        r.me.headurl = r.base + "upload/" + store(r).get(0);
        imProfile(r.me);
        return new Ok("上传成功", m("headurl", r.me.headurl));
    }

    /** The backend owns each user's IM profile: the IM stand-in (same JVM, another class loader) reads it here. */
    private static void imProfile(User u) {
        System.setProperty("studyroom.im.nick." + u.imusername, u.nickname);
        System.setProperty("studyroom.im.face." + u.imusername, u.headurl);
    }

    /** Stores the file parts; their names under upload/. */
    private List<String> store(Req r) {
        if (r.files.isEmpty() || r.files.get(0).bytes.length == 0) throw fail("请选择图片");
        List<String> names = new ArrayList<>();
        for (StubServer.Part f : r.files) {
            State.Upload u = new State.Upload();
            u.bytes = f.bytes;
            u.type = f.type;
            String n = "f" + st.next() + (f.filename.contains(".") ? f.filename.substring(f.filename.lastIndexOf('.')) : "");
            st.uploads.put(n, u);
            names.add(n);
        }
        return names;
    }

    private Object updateInfo(Req r) {
        String v = r.s("updvalu");
        switch (r.s("updIdentification")) {
            case "01":
                if (v.trim().isEmpty()) throw fail("昵称不能为空");
                r.me.nickname = v.trim();
                imProfile(r.me);
                break;
            case "02":
                if (!v.matches("[012]")) throw fail("性别不正确");
                r.me.sex = v;
                break;
            case "03":
                JsonObject city = null;
                for (JsonElement e : st.list("cities")) {
                    JsonObject c = e.getAsJsonObject();
                    if (v.equals(c.get("parentcode").getAsString() + "-" + c.get("code").getAsString())) city = c;
                }
                if (city == null) throw fail("地址不存在");
                r.me.addressCode = v;
                r.me.addressName = city.get("parentname").getAsString() + "-" + city.get("name").getAsString();
                break;
            case "05":
                r.me.studytarget = v;
                break;
            default:
                throw new Fail("400", "未知的修改项", null);
        }
        return new Ok("修改成功", null);
    }

    private Object about(Req r) {
        JsonElement e = st.seed.getAsJsonObject("about").get(r.s("identification"));
        return m("findForJdbc", e == null ? List.of() : List.of(e));
    }

    private Object myPartners(Req r) {
        List<Object> rows = new ArrayList<>(), rooms = new ArrayList<>();
        List<String> mine = st.partnersOf(r.me.phone);
        for (String p : mine) {
            User u = st.users.get(p);
            rows.add(m("learningpartner_phone", u.phone, "nickname", u.nickname, "headurl", u.headurl));
        }
        for (Room room : openRooms())
            if (mine.contains(room.owner)) rooms.add(m("id", room.id, "headurl", st.users.get(room.owner).headurl));
        return m("findForJdbc2", page(rows, r.i("pageSize", 0), r.i("pageNum", 1)), "list", rooms);
    }

    private Object report(Req r) {
        Set<String> codes = new LinkedHashSet<>();
        for (String c : r.s("reportReasonCode").split(",")) if (!c.trim().isEmpty()) codes.add(c.trim());
        for (String c : codes) if (st.find("reportOptions", "typecode", c) == null) codes.clear();
        if (codes.isEmpty()) throw fail("请选择举报理由");
        if (!st.users.containsKey(r.s("theReportPhone"))) throw fail("被举报用户不存在");
        State.Report rep = new State.Report();
        rep.reporter = r.me.phone;
        rep.reported = r.s("theReportPhone");
        rep.codes = String.join(",", codes);
        rep.roomId = r.s("groupId");
        rep.images = r.files.isEmpty() ? List.of() : store(r);
        rep.time = st.now();
        st.reports.add(rep);
        return new Ok("举报成功", null);
    }

    private Object bills(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Bill b : st.bills)
            if (b.phone.equals(r.me.phone))
                rows.add(0, m("bill_num", b.num, "bill_content", b.content, "bill_sumofmoney", (double) b.coins, "balance", (double) b.balanceAfter,
                        "bill_state", b.state, "createtdate", fmt(b.time, "yyyy-MM-dd HH:mm:ss")));
        return m("findForJdbc", page(rows, r.i("pageSize", 0), r.i("pageNum", 1)));
    }

    private Object billDetails(Req r) {
        for (Bill b : st.bills)
            if (b.num.equals(r.s("bill_num")) && b.phone.equals(r.me.phone))
                return m("bill_num", b.num, "bill_content", b.content, "bill_sumofmoney", b.coins / 10.0, "balance", b.balanceAfter / 10.0,
                        "bill_state", b.state, "createtdate", fmt(b.time, "yyyy-MM-dd HH:mm:ss"), "payment_method", b.method);
        throw fail("账单不存在");
    }

    private Object archives(Req r) {
        User u = r.me;
        List<State.Rec> recs = records(u);
        Set<String> days = studyDays(u);
        long first = recs.isEmpty() ? u.createdAt : recs.get(0).start, last = recs.isEmpty() ? st.now() : recs.get(recs.size() - 1).end;
        int linked = 0, watched = 0;
        for (State.Rec rec : recs) if (rec.role == 3) watched++; else linked++;
        return m("days", days.size(), "startDate", fmt(first, "yyyy-MM-dd"), "endDate", fmt(last, "yyyy-MM-dd"), "study_num", recs.size(),
                "study_duration", studySeconds(u), "videostudy_partner", linked, "watchstudy_partner", watched,
                "leiji", String.valueOf(studySeconds(u) / 60));
    }

    private Object studyData(Req r) {
        List<Object> rows = new ArrayList<>();
        for (State.Rec rec : records(r.me))
            rows.add(0, m("createtdate", fmt(rec.start, "yyyy-MM-dd"), "studydata_content",
                    (rec.role == 3 ? "旁听" : "在") + "自习室「" + rec.theme + "」学习" + (rec.end - rec.start) / 60 + "分钟",
                    "sign_out", fmt(rec.end, "HH:mm:ss")));
        return m("findForJdbc", page(rows, r.i("pageSize", 0), r.i("pageNum", 1)));
    }

    private List<State.Rec> records(User u) {
        List<State.Rec> out = new ArrayList<>();
        for (State.Rec rec : st.records) if (rec.phone.equals(u.phone)) out.add(rec);
        out.sort(Comparator.comparingLong(x -> x.start));
        return out;
    }

    private long studySeconds(User u) {
        long s = 0;
        for (State.Rec rec : records(u)) s += rec.end - rec.start;
        return s;
    }

    private Set<String> studyDays(User u) {
        Set<String> days = new HashSet<>();
        for (State.Rec rec : records(u)) days.add(fmt(rec.start, "yyyy-MM-dd"));
        return days;
    }

    private String studyText(User u) {
        long min = studySeconds(u) / 60;
        return min / 60 + "小时" + min % 60 + "分钟";
    }

    // ---- offline rooms ----

    private Object offlineList(Req r) {
        String level = r.s("level"), code = r.s("levelCode"), title = r.s("studyRoomTitle");
        String key = level.equals("1") ? "yicode" : level.equals("2") ? "ercode" : level.equals("3") ? "sancode" : null;
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : st.list("offlineRooms")) {
            JsonObject o = e.getAsJsonObject();
            if (key != null && !o.get(key).getAsString().equals(code)) continue;
            if (!title.isEmpty() && !title.equals("null") && !o.get("study_room_title").getAsString().contains(title)) continue;
            rows.add(m("id", o.get("id").getAsString(), "study_room_title", o.get("study_room_title").getAsString(),
                    "details_address", o.get("details_address").getAsString(), "imgurl", o.get("imgurl").getAsString()));
        }
        return m("findForJdbc", page(rows, r.i("pageSize", 0), r.i("pageNum", 1)));
    }

    private Object districts(Req r) {
        Map<String, Object> rows = new LinkedHashMap<>();
        for (JsonElement e : st.list("offlineRooms")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"yicode", "yiname", "ercode", "ername", "sancode", "sanname"}) row.put(k, o.get(k).getAsString());
            rows.putIfAbsent(o.get("sancode").getAsString(), row);
        }
        return m("findForJdbc", new ArrayList<>(rows.values()));
    }

    private Object offlineDetails(Req r) {
        JsonObject o = st.find("offlineRooms", "id", r.s("id"));
        if (o == null) throw fail("自习室不存在");
        JsonObject d = o.deepCopy();
        for (String k : new String[]{"lunbo", "zhanshi"}) {
            JsonArray imgs = new JsonArray();
            for (JsonElement url : o.getAsJsonArray(k)) {
                JsonObject img = new JsonObject();
                img.add("imgurl", url);
                imgs.add(img);
            }
            d.add(k, imgs);
        }
        return d;
    }

    // ---- partners and messages ----

    private void post(User from, String to, String type, String state, String roomId, String content) {
        Msg msg = new Msg();
        msg.id = String.valueOf(st.next());
        msg.from = from.phone;
        msg.to = to;
        msg.type = type;
        msg.state = state;
        msg.roomId = roomId;
        msg.content = content;
        msg.created = st.now();
        st.msgs.put(msg.id, msg);
    }

    private Msg myMsg(Req r) {
        Msg msg = st.msgs.get(r.s("id"));
        if (msg == null || !msg.to.equals(r.me.phone)) throw fail("消息不存在");
        return msg;
    }

    /** A pending partner request older than its lifetime (settings.partnerRequestTtlSeconds) reads as expired, "10". */
    private String state(Msg msg) {
        boolean expired = msg.type.equals("1") && msg.state.equals("1") && st.now() - msg.created > st.setting("partnerRequestTtlSeconds");
        return expired ? "10" : msg.state;
    }

    /** throughValidation (a pending request only) and saveLearn: both become partners; the sender is told. */
    private Object acceptPartner(Req r, boolean pendingOnly) {
        Msg msg = myMsg(r);
        if (state(msg).equals("10")) throw fail("请求已过期");
        if (pendingOnly && !(msg.type.equals("1") && msg.state.equals("1"))) throw fail("请求已处理");
        if (st.partners(msg.from, msg.to)) throw fail("对方已是你的学伴");
        st.partners.add(State.pair(msg.from, msg.to));
        msg.state = "6";
        post(r.me, msg.from, "1", "6", null, r.me.nickname + " 已通过你的学伴请求");
        return new Ok("已添加学伴", null);
    }

    private Object answerInvitation(Req r) {
        Msg msg = myMsg(r);
        if (!msg.type.equals("2") || !msg.state.equals("4")) throw fail("邀请已处理");
        if (!r.s("identification").equals("1")) {
            msg.state = "5";
            post(r.me, msg.from, "2", "2", msg.roomId, r.me.nickname + " 拒绝了你的自习室邀请");
            return new Ok("已拒绝", null);
        }
        Room room = st.rooms.get(msg.roomId);
        if (room == null || !room.open || st.now() - msg.created > st.setting("inviteTtlSeconds")) throw fail("邀请已过期");
        Object seat = takeSeat(r.me, room);
        msg.state = "6";
        return seat;
    }

    private Object delPartner(Req r) {
        if (!st.partners.remove(State.pair(r.me.phone, r.s("learnphone")))) throw fail("对方不是你的学伴");
        return new Ok("删除成功", null);
    }

    private Object messageDetails(Req r) {
        Msg msg = myMsg(r);
        msg.read = true;
        User o = st.users.get(msg.from);
        return m("phone", o.phone, "nickname", o.nickname, "headurl", o.headurl, "studystage_name", o.stageName, "studytarget", o.studytarget,
                "xxsc", studyText(o), "address", o.addressName, "num", st.partnersOf(o.phone).size(), "newsstate", state(msg),
                "newstype", msg.type, "createtdate", fmt(msg.created, "yyyy-MM-dd HH:mm:ss"));
    }

    private Object messages(Req r) {
        List<Object> rows = new ArrayList<>();
        int unread = 0;
        for (Msg msg : st.msgs.values()) {
            if (!msg.to.equals(r.me.phone)) continue;
            if (!msg.read) unread++;
            rows.add(0, m("id", msg.id, "fsrphone", msg.from, "jsrphone", msg.to, "nickname", st.users.get(msg.from).nickname,
                    "newscontent", msg.content, "newstype", msg.type, "newsstate", state(msg), "groupID", msg.roomId,
                    "createtdate", fmt(msg.created, "yyyy-MM-dd HH:mm:ss"), "newsread", msg.read ? "1" : "0"));
        }
        return m("findForJdbc", page(rows, r.i("pageSize", 0), r.i("pageNum", 1)), "num", String.valueOf(unread));
    }

    // ---- payment: orders are stored unpaid and never confirmed ----

    private Object order(Req r, String channel) {
        JsonObject item = st.find("rechargeItems", "id", r.s("id"));
        if (item == null) throw fail("充值项不存在");
        double amount = item.get("amountofmoney").getAsDouble();
        boolean discount = r.s("identification").equals("0") && discountToday() && amount + paidTotal(r.me) <= 400;
        if (discount) amount -= item.get("reduction").getAsDouble();
        State.Order o = new State.Order();
        o.no = "P" + st.now() + st.next();
        o.phone = r.me.phone;
        o.itemId = r.s("id");
        o.channel = channel;
        o.amount = amount;
        o.coins = item.get("accountbalance").getAsLong();
        o.discount = discount;
        o.time = st.now();
        st.orders.add(o);
        String subject = "充值" + o.coins + "牛盾";
        if (channel.equals("alipay"))
            return m("alipay", "out_trade_no=" + o.no + "&total_amount=" + String.format("%.2f", amount) + "&subject=" + subject);
        String nonce = UUID.randomUUID().toString().replace("-", ""), ts = String.valueOf(o.time);
        return m("prepayid", o.no, "noncestr", nonce, "timestamp", ts, "packageValue", "Sign=WXPay",
                "sign", md5(o.no + nonce + ts + String.format("%.2f", amount)).toUpperCase());
    }

    private boolean discountToday() {
        JsonArray ds = st.list("discounts");
        if (ds.size() == 0) return false;
        String today = fmt(st.now(), "yyyy-MM-dd");
        JsonObject d = ds.get(0).getAsJsonObject();
        return today.compareTo(d.get("starttime").getAsString()) >= 0 && today.compareTo(d.get("endtime").getAsString()) <= 0;
    }

    private double paidTotal(User u) {
        double sum = 0;
        for (State.Order o : st.orders) if (o.phone.equals(u.phone) && o.state.equals("paid")) sum += o.amount;
        return sum;
    }

    private Object rechargeList(Req r) {
        return m("findForJdbc", List.of(m("phone", r.me.phone, "accountbalance", (double) r.me.balance)), "findForJdbc1", st.list("rechargeItems"),
                "findForJdbc2", st.list("discounts"), "zongje", paidTotal(r.me));
    }

    // ---- moderation ----

    private Object imageCheck(Req r) {
        Room room = st.byStGroup(r.s("stGroupId"));
        if (room == null || !room.open || st.roomOf(r.me.phone) != room || !String.valueOf(r.me.stId).equals(r.s("stId")))
            throw fail("不在自习室中");
        if (r.files.isEmpty() || r.files.get(0).bytes.length == 0) throw fail("图片为空");
        r.me.checks++;
        return m("violationoperation", -1, "effectivetime", st.setting("checkEffectiveMinutes"));
    }

    private Object textCheck(Req r) {
        String text = r.s("content");
        if (text.trim().isEmpty()) throw fail("内容不能为空");
        for (JsonElement w : st.list("bannedWords")) if (text.contains(w.getAsString())) throw fail("内容含有敏感词");
        return new Ok("ok", null);
    }

    // ---- helpers ----

    private static Fail fail(String msg) {
        return new Fail("403", msg, null);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static <T> List<T> page(List<T> all, int size, int num) {
        if (size <= 0) return all;
        int from = Math.max(0, num - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) if (e.getAsString().equals(s)) return true;
        return false;
    }

    private static String fmt(long secs, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(secs));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
