// Stand-in for the app's backend, which can't be had here: the api host (:7075/guigong/), and on port 80 the iot,
// cloud and pay hosts and the privacy-policy site. A plain JDK HTTP server on 127.0.0.1; every reply is computed
// from its state (seed.json plus what the app sent). The member is the one whose login bound the request's token.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    static final String API = "http://api.gym-service.example:7075/guigong/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static boolean started;
    /**
     * Lives only in memory: start() reads seed.json once and nothing writes it back, so everything
     * the app sends is gone when the JVM ends.
     */
    private static JsonObject db;                                          // seed + everything the app sent
    /**
     * A token is bound by login or by activation in account/updateinfo, and nothing here expires
     * or unbinds it. Any request carrying it acts as that member until the JVM ends, or until a
     * later login with the same token rebinds it.
     */
    private static final Map<String, String> tokens = new HashMap<>();    // token (device id) -> userid
    private static final Map<String, JsonObject> vcodes = new HashMap<>(); // phone -> {vcodeid, code, at}
    private static final Map<String, String> sms = new HashMap<>();       // phone -> last code sent
    private static final Map<String, String> temps = new HashMap<>();     // tempid -> userid (activation)
    private static final Map<String, byte[]> files = new HashMap<>();     // uploaded files by name
    private static final Random random = new Random();
    private static int seq = 100;

    /** A refusal: non-zero status (api) / code (iot) with a message. */
    static final class Refuse extends RuntimeException {
        final int status;

        Refuse(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static Refuse no(String msg) {
        return new Refuse(1, msg);
    }

    /** Binds 127.0.0.1:7075 and :80 once per JVM; the server threads are daemons. */
    public static synchronized void start() throws Exception {
        if (started) return;
        try (InputStreamReader in = new InputStreamReader(StandInServer.class.getResourceAsStream("/seed.json"), UTF_8)) {
            db = dates(JsonParser.parseReader(in)).getAsJsonObject();
        }
        Exception[] failed = new Exception[1];
        Thread t = new Thread(() -> {   // the dispatcher threads inherit this thread's daemon flag
            try {
                for (int port : new int[]{7075, 80}) {
                    HttpServer server = bind(port);
                    server.createContext("/", StandInServer::handle);
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread w = new Thread(r, "stand-in-server");
                        w.setDaemon(true);
                        return w;
                    }));
                    server.start();
                }
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        t.setDaemon(true);
        t.start();
        t.join();
        if (failed[0] != null) throw failed[0];
        started = true;
        System.out.println("[stand-in server] listening on 127.0.0.1:7075 and 127.0.0.1:80");
    }

    // another run may still hold the port: wait a little for it
    private static HttpServer bind(int port) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                if (i == 60) throw new BindException("port " + port + " in use");
                Thread.sleep(1000);
            }
        }
    }

    /** The last SMS code sent to a phone (the "SMS" is also printed on the console). */
    public static synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    /** A field of the member with that phone as the server holds it ("" if unset), e.g. the coach-message switch. */
    public static synchronized String memberField(String phone, String key) {
        return s(byPhone(phone), key);
    }

    /** Adds a body test measured now to the member with that phone, as a scale would; returns its id. */
    public static synchronized String addBodyTest(String phone, String devicesource, double weight, double fat, double muscle) {
        JsonObject m = byPhone(phone);
        String id = "b" + (++seq);
        a(m, "bodytests").add(o("bodyid", id, "devicesource", devicesource, "bodytime", now(), "weight", weight, "fat", fat, "muscle", muscle));
        return id;
    }

    /** Adds a consumption record made now to the member with that phone, as a store's till would. */
    public static synchronized void addConsume(String phone, String title, String money) {
        a(byPhone(phone), "consume").add(o("title", title, "money", money, "time", now(), "store", "国贸店"));
    }

    /** Publishes another session of a course, as a coach would from the back office. */
    public static synchronized void publishAgain(String courseId) {
        JsonObject c = find(db, "courses", "courseId", courseId).deepCopy();
        c.addProperty("courseId", "g" + (++seq));
        a(db, "courses").add(c);
    }

    /** Adds a bought one-lesson package for that price to the member with that phone, as the front desk would. */
    public static synchronized void addPackage(String phone, String priceId) {
        a(byPhone(phone), "packages").add(o("id", "pk" + (++seq), "priceId", priceId, "buyType", 0, "surplusNum", 1));
    }

    // ---------- JSON and date helpers ----------

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject j, String k) {
        String v = s(j, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static int i(JsonObject j, String k) {
        return (int) d(j, k);
    }

    static JsonArray a(JsonObject j, String k) {
        if (!j.has(k)) j.add(k, new JsonArray());
        return j.getAsJsonArray(k);
    }

    static List<JsonObject> l(JsonObject j, String k) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a(j, k)) r.add(e.getAsJsonObject());
        return r;
    }

    static JsonObject find(JsonObject j, String list, String k, String v) {
        for (JsonObject x : l(j, list)) if (s(x, k).equals(v)) return x;
        return null;
    }

    static JsonArray arr(List<JsonObject> c) {
        JsonArray r = new JsonArray();
        c.forEach(r::add);
        return r;
    }

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            return def;
        }
    }

    static JsonArray page(List<JsonObject> all, String page, String size) {
        int n = Math.max(1, num(size, 10)), from = (Math.max(1, num(page, 1)) - 1) * n;
        return arr(all.subList(Math.min(from, all.size()), Math.min(from + n, all.size())));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    // "@+n rest" in the seed -> the date n days from today, then rest
    private static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(dates(x.getValue()));
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, dates(e.getAsJsonArray().get(i)));
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = Pattern.compile("^@([+-]?\\d+)(.*)$").matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + m.group(2));
        }
        return e;
    }

    // ---------- HTTP ----------

    private static void handle(HttpExchange ex) {
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            Map<String, byte[]> upload = new HashMap<>();
            Map<String, String> p = params(ex, upload);
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase().replaceAll(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            Object r;
            synchronized (StandInServer.class) {
                r = route(host, path, p, upload);
            }
            if (r instanceof byte[]) {
                out = (byte[]) r;
                type = path.contains("/pic/") ? "image/png" : "application/octet-stream";
            } else if (r instanceof String) {
                out = ((String) r).getBytes(UTF_8);
                type = "text/html;charset=UTF-8";
            } else out = GSON.toJson((JsonElement) r).getBytes(UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(o("status", 500, "code", "500", "msg", "服务器错误: " + e)).getBytes(UTF_8);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            // Every reply goes out as HTTP 200, including refusals and caught exceptions. A
            // failure shows only in the status or code field and the msg of the JSON body.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    // query string and form body (urlencoded or multipart), whatever the method
    private static Map<String, String> params(HttpExchange ex, Map<String, byte[]> upload) throws Exception {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!ct.startsWith("multipart/")) {
            form(new String(body, UTF_8), p);
            return p;
        }
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) continue;
            String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (part.substring(0, h).contains("filename=")) {
                upload.put(name.group(1), v.getBytes(ISO_8859_1));
                p.put(name.group(1), "(file)");
            } else p.put(name.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    private static Object route(String host, String path, Map<String, String> p, Map<String, byte[]> upload) {
        if (host.startsWith("www.")) return privacy(host, path);
        if (host.startsWith("cloud.")) return cloud(path);
        if (host.startsWith("pay.") && !path.startsWith("/alipay/exist")) return buyPage(path, p);
        if (host.startsWith("pay.")) {   // 线上购课开关: 会员所在俱乐部是否开通
            JsonObject m = db == null ? null : member(p.get("token"));
            boolean on = false;
            if (m != null) for (JsonObject c : l(m, "cards")) on |= find(db, "clubs", "clubid", s(c, "clubid")).get("onlinebuy").getAsBoolean();
            return o("data", on);
        }
        boolean iot = host.startsWith("iot.");
        String key = iot ? path.substring(1) : path.replaceFirst("^/guigong/", "");
        if (!iot && key.startsWith("pic/")) return png(key);
        if (!iot && key.startsWith("upload/jijia-") && key.endsWith(".apk")) return apk(key.substring(13, key.length() - 4));
        if (!iot && key.startsWith("upload/") && files.containsKey(key.substring(7))) return files.get(key.substring(7));
        if (!iot && key.startsWith("activity/")) return activityPage(key, p);
        JsonObject r;
        try {
            r = iot ? iot(key, p) : api(key, p, upload);
            if (iot && !r.has("code")) r.addProperty("code", "200");
            if (!iot && !r.has("status")) r.addProperty("status", 0);
            if (!r.has("msg")) r.addProperty("msg", "成功");
        } catch (Refuse e) {
            r = iot ? o("code", String.valueOf(400 + e.status), "status", e.status, "msg", e.getMessage()) : o("status", e.status, "msg", e.getMessage());
        }
        System.out.println("[stand-in server] " + host + path + " " + p + " -> " + r.get(iot ? "code" : "status") + " " + s(r, "msg"));
        return r;
    }

    // ---------- members ----------

    static JsonObject byPhone(String phone) {
        return find(db, "members", "phone", phone);
    }

    static JsonObject member(String token) {
        return token == null ? null : find(db, "members", "userid", String.valueOf(tokens.get(token)));
    }

    static JsonObject me(Map<String, String> p) {
        JsonObject m = member(p.get("token"));
        if (m == null) throw new Refuse(2, "请先登录");
        return m;
    }

    static JsonObject club(String clubid) {
        return find(db, "clubs", "clubid", clubid);
    }

    static JsonObject store(String id) {
        return find(db, "stores", "id", id);
    }

    // the member's cards, with clubMode's names
    static JsonArray cards(JsonObject m) {
        JsonArray r = new JsonArray();
        for (JsonObject c : l(m, "cards")) {
            JsonObject x = c.deepCopy();
            x.addProperty("clubname", s(club(s(c, "clubid")), "clubname"));
            x.addProperty("storename", s(store(s(c, "storeid")), "storeName"));
            r.add(x);
        }
        return r;
    }

    static int finished(JsonObject m) {
        int n = 0;
        for (JsonObject b : l(m, "bookings")) if (s(b, "starttime").compareTo(now()) < 0) n++;
        return n;
    }

    static long experience(JsonObject m) {
        return i(m, "experience") + 100L * finished(m);
    }

    static JsonObject user(JsonObject m) {
        return o("userid", s(m, "userid"), "username", s(m, "username"), "sex", s(m, "sex"), "phone", s(m, "phone"),
                "headurl", s(m, "headurl"), "isblue", s(m, "isblue"), "integral", i(m, "integral"),
                "gradeplan", experience(m) % 1000 / 10.0, "stature", i(m, "stature"), "weight", s(m, "weight"), "clublist", cards(m));
    }

    static void checkCode(Map<String, String> p) {
        JsonObject v = vcodes.get(p.get("phone"));
        String id = p.getOrDefault("vcodeid", "");
        if (v == null || !s(v, "code").equals(p.get("vcode")) || !(id.isEmpty() || id.equals(s(v, "vcodeid")))
                || System.currentTimeMillis() - v.get("at").getAsLong() > 10 * 60 * 1000)
            throw no("验证码错误或已过期");
        vcodes.remove(p.get("phone"));
    }

    static void profile(JsonObject m, Map<String, String> p) {
        for (String k : new String[]{"username", "sex", "birthday", "stature", "weight"})
            if (!p.getOrDefault(k, "").isEmpty()) m.addProperty(k, p.get(k));
    }

    static JsonObject byTemp(Map<String, String> p) {
        JsonObject m = find(db, "members", "userid", String.valueOf(temps.get(p.get("tempid"))));
        if (m == null) throw no("激活已失效，请重新验证手机号");
        return m;
    }

    // ---------- api host (status / msg) ----------

    private static JsonObject api(String k, Map<String, String> p, Map<String, byte[]> upload) {
        JsonObject m;
        switch (k) {
            case "account/vcode": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) throw no("请输入正确的手机号");
                // No text message leaves this process. The code is kept with its send time, and a
                // new request for the same phone replaces it. checkCode accepts it for ten minutes
                // and drops it after its first successful use.
                String code = String.format("%06d", random.nextInt(1000000)), id = "v" + (++seq);
                vcodes.put(phone, o("vcodeid", id, "code", code, "at", System.currentTimeMillis()));
                sms.put(phone, code);
                System.out.println("[SMS to " + phone + "] 您的验证码是 " + code + "，10分钟内有效。");
                return o("vcodeid", id, "msg", "验证码已发送");
            }
            case "account/register": {   // 验证手机号和验证码, 开始激活
                checkCode(p);
                m = byPhone(p.get("phone"));
                if (m == null) throw no("该手机号不是俱乐部会员");
                if (m.get("active").getAsBoolean()) throw no("该账号已激活，请直接登录");
                String tempid = "t" + (++seq);
                temps.put(tempid, s(m, "userid"));
                return o("tempid", tempid, "type", s(m, "username").isEmpty() ? 1 : 0, "username", s(m, "username"), "sex", s(m, "sex"),
                        "birthday", s(m, "birthday"), "stature", s(m, "stature"), "weight", s(m, "weight"));
            }
            case "account/binding": {    // 确认资料和头像
                m = byTemp(p);
                profile(m, p);
                if (upload.containsKey("headfile")) {
                    files.put("head_" + s(m, "userid") + ".jpg", upload.get("headfile"));
                    m.addProperty("headurl", API + "upload/head_" + s(m, "userid") + ".jpg");
                }
                return o("clublist", cards(m), "msg", "资料已保存");
            }
            case "account/updateinfo": { // 设置密码 = 激活
                m = byTemp(p);
                if (!s(m, "phone").equals(p.get("phone"))) throw no("手机号与激活信息不符");
                if (p.getOrDefault("password", "").length() < 6) throw no("密码至少6位");
                m.addProperty("password", p.get("password"));
                m.addProperty("active", true);
                temps.remove(p.get("tempid"));
                tokens.put(p.get("token"), s(m, "userid"));
                JsonObject r = user(m);
                r.addProperty("msg", "激活成功");
                return r;
            }
            case "account/login": {
                m = byPhone(p.get("phone"));
                if (m == null) throw no("账号不存在");
                if (!m.get("active").getAsBoolean()) throw no("账号未激活，请先激活");
                if (!s(m, "password").equals(p.get("password"))) throw no("密码错误");
                if (p.getOrDefault("token", "").isEmpty()) throw no("缺少设备标识");
                tokens.put(p.get("token"), s(m, "userid"));
                JsonObject r = user(m);
                r.addProperty("msg", "登录成功");
                return r;
            }
            case "account/recovery": {
                checkCode(p);
                m = byPhone(p.get("phone"));
                if (m == null || !m.get("active").getAsBoolean()) throw no("该手机号没有已激活的账号");
                if (p.getOrDefault("password", "").length() < 6) throw no("密码至少6位");
                m.addProperty("password", p.get("password"));
                return o("msg", "密码已重置，请重新登录");
            }
            case "account/detailinfo":
                return user(me(p));
            case "account/update":       // 修改个人信息
                m = me(p);
                profile(m, p);
                return user(m);
            case "account/club": {
                m = me(p);
                long exp = experience(m);
                int grade = (int) (exp / 1000) + 1, upcoming = l(m, "bookings").size() - finished(m);
                String[] titles = {"健身新手", "健身爱好者", "健身达人", "健身精英", "健身大师"};
                return o("mygrade", grade, "difference", exp % 1000 / 1000.0, "mytitle", titles[Math.min(grade, titles.length) - 1],
                        "signing", a(m, "signins").size(), "accomplish", finished(m), "period", finished(m), "experience", exp,
                        "pcoursenum", upcoming);
            }
            case "account/matrix": {     // 进店二维码
                m = me(p);
                JsonObject card = null;
                for (JsonObject c : l(m, "cards")) if (s(c, "clubid").equals(p.get("clubid")) && c.get("activate").getAsBoolean()) card = c;
                if (card == null) throw no("您在该俱乐部没有可用的会员卡");
                // The entry code is a plain string of userid, card id and Unix seconds. No route
                // on this server reads it back, so nothing checks it at a door.
                return o("tdcodeid", "JJ-" + s(m, "userid") + "-" + s(card, "membershipbuyid") + "-" + System.currentTimeMillis() / 1000);
            }
            case "account/membershiptype":
                return o("clublist", cards(me(p)));
            case "account/mymembershiptype": {   // 该俱乐部的会籍类型, 可用门店 = 卡种 scope 里写到的门店
                m = me(p);
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject c : l(m, "cards")) {
                    if (!s(c, "clubid").equals(p.get("clubid"))) continue;
                    JsonObject t = find(club(s(c, "clubid")), "cardtypes", "typeid", s(c, "typeid"));
                    List<JsonObject> stores = new ArrayList<>();
                    for (JsonObject st : l(db, "stores"))
                        if (s(st, "clubid").equals(s(c, "clubid")) && s(t, "scope").contains(s(st, "storeName")))
                            stores.add(o("storename", s(st, "storeName"), "address", s(st, "address")));
                    r.add(o("name", s(c, "cardname"), "type", s(c, "cardtype"),
                            "category", stores.size() > 1 ? "通用卡" : "单店卡", "storelist", arr(stores)));
                }
                return o("membershiplist", arr(r));
            }
            case "store/trainrecord": {          // 门店打卡记录: 会员在该俱乐部的签到, 新的在前
                m = me(p);
                JsonObject card = find(m, "cards", "clubid", p.getOrDefault("clubid", ""));
                List<JsonObject> r = new ArrayList<>();
                if (card != null) for (JsonElement e : a(m, "signins")) r.add(o("storename", s(store(s(card, "storeid")), "storeName"), "time", e.getAsString()));
                r.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
                return o("recordlist", arr(r));
            }
            case "account/leaved":
                return leave(me(p), p);
            case "account/myclub":
                return o("clublist", myClubs(me(p)));
            case "account/isNotifyCoach": {   // 教练提醒开关
                m = me(p);
                m.addProperty("notifycoach", p.getOrDefault("isnotify", "0"));
                return o("msg", "1".equals(p.get("isnotify")) ? "已开启教练提醒" : "已关闭教练提醒");
            }
            case "account/getClubLogo": {
                m = me(p);
                if (a(m, "cards").size() == 0) throw no("您还没有俱乐部");
                return o("clublogo", API + "pic/logo-" + s(l(m, "cards").get(0), "clubid"));
            }
            case "account/service": {
                JsonObject c = club(p.get("clubid"));
                if (c == null) throw no("俱乐部不存在");
                List<JsonObject> pics = new ArrayList<>();
                for (JsonElement e : a(c, "pics")) pics.add(o("picurl", API + "pic/" + e.getAsString()));
                List<JsonObject> types = new ArrayList<>();
                for (JsonObject t : l(c, "cardtypes")) types.add(o("typeid", s(t, "typeid"), "typename", s(t, "name")));
                return o("urllist", arr(pics), "phone", s(c, "phone"), "detailslist", arr(types));
            }
            case "account/serviceinfo": {
                JsonObject c = club(p.get("clubid")), t = c == null ? null : find(c, "cardtypes", "typeid", p.get("typeid"));
                if (t == null) throw no("卡种不存在");
                return o("phone", s(c, "phone"), "name", s(t, "name"), "type", s(t, "type"), "scope", s(t, "scope"), "starttime", today(),
                        "endtime", LocalDate.now().plusDays(i(t, "days")).toString(),
                        "piclist", arr(List.of(o("url", API + "pic/" + s(t, "typeid")))));
            }
            case "account/expend":
                return expend(me(p), p);
            case "account/feedback": {
                m = me(p);
                if (p.getOrDefault("content", "").trim().isEmpty()) throw no("请输入反馈内容");
                a(db, "feedback").add(o("userid", s(m, "userid"), "content", p.get("content"), "time", now()));
                return o("msg", "感谢您的反馈");
            }
            case "account/ranking":
                return ranking(me(p), p);
            case "coach/coachCourseList":
            case "account/course":   // 课程类型和俱乐部随每一页返回
                return o("courselist", page(courses(me(p), p), p.get("page"), p.getOrDefault("num", p.getOrDefault("size", p.get("rows")))),
                        "coursetypelist", arr(List.of(o("coursetype", "私教课", "typeid", "0"), o("coursetype", "团操课", "typeid", "1"))),
                        "clublist", myClubs(me(p)));
            case "coach/getBuyCourseTypeList":
            case "coach/getBuyGroupCourseTypeList": {   // 可用的课时包 (购买 0 / 赠送 1)
                m = me(p);
                String price = p.getOrDefault("coachBuy", p.get("priceId"));
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject pk : l(m, "packages")) if (s(pk, "priceId").equals(price) && i(pk, "surplusNum") > 0) r.add(pk);
                return o("datas", arr(r));
            }
            case "coach/savaCoachCourseOrder":
            case "coach/savaGroupCourseOrder":
                return book(me(p), p, k.contains("Coach"));
            case "coach/orderCourseDetail": {
                m = me(p);
                JsonObject b = find(m, "bookings", "id", p.get("id"));
                if (b == null) throw no("没有这条预约记录");
                return o("data", record(m, b));
            }
            case "coach/memberStoreList": {
                m = me(p);
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject st : l(db, "stores"))
                    if (find(m, "cards", "clubid", s(st, "clubid")) != null) r.add(o("id", s(st, "id"), "storeName", s(st, "storeName")));
                if (r.isEmpty()) throw no("您还没有可进的门店");
                String first = s(l(m, "cards").get(0), "storeid");
                return o("datas", arr(r), "storeid", first, "storeName", s(store(first), "storeName"));
            }
            case "coach/orderCourseRecordList": {   // 预约记录, 新的在前
                m = me(p);
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject b : l(m, "bookings")) r.add(record(m, b));
                r.sort(Comparator.comparing((JsonObject x) -> s(x, "starttime")).reversed());
                return o("datas", arr(r));
            }
            case "coach/plan": {         // 教练在 starttime~endtime 的空闲时段
                JsonObject c = find(db, "coaches", "coachId", p.get("coachid"));
                if (c == null) throw no("教练不存在");
                List<JsonObject> r = new ArrayList<>();
                for (JsonElement e : a(c, "free")) {
                    String t = e.getAsString();
                    if (t.compareTo(p.getOrDefault("starttime", "")) >= 0 && (p.getOrDefault("endtime", "").isEmpty() || t.compareTo(p.get("endtime")) <= 0))
                        r.add(o("startdate", t));
                }
                return o("planlist", arr(r));
            }
            case "account/coachlist": {  // 会员俱乐部的私教
                m = me(p);
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject c : l(db, "coaches")) if (find(m, "cards", "clubid", s(store(s(c, "storeId")), "clubid")) != null) r.add(coach(c));
                return o("coachlist", page(r, p.get("page"), p.get("size")));
            }
            case "coach/coachInfo": {
                JsonObject c = find(db, "coaches", "coachId", p.get("coachid"));
                if (c == null) throw no("教练不存在");
                return coach(c);
            }
            case "course/info": {
                JsonObject c = find(db, "courses", "courseId", p.getOrDefault("lessonallotid", ""));
                if (c == null) throw no("课程不存在");
                return o("data", course(me(p), c));
            }
            case "account/expending": {  // 旧版预约团操课: 用第一个够用的课时包
                m = me(p);
                JsonObject c = find(db, "courses", "courseId", p.getOrDefault("courseid", ""));
                p.put("groupCourseId", p.get("courseid"));
                if (c != null) for (JsonObject pk : l(m, "packages"))
                    if (s(pk, "priceId").equals(s(c, "priceId")) && i(pk, "surplusNum") > 0 && !p.containsKey("coachBuy")) p.put("coachBuy", s(pk, "id"));
                return book(m, p, false);
            }
            case "v1/scanLogin": {       // 扫设备上的二维码 (uuid), 把会员登录到那台设备
                m = me(p);
                if (!s(m, "userid").equals(p.get("uid"))) throw no("账号不一致，请重新登录");
                if (p.getOrDefault("uuid", "").isEmpty()) throw no("无效的二维码");
                a(m, "scanlogins").add(o("uuid", p.get("uuid"), "time", now()));
                // Only records the uuid and time under the member's scanlogins; no device is told
                // of the login.
                return o("code", "200", "msg", "登录成功");
            }
            case "message/unreadCount":
            case "message/messageList":
            case "message/setRead":
                return messages(me(p), "club", k.substring(8), p.getOrDefault("id", ""), p);
            case "exerciseRecord/upload":
                return upload(me(p), p);
            case "account/measureList": {
                m = me(p);
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject t : tests(m)) r.add(new Body(t, m).measure());
                return o("measurelist", page(r, p.get("page"), "10"));
            }
            case "account/getLastTestDate": {
                List<JsonObject> t = tests(me(p));
                if (t.isEmpty()) throw no("暂时没有体测数据");
                return o("time", s(t.get(0), "bodytime"));
            }
            case "account/getIngredientTestData": {   // 空 bodyid: 最近一次清华同方
                m = me(p);
                String id = p.getOrDefault("bodyid", "");
                if (id.isEmpty())
                    for (JsonObject t : tests(m)) if (id.isEmpty() && s(t, "devicesource").equals("tsinghua")) id = s(t, "bodyid");
                if (id.isEmpty()) throw new Refuse(100, "暂时没有人体成分检测");
                return new Body(test(m, id), m).qh();
            }
            case "account/contrast": {   // 清华同方两次对比
                m = me(p);
                JsonArray r = new JsonArray();
                for (String id : p.getOrDefault("ids", "").split(",")) r.add(new Body(test(m, id.trim()), m).qh());
                if (r.size() != 2) throw no("请选择两条体测记录");
                return o("datas", r);
            }
            case "account/record": {     // 健身记录汇总
                m = me(p);
                double km = 0;
                for (JsonObject r : l(m, "running")) km += d(r, "distance");
                return o("signing", a(m, "signins").size(), "accomplish", finished(m), "distance", Body.r(km, 2),
                        "strength", a(m, "strength").size(), "calorie", Math.round(calories(m, "0000", today())));
            }
            case "account/level": {      // 健身熟练度: 每个项目的积分, 每 100 分升一级
                m = me(p);
                double[] pts = {0, 0, 0, 0, a(m, "signins").size() * 20};
                for (JsonObject r : l(m, "running")) pts[0] += d(r, "distance") * 10;
                for (JsonObject e : l(m, "strength")) for (JsonObject set : l(e, "sets")) pts[1] += d(set, "count");
                for (JsonObject b : l(m, "bookings"))
                    if (s(b, "starttime").compareTo(now()) < 0) pts[s(find(db, "courses", "courseId", s(b, "courseId")), "courseType").equals("私教课") ? 2 : 3] += 50;
                String[] items = {"有氧跑步", "力量训练", "私教课", "团操课", "签到"}, nicks = {"入门", "初级", "中级", "高级", "大师"};
                List<JsonObject> r = new ArrayList<>();
                for (int j = 0; j < items.length; j++) {
                    int grade = (int) (pts[j] / 100) + 1;
                    r.add(o("items", items[j], "cgrade", grade, "gradenick", nicks[Math.min(grade, nicks.length) - 1], "gradeplan", Body.r(pts[j] % 100, 1)));
                }
                return o("gradelist", page(r, p.get("page"), p.get("size")));
            }
            case "syntestdata/getTestData": {   // 空 bodyid: 最近一次 InBody
                m = me(p);
                String id = p.getOrDefault("bodyid", "");
                if (id.isEmpty())
                    for (JsonObject t : tests(m)) if (id.isEmpty() && s(t, "devicesource").toLowerCase().startsWith("inbody")) id = s(t, "bodyid");
                if (id.isEmpty()) throw new Refuse(100, "暂时没有人体成分检测");
                return new Body(test(m, id), m).inbody();
            }
            case "syntestdata/contrast":
                return o("inbodys", contrast(me(p), p.get("ids")));
            case "share/":
                return share(me(p), p);
            case "version": {            // 0 已是最新, 1 可以更新, 2 低于最低版本, 强制更新
                JsonObject v = db.getAsJsonObject("version");
                String app = p.getOrDefault("appVersion", "0");
                int update = older(app, s(v, "minimum")) ? 2 : older(app, s(v, "latest")) ? 1 : 0;
                return o("update", update, "updateurl", update == 0 ? "" : s(v, "updateurl"), "updateversion", s(v, "latest"));
            }
            default:
                throw no("没有这个接口: " + k);
        }
    }

    // ---------- iot host (code / datas) ----------

    private static JsonObject iot(String k, Map<String, String> p) {
        JsonObject m = me(p);
        switch (k) {
            case "syntestdata/inbody570Detail": {
                JsonObject r = new Body(test(m, p.get("bodyid")), m).inbody();
                r.addProperty("status", 0);
                return r;
            }
            case "syntestdata/contrast570":
                return o("datas", contrast(m, p.get("ids")));
            case "bodyTest/fatRateList":
            case "bodyTest/muscleList":
            case "bodyTest/strengthList": {     // 体重趋势 (RequestURL 里叫 WEIGHT_LIST)
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject t : tests(m)) {
                    Body b = new Body(t, m);
                    r.add(0, o("date", s(t, "bodytime").substring(0, 10), "fatRate", Body.r(b.pbf, 1), "muscle", b.mus, "weight", b.w));
                }
                return o("datas", arr(r));
            }
            case "exercise/runningList": {
                List<JsonObject> runs = l(m, "running");
                runs.sort(Comparator.comparing((JsonObject x) -> s(x, "starttime")).reversed());
                double km = 0;
                for (JsonObject r : runs) {
                    km += d(r, "distance");
                    r.addProperty("time", i(r, "seconds") / 60 + "分" + i(r, "seconds") % 60 + "秒");   // RunningDatas.time
                }
                return o("datas", page(runs, p.get("pageNo"), p.get("pageSize")), "totalDistance", Body.r(km, 2), "total", runs.size());
            }
            case "exercise/runningDetail": {
                JsonObject r = find(m, "running", "id", p.get("flagtime"));
                if (r == null) throw no("没有这条运动记录");
                JsonObject x = r.deepCopy();
                x.addProperty("pace", d(r, "distance") > 0 ? Body.r(d(r, "seconds") / 60 / d(r, "distance"), 2) : 0);
                return x;
            }
            case "exercise/strengthList": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject e : l(m, "strength")) {
                    int times = 0;
                    for (JsonObject set : l(e, "sets")) times += i(set, "count");
                    r.add(0, o("exerciseid", s(e, "exerciseid"), "devicename", s(e, "devicename"), "date", s(e, "date"), "time", s(e, "time"),
                            "times", times, "calorie", i(e, "calorie")));
                }
                return o("datas", page(r, p.get("pageNo"), p.get("pageSize")));
            }
            case "exercise/strengthDetail": {
                JsonObject e = find(m, "strength", "exerciseid", p.get("exerciseid"));
                if (e == null) throw no("没有这条力量训练记录");
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject set : l(e, "sets")) r.add(o("weight", s(set, "kg"), "times", i(set, "count")));
                return o("datas", arr(r), "devicename", s(e, "devicename"), "calorie", i(e, "calorie"));
            }
            case "membermessage/unreadCount":
            case "membermessage/messageList":
            case "membermessage/setRead":
                return messages(m, "device", k.substring(14), p.getOrDefault("messageId", ""), p);
            default:
                throw no("没有这个接口: " + k);
        }
    }

    // cloud: /api/v1/afit/strengths/{accountid}/{days}
    private static JsonObject cloud(String path) {
        String[] seg = path.split("/");
        JsonObject m = find(db, "members", "userid", seg.length > 6 ? seg[5] : "");
        List<JsonObject> r = new ArrayList<>();
        if (m != null && path.startsWith("/api/v1/afit/strengths/")) {
            String from = LocalDate.now().minusDays(num(seg[6], 0)).toString();
            for (JsonObject e : l(m, "strength"))
                if (s(e, "date").compareTo(from) >= 0)
                    r.add(o("minute", i(e, "seconds") / 60, "second", i(e, "seconds") % 60, "calorie", i(e, "calorie"), "kgs", a(e, "sets")));
        }
        return o("strengths", arr(r));
    }

    private static String privacy(String host, String path) {
        StringBuilder clubs = new StringBuilder();
        for (JsonObject c : l(db, "clubs")) clubs.append("<li>").append(s(c, "clubname")).append(" ").append(s(c, "phone")).append("</li>");
        return "<html><head><meta charset=\"utf-8\"><title>隐私政策</title></head><body><h1>隐私政策</h1>"
                + "<p>本应用收集您的手机号、设备标识、体测数据和手环运动数据，仅用于会员服务。</p><ul>" + clubs + "</ul>"
                + "<p>" + host + path + " · " + today() + "</p></body></html>";
    }

    // 俱乐部活动页: activity/{clubid} 最新活动, activity/{clubid}/mine 我的活动 (?userid=)
    private static String activityPage(String key, Map<String, String> p) {
        String[] k = key.split("/");
        JsonObject m = find(db, "members", "userid", p.getOrDefault("userid", ""));
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + (k.length > 2 ? "我的活动" : "最新活动") + "</title></head><body><ul>");
        for (JsonObject co : l(db, "courses"))
            if (s(co, "starttime").compareTo(now()) > 0 && s(store(s(co, "storeId")), "clubid").equals(k.length > 1 ? k[1] : "")
                    && (k.length < 3 || m != null && find(m, "bookings", "courseId", s(co, "courseId")) != null))
                b.append("<li>").append(s(co, "starttime")).append(" ").append(s(co, "courseName")).append("</li>");
        return b + "</ul></body></html>";
    }

    private static byte[] png(String key) {   // placeholder picture, colour from the name
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(key.hashCode() & 0xffffff);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (Exception ignored) {
        }
        return out.toByteArray();
    }

    // ---------- clubs, cards, leave ----------

    static JsonArray myClubs(JsonObject m) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject card : l(m, "cards")) {
            String id = s(card, "clubid");
            if (r.stream().anyMatch(x -> s(x, "clubid").equals(id))) continue;
            JsonObject c = club(id);
            int activities = 0, mine = 0, cards = 0;
            for (JsonObject co : l(db, "courses"))
                if (!s(co, "starttime").isEmpty() && s(co, "starttime").compareTo(now()) > 0 && s(store(s(co, "storeId")), "clubid").equals(id)) {
                    activities++;
                    if (find(m, "bookings", "courseId", s(co, "courseId")) != null) mine++;
                }
            for (JsonObject x : l(m, "cards")) if (s(x, "clubid").equals(id)) cards++;
            r.add(o("clubid", id, "clubname", s(c, "clubname"), "clublogo", API + "pic/logo-" + id, "clubtype", s(c, "clubtype"),
                    "activitynum", activities, "myactivitynum", mine, "membershiptypenum", cards, "advisorname", s(c, "advisorname"),
                    "advisorphone", s(c, "advisorphone"), "activityurl", API + "activity/" + id, "myactivityurl", API + "activity/" + id + "/mine",
                    "clubmemberid", s(m, "userid")));
        }
        return arr(r);
    }

    static JsonObject leave(JsonObject m, Map<String, String> p) {
        JsonObject card = find(m, "cards", "membershipbuyid", p.get("membershipbuyid"));
        int days = num(p.get("days"), 0);
        if (card == null || !s(card, "clubid").equals(p.getOrDefault("clubid", s(card, "clubid")))) throw no("没有这张会员卡");
        if (!card.get("activate").getAsBoolean()) throw no("会员卡未激活，不能请假");
        if (days <= 0) throw no("请选择请假天数");
        if (days > i(card, "leaveddate")) throw no("请假天数超过剩余可请假天数(" + i(card, "leaveddate") + "天)");
        if (p.getOrDefault("begindate", "").compareTo(today()) < 0) throw no("请假开始日期不能早于今天");
        int left = i(card, "leaveddate") - days;
        card.addProperty("leaveddate", left);
        if (!s(card, "enddate").isEmpty()) card.addProperty("enddate", LocalDate.parse(s(card, "enddate")).plusDays(days).toString());
        return o("msg", "请假成功，剩余可请假" + left + "天");
    }

    // ---------- courses, bookings, records ----------

    static int seatsLeft(JsonObject c) {
        return i(c, "maxOrderNum") - i(c, "booked");
    }

    // CourseMode
    static JsonObject course(JsonObject m, JsonObject c) {
        JsonObject r = c.deepCopy(), coach = find(db, "coaches", "coachId", s(c, "coachId"));
        r.remove("booked");
        int lessons = 0;
        for (JsonObject pk : l(m, "packages")) if (s(pk, "priceId").equals(s(c, "priceId"))) lessons += i(pk, "surplusNum");
        r.addProperty("coachName", s(coach, "coachName"));
        r.addProperty("phone", s(coach, "phone"));
        r.addProperty("grade", i(coach, "grade"));
        r.addProperty("storeName", s(store(s(c, "storeId")), "storeName"));
        r.addProperty("coursePic", API + "pic/" + s(c, "courseId"));
        r.addProperty("coachBuy", s(c, "priceId"));
        r.addProperty("surplusCourseNum", lessons);
        r.addProperty("coachCourseNum", lessons);
        if (!s(c, "courseType").equals("私教课")) {
            r.addProperty("groupCourseId", s(c, "courseId"));
            r.addProperty("surplusNum", seatsLeft(c));
        }
        return r;
    }

    static List<JsonObject> courses(JsonObject m, Map<String, String> p) {
        boolean group = "1".equals(p.getOrDefault("type", p.get("isgroup"))) || "1".equals(p.get("typeid"));
        String storeid = p.getOrDefault("storeid", ""), coachid = p.getOrDefault("coachid", ""),
                date = p.getOrDefault("date", ""), from = p.getOrDefault("time", ""), clubid = p.getOrDefault("clubid", "");   // time: 从这天起
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : l(db, "courses")) {
            if (group == s(c, "courseType").equals("私教课")) continue;
            if (find(m, "cards", "clubid", s(store(s(c, "storeId")), "clubid")) == null) continue;   // 只看自己俱乐部的课
            if (!storeid.isEmpty() && !s(c, "storeId").equals(storeid)) continue;
            if (!coachid.isEmpty() && !s(c, "coachId").equals(coachid)) continue;
            if (!clubid.isEmpty() && !s(store(s(c, "storeId")), "clubid").equals(clubid)) continue;
            if (group && !date.isEmpty() && !s(c, "starttime").startsWith(date)) continue;
            if (group && s(c, "starttime").compareTo(from) < 0) continue;
            r.add(course(m, c));
        }
        r.sort(Comparator.comparing((JsonObject x) -> s(x, "starttime")));
        return r;
    }

    static JsonObject book(JsonObject m, Map<String, String> p, boolean privateCourse) {
        JsonObject c = find(db, "courses", "courseId", privateCourse ? p.get("course") : p.get("groupCourseId"));
        if (c == null || privateCourse != s(c, "courseType").equals("私教课")) throw no("课程不存在");
        String start;
        JsonObject coach = find(db, "coaches", "coachId", s(c, "coachId"));
        if (privateCourse) {
            String t = p.getOrDefault("classTime", "");
            t = t.length() >= 16 ? t.substring(0, 16) : t;
            if (!a(coach, "free").contains(new JsonPrimitive(t))) throw no("教练该时段不可预约，请重新选择时间");
            start = t;
        } else {
            start = s(c, "starttime");
            if (start.compareTo(now()) < 0) throw no("课程已开始，不能预约");
            for (JsonObject b : l(m, "bookings")) if (s(b, "courseId").equals(s(c, "courseId"))) throw no("您已预约该课程");
            if (seatsLeft(c) <= 0) throw no("课程已约满");
        }
        JsonObject pk = null;
        if (privateCourse || i(c, "isfree") != 1) {   // 免费团课不扣课时
            pk = find(m, "packages", "id", p.getOrDefault("coachBuy", ""));
            if (pk == null || !s(pk, "priceId").equals(s(c, "priceId"))) throw no("请选择可用的课程类型");
            if (i(pk, "surplusNum") <= 0) throw no("剩余课时不足");
            pk.addProperty("surplusNum", i(pk, "surplusNum") - 1);
        }
        if (privateCourse) a(coach, "free").remove(new JsonPrimitive(start));
        else c.addProperty("booked", i(c, "booked") + 1);
        a(m, "bookings").add(o("id", "o" + (++seq), "courseId", s(c, "courseId"), "starttime", start, "buyType", pk == null ? 2 : i(pk, "buyType")));
        a(m, "consume").add(o("title", "预约 " + s(c, "courseName"), "money", "0.00", "time", now(), "store", s(store(s(c, "storeId")), "storeName")));
        return o("msg", "预约成功");
    }

    // 教练资料 (CoachInfoResponse): 门店、头像、所教课程和评价数
    static JsonObject coach(JsonObject c) {
        StringBuilder taught = new StringBuilder();
        int comments = 0;
        for (JsonObject co : l(db, "courses"))
            if (s(co, "coachId").equals(s(c, "coachId"))) {
                taught.append(taught.length() == 0 ? "" : "、").append(s(co, "courseName"));
                comments += i(co, "commentnum");
            }
        return o("coachId", s(c, "coachId"), "coachName", s(c, "coachName"), "grade", i(c, "grade"), "commentnum", comments,
                "storeName", s(store(s(c, "storeId")), "storeName"), "headurl", API + "pic/" + s(c, "coachId"), "description", "执教课程: " + taught);
    }

    // 在线购课 (BuyCourseActivity 的页面): 开通俱乐部的收费课. 支付是计费服务, 这里不重建: 付款一律未支付
    static String buyPage(String path, Map<String, String> p) {
        JsonObject m = member(p.get("token"));
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>购买课程</title></head><body>");
        if (m == null) return b + "<p>请先登录</p></body></html>";
        if (path.startsWith("/alipay/pay")) {
            JsonObject c = find(db, "courses", "priceId", p.getOrDefault("priceId", ""));
            if (c == null || i(c, "isfree") == 1) return b + "<p>没有这个课程</p></body></html>";
            return b + "<p>" + s(c, "courseName") + " 10节 ¥" + String.format("%.2f", d(c, "price") * 10) + "：未支付</p></body></html>";
        }
        for (JsonObject c : l(db, "courses")) {
            JsonObject club = club(s(store(s(c, "storeId")), "clubid"));
            if (i(c, "isfree") != 1 && club.get("onlinebuy").getAsBoolean() && find(m, "cards", "clubid", s(club, "clubid")) != null)
                b.append("<p>").append(s(c, "courseName")).append(" ¥").append(s(c, "price")).append("/节 <a href=\"/alipay/pay?priceId=")
                        .append(s(c, "priceId")).append("&token=").append(p.get("token")).append("\">购买10节</a></p>");
        }
        return b + "</body></html>";
    }

    // 预约记录 (RecordCourseDetailResponse.DataBean)
    static JsonObject record(JsonObject m, JsonObject b) {
        JsonObject r = course(m, find(db, "courses", "courseId", s(b, "courseId")));
        r.addProperty("id", s(b, "id"));
        r.addProperty("starttime", s(b, "starttime"));
        r.addProperty("expendCourseType", i(b, "buyType"));
        r.addProperty("classStatus", s(b, "starttime").compareTo(now()) > 0 ? "待上课" : "已完成");
        return r;
    }

    // ---------- account/expend: consumption records (page, size) ----------

    static JsonObject expend(JsonObject m, Map<String, String> p) {
        List<JsonObject> r = l(m, "consume");
        r.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
        List<JsonObject> c = new ArrayList<>();   // ConsumeMode 的字段名
        for (JsonObject x : r) c.add(o("consumename", s(x, "title"), "storename", s(x, "store"), "money", s(x, "money"), "consumetime", s(x, "time")));
        return o("consumelist", page(c, p.get("page"), p.get("size")), "total", c.size());
    }

    static JsonObject messages(JsonObject m, String kind, String op, String id, Map<String, String> p) {
        List<JsonObject> msgs = l(m, "messages");
        msgs.removeIf(x -> !s(x, "kind").equals(kind));
        msgs.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
        if (op.equals("setRead")) {        // 空 id 或 "all": 全部已读
            boolean all = id.isEmpty() || id.equals("all");
            JsonObject n = all ? null : find(m, "messages", "id", id);
            if (!all && (n == null || !s(n, "kind").equals(kind))) throw no("消息不存在");
            for (JsonObject x : msgs) if (all || x == n) x.addProperty("read", true);
        }
        JsonArray list = page(msgs, p.get("pageNo"), p.get("pageSize"));
        if (op.equals("messageList")) return o("datas", list, "msgcenterlist", list);   // 消息列表 / 消息中心
        int unread = 0;
        for (JsonObject x : msgs) if (!x.get("read").getAsBoolean()) unread++;
        return o("total", unread);
    }

    // ---------- band uploads and rankings ----------

    static JsonArray json(String v) {
        try {
            return v == null || v.isEmpty() ? new JsonArray() : JsonParser.parseString(v).getAsJsonArray();
        } catch (Exception e) {
            throw no("数据格式错误");
        }
    }

    // a day total per device replaces the earlier total of that day; sleep per day; heart readings are added
    static JsonObject upload(JsonObject m, Map<String, String> p) {
        String device = p.getOrDefault("device", "");
        int n = 0;
        for (String k : new String[]{"exercise", "steps", "sleep", "heart"})
            for (JsonElement e : json(p.get(k))) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                if (x.has("startdate")) x.add("statdate", x.remove("startdate"));
                String list = k.equals("steps") ? "exercise" : k, date = s(x, "statdate");
                Matcher ymd = Pattern.compile("(\\d+)-(\\d{1,2})-(\\d{1,2})").matcher(date);   // K3 报 "2027-1-5"
                if (ymd.matches())
                    x.addProperty("statdate", date = String.format("%s-%02d-%02d", ymd.group(1), Integer.parseInt(ymd.group(2)), Integer.parseInt(ymd.group(3))));
                if (list.equals("exercise")) x.addProperty("device", device);
                for (JsonObject old : l(m, list))
                    if (!list.equals("heart") && s(old, "statdate").equals(date) && s(old, "device").equals(s(x, "device"))) a(m, list).remove(old);
                if (!list.equals("heart") || !a(m, list).contains(x)) a(m, list).add(x);
                n++;
            }
        if (n == 0) throw no("没有上传数据");
        return o("msg", "上传成功" + n + "条");
    }

    static double calories(JsonObject m, String from, String to) {
        double sum = 0;
        for (String[] k : new String[][]{{"exercise", "statdate"}, {"running", "date"}, {"strength", "date"}})
            for (JsonObject x : l(m, k[0])) {
                String day = s(x, k[1]);
                if (day.length() >= 10 && day.substring(0, 10).compareTo(from) >= 0 && day.substring(0, 10).compareTo(to) <= 0) sum += d(x, "calorie");
            }
        return sum;
    }

    // rankingtype 0 上周 / 1 本周 / 2 今天; clubid "" = 全部
    static JsonObject ranking(JsonObject m, Map<String, String> p) {
        LocalDate t = LocalDate.now(), monday = t.minusDays(t.getDayOfWeek().getValue() - 1);
        int type = num(p.get("rankingtype"), 1);
        String from = (type == 2 ? t : type == 1 ? monday : monday.minusDays(7)).toString(), to = (type == 0 ? monday.minusDays(1) : t).toString();
        String clubid = p.getOrDefault("clubid", "");
        List<JsonObject> rows = new ArrayList<>();
        int mine = 0;
        for (JsonObject x : l(db, "members")) {
            if (!x.get("active").getAsBoolean() || (!clubid.isEmpty() && find(x, "cards", "clubid", clubid) == null)) continue;
            JsonObject card = l(x, "cards").isEmpty() ? null : l(x, "cards").get(0);
            rows.add(o("userid", s(x, "userid"), "sex", s(x, "sex"), "username", s(x, "username"), "headurl", s(x, "headurl"),   // 没传头像的是 ""
                    "store", s(store(s(card, "storeid")), "storeName"), "calorie", String.valueOf(Math.round(calories(x, from, to)))));
        }
        rows.sort(Comparator.comparing((JsonObject x) -> -d(x, "calorie")));
        for (int k = 0; k < rows.size(); k++) if (s(rows.get(k), "userid").equals(s(m, "userid"))) mine = k + 1;
        return o("rankinglist", page(rows, p.get("page"), p.get("num")), "clublist", myClubs(m), "myranking", mine,
                "mycalorie", String.valueOf(Math.round(calories(m, from, to))));
    }

    // ---------- body tests ----------

    // newest first
    static List<JsonObject> tests(JsonObject m) {
        List<JsonObject> t = l(m, "bodytests");
        t.sort(Comparator.comparing((JsonObject x) -> s(x, "bodytime")).reversed());
        return t;
    }

    static JsonObject test(JsonObject m, String id) {
        JsonObject t = find(m, "bodytests", "bodyid", String.valueOf(id));
        if (t == null) throw no("没有这条体测数据");
        return t;
    }

    static JsonArray contrast(JsonObject m, String ids) {
        String[] x = String.valueOf(ids).split(",");
        if (x.length != 2) throw no("请选择两条体测记录");
        JsonArray r = new JsonArray();
        for (String id : x) r.add(new Body(test(m, id.trim()), m).inbody());
        return r;
    }

    // "2.0.1" < "2.1.0", by number
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int u = k < x.length ? num(x[k], 0) : 0, w = k < y.length ? num(y[k], 0) : 0;
            if (u != w) return u < w;
        }
        return false;
    }

    // the install package of a version: a small zip that names it
    static byte[] apk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("jijia " + version).getBytes(UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    // type "2": one test, "7": two tests compared; devicetype "run": the running total
    static JsonObject share(JsonObject m, Map<String, String> p) {
        // Every branch returns shareurl and pictureurl under pic/. png answers those with a
        // one-colour 16-by-16 square, so a shared link opens that picture and no report page.
        if ("run".equals(p.get("devicetype"))) {
            double km = 0;
            for (JsonObject r : l(m, "running")) km += d(r, "distance");
            if (km == 0) throw no("没有跑步记录");
            return o("title", s(m, "username") + "的有氧跑步", "content", "累计跑步 " + Body.r(km, 2) + " 公里",
                    "shareurl", API + "pic/share-run-" + s(m, "userid"), "pictureurl", API + "pic/share-run-" + s(m, "userid"));
        }
        if ("strength".equals(p.get("devicetype"))) {
            int count = 0;
            for (JsonObject e : l(m, "strength")) for (JsonObject set : l(e, "sets")) count += d(set, "count");
            if (count == 0) throw no("没有力量记录");
            return o("title", s(m, "username") + "的综合力量", "content", "累计完成 " + count + " 次力量动作",
                    "shareurl", API + "pic/share-strength-" + s(m, "userid"), "pictureurl", API + "pic/share-strength-" + s(m, "userid"));
        }
        String ids = p.getOrDefault("id", "");
        StringBuilder text = new StringBuilder();
        for (String id : ids.split(",")) {
            Body b = new Body(test(m, id.trim()), m);
            text.append(text.length() == 0 ? "" : "；").append(s(b.t, "bodytime"), 0, 10).append(" 体测评分").append(Body.r(b.score, 1)).append("，").append(b.type);
        }
        return o("title", s(m, "username") + ("7".equals(p.get("type")) ? "的体测对比" : "的体测报告"), "content", text.toString(),
                "shareurl", API + "pic/share-" + ids, "pictureurl", API + "pic/share-" + ids);
    }
}
