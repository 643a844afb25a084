// Stand-in for the app's own HTTP server (not available): run in-process by tests and the start,
// or alone with the main method.
package com.selrono.aiaiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

public class AppServer {
    public static final int PORT = 18088;
    private final Map<Long, JSONObject> users = new LinkedHashMap<>();
    private final Set<String> pairs = ConcurrentHashMap.newKeySet();
    private final Map<Long, Integer> beats = new ConcurrentHashMap<>();
    private final List<JSONObject> records = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ExecutorService pool;

    interface Handler { Object handle(long asker, Map<String, String> f) throws Fail; }

    static class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    public static AppServer start(int port) throws IOException {
        AppServer s = new AppServer();
        String text = new String(Files.readAllBytes(Paths.get("stubs/com/selrono/aiaiserver/users.json")), StandardCharsets.UTF_8);
        for (Object o : JSON.parseArray(text)) {
            JSONObject u = (JSONObject) o;
            s.users.put(u.getLongValue("userId"), u);
        }
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newCachedThreadPool();
        s.server.setExecutor(s.pool);
        s.route("/user/heartBeat", (a, f) -> { s.beats.merge(a, 1, Integer::sum); return null; });
        s.route("/user/info", (a, f) -> {
            long t = s.target(f);
            JSONObject ext = new JSONObject();
            ext.put("follow", s.follows(a, t));
            JSONObject d = new JSONObject();
            d.put("user", s.user(t));
            d.put("ext", ext);
            return d;
        });
        s.route("/user/atten", (a, f) -> {
            long t = s.target(f);
            if ("true".equals(f.get("follow"))) s.pairs.add(a + ":" + t); else s.pairs.remove(a + ":" + t);
            JSONObject u = s.user(a), d = new JSONObject();
            d.put("fans", u.get("fans"));
            d.put("follows", u.get("follows"));
            return d;
        });
        s.route("/user/actionRecord", (a, f) -> {
            JSONObject r = new JSONObject();
            for (String k : new String[]{"fromUserId", "toUserId", "type"}) r.put(k, num(f.get(k)));
            r.put("userId", a);
            s.records.add(r);
            return null;
        });
        s.server.start();
        return s;
    }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("AppServer listening on http://127.0.0.1:" + PORT);
    }

    public int heartbeats(long userId) { return beats.getOrDefault(userId, 0); }
    public List<JSONObject> records() { return Collections.unmodifiableList(records); }
    public boolean follows(long fromId, long toId) { return pairs.contains(fromId + ":" + toId); }
    public JSONObject firstUser() { return user(users.keySet().iterator().next()); }

    public JSONObject user(long userId) {
        JSONObject u = users.get(userId);
        if (u == null) return null;
        u = u.clone();
        int fans = 0, follows = 0;
        for (String p : pairs) {
            if (p.endsWith(":" + userId)) fans++;
            if (p.startsWith(userId + ":")) follows++;
        }
        u.put("fans", fans);
        u.put("follows", follows);
        return u;
    }

    private long target(Map<String, String> f) throws Fail {
        String t = f.get("tUserId");
        if (t == null || !t.matches("\\d{1,18}") || !users.containsKey(Long.parseLong(t))) throw new Fail(404, "用户不存在");
        return Long.parseLong(t);
    }

    private static long num(String v) throws Fail {
        try { return Long.parseLong(v); } catch (NumberFormatException e) { throw new Fail(400, "参数错误"); }
    }

    private void route(String path, Handler h) {
        server.createContext(path, ex -> {
            int code = 200;
            String msg = "ok";
            Object data = null;
            try {
                Map<String, String> f = form(ex);
                String id = f.get("userId");
                JSONObject asker = id != null && id.matches("\\d{1,18}") ? users.get(Long.parseLong(id)) : null;
                if (asker == null || !asker.getString("userSig").equals(f.get("userSig"))) throw new Fail(401, "请先登录");
                data = h.handle(Long.parseLong(id), f);
            } catch (Fail e) {
                code = e.code;
                msg = e.getMessage();
            } catch (IllegalArgumentException e) { // malformed form encoding
                code = 400;
                msg = "参数错误";
            }
            answer(ex, code, msg, data);
        });
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        Map<String, String> f = new HashMap<>();
        for (String kv : b.toString("UTF-8").split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return f;
    }

    private static void answer(HttpExchange ex, int code, String msg, Object data) throws IOException {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        byte[] out = JSON.toJSONString(r, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }
}
