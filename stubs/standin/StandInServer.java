// Stand-in for the game platform's server: a small in-memory HTTP server that answers the SDK's
// platform API (one path, /api/, "type" from the query or a form body) and the aggregation API
// (/api/shouyou/sdk/ and /api/shouyou/login/). It is NOT the real sign-in and billing server:
// nothing is persisted, "sign" is not checked, codes for phones and mail are only printed to
// stdout, and the pay page never takes money (every order stays unpaid).
// Runs as a plain Java program (main) or inside a test (new StandInServer(0).start()).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;

public class StandInServer {

    /** Answer of xy.user.reg.switch: "on", "off" or "offed". */
    public volatile String validate = "offed";
    /** XH_show of get.game.tool.wap: "1" makes the login open the small-account chooser. */
    public volatile String XH_show = "0";

    /** Last code sent per phone number or mail address (shared by all instances). */
    private static final Map<String, String> CODES = Collections.synchronizedMap(new HashMap<>());
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> MSG = new HashMap<>();
    private static final List<Map<String, Object>> GIFTS = new ArrayList<>();

    static {
        String[] msg = {"6", "用户id异常", "9", "充值金额异常", "10", "请求类型异常", "14", "注册账号不合法",
                "15", "账号已存在", "16", "密码不符合要求", "17", "手机号不正确", "18", "邮箱不正确",
                "19", "真实姓名错误", "20", "身份证号错误", "21", "手机号已被绑定", "22", "邮箱已被绑定",
                "23", "账号不存在", "24", "绑定手机号不存在", "25", "绑定邮箱不存在", "26", "登陆密码错误",
                "28", "密保问题不存在", "29", "密保答案不存在", "31", "验证码错误", "36", "礼包编号异常或者礼包不存在",
                "37", "礼包已领取完", "40", "支付密码未设置或错误", "44", "没有此操作的权限",
                "122", "token为空", "123", "令牌失效"};
        for (int i = 0; i < msg.length; i += 2) {
            MSG.put(msg[i], msg[i + 1]);
        }
        GIFTS.add(map("pack_id", "1", "pack_name", "新手礼包", "pack_introduce", "免费领取的新手礼包",
                "pack_integral", "0", "pack_vip", "0", "pack_role", "0"));
        GIFTS.add(map("pack_id", "2", "pack_name", "积分礼包", "pack_introduce", "100积分兑换，需要支付密码",
                "pack_integral", "100", "pack_vip", "0", "pack_role", "0"));
    }

    private static class User {
        String uid, uname, password, source = "", phone = "", mail = "", question = "", answer = "";
        String realname = "", idcard = "", paypass = "";
        int vip;
        Map<String, Object> role; // last update_role: sid, gsid, rolenumber, rolename, level
        boolean verified; // set by verifyphone/verifymail/verifysecret, used up by the reset types
        final List<Small> smalls = new ArrayList<>();
        final Map<String, String> gifts = new HashMap<>(); // pack_id -> code drawn
    }

    private static class Small {
        String uid, uname, source, gid, channel, isdefault;
    }

    /** An error answer: {"code":code,"data":"","msg":...}. */
    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code) {
            super(code, null, false, false);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final AtomicInteger nextUid = new AtomicInteger(10001);
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final AtomicInteger nextSid = new AtomicInteger(1);
    private final Map<String, User> users = Collections.synchronizedMap(new LinkedHashMap<>()); // uid -> user
    private final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<>()); // token -> uid
    private final Map<String, String> sids = Collections.synchronizedMap(new HashMap<>()); // gid#game sid -> sid
    private final Map<String, String> orders = Collections.synchronizedMap(new HashMap<>()); // id -> money
    private final Map<String, String> members = Collections.synchronizedMap(new HashMap<>()); // mem_id -> uid

    public StandInServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/api/", ex -> json(ex, p -> platform(arg(p, "type"), p)));
        server.createContext("/api/shouyou/sdk/", ex -> json(ex, this::aggregation));
        server.createContext("/api/shouyou/login/", ex -> json(ex, this::aggregationLogin));
        server.createContext("/paypage", this::payPage);
        server.createContext("/page/", this::linkPage);
    }

    public static void main(String[] args) {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("Stand-in server at " + s.baseUrl() + " (platform API " + s.platformUrl() + ")");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** For HttpInterface.URL_Base. */
    public String platformUrl() {
        return baseUrl() + "/api/";
    }

    /** For Bean.BeanURL_Base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last code sent to that phone number or mail address, or null. */
    public static String lastCode(String target) {
        return CODES.get(target);
    }

    /** The role the account last reported through update_role, or null. */
    public Map<String, Object> role(String uid) {
        return users.get(uid).role;
    }

    /** Creates an account up front; returns its uid. */
    public String addUser(String uname, String password) {
        return newUser(uname, password, "").uid;
    }

    // ---------------------------------------------------------------- platform API

    private Object platform(String type, Map<String, String> p) {
        User u;
        switch (type) {
            case "init":
                return map("url", baseUrl());
            case "thirdlogin":
                return map("qq", map("appid", "1000001", "appsecret", "standin-qq-secret", "state", "on"),
                        "wechat", map("appid", "wx-standin", "appsecret", "standin-wx-secret", "state", "on"),
                        "sina", map("state", "off"));
            case "get.game.tool.wap":
                return gameTool();
            case "xy.user.reg.switch":
                return map("validate", validate);
            case "xy.user.reg":
                return register(p);
            case "xy.user.login":
                u = byName(arg(p, "uname"));
                need(md5(arg(p, "session") + md5(u.password)).equals(arg(p, "token")), "26");
                return newToken(u);
            case "xy.user.token.verify":
                return tokenVerify(arg(p, "token"));
            case "query":
                return map("uname", byName(arg(p, "uname")).uname);
            case "init_game_sdk":
                String gid = arg(p, "gid");
                boolean added = !sids.containsKey(gid + "#" + arg(p, "sid"));
                return map("add", added ? "1" : "0", "gid", gid, "gname", "游戏" + gid,
                        "sid", platformSid(gid, arg(p, "sid")), "sname", arg(p, "sname"));
            case "update_role":
                byUid(arg(p, "uid")).role = map("sid", arg(p, "sid"), "gsid", arg(p, "gsid"),
                        "rolenumber", arg(p, "rolenumber"), "rolename", arg(p, "rolename"), "level", arg(p, "level"));
                return "";
            case "pay":
                byUid(arg(p, "uid"));
                return baseUrl() + "/paypage?order=" + newOrder(arg(p, "money"));
            case "xy.vip.query.paypassword":
                need(!byUid(arg(p, "uid")).paypass.isEmpty(), "40");
                return "";
            case "cgpass":
                u = byUid(arg(p, "uid"));
                need(u.password.equals(arg(p, "oldpass")), "26");
                need(goodPassword(arg(p, "newpass")), "16");
                u.password = arg(p, "newpass");
                return "";
            case "xy.user.get.vip.customer":
                return map("xy_cs_wechat", "kefu-standin", "xy_cs_qq", "10000", "xy_cs_phone", "400-000-0000");
            case "fcm":
                u = byUid(arg(p, "uid"));
                need(!arg(p, "realname").isEmpty(), "19");
                need(!arg(p, "idcard").isEmpty(), "20");
                u.realname = arg(p, "realname");
                u.idcard = arg(p, "idcard");
                return "";
            case "getfcm":
                u = byUid(arg(p, "uid"));
                return map("realname", u.realname, "idcard", u.idcard);
            case "bind":
                u = byUid(arg(p, "uid"));
                return map("phone", u.phone, "mail", u.mail, "question", u.question,
                        "isfcm", u.realname.isEmpty() ? "1" : "0");
            case "giftlist":
                return GIFTS;
            case "card":
                return drawGift(byUid(arg(p, "uid")), arg(p, "cardnumber"), arg(p, "paypassword"));
            case "xy.user.add.min.user":
                u = byToken(arg(p, "token"));
                need(!arg(p, "account").isEmpty(), "14");
                Small s = new Small();
                s.uid = String.valueOf(nextUid.getAndIncrement());
                s.uname = arg(p, "account");
                s.source = arg(p, "source");
                s.gid = arg(p, "gid");
                s.channel = "normal";
                s.isdefault = arg(p, "isdefault").isEmpty() ? "0" : arg(p, "isdefault");
                u.smalls.add(s);
                return smalls(u, false);
            case "xy.user.update.min.user":
                u = byToken(arg(p, "token"));
                need(!arg(p, "account").isEmpty(), "14");
                small(u, arg(p, "muid")).uname = arg(p, "account");
                return smalls(u, false);
            case "xy.user.del.min.user":
                u = byToken(arg(p, "token"));
                u.smalls.remove(small(u, arg(p, "muid")));
                return smalls(u, false);
            case "xy.user.get.vip.privilege":
                u = byUid(arg(p, "uid"));
                List<String> privileges = new ArrayList<>();
                for (int i = 1; i <= Math.min(u.vip, 2); i++) {
                    privileges.add("VIP小号" + i);
                }
                return privileges;
            case "xy.vip.query.user":
                u = byUidOrName(p);
                return map("uid", u.uid, "uname", u.uname, "nickname", u.uname, "vip", String.valueOf(u.vip),
                        "currency", "0", "integral", "0", "points", "0", "head", "");
            case "xy.get.config":
                return map("xieyi", "用户协议\n本服务器只是开发和测试用的替身服务器，不保存任何数据，也不收取任何费用。");
            case "send":
                need(isPhone(arg(p, "account")), "17");
                sendCode("SMS", arg(p, "account"));
                return "";
            case "msccode":
                u = byName(arg(p, "uname"));
                need(!u.phone.isEmpty(), "24");
                sendCode("SMS", u.phone);
                return "";
            case "mailcode":
                need(isMail(arg(p, "mail")), "18");
                sendCode("MAIL", arg(p, "mail"));
                return "";
            case "verifyphone":
                u = byUidOrName(p);
                need(!u.phone.isEmpty(), "24");
                need(arg(p, "phone").isEmpty() || arg(p, "phone").equals(u.phone), "17");
                checkCode(u.phone, arg(p, "smscode"));
                u.verified = true;
                return "";
            case "verifymail":
                u = byUidOrName(p);
                need(!u.mail.isEmpty(), "25");
                need(arg(p, "mail").isEmpty() || arg(p, "mail").equals(u.mail), "18");
                checkCode(u.mail, arg(p, "mailcode"));
                u.verified = true;
                return "";
            case "verifysecret":
                u = byUidOrName(p);
                need(!u.question.isEmpty(), "28");
                need(u.answer.equals(arg(p, "answer")), "29");
                u.verified = true;
                return "";
            case "resetpass":
                u = byName(arg(p, "uname"));
                need(u.verified, "44");
                need(goodPassword(arg(p, "password")), "16");
                u.password = arg(p, "password");
                u.verified = false;
                return "";
            case "xy.vip.set.paypassword":
                u = byUid(arg(p, "uid"));
                need(u.verified, "44");
                need(!arg(p, "paypassword").isEmpty(), "16");
                u.paypass = arg(p, "paypassword");
                u.verified = false;
                return "";
            case "bindphone":
            case "resetphone":
                u = byUid(arg(p, "uid"));
                boolean resetPhone = type.equals("resetphone");
                need(!resetPhone || u.verified, "44");
                String phone = arg(p, "phone");
                need(isPhone(phone), "17");
                checkCode(phone, arg(p, "smscode"));
                need((resetPhone || u.phone.isEmpty()) && find(x -> x.phone.equals(phone)) == null, "21");
                u.phone = phone;
                u.verified = false;
                return "";
            case "bindmail":
            case "resetmail":
                u = byUid(arg(p, "uid"));
                boolean resetMail = type.equals("resetmail");
                need(!resetMail || u.verified, "44");
                String mail = arg(p, "mail");
                need(isMail(mail), "18");
                checkCode(mail, arg(p, "mailcode"));
                need((resetMail || u.mail.isEmpty()) && find(x -> x.mail.equals(mail)) == null, "22");
                u.mail = mail;
                u.verified = false;
                return "";
            case "bindsecret":
                u = byUid(arg(p, "uid"));
                setSecret(u, arg(p, "question"), arg(p, "answer"));
                return "";
            case "resetsecret":
                u = byUid(arg(p, "uid"));
                need(!u.question.isEmpty(), "28");
                need(u.answer.equals(arg(p, "oldanswer")), "29");
                setSecret(u, arg(p, "question"), arg(p, "answer"));
                return "";
            default:
                throw new Fail("10");
        }
    }

    private Object gameTool() {
        Map<String, Object> d = map("LB_show", "1", "XH_show", XH_show, "WDKF_show", "1", "Info_ico", "");
        for (String item : new String[]{"GJWB", "XHJY", "JBP", "JFSC", "YQS", "CJ", "FX", "SW"}) {
            d.put(item + "_show", "1");
            d.put(item + "_link", baseUrl() + "/page/" + item.toLowerCase());
        }
        for (int i = 1; i <= 4; i++) {
            d.put("ED" + i + "_show", i == 1 ? "1" : "0");
            d.put("ED" + i + "_name", "活动" + i);
            d.put("ED" + i + "_link", baseUrl() + "/page/ed" + i);
        }
        return d;
    }

    // regtype "1": uname + password; regtype "2": uname is the phone, checked with smccode.
    private Object register(Map<String, String> p) {
        String uname = arg(p, "uname");
        String phone = "";
        if ("2".equals(arg(p, "regtype"))) {
            need(isPhone(uname), "17");
            checkCode(uname, arg(p, "smccode"));
            need(find(x -> x.phone.equals(uname)) == null, "15");
            phone = uname;
        } else {
            need(uname.matches("[A-Za-z0-9_]{4,20}"), "14");
        }
        need(find(x -> x.uname.equals(uname)) == null, "15");
        need(goodPassword(arg(p, "password")), "16");
        User u = newUser(uname, arg(p, "password"), arg(p, "usersource"));
        u.phone = phone;
        u.realname = arg(p, "realname");
        u.idcard = arg(p, "idcard");
        return map("uid", u.uid, "uname", u.uname);
    }

    private Object tokenVerify(String token) {
        String uid = tokens.get(token);
        User u = uid == null ? null : users.get(uid);
        if (u == null) {
            return map("Uid", "", "Uname", "", "IsFcm", 0, "Users", new ArrayList<>());
        }
        // "Users" is left out while the account has no small accounts.
        return map("Uid", u.uid, "Uname", u.uname, "IsFcm", u.realname.isEmpty() ? 0 : 1, "Users", u.smalls.isEmpty() ? null : smalls(u, false));
    }

    private Object drawGift(User u, String packId, String paypassword) {
        Map<String, Object> gift = null;
        for (Map<String, Object> g : GIFTS) {
            if (g.get("pack_id").equals(packId)) {
                gift = g;
            }
        }
        need(gift != null, "36");
        need(!u.gifts.containsKey(packId), "37");
        if (!"0".equals(gift.get("pack_integral"))) {
            need(!u.paypass.isEmpty() && u.paypass.equals(paypassword), "40");
        }
        String code = "GIFT" + packId + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        u.gifts.put(packId, code);
        return code;
    }

    private static void setSecret(User u, String question, String answer) {
        need(!question.isEmpty(), "28");
        need(!answer.isEmpty(), "29");
        u.question = question;
        u.answer = answer;
    }

    // ---------------------------------------------------------------- aggregation API

    private Object aggregation(Map<String, String> p) {
        User u;
        switch (arg(p, "xy_action")) {
            case "init":
                return map("xinyou_parm", map("xy_pid", arg(p, "xy_pid"), "xy_gid", arg(p, "xy_gid")),
                        "down_parm", map("channel_appid", "standin-" + arg(p, "xy_gid"), "channel_appkey", "standin-key"));
            case "role":
                u = byUid(arg(p, "xy_uid"));
                String gid = arg(p, "xy_gid"), gsid = arg(p, "xy_gsid"), gsname = arg(p, "xy_gsname");
                return map("xinyou_parm", map("xy_pid", arg(p, "xy_pid"), "xy_gid", gid, "xy_gname", "游戏" + gid,
                                "xy_sid", platformSid(gid, gsid), "xy_sname", gsname),
                        "down_parm", map("role_id", arg(p, "roleid"), "role_name", arg(p, "rolename"),
                                "role_level", arg(p, "level"), "server_id", gsid, "server_name", gsname,
                                "role_vip", String.valueOf(u.vip)));
            case "pay":
                byUid(arg(p, "xy_uid"));
                String order = newOrder(arg(p, "money"));
                return map("cp_order_id", order, "product_price", arg(p, "money"), "currency", "CNY",
                        "product_id", arg(p, "goodid"), "product_cnt", "1", "product_name", arg(p, "goodname"),
                        "product_desc", arg(p, "goodname"), "is_standard", "1",
                        "ext", GSON.toJson(map("ext", order, "game_price", arg(p, "money"))));
            case "realname":
                return map("status", "1");
            default:
                throw new Fail("10");
        }
    }

    // Finds the platform user made for this channel member, or makes one. "Users" is left out while it has no small accounts.
    private Object aggregationLogin(Map<String, String> p) {
        String mem = arg(p, "mem_id");
        need(!mem.isEmpty(), "6");
        String uid = members.get(mem);
        User u = uid == null ? null : users.get(uid);
        if (u == null) {
            String name = "ch_" + mem.replaceAll("[^A-Za-z0-9_]", "_");
            boolean taken = find(x -> x.uname.equals(name)) != null;
            u = newUser(taken ? name + "_" + nextUid.get() : name, UUID.randomUUID().toString(), "channel");
            members.put(mem, u.uid);
        }
        return map("Uid", u.uid, "Uname", u.uname, "Source", u.source, "Vip", String.valueOf(u.vip),
                "Coin", "0", "Score", "0", "Points", "0", "NickName", u.uname, "UserFace", "",
                "IsFcm", u.realname.isEmpty() ? "0" : "1", "Token", newToken(u), "Users", u.smalls.isEmpty() ? null : smalls(u, true));
    }

    // ---------------------------------------------------------------- pages

    private void payPage(HttpExchange ex) throws IOException {
        String order = arg(params(ex), "order");
        String money = orders.get(order);
        if (money == null) {
            send(ex, 404, "text/html; charset=utf-8", html("订单不存在", "<p>订单不存在</p>"));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", html("订单 " + order,
                "<p>金额：" + money + " 元</p><p>状态：未支付</p><p>这是替身服务器的支付页，不接收付款。</p>"));
    }

    private void linkPage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/page/".length());
        send(ex, 200, "text/html; charset=utf-8", html(esc(name), "<p>替身服务器页面：" + esc(name) + "</p>"));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- state helpers

    private User newUser(String uname, String password, String source) {
        User u = new User();
        u.uid = String.valueOf(nextUid.getAndIncrement());
        u.uname = uname;
        u.password = password;
        u.source = source;
        users.put(u.uid, u);
        return u;
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        return token;
    }

    // Keeps a new unpaid order; returns its id.
    private String newOrder(String money) {
        try {
            need(new BigDecimal(money).signum() > 0, "9");
        } catch (NumberFormatException e) {
            throw new Fail("9");
        }
        String id = String.valueOf(nextOrder.getAndIncrement());
        orders.put(id, money);
        return id;
    }

    private String platformSid(String gid, String gameSid) {
        return sids.computeIfAbsent(gid + "#" + gameSid, k -> String.valueOf(nextSid.getAndIncrement()));
    }

    private User find(Predicate<User> test) {
        synchronized (users) {
            for (User u : users.values()) {
                if (test.test(u)) {
                    return u;
                }
            }
        }
        return null;
    }

    private User byName(String uname) {
        User u = find(x -> x.uname.equals(uname));
        need(u != null, "23");
        return u;
    }

    private User byUid(String uid) {
        User u = users.get(uid);
        need(u != null, "23");
        return u;
    }

    private User byUidOrName(Map<String, String> p) {
        return arg(p, "uname").isEmpty() ? byUid(arg(p, "uid")) : byName(arg(p, "uname"));
    }

    private User byToken(String token) {
        need(!token.isEmpty(), "122");
        String uid = tokens.get(token);
        need(uid != null && users.containsKey(uid), "123");
        return users.get(uid);
    }

    private static Small small(User u, String muid) {
        for (Small s : u.smalls) {
            if (s.uid.equals(muid)) {
                return s;
            }
        }
        throw new Fail("23");
    }

    private static List<Map<String, Object>> smalls(User u, boolean withDefault) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Small s : u.smalls) {
            Map<String, Object> m = map("uid", s.uid, "uname", s.uname, "source", s.source, "gid", s.gid,
                    "isdel", 0, "channel", s.channel);
            if (withDefault) {
                m.put("isdefault", s.isdefault);
            }
            list.add(m);
        }
        return list;
    }

    private static void sendCode(String kind, String target) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(target, code);
        System.out.println(kind + " " + target + " " + code);
    }

    private static void checkCode(String target, String code) {
        need(!code.isEmpty() && code.equals(CODES.get(target)), "31");
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    private static boolean isMail(String s) {
        return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static boolean goodPassword(String s) {
        return s.matches("\\S{6,20}");
    }

    private static void need(boolean condition, String code) {
        if (!condition) {
            throw new Fail(code);
        }
    }

    // ---------------------------------------------------------------- HTTP and JSON helpers

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    // Answers {"code":"1","data":...}, or {"code":"<err>","data":"","msg":...} on a Fail.
    private static void json(HttpExchange ex, Function<Map<String, String>, Object> handler) throws IOException {
        Map<String, Object> reply;
        try {
            reply = map("code", "1", "data", handler.apply(params(ex)));
        } catch (Fail f) {
            reply = map("code", f.code, "data", "", "msg", MSG.getOrDefault(f.code, ""));
        } catch (RuntimeException e) {
            reply = map("code", "0", "data", "", "msg", "替身服务器出错：" + e);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
    }

    private static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // Query string parameters, then those of an x-www-form-urlencoded body.
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        addParams(p, ex.getRequestURI().getRawQuery());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 0 && (contentType == null || contentType.contains("x-www-form-urlencoded"))) {
            addParams(p, new String(body, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void addParams(Map<String, String> p, String text) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            p.put(decode(i < 0 ? pair : pair.substring(0, i)), decode(i < 0 ? "" : pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
