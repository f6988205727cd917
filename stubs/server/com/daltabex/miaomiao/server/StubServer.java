/*
 * Stands in for the app's remote API server (/api.php?app=...&act=...), which is not part of this
 * project. It listens on 127.0.0.1, keeps the data of seed.json (beside this file, loaded from the
 * classpath) in memory while it runs, and computes every answer from that data and the request.
 * Every reply carries error (0 ok, 1 failed), msg and msg_type; a call that needs a login and gets
 * a missing or unknown sign answers error 1 with msg_type -100.
 */
package com.daltabex.miaomiao.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer implements HttpHandler {
    public static final int DEFAULT_PORT = 18088;
    private static final Map<Integer, StubServer> RUNNING = new HashMap<Integer, StubServer>();

    private final HttpServer http;
    private final int port;
    private final JSONObject seed;
    private final JSONArray teachers, members, orders, coupons, districts, flashes;
    private final JSONArray feedbacks = new JSONArray();
    private final Map<String, String> signs = new HashMap<String, String>();   // sign -> member id
    private final Map<String, String> codes = new HashMap<String, String>();   // mobile -> last code sent
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>(); // path -> uploaded bytes
    private final Random random = new Random();

    /** Starts a server on the port, or returns the one already running there. */
    public static synchronized StubServer start(int port) throws IOException {
        StubServer running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        StubServer server = new StubServer(port);
        RUNNING.put(port, server);
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("StubServer listening on http://127.0.0.1:" + port + "/api.php");
    }

    private StubServer(int port) throws IOException {
        try {
            seed = new JSONObject(new String(readAll(StubServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8));
            teachers = seed.getJSONArray("teachers");
            members = seed.getJSONArray("members");
            orders = seed.getJSONArray("orders");
            coupons = seed.getJSONArray("coupons");
            districts = seed.getJSONArray("districts");
            flashes = seed.getJSONArray("flashes");
        } catch (JSONException e) {
            throw new IOException("bad seed.json", e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        this.port = port;
    }

    public void stop() {
        synchronized (StubServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] upload;
            synchronized (this) {
                upload = uploads.get(path);
            }
            if (upload != null) {
                send(ex, 200, "image/" + (path.endsWith(".png") ? "png" : "jpeg"), upload);
                return;
            }
            if (!"/api.php".equals(path)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> q = new HashMap<String, String>();
            Map<String, byte[]> files = new HashMap<String, byte[]>();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, q, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), q);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            JSONObject reply;
            synchronized (this) {
                reply = route(p(q, "app") + "/" + p(q, "act"), q, files, "http://" + (host != null ? host : "127.0.0.1:" + port));
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> q) throws IOException {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> q, Map<String, byte[]> files) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            String name = headerAttr(part, "name");
            if (headEnd < 0 || name == null) {
                continue;
            }
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headerAttr(part.substring(0, headEnd), "filename") != null) {
                files.put(name, bytes);
            } else {
                q.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerAttr(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- routing

    private JSONObject route(String api, Map<String, String> q, Map<String, byte[]> files, String base) throws JSONException {
        JSONObject member = find(members, "id", signs.get(p(q, "sign")));
        boolean needsLogin = api.startsWith("member/") || api.startsWith("study_management/")
                || api.equals("order/create") || api.equals("order/save_address") || api.equals("order/save_student_info");
        if (needsLogin && member == null) {
            return reply(1, "请先登录", -100, null);
        }
        switch (api) {
            case "passport/login": return login(q, base);
            case "passport/check_mobile": return checkMobile(q);
            case "passport/verify_mobile": return verifyMobile(q);
            case "passport/mobile_register": return register(q, base);
            case "passport/reset_password": return resetPassword(q);
            case "member/edit_info": return editInfo(member, q, base);
            case "member/password": return changePassword(member, q);
            case "member/avatar": return avatar(member, q, files, base);
            case "member/feedback": return feedback(member, q);
            case "member/teacher": return myTeachers(member, base);
            case "member/order": return myOrders(member, base);
            case "member/order_detail": return orderDetail(member, q, base);
            case "member/order_cancel": return changeOrder(member, q, 0, -1, "只有待付款的订单可以取消", "订单已取消", base);
            case "member/refund": return changeOrder(member, q, 1, -2, "只有已付款的订单可以申请退款", "退款申请已提交", base);
            case "member/comment": return comment(member, q, base);
            case "member/my_coupons": return myCoupons(member);
            case "home/index": return home(base);
            case "home/level": return level(q, base);
            case "other/getcourse": return ok(courseNames(p(q, "level_id")), "");
            case "teacher/index": return teacherList(q, base);
            case "teacher/detail": return teacherDetail(q, base);
            case "discovery/index": return discovery(base);
            case "order/prices": return prices(q);
            case "order/create": return createOrder(member, q, base);
            case "order/save_address": return saveAddress(member, q);
            case "order/save_student_info": return saveStudentInfo(member, q, base);
            case "study_management/index": return studyList(member, base);
            case "study_management/detail": return studyDetail(member, q, base);
            default: return fail("未知接口 " + api);
        }
    }

    private static JSONObject reply(int error, String msg, int msgType, Object data) throws JSONException {
        JSONObject r = new JSONObject();
        r.put("error", error);
        r.put("msg", msg);
        r.put("msg_type", msgType);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    private static JSONObject ok(Object data, String msg) throws JSONException {
        return reply(0, msg, 0, data);
    }

    private static JSONObject fail(String msg) throws JSONException {
        return reply(1, msg, 0, null);
    }

    /** A parameter, "" when absent; the string "null" (a null value sent as text) counts as absent. */
    private static String p(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (value.equals(o.optString(key))) {
                return o;
            }
        }
        return null;
    }

    private static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (int i = 0; i < a.length(); i++) {
            l.add(a.optJSONObject(i));
        }
        return l;
    }

    private static boolean contains(JSONArray a, String value) {
        for (int i = 0; a != null && i < a.length(); i++) {
            if (a.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static double number(String s, double otherwise) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Relative upload paths get the address the client reached us at. */
    private static String url(String path, String base) {
        return path.startsWith("/") ? base + path : path;
    }

    private int nextId(JSONArray list) {
        int max = 0;
        for (JSONObject o : list(list)) {
            max = Math.max(max, o.optInt("id"));
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- passport

    private JSONObject memberByNameOrMobile(String value) {
        for (JSONObject m : list(members)) {
            if (!value.isEmpty() && (value.equals(m.optString("name")) || value.equals(m.optString("mobile")))) {
                return m;
            }
        }
        return null;
    }

    private JSONObject user(JSONObject m, String sign, String base) throws JSONException {
        JSONObject u = copy(m);
        u.remove("password");
        u.put("avatar", url(m.optString("avatar"), base));
        u.put("sign", sign);
        return u;
    }

    /** Signs the member in with a fresh sign and answers its USER. */
    private JSONObject signIn(JSONObject m, String msg, String base) throws JSONException {
        String sign = UUID.randomUUID().toString().replace("-", "");
        signs.put(sign, m.optString("id"));
        return ok(user(m, sign, base), msg);
    }

    private JSONObject login(Map<String, String> q, String base) throws JSONException {
        JSONObject m = memberByNameOrMobile(p(q, "name"));
        if (m == null || !m.optString("password").equals(p(q, "password"))) {
            return fail("用户名或密码错误");
        }
        return signIn(m, "登录成功", base);
    }

    /** Makes a fresh code for the mobile; it reaches the phone only, never the reply. */
    private void newCode(String mobile) {
        codes.put(mobile, String.valueOf(1000 + random.nextInt(9000)));
    }

    /** The last code sent to the mobile, as the phone receives it by SMS. */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    private JSONObject checkMobile(Map<String, String> q) throws JSONException {
        String mobile = p(q, "mobile");
        if (mobile.isEmpty()) {
            return fail("请输入手机号码");
        }
        if (find(members, "mobile", mobile) != null) {
            return fail("该手机号已注册");
        }
        newCode(mobile);
        JSONObject data = new JSONObject();
        data.put("mobile", mobile);
        return ok(data, "验证码已发送");
    }

    private JSONObject verifyMobile(Map<String, String> q) throws JSONException {
        String mobile = p(q, "mobile");
        if (mobile.isEmpty()) {
            return fail("请输入手机号码");
        }
        newCode(mobile);
        return ok(null, "验证码已发送");
    }

    private JSONObject register(Map<String, String> q, String base) throws JSONException {
        String name = p(q, "name"), password = p(q, "password"), mobile = p(q, "mobile");
        if (name.isEmpty() || password.isEmpty() || mobile.isEmpty()) {
            return fail("请填写用户名、密码和手机号");
        }
        if (memberByNameOrMobile(name) != null) {
            return fail("用户名已被注册");
        }
        if (memberByNameOrMobile(mobile) != null) {
            return fail("手机号已被注册");
        }
        if (!p(q, "code").equals(codes.get(mobile))) {
            return fail("验证码不正确");
        }
        codes.remove(mobile);
        JSONObject m = new JSONObject();
        m.put("id", String.valueOf(nextId(members)));
        m.put("name", name);
        m.put("password", password);
        m.put("mobile", mobile);
        m.put("nick_name", name);
        m.put("status", "1");
        m.put("source", "app");
        m.put("reg_time", now());
        m.put("reg_ip", "127.0.0.1");
        members.put(m);
        return signIn(m, "注册成功", base);
    }

    private JSONObject resetPassword(Map<String, String> q) throws JSONException {
        String mobile = p(q, "mobile"), code = p(q, "code"), password = p(q, "password");
        JSONObject m = find(members, "mobile", mobile);
        if (m == null) {
            return fail("该手机号未注册");
        }
        if (code.isEmpty() || !code.equals(codes.get(mobile))) {
            return fail("验证码不正确");
        }
        if (password.isEmpty()) {
            return fail("密码不能为空");
        }
        m.put("password", password);
        codes.remove(mobile);
        return ok(null, "密码已重置");
    }

    // ---------------------------------------------------------------- member

    private JSONObject editInfo(JSONObject m, Map<String, String> q, String base) throws JSONException {
        String nick = p(q, "nick_name"), mobile = p(q, "mobile");
        JSONObject other = memberByNameOrMobile(mobile);
        if (other != null && other != m) {
            return fail("该手机号已被使用");
        }
        if (!nick.isEmpty()) {
            m.put("nick_name", nick);
        }
        if (!mobile.isEmpty()) {
            m.put("mobile", mobile);
        }
        return ok(user(m, p(q, "sign"), base), "修改成功");
    }

    private JSONObject changePassword(JSONObject m, Map<String, String> q) throws JSONException {
        if (!m.optString("password").equals(p(q, "origin_password"))) {
            return fail("原密码不正确");
        }
        if (p(q, "new_password").isEmpty()) {
            return fail("新密码不能为空");
        }
        m.put("password", p(q, "new_password"));
        return ok(null, "密码修改成功");
    }

    /** Keeps the uploaded image (any file part, or a plain "avatar" field) and serves it back. */
    private JSONObject avatar(JSONObject m, Map<String, String> q, Map<String, byte[]> files, String base) throws JSONException {
        byte[] bytes = files.containsKey("avatar") ? files.get("avatar")
                : !files.isEmpty() ? files.values().iterator().next()
                : p(q, "avatar").isEmpty() ? null : p(q, "avatar").getBytes(StandardCharsets.UTF_8);
        if (bytes == null || bytes.length == 0) {
            return fail("请选择头像");
        }
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        String path = "/upload/avatar_" + m.optString("id") + "_" + (uploads.size() + 1) + (png ? ".png" : ".jpg");
        uploads.put(path, bytes);
        m.put("avatar", path);
        JSONObject data = new JSONObject();
        data.put("avatar", url(path, base));
        return ok(data, "头像修改成功");
    }

    private JSONObject feedback(JSONObject m, Map<String, String> q) throws JSONException {
        if (p(q, "content").isEmpty()) {
            return fail("请填写反馈内容");
        }
        JSONObject f = new JSONObject();
        f.put("member_id", m.optString("id"));
        f.put("content", p(q, "content"));
        f.put("add_time", now());
        feedbacks.put(f);
        return ok(null, "感谢您的反馈");
    }

    /** The member's orders, newest first. */
    private List<JSONObject> ordersOf(JSONObject m) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject o : list(orders)) {
            if (o.optString("member_id").equals(m.optString("id"))) {
                l.add(0, o);
            }
        }
        return l;
    }

    private JSONObject orderOf(JSONObject m, String id) {
        JSONObject o = find(orders, "id", id);
        return o != null && o.optString("member_id").equals(m.optString("id")) ? o : null;
    }

    private JSONObject myTeachers(JSONObject m, String base) throws JSONException {
        Set<String> ids = new LinkedHashSet<String>();
        for (JSONObject o : ordersOf(m)) {
            ids.add(o.optString("teacher_id"));
        }
        JSONArray data = new JSONArray();
        for (String id : ids) {
            data.put(teacherBrief(find(teachers, "id", id), base));
        }
        return ok(data, "");
    }

    private JSONObject myOrders(JSONObject m, String base) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject o : ordersOf(m)) {
            data.put(orderJson(o, false, base));
        }
        return ok(data, "");
    }

    private JSONObject orderDetail(JSONObject m, Map<String, String> q, String base) throws JSONException {
        JSONObject o = orderOf(m, p(q, "id"));
        return o == null ? fail("订单不存在") : ok(orderJson(o, false, base), "");
    }

    /** Moves an order of the member from status {@code from} to {@code to}. */
    private JSONObject changeOrder(JSONObject m, Map<String, String> q, int from, int to, String refused, String done,
                                   String base) throws JSONException {
        JSONObject o = orderOf(m, p(q, "id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.optInt("status") != from) {
            return fail(refused);
        }
        o.put("status", to);
        o.put(to == -1 ? "cancel_time" : "refund_time", now());
        return ok(orderJson(o, false, base), done);
    }

    private JSONObject comment(JSONObject m, Map<String, String> q, String base) throws JSONException {
        JSONObject o = orderOf(m, p(q, "id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.optInt("status") != 2) {
            return fail("只有已完成的订单可以评价");
        }
        int sum = 0;
        for (String key : new String[] {"skill_star", "class_star", "attitude_star"}) {
            int star = Math.max(0, Math.min(5, (int) number(p(q, key), 0)));
            o.put(key, star);
            sum += star;
        }
        o.put("star", Math.round(sum / 3f));
        o.put("comment", p(q, "comment"));
        o.put("comment_time", now());
        return ok(orderJson(o, false, base), "评价成功");
    }

    private JSONObject myCoupons(JSONObject m) throws JSONException {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray valid = new JSONArray(), unvalid = new JSONArray();
        for (JSONObject c : list(coupons)) {
            if (c.optString("member_id").equals(m.optString("id"))) {
                boolean ok = c.optInt("used") == 0 && c.optString("end_date").compareTo(today) >= 0;
                (ok ? valid : unvalid).put(c);
            }
        }
        JSONObject data = new JSONObject();
        data.put("valid", valid);
        data.put("unvalid", unvalid);
        return ok(data, "");
    }

    // ---------------------------------------------------------------- teachers

    private static String courseText(JSONObject t) {
        StringBuilder s = new StringBuilder();
        for (JSONObject c : list(t.optJSONArray("courses"))) {
            s.append(s.length() > 0 ? " " : "").append(c.optString("classname")).append(c.optString("name"));
        }
        return s.toString();
    }

    /** Whether the teacher has a course of the level and name; an empty one matches any. */
    private static boolean teaches(JSONObject t, String levelId, String courseName) {
        for (JSONObject c : list(t.optJSONArray("courses"))) {
            if ((levelId.isEmpty() || levelId.equals(c.optString("level_id")))
                    && (courseName.isEmpty() || courseName.equals(c.optString("name")))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject teacherBrief(JSONObject t, String base) throws JSONException {
        JSONObject b = new JSONObject();
        b.put("id", t.optString("id"));
        b.put("name", t.optString("name"));
        b.put("realname", t.optString("realname"));
        b.put("memo", t.optString("memo"));
        b.put("avatar", url(t.optString("avatar"), base));
        b.put("course", courseText(t));
        b.put("video", t.optString("video"));
        return b;
    }

    private static JSONObject teacherFull(JSONObject t, String base) throws JSONException {
        JSONObject d = copy(t);
        d.put("course", courseText(t));
        d.put("avatar", url(t.optString("avatar"), base));
        return d;
    }

    private JSONArray courseNames(String levelId) throws JSONException {
        Set<String> names = new LinkedHashSet<String>();
        for (JSONObject t : list(teachers)) {
            for (JSONObject c : list(t.optJSONArray("courses"))) {
                if (levelId.isEmpty() || levelId.equals(c.optString("level_id"))) {
                    names.add(c.optString("name"));
                }
            }
        }
        JSONArray a = new JSONArray();
        for (String name : names) {
            a.put(new JSONObject().put("name", name));
        }
        return a;
    }

    private JSONObject home(String base) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject t : list(teachers)) {
            if (t.optInt("recommend") == 1) {
                list.put(teacherBrief(t, base));
            }
        }
        JSONObject data = new JSONObject();
        data.put("flashes", flashes);
        data.put("teachers", list);
        return ok(data, "");
    }

    private JSONObject level(Map<String, String> q, String base) throws JSONException {
        String levelId = p(q, "level_id");
        JSONArray list = new JSONArray();
        for (JSONObject t : list(teachers)) {
            if (teaches(t, levelId, "")) {
                list.put(teacherBrief(t, base));
            }
        }
        JSONObject data = new JSONObject();
        data.put("courses", courseNames(levelId));
        data.put("teachers", list);
        return ok(data, "");
    }

    private JSONObject teacherList(Map<String, String> q, String base) throws JSONException {
        String keyword = p(q, "keyword"), sex = p(q, "sex"), levelId = p(q, "level_id"), course = p(q, "course_name");
        String districtId = p(q, "district_id"), week = p(q, "week"), typeIds = p(q, "type_ids");
        double min = number(p(q, "min_price"), Double.NEGATIVE_INFINITY), max = number(p(q, "max_price"), Double.POSITIVE_INFINITY);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject t : list(teachers)) {
            String text = t.optString("name") + " " + t.optString("realname") + " " + t.optString("memo") + " "
                    + t.optString("major") + " " + courseText(t);
            boolean typeOk = typeIds.isEmpty();
            for (String type : typeIds.split("\\W+")) {
                typeOk |= contains(t.optJSONArray("type_ids"), type);
            }
            if ((keyword.isEmpty() || text.contains(keyword)) && (sex.isEmpty() || sex.equals(t.optString("sex")))
                    && teaches(t, levelId, course)
                    && (districtId.isEmpty() || contains(t.optJSONArray("district_ids"), districtId))
                    && (week.isEmpty() || contains(t.optJSONArray("weeks"), week)) && typeOk
                    && t.optDouble("price") >= min && t.optDouble("price") <= max) {
                found.add(t);
            }
        }
        final String order = p(q, "order");
        final String key = order.equals("t.hours") ? "hours" : order.equals("t.star") ? "star" : "id";
        final boolean desc = "desc".equalsIgnoreCase(p(q, "orderby"));
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Double.compare(a.optDouble(key), b.optDouble(key));
                if (c == 0) {
                    c = Double.compare(a.optDouble("id"), b.optDouble("id"));
                }
                return desc ? -c : c;
            }
        });
        int offset = Math.max(0, (int) number(p(q, "offset"), 0));
        int pageSize = (int) number(p(q, "pagesize"), 8);
        JSONArray page = new JSONArray();
        for (int i = offset; i < found.size() && i < offset + (pageSize > 0 ? pageSize : 8); i++) {
            page.put(teacherFull(found.get(i), base));
        }
        String title = course;
        JSONObject level = find(seed.getJSONArray("levels"), "id", levelId);
        if (level != null) {
            title = level.optString("name") + title;
        }
        title = !title.isEmpty() ? title + "老师" : !keyword.isEmpty() ? "搜索：" + keyword : "全部老师";
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("order", order);
        data.put("orderby", p(q, "orderby"));
        data.put("students", page);
        data.put("district", districts);
        return ok(data, "");
    }

    private JSONObject teacherDetail(Map<String, String> q, String base) throws JSONException {
        JSONObject t = find(teachers, "id", p(q, "id"));
        if (t == null) {
            return fail("老师不存在");
        }
        JSONObject data = new JSONObject();
        data.put("teacher", teacherFull(t, base));
        return ok(data, "");
    }

    /** The best rated teachers of a type (1 nice, 2 patient, 3 humor), or by hours when type is null. */
    private JSONArray best(String type, int count, String base) throws JSONException {
        final String key = type == null ? "hours" : "star";
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject t : list(teachers)) {
            if (type == null || contains(t.optJSONArray("type_ids"), type)) {
                l.add(t);
            }
        }
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(b.optDouble(key), a.optDouble(key));
            }
        });
        JSONArray a = new JSONArray();
        for (int i = 0; i < count && i < l.size(); i++) {
            a.put(teacherBrief(l.get(i), base));
        }
        return a;
    }

    private JSONObject discovery(String base) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("nice", best("1", 2, base));
        data.put("patient", best("2", 3, base));
        data.put("humor", best("3", 2, base));
        data.put("hours", best(null, 3, base));
        return ok(data, "");
    }

    // ---------------------------------------------------------------- orders

    /** What hours cost with this course: one hour is the 9 yuan trial lesson. */
    private static double price(double hourPrice, int hours) {
        return hours == 1 ? 9 : hourPrice * hours;
    }

    private JSONObject prices(Map<String, String> q) throws JSONException {
        JSONObject t = find(teachers, "id", p(q, "teacher_id"));
        if (t == null) {
            return fail("老师不存在");
        }
        JSONArray data = new JSONArray();
        for (int hours : new int[] {1, 2, 10, 20}) {
            JSONObject price = new JSONObject();
            price.put("hours", hours);
            price.put("price", price(t.optDouble("price"), hours));
            data.put(price);
        }
        return ok(data, "");
    }

    private static JSONObject courseOf(JSONObject t, String courseId) {
        return t == null ? null : find(t.optJSONArray("courses"), "id", courseId);
    }

    private JSONObject createOrder(JSONObject m, Map<String, String> q, String base) throws JSONException {
        JSONObject t = find(teachers, "id", p(q, "teacher_id"));
        JSONObject c = courseOf(t, p(q, "course_id"));
        int hours = (int) number(p(q, "hours"), 0);
        if (c == null || hours < 1) {
            return fail("请选择老师、科目和课时");
        }
        JSONObject o = new JSONObject();
        int id = nextId(orders);
        o.put("id", String.valueOf(id));
        o.put("member_id", m.optString("id"));
        o.put("teacher_id", t.optString("id"));
        o.put("course_id", c.optString("id"));
        o.put("hours", hours);
        o.put("price", price(c.optDouble("price"), hours));
        o.put("origin_price", c.optDouble("price") * hours);
        o.put("status", 0);
        o.put("coupon_sn", "");
        o.put("add_time", now());
        for (String key : new String[] {"province", "city", "district", "building", "address", "mobile"}) {
            o.put(key, m.optString(key));
        }
        orders.put(o);
        JSONObject data = new JSONObject();
        data.put("order", orderJson(o, false, base));
        return ok(data, "下单成功");
    }

    /** Stores the address on the member (used by later orders) and on the order given by order_id. */
    private JSONObject saveAddress(JSONObject m, Map<String, String> q) throws JSONException {
        JSONObject o = p(q, "order_id").isEmpty() ? null : orderOf(m, p(q, "order_id"));
        JSONObject data = new JSONObject();
        for (String key : new String[] {"province", "city", "district", "building", "address", "mobile", "realname"}) {
            if (q.containsKey(key)) {
                m.put(key, p(q, key));
                data.put(key, p(q, key));
                if (o != null && !key.equals("realname")) {
                    o.put(key, p(q, key));
                }
            }
        }
        if (data.length() == 0) {
            return fail("请填写地址");
        }
        return ok(data, "地址已保存");
    }

    /** Keeps every student_* field (and sex) sent for an order of the member. */
    private JSONObject saveStudentInfo(JSONObject m, Map<String, String> q, String base) throws JSONException {
        JSONObject o = orderOf(m, p(q, "order_id"));
        if (o == null) {
            return fail("订单不存在");
        }
        for (String key : q.keySet()) {
            if (key.startsWith("student_") || key.equals("sex")) {
                o.put(key, p(q, key));
            }
        }
        return ok(orderJson(o, true, base), "学生信息已保存");
    }

    /** An ORDER, or with study details a STUDENT (student fields, classes, results, plans). */
    private JSONObject orderJson(JSONObject o, boolean study, String base) throws JSONException {
        JSONObject r = copy(o);
        r.remove("classes");
        r.remove("results");
        r.remove("plans");
        JSONObject t = find(teachers, "id", o.optString("teacher_id"));
        JSONObject c = courseOf(t, o.optString("course_id"));
        JSONObject m = find(members, "id", o.optString("member_id"));
        r.put("order_sn", "MM" + o.optString("add_time").replaceAll("\\D", "").substring(0, 8) + String.format("%04d", o.optInt("id")));
        r.put("status_name", seed.getJSONObject("status_names").optString(o.optString("status")));
        r.put("teacher_name", t.optString("realname"));
        r.put("teacher_mobile", "4000000000");
        r.put("teacher_memo", t.optString("memo"));
        r.put("teacher_avatar", url(t.optString("avatar"), base));
        r.put("teacher_price", t.optDouble("price"));
        r.put("course_name", c == null ? "" : c.optString("name"));
        r.put("class_name", c == null ? "" : c.optString("classname"));
        r.put("course_price", c == null ? 0 : c.optDouble("price"));
        if (!study) {
            return r;
        }
        r.put("member_name", m.optString("nick_name"));
        r.put("member_realname", m.optString("realname"));
        r.put("member_avatar", url(m.optString("avatar"), base));
        for (String key : new String[] {"student_name", "student_character", "student_zhudong", "student_focus",
                "student_neiwaixing", "student_chengji", "sex", "knowledge_target", "score_target", "xz_score", "xz_good",
                "xz_problem", "xz_conclusion", "xz_pic1", "xz_pic2", "xz_pic3"}) {
            r.put(key, o.optString(key));
        }
        r.put("agreed_time", o.optString("agree_time"));
        String[] lists = {"classes", "results", "plans"};
        for (String key : lists) {
            JSONArray out = new JSONArray();
            for (JSONObject item : list(o.optJSONArray(key) == null ? new JSONArray() : o.optJSONArray(key))) {
                JSONObject x = copy(item);
                x.put("teacher_id", o.optString("teacher_id"));
                x.put(key.equals("plans") ? "study_id" : "order_id", o.optString("id"));
                if (key.equals("classes")) {
                    x.put("class_name", r.optString("class_name"));
                    x.put("course_name", r.optString("course_name"));
                    x.put("member_name", r.optString("member_name"));
                    x.put("member_avatar", r.optString("member_avatar"));
                    x.put("address", o.optString("district") + o.optString("building") + o.optString("address"));
                }
                out.put(x);
            }
            r.put(key, out);
        }
        return r;
    }

    private JSONObject studyList(JSONObject m, String base) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject o : ordersOf(m)) {
            if (o.optInt("status") >= 0) {
                data.put(orderJson(o, true, base));
            }
        }
        return ok(data, "");
    }

    private JSONObject studyDetail(JSONObject m, Map<String, String> q, String base) throws JSONException {
        JSONObject o = orderOf(m, p(q, "id"));
        return o == null ? fail("学习档案不存在") : ok(orderJson(o, true, base), "");
    }
}
