// The stand-in for the app's backend (the real server can't be had here). It answers the app's
// API (XzjService, BaseUrlService) from an in-memory state loaded from stubs/data.json, which the
// calls change; nothing is canned. Static files are served from stubs/files/ under their path.
// Alone, from the project folder: java com.dorvivex.stubs.BackendStub [port, default 8090]
package com.dorvivex.stubs;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.file.Files;
import java.time.*;
import java.util.*;

public class BackendStub {
    /** The live state: data.json as loaded (relative times resolved), changed by the calls. */
    public final JsonObject data = new JsonObject();
    private final File seed;
    private final File files;
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Api> calls = new HashMap<>();
    private final List<String> open = Arrays.asList("GET /one/config", "GET /two/config", "POST /login", "GET /banners"); // banners are the same for everyone
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private String host; // the Host header of the request being answered

    /** One call: from the request's parameters (query and form body) to the reply's data. */
    interface Api {
        Object call(Map<String, String> p) throws Fail;
    }

    /** A failure reply: {"code": code, "msg": message}. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public BackendStub(String dataFile) {
        seed = new File(dataFile).getAbsoluteFile();
        files = new File(seed.getParentFile(), "files");
        reset();
        register();
    }

    /** Loads the state anew from the data file and forgets every login. */
    public void reset() {
        synchronized (data) {
            tokens.clear();
            for (String k : new ArrayList<>(data.keySet())) data.remove(k);
            try (Reader r = new InputStreamReader(new FileInputStream(seed), "UTF-8")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) data.add(e.getKey(), e.getValue());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Seed times are relative to load time: an object's "_hours": {"field": h} in a top-level
            // list sets field = now + h hours (negative = past) in epoch seconds, as a string.
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    JsonElement h = x.isJsonObject() ? x.getAsJsonObject().remove("_hours") : null;
                    if (h != null) for (Map.Entry<String, JsonElement> t : h.getAsJsonObject().entrySet())
                        x.getAsJsonObject().addProperty(t.getKey(), "" + (now() + Math.round(t.getValue().getAsDouble() * 3600)));
                }
            }
            // A phase a seed order leaves out is not reached yet: "".
            for (JsonObject o : filter(list("orders"), null, null))
                for (String k : new String[] {"begin", "on_the_way", "in_progress", "finished"})
                    if (!o.has("order_phase_" + k)) o.addProperty("order_phase_" + k, "");
            // "_rest_days_from_today": [n, ...] becomes the technician's "rest_days": today + n days.
            JsonArray days = new JsonArray();
            JsonElement rd = me().remove("_rest_days_from_today");
            if (rd != null) for (JsonElement n : rd.getAsJsonArray()) days.add(LocalDate.now().plusDays(n.getAsLong()).toString());
            if (!me().has("rest_days")) me().add("rest_days", days);
            for (String k : new String[] {"chanhou_logs", "feedbacks"}) if (!data.has(k)) data.add(k, new JsonArray());
            syncDistrictText();
        }
    }

    private void register() {
        // The hosts: the Host the request came in on (else localhost and the bound port).
        Api config = p -> {
            String h = "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort());
            return obj("app_api_host", h, "static_file_host", h + "/");
        };
        calls.put("GET /one/config", config);
        calls.put("GET /two/config", config);
        calls.put("POST /login", p -> {
            String phone = need(p, "phone", "请输入手机号和密码"), password = need(p, "password", "请输入手机号和密码");
            if (!phone.equals(s(me(), "phone")) || !password.equals(s(me(), "password"))) throw fail("手机号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            return token;
        });
        calls.put("POST /password", p -> {
            if (!s(me(), "password").equals(p.get("old_password"))) throw fail("原密码错误");
            me().addProperty("password", need(p, "new_password", "请输入新密码"));
            return "密码已修改";
        });
        calls.put("GET /banners", p -> list("banners"));
        calls.put("GET /order/last", p -> lastOrder());
        // Stamps now on a phase (begin, on-the-way, in-progress) of one of the technician's orders.
        calls.put("POST /order/phase", p -> {
            JsonObject o = find(mine("orders"), "order_no", p.get("order_no"), "订单不存在");
            String phase = p.get("phase");
            if (!Arrays.asList("begin", "on-the-way", "in-progress").contains(phase)) throw fail("未知的订单阶段");
            o.addProperty("order_phase_" + phase.replace('-', '_'), "" + now());
            return "已更新";
        });
        calls.put("GET /orders", this::orders);
        calls.put("POST /chanhou_log", p -> add("chanhou_logs", obj("user_id", p.getOrDefault("user_id", ""),
                "content", need(p, "content", "请填写产后日志内容"), "create_time", "" + now())));
        calls.put("GET /worker/me", p -> find(list("workers"), "id", workerId(), "技师不存在"));
        calls.put("GET /workers", p -> { // all workers when category is absent
            List<JsonObject> out = filter(list("workers"), "category", p.get("category"));
            return "true".equals(p.get("top_list")) ? desc(out, "order_num") : out;
        });
        calls.put("GET /comments", p -> desc(filter(list("comments"), "worker_id", p.getOrDefault("worker_id", workerId())), "create_time")); // no worker_id: the technician's own
        calls.put("GET /rest_days", p -> restDays());
        calls.put("POST /rest_days", this::toggleRestDay);
        calls.put("GET /districts", p -> list("districts"));
        calls.put("GET /my_districts", p -> myDistricts());
        calls.put("POST /my_districts", p -> {
            String id = p.get("district_id");
            find(list("districts"), "id", id, "商圈不存在");
            JsonArray mine = me().getAsJsonArray("my_districts");
            if (mine.contains(new JsonPrimitive(id))) throw fail("该商圈已添加");
            mine.add(id);
            syncDistrictText();
            return "已添加";
        });
        calls.put("GET /account", p -> account());
        calls.put("GET /incomes", this::incomes);
        calls.put("POST /feedback", p -> add("feedbacks", obj("content", need(p, "content", "请填写反馈内容"), "create_time", "" + now())));
        calls.put("GET /version", p -> obj("user_version", s(data, "version")));
    }

    /** Listens on port (0 = a free one) on all interfaces; answers the bound port. */
    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public static void main(String[] args) {
        BackendStub stub = new BackendStub(args.length > 1 ? args[1] : "stubs/data.json");
        System.out.println("BackendStub listening on port " + stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String key = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            Api api = calls.get(key);
            if (api == null) {
                serveFile(ex);
                return;
            }
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A"); // the whole body
            if ("POST".equals(ex.getRequestMethod()) && body.hasNext()) p.putAll(form(body.next()));
            JsonObject reply = new JsonObject();
            synchronized (data) {
                try {
                    String token = ex.getRequestHeaders().getFirst("token");
                    if (!open.contains(key) && token == null) throw new Fail(1, "请先登录");
                    if (!open.contains(key) && !tokens.contains(token)) throw new Fail(401, "token expired");
                    host = ex.getRequestHeaders().getFirst("Host");
                    JsonElement out = gson.toJsonTree(api.call(p));
                    reply.addProperty("code", 0);
                    reply.addProperty("msg", "ok");
                    reply.add("data", out);
                } catch (Fail f) {
                    reply.addProperty("code", f.code);
                    reply.addProperty("msg", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes("UTF-8"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", ("" + e).getBytes("UTF-8"));
        } finally {
            ex.close();
        }
    }

    /** A GET of a file under stubs/files/ by its path, e.g. /public/upload/pic/worker1.png; else 404. */
    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        File f = new File(files, path).getCanonicalFile();
        if (!"GET".equals(ex.getRequestMethod()) || !f.isFile() || !f.getPath().startsWith(files.getCanonicalPath() + File.separator)) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes("UTF-8"));
            return;
        }
        send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Parses a query string or an x-www-form-urlencoded body (UTF-8). */
    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return m;
    }

    // ---- the larger calls ----

    /** The latest unfinished order: among the technician's orders whose order_phase_finished
     *  is empty, the one with the greatest appointment_time (the newest appointment). */
    private JsonObject lastOrder() throws Fail {
        JsonObject best = null;
        for (JsonObject o : mine("orders"))
            if (s(o, "order_phase_finished").isEmpty() && (best == null || num(o, "appointment_time") > num(best, "appointment_time")))
                best = o;
        if (best == null) throw fail("暂无订单");
        return best;
    }

    /** state 0 all, 1 unfinished, 2 finished (absent = 0); newest appointment first. */
    private Object orders(Map<String, String> p) throws Fail {
        String state = p.getOrDefault("state", "0");
        if (!state.matches("[012]")) throw fail("订单状态参数错误");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine("orders"))
            if (state.equals("0") || state.equals("2") == !s(o, "order_phase_finished").isEmpty()) out.add(o);
        return desc(out, "appointment_time");
    }

    private List<String> restDays() {
        List<String> days = new ArrayList<>();
        for (JsonElement d : me().getAsJsonArray("rest_days")) days.add(d.getAsString());
        Collections.sort(days);
        return days;
    }

    /** Adds the day if absent, else removes it; answers the days after the change. */
    private Object toggleRestDay(Map<String, String> p) throws Fail {
        String day = p.getOrDefault("day", "");
        try {
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) throw new IllegalArgumentException();
            LocalDate.parse(day); // strict: rejects 2025-02-30
        } catch (RuntimeException e) {
            throw fail("日期格式应为 yyyy-MM-dd");
        }
        JsonArray days = me().getAsJsonArray("rest_days");
        if (!days.remove(new JsonPrimitive(day))) days.add(day);
        return restDays();
    }

    private List<JsonObject> myDistricts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : me().getAsJsonArray("my_districts")) out.addAll(filter(list("districts"), "id", id.getAsString()));
        return out;
    }

    /** The technician's profile "district" text: the names of the areas, joined by ",". */
    private void syncDistrictText() {
        List<String> names = new ArrayList<>();
        for (JsonObject d : myDistricts()) names.add(s(d, "district_name"));
        for (JsonObject w : filter(list("workers"), "id", workerId())) w.addProperty("district", String.join(",", names));
    }

    /** Sums the technician's records; "this month" is the calendar month of the server's clock. */
    private JsonObject account() {
        long monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        BigDecimal month = BigDecimal.ZERO, total = BigDecimal.ZERO, payOut = BigDecimal.ZERO;
        int monthCount = 0, count = 0;
        for (JsonObject r : mine("incomes")) {
            BigDecimal money = new BigDecimal(s(r, "money"));
            if ("payout".equals(s(r, "type"))) payOut = payOut.add(money);
            if (!"income".equals(s(r, "type"))) continue;
            total = total.add(money);
            count++;
            if (num(r, "create_time") >= monthStart) {
                month = month.add(money);
                monthCount++;
            }
        }
        return obj("month_revenue", money(month), "total_revenue", money(total), "pay_out", money(payOut),
                "month_order_nums", "" + monthCount, "order_nums", "" + count);
    }

    /** The technician's records, all or (start and end both given) those in [start, end]; newest first. */
    private Object incomes(Map<String, String> p) throws Fail {
        String start = p.get("start"), end = p.get("end");
        long from = 0, to = Long.MAX_VALUE;
        try {
            if (start != null && !start.isEmpty() && end != null && !end.isEmpty()) {
                from = Long.parseLong(start);
                to = Long.parseLong(end);
            }
        } catch (NumberFormatException e) {
            throw fail("时间参数错误");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : mine("incomes"))
            if (from <= num(r, "create_time") && num(r, "create_time") <= to) out.add(r);
        return desc(out, "create_time");
    }

    // ---- state helpers ----

    private JsonObject me() { return data.getAsJsonObject("technician"); }

    private String workerId() { return s(me(), "worker_id"); }

    private JsonArray list(String name) { return data.getAsJsonArray(name); }

    /** The technician's objects of a list (those with its worker_id). */
    private List<JsonObject> mine(String name) { return filter(list(name), "worker_id", workerId()); }

    private String add(String listName, JsonObject o) {
        list(listName).add(o);
        return "已提交";
    }

    /** A JsonObject of string fields: obj("k1", "v1", "k2", "v2", ...). */
    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** The objects of a list whose field equals value (all of them when value is null). */
    private static List<JsonObject> filter(JsonArray a, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (value == null || s(e.getAsJsonObject(), field).equals(value)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String field, String value, String msg) throws Fail {
        for (JsonElement e : items) if (s(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        throw fail(msg);
    }

    /** Sorts by a numeric string field, greatest first (stable). */
    private static List<JsonObject> desc(List<JsonObject> items, String field) {
        items.sort((a, b) -> Double.compare(num(b, field), num(a, field)));
        return items;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String k) { return s(o, k).isEmpty() ? 0 : Double.parseDouble(s(o, k)); }

    private static String money(BigDecimal m) { return m.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static String need(Map<String, String> p, String k, String msg) throws Fail {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) throw fail(msg);
        return v;
    }

    private static Fail fail(String msg) { return new Fail(1, msg); }

    private static long now() { return System.currentTimeMillis() / 1000; }
}
