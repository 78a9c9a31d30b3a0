/*
 * Backend stand-in (stubs/server): the app's server is not part of the project, so this small server
 * (JDK HttpServer + Gson) answers the paths the app (util.Async, base Constant.BASE_URL) and the SDK call,
 * with real logic over the seed file it loads; the state is kept in memory.
 * Settings: -Dbackend.port (default 8866), -Dbackend.data (default stubs/server/seed.json).
 * Requests: form POST (urlencoded or multipart) or GET query. Replies: JSON with the field names of the app's
 * models, success 1/0 and "error"; non-ASCII is sent as \\u escapes. Lists page by "page" (10 a page).
 * In the seed "{base}" becomes http://127.0.0.1:<port>/ and "today" the date. (*) = needs a user's userId and token.
 *
 * App: yesorno, login, registerloginQQwx, regist, sendcode {mobile} (a 6-digit code for 10 minutes, printed on standard
 *  output as "SMS to <mobile>: <code>": it stands for the SMS gateway), forgetpwd {mobile, code, password}, onlyone, settings/ (*), settings/update (*) {nickname},
 *  settings/kefu, news/detail {id}, my/notices (*), my/notice (*) {id}, share, tiku/home, course/explore,
 *  course/category/show, course/info, book/info, booklist, course/buy (*), order/create (*) (couponId: a usable coupon
 *   of the user lowers the price and is used up), my/address (*),
 *  my/useable_coupons (*), my/wuliud (*) (nwuliu[].{context, time}), my/orders (*), my/courses (*),
 *  my/courses/lessons/list (*), my/courseskan (*), my/lessionstatus (*), tiku/category, testMode/list,
 *  tiku/questions {id: category or paper id, keys: type, page: optional} -> data[].{id, type, stem, choices[],
 *   answer[] (choice indexes "0".."4"; determine: "0" right, "1" wrong), analysis},
 *  tiku/finish (*) {id, beginTime, endTime, usedTime, Answers: JSON list of {"id": question id, "ans": "0"|"0,2"|"A"}},
 *  tiku/analysis (*) {id: results.id, wrong: "1" = wrong answers only} -> data[] questions + myanswer, status,
 *  (questions also carry count, wcount, wrate: answers so far; favourite "1" when the user keeps it),
 *  tiku/collect (*) {questionId}: keep / stop keeping -> favourite; my/collects (*), my/errors (*) (questions answered
 *  wrong) -> data[] questions; my/records (*) -> data[].{id (results.id), title, zhengqueshu, zongshu, endTime},
 *  course/share/name (*), course/share/detail, course/share/record (*), course/share/account/info|add|withdrawal (*),
 *  course/share/shouyi (*) (ShouYiModel), course/share/list (*) {orderby, categoryId} (FenXiangLieBiaoModel), s/<inviteId> (the shared page; counts a click).
 * SDK and files (GET): authinfo {roomId, uid, nickname, role, partnerId, appkey} or {code, nickname} ->
 *   {"authInfo": {roomId, nickname (Base64), uid, role, roomType, title, token, dataUrl}};
 *  room/<roomId> = ROOM DATA for the engine stand-in: {roomId, type live|playback, title, teacher{uid, name},
 *   docUuid, slideCount, totalTime (s), onlineUsers, policy{...}, inviteCode, events[] by "at" (s from start):
 *   {kind:"slide", page} {kind:"chat", uid, name, role, text} {kind:"draw", color:"0xRRGGBB", points:[[x,y]..] in 640x480}
 *   {kind:"clean"} {kind:"broadcast", type:"V_START"|"VOTE"|"V_END"|"V_CLOSE"|"CIO", json{..}}};
 *  playback/<roomId>/<any name>: the playback index file = the same room data (ETag, Last-Modified);
 *  ppt/<docUuid>/slide-<n>.jpg, img/<name>.png|jpg (placeholders), files/<lessonId>.pdf (courseware),
 *  lanberio/<roomId>.zip (<roomId>/room.json + <docUuid>/slide-<n>.jpg), log/upload (POST, kept).
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.regex.*;
import java.util.zip.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    static final int PAGE = 10;
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random rnd = new Random();
    private final Map<String, byte[]> images = new HashMap<>();
    /** SMS codes by mobile: {code, expiry time in ms}. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final JsonObject db;
    private final String base;
    private final long started = System.currentTimeMillis();
    private int seq = 9000;

    record Blob(String type, byte[] data) {}

    private BackendServer(int port, String dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8);
        db = JsonParser.parseString(text.replace("today", LocalDate.now().toString())).getAsJsonObject();
        for (String k : List.of("orders", "results", "sharerecords", "withdrawals", "logs")) if (!db.has(k)) db.add(k, new JsonArray());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::exchange);
        // each exchange on its own thread, so a slow reader blocks no other request; the state is changed under one lock
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, System.getProperty("backend.data", "stubs/server/seed.json"));
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdown();
    }

    /** The SMS code last sent to this mobile and not yet used, or null. */
    public String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in on http://127.0.0.1:" + start(Integer.getInteger("backend.port", 8866)).port() + "/");
    }

    // ---------------------------------------------------------------- transport

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            Map<String, String> p = params(ex);
            synchronized (this) {
                out = route(ex.getRequestURI().getPath().replaceAll("^/+|/+$", ""), p, ex);
                if (out instanceof JsonElement) out = new Blob("application/json; charset=utf-8", json((JsonElement) out));
            }
            if (out == null) { code = 404; out = err("接口不存在"); }
        } catch (Exception e) {
            code = 500;
            out = err("服务器错误: " + e);
        }
        Blob b = out instanceof Blob ? (Blob) out : new Blob("application/json; charset=utf-8", json((JsonElement) out));
        ex.getResponseHeaders().set("Content-Type", b.type());
        ex.getResponseHeaders().set("Connection", "close"); // one request a connection: no pooled connection is reused
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : b.data().length);
        try (OutputStream os = ex.getResponseBody()) { if (!head) os.write(b.data()); }
    }

    /** JSON text in plain ASCII (\\u escapes), so that any charset the reader uses decodes it. */
    private byte[] json(JsonElement e) {
        StringBuilder b = new StringBuilder();
        for (char c : gson.toJson(e).replace("{base}", base).toCharArray()) b.append(c < 128 ? "" + c : String.format("\\u%04x", (int) c));
        return b.toString().getBytes(UTF_8);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("multipart/")) {
            String bd = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(bd))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (m.find()) p.put(m.group(1), new String(part.substring(h + 4).replaceAll("\r\n$", "").getBytes(ISO_8859_1), UTF_8));
            }
        } else if (ct.contains("urlencoded")) form(new String(body, UTF_8), p);
        else if (body.length > 0) p.put("@body", new String(body, UTF_8));
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    // ---------------------------------------------------------------- routing

    private Object route(String path, Map<String, String> p, HttpExchange ex) throws Exception {
        String[] seg = path.split("/");
        String last = seg[seg.length - 1];
        switch (seg[0]) {
            case "img": return image(last, 320, 180);
            case "ppt": return image(path.substring(4), 640, 480);
            case "files": return lesson(last.replace(".pdf", "")) == null ? null : pdf(last);
            case "lanberio": return zip(last.replace(".zip", ""));
            case "room": return room(last);
            case "s": return sharePage(last);
            case "playback": {
                JsonObject r = seg.length > 1 ? room(seg[1]) : null;
                if (r == null) return null;
                byte[] d = json(r);
                ex.getResponseHeaders().set("ETag", "\"" + hash("MD5", d) + "\"");
                ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                        ZonedDateTime.ofInstant(Instant.ofEpochMilli(started), ZoneOffset.UTC)));
                return new Blob("application/octet-stream", d);
            }
            default:
        }
        switch (path) {
            case "yesorno": return obj("success", 1, "qq_control", setting("qq_control"), "weixin_control", setting("weixin_control"));
            case "login": return login(p);
            case "registerloginQQwx": return thirdLogin(p);
            case "regist": return regist(p);
            case "sendcode": return sendCode(p);
            case "forgetpwd": return resetPassword(p);
            case "news/detail": {
                JsonObject n = find("news", "id", p.get("id"));
                return n == null ? err("资讯不存在") : obj("success", 1, "data", copy(n, "id", "title", "time", "content"));
            }
            case "onlyone": {
                JsonObject u = find("users", "id", p.get("userId"));
                return u == null ? obj("result", 0) : obj("result", 1, "utoken", s(u, "token"));
            }
            case "settings/kefu": return obj("success", 1, "telephone", setting("telephone"));
            case "share": return obj("success", 1, "shares", settings().get("share"));
            case "tiku/home": return home();
            case "tiku/category": return obj("success", 1, "categories", page(tikuCategories(), p));
            case "testMode/list": return papers();
            case "tiku/questions": {
                List<JsonObject> set = setOf(p.get("id")), l = new ArrayList<>();
                if (set.isEmpty()) return err("题库不存在");
                for (JsonObject q : set) if (any(p.get("keys")) || s(q, "type").equals(p.get("keys"))) l.add(withStats(q, auth(p)));
                return obj("success", 1, "total", l.size(), "data", p.containsKey("page") ? page(l, p) : map(l, q -> q));
            }
            case "course/explore": return explore(p);
            case "course/category/show": return categoryShow(p.get("id"));
            case "course/info": return courseInfo(p);
            case "book/info": {
                JsonObject b = find("books", "id", p.get("id"));
                if (b == null) return err("图书不存在");
                JsonObject o = copy(b, "id", "title", "type", "price", "studentNum", "maxStudentNum", "about", "largePicture");
                o.addProperty("endShopTime", String.valueOf(time(s(b, "endShop"))));
                return obj("success", 1, "data", obj("book", o));
            }
            case "booklist": return obj("success", 1, "data", page(map(list(table("books")), BackendServer::card), p));
            case "course/share/detail": {
                JsonObject r = find("sharerecords", "id", p.get("inviteId"));
                return r == null ? err("分享不存在") : obj("success", 1, "sharedetail", shareRow(r));
            }
            case "authinfo": return authInfo(p);
            case "log/upload": table("logs").add(obj("time", now(), "body", p.containsKey("@body") ? p.get("@body") : gson.toJson(p)));
                return obj("success", 1);
            default:
        }
        JsonObject u = auth(p);
        if (u == null) return path.matches("settings.*|course/buy|order/create|my/.*|tiku/.*|course/share/.*") ? err("请先登录") : null;
        switch (path) {
            case "settings": return obj("success", 1, "data", userJson(u));
            case "settings/update": {
                String name = p.getOrDefault("nickname", "").trim();
                if (name.isEmpty()) return err("请输入昵称");
                u.addProperty("nickname", name);
                return obj("success", 1, "data", userJson(u));
            }
            case "my/notices": return obj("success", 1, "data", page(map(notices(u), n -> copy(n, "id", "title", "time")), p));
            case "my/notice": {
                for (JsonObject n : notices(u)) if (s(n, "id").equals(p.get("id"))) return obj("success", 1, "data", copy(n, "id", "title", "time", "content"));
                return err("消息不存在");
            }
            case "course/buy": return buy(u, p);
            case "order/create": return createOrder(u, p);
            case "my/address": return obj("success", 1, "address", map(mine("addresses", u), x -> copy(x, "address_id", "user_name", "mobile", "address")));
            case "my/useable_coupons": return obj("success", 1, "coupons", obj("coupons", coupons(u, Double.MAX_VALUE)));
            case "my/wuliud": {
                JsonObject o = find("orders", "id", p.get("id"));
                if (o == null || !s(o, "userId").equals(s(u, "id"))) return err("订单不存在");
                JsonObject ad = find("addresses", "address_id", s(o, "addressId")), e = o.getAsJsonObject("express");
                return obj("success", 1, "address", ad == null ? new JsonArray() : arr(copy(ad, "user_name", "mobile", "address")),
                        "gongsiname", s(e, "gongsiname"), "kuaididanhao", s(e, "kuaididanhao"), "nwuliu", e == null ? new JsonArray() : e.get("nwuliu"));
            }
            case "my/orders": {
                List<JsonObject> l = mine("orders", u);
                Collections.reverse(l);
                return obj("success", 1, "data", page(map(l, o -> {
                    JsonObject r = copy(o, "id", "title", "price", "status", "targetType", "targetId", "payment", "createdTime");
                    r.addProperty("largePicture", s(goods(s(o, "targetId")), "largePicture"));
                    return r;
                }), p));
            }
            case "my/courses": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : list(table("courses"))) if (owns(u, c)) l.add(courseRow(c));
                return obj("success", 1, "data", page(l, p));
            }
            case "my/courses/lessons/list": {
                JsonObject c = find("courses", "id", p.get("courseId"));
                if (c == null || !owns(u, c)) return err("请先购买课程");
                return obj("success", 1, "data", map(list(c.getAsJsonArray("lessons")), l -> lessonRow(c, l)));
            }
            case "my/courseskan": case "my/lessionstatus": {
                JsonObject l = lesson(p.get("lid")), c = l == null ? null : courseOf(l);
                if (c == null || !(owns(u, c) || bool(l, "shixue"))) return obj("success", 0, "error", "请先购买课程", "content", "");
                if (path.endsWith("lessionstatus")) return obj("success", 1, "content", s(l, "content"));
                if (!u.has("views")) u.add("views", new JsonArray());
                u.getAsJsonArray("views").add(obj("lid", s(l, "id"), "time", now()));
                return obj("success", 1);
            }
            case "tiku/finish": return finish(u, p);
            case "tiku/analysis": {
                JsonObject r = find("results", "id", p.get("id"));
                if (r == null || !s(r, "userId").equals(s(u, "id"))) return err("练习记录不存在");
                JsonArray l = new JsonArray();
                for (JsonObject it : list(r.getAsJsonArray("items")))
                    if (!"1".equals(p.get("wrong")) || !"right".equals(s(it, "status"))) {
                        JsonObject q = withStats(find("questions", "id", s(it, "questionId")), u);
                        q.addProperty("myanswer", s(it, "answer"));
                        q.addProperty("status", s(it, "status"));
                        l.add(q);
                    }
                return obj("success", 1, "data", l);
            }
            case "tiku/collect": {
                JsonObject q = find("questions", "id", p.get("questionId"));
                if (q == null) return err("题目不存在");
                boolean on = !collects(u).remove(q.get("id"));
                if (on) collects(u).add(q.get("id"));
                return obj("success", 1, "favourite", on ? "1" : "0");
            }
            case "my/collects": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement id : collects(u)) l.add(withStats(find("questions", "id", id.getAsString()), u));
                return obj("success", 1, "data", page(l, p));
            }
            case "my/errors": {
                Set<String> ids = new LinkedHashSet<>();
                for (JsonObject r : mine("results", u))
                    for (JsonObject it : list(r.getAsJsonArray("items"))) if ("wrong".equals(s(it, "status"))) ids.add(s(it, "questionId"));
                List<JsonObject> l = new ArrayList<>();
                for (String id : ids) l.add(withStats(find("questions", "id", id), u));
                return obj("success", 1, "data", page(l, p));
            }
            case "my/records": {
                List<JsonObject> l = mine("results", u);
                Collections.reverse(l);
                return obj("success", 1, "data", page(map(l, r -> {
                    JsonObject paper = find("papers", "id", s(r, "testId"));
                    String title = paper != null ? s(paper, "name") : subcategories().stream()
                            .filter(c -> s(c, "id").equals(s(r, "testId"))).map(c -> s(c, "name")).findFirst().orElse("");
                    return obj("id", s(r, "id"), "title", title, "zhengqueshu", s(r, "objectiveScore"),
                            "zongshu", r.getAsJsonArray("items").size(), "endTime", s(r, "endTime"));
                }), p));
            }
            case "course/share/name": return shareName(u, p);
            case "course/share/list": return shareList(p);
            case "course/share/record": {
                List<JsonObject> l = mine("sharerecords", u);
                Collections.reverse(l);
                return obj("success", 1, "sharerecords", page(map(l, this::shareRow), p));
            }
            case "course/share/account/info": {
                JsonObject acc = u.getAsJsonObject("account");
                return acc == null ? err("请先设置提现账户") : obj("success", 1, "accountinfo", acc);
            }
            case "course/share/account/add": {
                for (String k : List.of("name", "mobile", "bankname", "bankaccount"))
                    if (p.getOrDefault(k, "").trim().isEmpty()) return err("请填写完整的账户信息");
                JsonObject acc = obj("account_id", u.has("account") ? s(u.getAsJsonObject("account"), "account_id") : "A" + (++seq),
                        "name", p.get("name").trim(), "mobile", p.get("mobile").trim(), "bankname", p.get("bankname").trim(),
                        "bankaccount", p.get("bankaccount").trim());
                u.add("account", acc);
                return obj("success", 1, "accountinfo", acc);
            }
            case "course/share/account/withdrawal": return withdraw(u, p);
            case "course/share/shouyi": return earnings(u);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- users

    private JsonObject auth(Map<String, String> p) {
        JsonObject u = find("users", "id", p.get("userId"));
        return u != null && !s(u, "token").isEmpty() && s(u, "token").equals(p.get("token")) ? u : null;
    }

    private static JsonObject userJson(JsonObject u) {
        JsonObject o = copy(u, "id", "nickname", "mobile", "smallAvatar", "category", "inviteCode");
        for (String k : List.of("largeAvatar", "mediumAvatar")) o.addProperty(k, s(u, "smallAvatar"));
        o.addProperty("utoken", s(u, "token"));
        o.addProperty("sharemoney", s(u, "balance"));
        return o;
    }

    /** Each sign-in gives a new token; the old one stops working (onlyone tells the old device). */
    private String newToken(JsonObject u) {
        u.addProperty("token", Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + s(u, "id"));
        return s(u, "token");
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject u = find("users", "mobile", p.get("mobile"));
        if (u == null || s(u, "mobile").isEmpty() || s(u, "password").isEmpty() || !s(u, "password").equals(p.get("password")))
            return err("手机号或密码错误");
        return obj("success", 1, "info", obj("token", newToken(u), "user", userJson(u)));
    }

    /** A QQ ("qq") or WeChat ("weixinmob") account is kept on its user under the type's name. */
    private JsonObject thirdLogin(Map<String, String> p) {
        String type = p.getOrDefault("type", ""), id = p.getOrDefault("unionid", ""), name = p.getOrDefault("name", "");
        if (id.isEmpty() || !type.matches("qq|weixinmob")) return obj("success", "0", "error", "授权信息无效");
        JsonObject u = find("users", type, id);
        if (u == null) (u = newUser(name, p.getOrDefault("iconurl", ""))).addProperty(type, id);
        String t = newToken(u);
        return obj("success", "1", "msg", "登录成功", "token", t, "info", obj("user", userJson(u)));
    }

    private JsonObject newUser(String name, String icon) {
        int n = 1;
        for (JsonObject x : list(table("users"))) n = Math.max(n, toInt(s(x, "id"), 0) + 1);
        JsonObject u = obj("id", "" + n, "nickname", name.isEmpty() ? "用户" + n : name, "smallAvatar", icon,
                "category", settings().get("defaultCategory").deepCopy(), "balance", "0.00", "courses", new JsonArray(), "inviteCode", "I" + n);
        table("users").add(u);
        return u;
    }

    /** A new user by mobile and password (6 characters at least); a mobile signs up once. */
    private JsonObject regist(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "").trim(), pwd = p.getOrDefault("password", "");
        if (!mobile.matches("1\\d{10}")) return err("请输入正确的手机号");
        if (pwd.length() < 6) return err("密码至少6位");
        if (find("users", "mobile", mobile) != null) return err("该手机号已注册");
        JsonObject u = newUser("", "");
        u.addProperty("mobile", mobile);
        u.addProperty("password", pwd);
        return obj("success", 1);
    }

    /** Sends a registered mobile a new 6-digit code, good for 10 minutes (the "SMS" goes to standard output). */
    private JsonObject sendCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "").trim();
        JsonObject u = find("users", "mobile", mobile);
        if (u == null || mobile.isEmpty()) return err("该手机号未注册");
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        codes.put(mobile, new String[]{code, "" + (System.currentTimeMillis() + 10 * 60 * 1000)});
        System.out.println("SMS to " + mobile + ": " + code);
        return obj("success", 1);
    }

    /** Sets a new password for a registered mobile with the unexpired code sent to it; the code is then used up. */
    private JsonObject resetPassword(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "").trim();
        JsonObject u = find("users", "mobile", mobile);
        if (u == null || s(u, "mobile").isEmpty()) return err("该手机号未注册");
        String[] c = codes.get(mobile);
        if (c == null || !c[0].equals(p.get("code")) || System.currentTimeMillis() > Long.parseLong(c[1])) return err("验证码错误");
        if (p.getOrDefault("password", "").length() < 6) return err("密码至少6位");
        codes.remove(mobile);
        u.addProperty("password", p.get("password"));
        return obj("success", 1);
    }

    /** The messages to all users (no userId) and to this one, newest first. */
    private List<JsonObject> notices(JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject n : list(table("messages"))) if (s(n, "userId").isEmpty() || s(n, "userId").equals(s(u, "id"))) r.add(0, n);
        return r;
    }

    // ---------------------------------------------------------------- courses and books

    private JsonObject goods(String id) {
        JsonObject c = find("courses", "id", id);
        return c != null ? c : find("books", "id", id);
    }

    private static boolean isBook(JsonObject g) { return "book".equals(s(g, "type")); }

    private boolean owns(JsonObject u, JsonObject g) {
        if (!isBook(g)) return u.getAsJsonArray("courses").contains(g.get("id"));
        for (JsonObject o : mine("orders", u)) if (s(o, "targetId").equals(s(g, "id")) && "paid".equals(s(o, "status"))) return true;
        return false;
    }

    private static boolean stopped(JsonObject g) { return !s(g, "endShop").isEmpty() && nowSec() > time(s(g, "endShop")); }

    private static boolean full(JsonObject g) {
        int max = toInt(s(g, "maxStudentNum"), 0);
        return max > 0 && toInt(s(g, "studentNum"), 0) >= max;
    }

    private JsonObject lesson(String id) {
        for (JsonObject c : list(table("courses"))) for (JsonObject l : list(c.getAsJsonArray("lessons"))) if (s(l, "id").equals(id)) return l;
        return null;
    }

    private JsonObject courseOf(JsonObject l) {
        for (JsonObject c : list(table("courses"))) if (c.getAsJsonArray("lessons").contains(l)) return c;
        return null;
    }

    private List<JsonObject> subcategories() {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : list(table("categories"))) r.addAll(list(c.getAsJsonArray("children")));
        return r;
    }

    private static JsonObject card(JsonObject g) { return copy(g, "id", "title", "largePicture", "price", "studentNum", "type"); }

    private static JsonObject courseRow(JsonObject c) {
        JsonObject r = copy(c, "id", "title", "type", "price", "studentNum", "maxStudentNum", "largePicture");
        r.addProperty("new_startTime", s(c, "startTime"));
        r.addProperty("new_endTime", s(c, "endTime"));
        r.addProperty("lessonNum", "" + c.getAsJsonArray("lessons").size());
        return r;
    }

    /** A live lesson is "live" until it ends and plays back after; a lesson without type is "normal". */
    private static JsonObject lessonRow(JsonObject c, JsonObject l) {
        String type = s(l, "type"), andtype = type.isEmpty() ? "normal" : type, tbutton = type.isEmpty() ? "开始学习" : "看回放";
        if (type.equals("live")) {
            if (nowSec() < time(s(l, "startTime"))) tbutton = "未开始";
            else if (nowSec() <= time(s(l, "endTime"))) tbutton = "直播中";
            else andtype = "playback";
        }
        return obj("id", s(l, "id"), "title", s(l, "title"), "roomId", s(l, "roomId"), "startTime", s(l, "startTime"),
                "endTime", s(l, "endTime"), "teachers", arr(obj("nickname", s(l, "teacher").isEmpty() ? s(c, "teacher") : s(l, "teacher"))),
                "tbutton", tbutton, "andtype", andtype, "kjdownurl", bool(l, "kj") ? "{base}files/" + s(l, "id") + ".pdf" : "", "isDownload", "0");
    }

    private JsonObject home() {
        List<JsonObject> cs = list(table("courses"));
        cs.sort(Comparator.comparingInt(c -> toInt(s(c, "recommendedSeq"), 0)));
        JsonArray jp = new JsonArray(), live = new JsonArray(), gg = new JsonArray(), kd = new JsonArray();
        for (JsonObject c : cs) {
            if (num(s(c, "price")) > 0) jp.add(card(c));
            for (JsonObject l : list(c.getAsJsonArray("lessons")))
                if ("live".equals(s(l, "type")) && nowSec() <= time(s(l, "endTime")))
                    live.add(obj("id", s(c, "id"), "title", s(l, "title"), "recommendedSeq", s(c, "recommendedSeq"), "startTime", s(l, "startTime"),
                            "teacherimg", "{base}img/teacher-" + s(c, "id") + ".png", "zhujiang", s(c, "teacher")));
        }
        for (JsonObject n : list(table("news"))) ("kaodian".equals(s(n, "kind")) ? kd : gg).add(copy(n, "id", "title", "thumb", "time"));
        JsonObject st = settings();
        return obj("success", 1, "ads", st.get("ads"), "newbanners", st.get("newbanners"), "tanchuang", st.get("tanchuang"), "hides", "0",
                "rementuijian", map(cs, BackendServer::card), "hot", map(cs, BackendServer::card), "jingpinkecheng", jp, "liveclassroom", live,
                "dianzijiaocai", map(list(table("books")), BackendServer::card), "gonggao", gg, "kaodian", kd,
                "cate", map(subcategories(), c -> obj("id", s(c, "id"), "name", s(c, "name"), "icon", "{base}img/cate-" + s(c, "id") + ".png")),
                "categories", map(tikuCategories(), c -> copy(c, "id", "name")));
    }

    private static boolean any(String v) { return v == null || v.isEmpty() || v.equals("0"); }

    private JsonObject explore(Map<String, String> p) {
        String q = p.get("qiehuan");
        JsonArray one = arr(obj("id", "0", "name", "全部", "fenlei_two", arr(obj("id", "0", "name", "全部")))), xd = arr(obj("id", "0", "name", "全部"));
        for (JsonObject c : list(table("categories")))
            if (q == null || s(c, "qiehuan").equals(q)) {
                JsonArray two = arr(obj("id", "0", "name", "全部"));
                two.addAll(map(list(c.getAsJsonArray("children")), x -> copy(x, "id", "name")));
                one.add(obj("id", s(c, "id"), "name", s(c, "name"), "fenlei_two", two));
            }
        xd.addAll(table("xueduan"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : list(table("courses")))
            if ((q == null || s(c, "qiehuan").equals(q)) && List.of("fenlei_one", "fenlei_two", "xueduan").stream()
                    .allMatch(k -> any(p.get(k)) || s(c, k).equals(p.get(k)))) rows.add(c);
        rows.sort(Comparator.comparingInt(c -> "studentNum".equals(p.get("orderby")) ? -toInt(s(c, "studentNum"), 0) : toInt(s(c, "recommendedSeq"), 0)));
        return obj("success", 1, "info", obj("fenlei_one", one, "xueduan", xd), "data", page(map(rows, BackendServer::courseRow), p));
    }

    private JsonObject categoryShow(String id) {
        if (find("categories", "id", id) == null && subcategories().stream().noneMatch(c -> s(c, "id").equals(id))) return err("分类不存在");
        JsonArray cs = new JsonArray();
        for (JsonObject c : list(table("courses")))
            if (s(c, "fenlei_one").equals(id) || s(c, "fenlei_two").equals(id))
                cs.add(obj("id", s(c, "id"), "title", s(c, "title"), "price", s(c, "price"), "listimg", s(c, "largePicture")));
        return obj("success", 1, "banner", "{base}img/banner-cate-" + id + ".png", "course", cs, "news", map(list(table("news")), n -> obj("id", s(n, "id"),
                "title", s(n, "title"), "time", s(n, "time"), "originalThumb", s(n, "thumb"), "weight", toInt(s(n, "weight"), 0))));
    }

    private static JsonObject flag(boolean on, String button) { return obj("ifX", on ? "1" : "0", "button", button); }

    /** Courses and books share this reply; an unknown id answers without "success" (BookDetailActivity reads that). */
    private JsonObject courseInfo(Map<String, String> p) {
        JsonObject u = auth(p), c = goods(p.get("id"));
        if (c == null) return obj("error", "课程不存在");
        boolean owned = u != null && owns(u, c);
        JsonObject course = copy(c, "id", "title", "type", "price", "studentNum", "maxStudentNum", "about", "question", "share_desc", "largePicture");
        course.addProperty("new_startTime", s(c, "startTime"));
        course.addProperty("new_endTime", s(c, "endTime"));
        course.addProperty("new_endShopTime", s(c, "endShop"));
        course.addProperty("share_icon", "分享赚¥" + s(c, "yongjin"));
        JsonArray lessons = new JsonArray(), trial = new JsonArray();
        for (JsonObject l : list(c.getAsJsonArray("lessons"))) {
            JsonObject r = obj("id", s(l, "id"), "title", s(l, "title"), "roomId", s(l, "roomId"), "type", lessonRow(c, l).get("andtype"),
                    "new_startTime", s(l, "startTime"), "new_endTime", s(l, "endTime"));
            lessons.add(r);
            if (bool(l, "shixue")) trial.add(r);
        }
        return obj("success", 1, "data", obj("course", course, "lesson", lessons), "shixue", obj("ifX", trial.size() > 0 && !owned ? "1" : "0", "lesson", trial),
                "yimai", flag(owned, isBook(c) ? "已购买" : "进入学习"), "tingshou", flag(!owned && stopped(c), "已停售"),
                "baoman", flag(!owned && full(c), "已报满"), "mianfei", flag(!owned && num(s(c, "price")) == 0, "免费领取"));
    }

    // ---------------------------------------------------------------- buying

    private JsonArray coupons(JsonObject u, double price) {
        JsonArray r = new JsonArray();
        for (JsonObject c : mine("coupons", u))
            if (!bool(c, "used") && nowSec() <= time(s(c, "endTime")) && num(s(c, "minPrice")) <= price) r.add(copy(c, "id", "title", "value", "minPrice", "endTime"));
        return r;
    }

    /** Why goods can't be bought now, or null. */
    private String refused(JsonObject u, JsonObject g) {
        return g == null ? "商品不存在" : owns(u, g) ? "您已购买该商品" : stopped(g) ? "该商品已停售" : full(g) ? "该课程已报满" : null;
    }

    private JsonObject buy(JsonObject u, Map<String, String> p) {
        JsonObject g = goods(p.get("id"));
        String why = refused(u, g);
        if (why != null) return err(why);
        double price = num(s(g, "price"));
        if (!isBook(g) && price == 0) {
            u.getAsJsonArray("courses").add(s(g, "id"));
            g.addProperty("studentNum", "" + (toInt(s(g, "studentNum"), 0) + 1));
            return obj("success", 1, "msg", "领取成功", "coupons", obj("text", "", "couponslist", new JsonArray()));
        }
        JsonArray cl = coupons(u, price);
        return obj("success", 1, "price", money(price), "title", s(g, "title"),
                "coupons", obj("text", cl.size() > 0 ? cl.size() + "张可用" : "暂无可用优惠券", "couponslist", cl));
    }

    private JsonObject createOrder(JsonObject u, Map<String, String> p) throws Exception {
        JsonObject g = goods(p.get("targetId")), ad = find("addresses", "address_id", p.get("addressid"));
        String why = refused(u, g), pay = p.getOrDefault("payment", "");
        if (why != null || !p.getOrDefault("targetType", "").equals(isBook(g) ? "book" : "course")) return err(why != null ? why : "商品不存在");
        if (ad != null && !s(ad, "userId").equals(s(u, "id"))) ad = null;
        if (ad == null && (isBook(g) || !p.getOrDefault("addressid", "").isEmpty())) return err("请填写或选择收货地址");
        if (!pay.matches("alipay|wxpay")) return err("请选择支付方式");
        String id = "O" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq), price = s(g, "price");
        String couponId = p.getOrDefault("couponId", "");
        if (!couponId.isEmpty()) {
            JsonObject c = null;
            for (JsonElement e : coupons(u, num(price))) if (s(e.getAsJsonObject(), "id").equals(couponId)) c = find("coupons", "id", couponId);
            if (c == null) return err("优惠券不可用");
            c.addProperty("used", true);
            price = new java.math.BigDecimal(price).subtract(new java.math.BigDecimal(s(c, "value"))).max(java.math.BigDecimal.ZERO).toPlainString();
        }
        table("orders").add(obj("id", id, "userId", s(u, "id"), "targetType", p.get("targetType"), "targetId", s(g, "id"), "title", s(g, "title"),
                "price", price, "couponId", couponId, "addressId", s(ad, "address_id"), "payment", pay, "status", "unpaid", "createdTime", now()));
        if (pay.equals("alipay")) {
            String biz = gson.toJson(obj("out_trade_no", id, "total_amount", price, "subject", s(g, "title"), "product_code", "QUICK_MSECURITY_PAY"));
            // Alipay's app-pay order string carries sign_type and timestamp and is signed with RSA
            // or RSA2, whereas this stub leaves both out and signs with a hex SHA-256 of the
            // string followed by the key.
            String c = "app_id=" + setting("alipayAppId") + "&biz_content=" + URLEncoder.encode(biz, UTF_8) + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
            return obj("success", 1, "orderId", id, "str", c + "&sign=" + hash("SHA-256", (c + setting("alipayKey")).getBytes(UTF_8)));
        }
        // The prepayid here is built from the order id, whereas WeChat Pay returns it from a
        // unified order request; the MD5 sign over the sorted fields plus key, uppercased, matches
        // WeChat's app-pay form.
        String nonce = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE), ts = "" + nowSec(), prepay = "wx" + id.substring(1);
        String sign = hash("MD5", ("appid=" + setting("wxAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + setting("wxPartnerId")
                + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + setting("wxKey")).getBytes(UTF_8)).toUpperCase(Locale.ROOT);
        return obj("success", 1, "orderId", id, "data", obj("appid", setting("wxAppId"), "partnerid", setting("wxPartnerId"), "prepayid", prepay,
                "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay", "sign", sign));
    }

    // ---------------------------------------------------------------- question bank

    private List<JsonObject> tikuCategories() {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : subcategories()) {
            int n = setOf(s(c, "id")).size();
            if (n > 0) r.add(obj("id", s(c, "id"), "name", s(c, "name"), "count", "" + n));
        }
        return r;
    }

    /** The questions of a category id or of a test paper id. */
    private List<JsonObject> setOf(String id) {
        List<JsonObject> r = new ArrayList<>();
        JsonObject paper = find("papers", "id", id);
        for (JsonObject q : list(table("questions")))
            if (paper != null ? paper.getAsJsonArray("questions").contains(q.get("id")) : s(q, "categoryId").equals(id)) r.add(q);
        return r;
    }

    private JsonObject papers() {
        JsonObject r = obj("success", 1);
        for (String kind : List.of("moni", "zhenti")) {
            TreeMap<String, JsonArray> years = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject p : list(table("papers")))
                if (s(p, "kind").equals(kind)) years.computeIfAbsent(s(p, "year"), y -> new JsonArray()).add(copy(p, "id", "name"));
            JsonArray l = new JsonArray();
            years.forEach((y, ps) -> l.add(obj("year", y, "testpapers", ps)));
            r.add(kind, l);
        }
        return r;
    }

    private static JsonObject question(JsonObject q) { return copy(q, "id", "type", "stem", "choices", "answer", "analysis", "categoryId"); }

    /** A question with how many answers it got and how many were wrong (all users), and whether u keeps it (favourite "1"). */
    private JsonObject withStats(JsonObject q, JsonObject u) {
        JsonObject o = question(q);
        int count = 0, wrong = 0;
        for (JsonObject r : list(table("results")))
            for (JsonObject it : list(r.getAsJsonArray("items")))
                if (s(it, "questionId").equals(s(q, "id"))) {
                    count++;
                    if ("wrong".equals(s(it, "status"))) wrong++;
                }
        o.addProperty("count", "" + count);
        o.addProperty("wcount", "" + wrong);
        o.addProperty("wrate", (count == 0 ? 0 : Math.round(100.0 * wrong / count)) + "%");
        o.addProperty("favourite", u != null && collects(u).contains(q.get("id")) ? "1" : "0");
        return o;
    }

    /** The question ids a user keeps (tiku/collect). */
    private JsonArray collects(JsonObject u) {
        if (!u.has("collects")) u.add("collects", new JsonArray());
        return u.getAsJsonArray("collects");
    }

    /** "A,C" / "0,2" / "02" -> "0,2" (choice indexes, sorted). */
    private static String norm(String ans) {
        TreeSet<String> r = new TreeSet<>();
        for (char ch : ans.toUpperCase(Locale.ROOT).toCharArray())
            if (ch >= 'A' && ch <= 'Z') r.add("" + (ch - 'A'));
            else if (Character.isDigit(ch)) r.add("" + ch);
        return String.join(",", r);
    }

    private JsonObject finish(JsonObject u, Map<String, String> p) {
        String id = p.getOrDefault("id", "");
        List<JsonObject> set = setOf(id);
        if (set.isEmpty()) return err("题库不存在");
        JsonArray given;
        try { given = JsonParser.parseString(p.getOrDefault("Answers", "[]")).getAsJsonArray(); } catch (RuntimeException e) { return err("答案格式错误"); }
        JsonObject paper = find("papers", "id", id);
        String rid = "R" + (++seq), uid = s(u, "id");
        JsonArray items = new JsonArray(), tr = new JsonArray();
        int right = 0;
        for (JsonElement e : given) {
            JsonObject a = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String qid = s(a, "id").isEmpty() ? s(a, "questionId") : s(a, "id"), ans = norm(s(a, "ans"));
            JsonObject q = set.stream().filter(x -> s(x, "id").equals(qid)).findFirst().orElse(null);
            if (q == null) continue;
            String rightan = norm(s(q, "answer")), status = !ans.isEmpty() && ans.equals(rightan) ? "right" : "wrong";
            if (status.equals("right")) right++;
            items.add(obj("questionId", qid, "answer", ans, "status", status));
            tr.add(obj("id", rid + "-" + items.size(), "itemId", qid, "pId", "0", "questionId", qid, "testId", id, "userId", uid,
                    "question_category", s(q, "type"), "rightan", rightan, "answer", arr(new JsonPrimitive(ans)),
                    "score", status.equals("right") ? "1" : "0", "status", status, "teacherSay", ""));
        }
        JsonObject results = obj("id", rid, "categoryId", paper != null ? s(paper, "categoryId") : id, "testId", id, "userId", uid,
                "beginTime", p.getOrDefault("beginTime", ""), "endTime", p.getOrDefault("endTime", ""), "active", "1", "checkedTime", "0",
                "checkTeacherId", "0", "limitedTime", "0", "objectiveScore", "" + right, "score", "" + right, "status", "finished",
                "target", paper != null ? "testpaper" : "practice", "updateTime", now());
        JsonObject stored = results.deepCopy();
        stored.add("items", items);
        table("results").add(stored);
        int total = items.size();
        return obj("success", 1, "usedtime", p.getOrDefault("usedTime", "0"), "zhengquelv", "" + (total == 0 ? 0 : Math.round(100.0 * right / total)),
                "zhengqueshu", right, "zongshu", total, "results", results, "testResults", tr);
    }

    // ---------------------------------------------------------------- share to earn

    private JsonObject shareName(JsonObject u, Map<String, String> p) {
        JsonObject g = goods(p.get("id"));
        if (g == null) return err("商品不存在");
        JsonObject r = mine("sharerecords", u).stream().filter(x -> s(x, "targetId").equals(s(g, "id"))).findFirst().orElse(null);
        if (r == null) table("sharerecords").add(r = obj("id", "S" + (++seq), "userId", s(u, "id"), "targetId", s(g, "id"), "click", "0",
                "yongjined", "0.00", "createdTime", now()));
        r.addProperty("mytitle", p.getOrDefault("mytitle", ""));
        return obj("success", 1, "inviteId", s(r, "id"));
    }

    /** The courses that earn a commission, of one category ("" = all), sorted by orderby; the two menus come along. */
    private JsonObject shareList(Map<String, String> p) {
        JsonArray cats = arr(obj("categoryId", "", "name", "全部分类"));
        for (JsonObject c : list(table("categories"))) cats.add(obj("categoryId", s(c, "id"), "name", s(c, "name")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : list(table("courses")))
            if (num(s(c, "yongjin")) > 0 && (any(p.get("categoryId")) || s(c, "fenlei_one").equals(p.get("categoryId")))) rows.add(c);
        String by = p.getOrDefault("orderby", "");
        rows.sort(Comparator.comparingDouble(c -> by.isEmpty() ? toInt(s(c, "recommendedSeq"), 0) : -num(s(c, by))));
        return obj("success", 1, "orderbyarr", arr(obj("orderby", "", "name", "默认排序"), obj("orderby", "yongjin", "name", "佣金最高"),
                obj("orderby", "studentNum", "name", "销量最高")), "categoryIdarr", cats,
                "data", page(map(rows, c -> copy(c, "id", "title", "largePicture", "price", "yongjin")), p));
    }

    private JsonObject shareRow(JsonObject r) {
        JsonObject g = goods(s(r, "targetId")), o = copy(r, "id", "mytitle", "click", "yongjined", "createdTime");
        for (String k : List.of("title", "largePicture", "price", "yongjin", "fandian")) o.addProperty(k, s(g, k));
        o.addProperty("label", isBook(g) ? "图书" : "课程");
        o.addProperty("mall", isBook(g) ? "book" : "course");
        o.addProperty("url", "{base}s/" + s(r, "id"));
        o.addProperty("desc", s(g, "share_desc").isEmpty() ? s(g, "title") : s(g, "share_desc"));
        o.addProperty("qrcode", "{base}img/qr-" + s(r, "id") + ".png");
        return o;
    }

    private Blob sharePage(String id) {
        JsonObject r = find("sharerecords", "id", id), g = r == null ? null : goods(s(r, "targetId"));
        if (g == null && !id.equals("app")) return null;
        if (g != null) r.addProperty("click", "" + (toInt(s(r, "click"), 0) + 1));
        String t = g != null ? s(g, "title") : s(settings().getAsJsonObject("share"), "title");
        return new Blob("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1></body></html>").getBytes(UTF_8));
    }

    private static long cents(String v) { return Math.round(num(v) * 100); }

    private JsonObject withdraw(JsonObject u, Map<String, String> p) {
        JsonObject acc = u.getAsJsonObject("account");
        if (acc == null || !s(acc, "account_id").equals(p.get("account_id"))) return err("提现账户不存在");
        long m = p.getOrDefault("money", "").trim().matches("\\d+(\\.\\d{0,2})?|\\.\\d{1,2}") ? cents(p.get("money")) : 0, bal = cents(s(u, "balance"));
        if (m <= 0) return err("请输入正确的提现金额");
        if (m > bal) return err("提现金额超出可提现佣金");
        u.addProperty("balance", money((bal - m) / 100.0));
        table("withdrawals").add(obj("id", "W" + (++seq), "userId", s(u, "id"), "account_id", s(acc, "account_id"), "money", money(m / 100.0),
                "status", "审核中", "createdTime", now()));
        return obj("success", 1, "balance", s(u, "balance"));
    }

    /** zyongjin earned in all, yyongjin withdrawn, kyongjin (= money) can be withdrawn, dyongjin not settled yet. */
    private JsonObject earnings(JsonObject u) {
        long total = 0, out = 0, bal = cents(s(u, "balance"));
        for (JsonObject r : mine("sharerecords", u)) total += cents(s(r, "yongjined"));
        for (JsonObject w : mine("withdrawals", u)) out += cents(s(w, "money"));
        return obj("success", 1, "data", obj("zyongjin", money(total / 100.0), "kyongjin", money(bal / 100.0), "yyongjin", money(out / 100.0),
                "dyongjin", money(Math.max(0, total - out - bal) / 100.0), "shareaccountset", u.has("account") ? "1" : "0",
                "Amoney", money(total / 100.0), "rewardMoney", money(num(s(u, "reward"))), "money", money(bal / 100.0)));
    }

    // ---------------------------------------------------------------- SDK rooms and files

    private JsonObject room(String roomId) {
        JsonObject r = db.getAsJsonObject("rooms").getAsJsonObject(roomId);
        if (r == null) return null;
        (r = r.deepCopy()).addProperty("roomId", roomId);
        return r;
    }

    private JsonObject authInfo(Map<String, String> p) throws Exception {
        String roomId = p.getOrDefault("roomId", ""), pid = p.getOrDefault("partnerId", p.get("partner")), key = p.getOrDefault("appkey", p.get("appKey"));
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("rooms").entrySet())
            if (p.containsKey("code") && s(e.getValue().getAsJsonObject(), "inviteCode").equals(p.get("code"))) roomId = e.getKey();
        JsonObject r = room(roomId);
        if (r == null || (pid != null && !pid.equals(setting("partnerId"))) || (key != null && !key.equals(setting("appKey")))) return null;
        String uid = p.getOrDefault("uid", p.getOrDefault("userId", ""));
        return obj("authInfo", obj("roomId", roomId, "uid", uid, "role", p.getOrDefault("role", "2"),
                "nickname", Base64.getEncoder().encodeToString(p.getOrDefault("nickname", "").getBytes(UTF_8)), "roomType", s(r, "type"),
                "title", s(r, "title"), "token", hash("SHA-256", (roomId + "|" + uid + "|" + setting("appKey")).getBytes(UTF_8)), "dataUrl", "{base}room/" + roomId));
    }

    /** A solid placeholder picture coloured by its name; a slide also gets a white band placed by its page. */
    private synchronized Blob image(String name, int w, int h) throws IOException {
        String fmt = name.endsWith(".png") ? "png" : "jpg";
        byte[] d = images.get(name + w);
        if (d == null) {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
            g.fillRect(0, 0, w, h);
            int n = toInt(name.replaceAll(".*slide-(\\d+).*", "$1"), 0);
            g.setColor(Color.WHITE);
            if (n > 0) g.fillRect(40, 40 + (n - 1) % 8 * 50, w - 80, 30);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, fmt, out);
            images.put(name + w, d = out.toByteArray());
        }
        return new Blob("image/" + (fmt.equals("png") ? "png" : "jpeg"), d);
    }

    private static Blob pdf(String name) {
        String text = "Courseware " + name.replaceAll("[^A-Za-z0-9._-]", ""), stream = "BT /F1 24 Tf 72 760 Td (" + text + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + stream.length() + ">>\nstream\n" + stream + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), x = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            x.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int at = b.length();
        b.append(x).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(at).append("\n%%EOF\n");
        return new Blob("application/pdf", b.toString().getBytes(ISO_8859_1));
    }

    private Blob zip(String roomId) throws IOException {
        JsonObject r = room(roomId);
        if (r == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry(roomId + "/room.json"));
            z.write(json(r));
            for (int i = 1; i <= toInt(s(r, "slideCount"), 0); i++) {
                String n = s(r, "docUuid") + "/slide-" + i + ".jpg";
                z.putNextEntry(new ZipEntry(n));
                z.write(image(n, 640, 480).data());
            }
        }
        return new Blob("application/zip", out.toByteArray());
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray table(String k) { return db.getAsJsonArray(k); }

    private JsonObject settings() { return db.getAsJsonObject("settings"); }

    private String setting(String k) { return s(settings(), k); }

    private JsonObject find(String coll, String key, String v) {
        for (JsonObject o : list(table(coll))) if (s(o, key).equals(v)) return o;
        return null;
    }

    private List<JsonObject> mine(String coll, JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : list(table(coll))) if (s(o, "userId").equals(s(u, "id"))) r.add(o);
        return r;
    }

    static List<JsonObject> list(JsonArray arr) {
        List<JsonObject> r = new ArrayList<>();
        if (arr != null) for (JsonElement e : arr) r.add(e.getAsJsonObject());
        return r;
    }

    static JsonArray map(List<JsonObject> l, Function<JsonObject, JsonElement> f) {
        JsonArray r = new JsonArray();
        for (JsonObject o : l) r.add(f.apply(o));
        return r;
    }

    static JsonArray arr(JsonElement... es) {
        JsonArray r = new JsonArray();
        for (JsonElement e : es) r.add(e);
        return r;
    }

    static JsonArray page(JsonArray all, Map<String, String> p) {
        int n = Math.max(1, toInt(p.get("page"), 1));
        JsonArray r = new JsonArray();
        for (int i = (n - 1) * PAGE; i < Math.min(all.size(), n * PAGE); i++) r.add(all.get(i));
        return r;
    }

    static JsonArray page(List<JsonObject> l, Map<String, String> p) { return page(map(l, o -> o), p); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src != null && src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static JsonObject err(String msg) { return obj("success", 0, "error", msg); }

    /** A value as text ("" when absent); a list of strings becomes "a,b". */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) {
            List<String> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
            return String.join(",", l);
        }
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String k) { return s(o, k).matches("true|1"); }

    static int toInt(String v, int def) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return def; }
    }

    static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { return 0; }
    }

    static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    static String now() { return LocalDateTime.now().format(FMT); }

    static long nowSec() { return System.currentTimeMillis() / 1000; }

    /** "yyyy-MM-dd HH:mm" -> epoch seconds; an empty or odd time counts as far ahead. */
    static long time(String t) {
        try { return LocalDateTime.parse(t.trim(), FMT).atZone(ZoneId.systemDefault()).toEpochSecond(); } catch (RuntimeException e) { return Long.MAX_VALUE / 2; }
    }

    static String hash(String alg, byte[] d) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance(alg).digest(d)) b.append(String.format("%02x", x));
        return b.toString();
    }
}
