package com.telteto.vgame.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's backend: HTTP on {@code port}, the three Socket.IO sockets (namespaces /chat, /live, /pk)
 * on {@code port + 1}, all state in memory. The two secrets the app also reads come from the system properties
 * vgame.apiSecret / vgame.hashSalt or the environment variables VGAME_API_SECRET / VGAME_HASH_SALT.
 */
public final class StubServer {
    static final ObjectMapper JSON = new ObjectMapper();
    private static HttpServer http;
    private static Sockets sockets;
    static String apiSecret, hashSalt, qrKey;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("stub server: http://127.0.0.1:" + port + "  sockets: http://127.0.0.1:" + (port + 1));
    }

    public static synchronized void start(int port) throws IOException {
        start(port, port + 1);
    }

    public static synchronized void start(int port, int socketPort) throws IOException {
        if (http != null) return;
        apiSecret = setting("vgame.apiSecret", "VGAME_API_SECRET");
        hashSalt = setting("vgame.hashSalt", "VGAME_HASH_SALT");
        qrKey = System.getProperty("vgame.qrKey", System.getenv().getOrDefault("VGAME_QR_KEY", "YOUR_QR_AES_KEY"));
        Api.reset();
        sockets = new Sockets(socketPort);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", StubServer::handle);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8));
        http.start();
    }

    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        sockets.stop();
        http = null;
        sockets = null;
    }

    static Sockets sockets() { return sockets; }

    private static String setting(String prop, String env) {
        String v = System.getProperty(prop, System.getenv(env));
        if (v == null || v.isEmpty()) throw new IllegalStateException("set -D" + prop + " or " + env);
        return v;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** The app's AppConfig.computeHash: md5 of the text followed by the hash salt. */
    static String computeHash(String s) { return md5(s + hashSalt); }

    /** The values of all fields but the excluded ones, ordered by key and joined (ParamsBuilder.joinParamValues). */
    static String joinValues(Map<String, ?> p, String... skip) {
        TreeMap<String, Object> t = new TreeMap<>(p);
        for (String k : skip) t.remove(k);
        StringBuilder sb = new StringBuilder();
        t.values().forEach(sb::append);
        return sb.toString();
    }

    static boolean signed(Map<String, String> form) {
        String key = form.get("validatekey_v2");
        return key != null && key.equals(computeHash(joinValues(form, "validatekey_v2")));
    }

    /** One HTTP request: the base URL it was sent to, its path, its fields and the raw body. */
    record Req(String base, String host, String path, Map<String, String> p, Map<String, byte[]> files, String body) {
        String get(String k) { String v = p.get(k); return v == null ? "" : v; }
        int num(String k) { try { return Integer.parseInt(get(k).trim()); } catch (NumberFormatException e) { return 0; } }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Object answer;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            String body = new String(raw, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) Multipart.parse(raw, type, p, files);
            else if (!type.startsWith("application/json")) decode(body, p);
            String q = ex.getRequestURI().getRawQuery();
            Map<String, String> query = new HashMap<>();
            if (q != null) decode(q, query);
            query.forEach(p::putIfAbsent);
            Req r = new Req("http://" + host, host.replaceFirst(":\\d+$", ""), ex.getRequestURI().getPath(), p, files, body);
            synchronized (Api.class) { answer = Api.dispatch(r, signedForm(type, body, query)); }
        } catch (Exception e) {
            e.printStackTrace();
            answer = Api.fail("1002", "SERVER_ERROR " + e);
        }
        byte[] out = answer instanceof byte[] b ? b : answer instanceof String html ? html.getBytes(StandardCharsets.UTF_8) : JSON.writeValueAsBytes(answer);
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static boolean signedForm(String type, String body, Map<String, String> query) {
        if (type.startsWith("multipart/") || type.startsWith("application/json")) return false;
        Map<String, String> form = new HashMap<>();
        decode(body, form);
        if (form.isEmpty()) form.putAll(query);
        return signed(form);
    }

    static void decode(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        in.transferTo(bo);
        return bo.toByteArray();
    }

    /** An ordered JSON object from key/value pairs; numbers become strings, as the beans declare them. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            map.put((String) kv[i], v instanceof Number ? String.valueOf(v) : v);
        }
        return map;
    }
}
