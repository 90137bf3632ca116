package server;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the real-name server, on loopback: keeps the accounts registered through it and the
 * devices they came from. POST /register {name, password, idCard[, phone, device]}, POST /certify
 * {type, json}, POST /login (body: device id). Answers {code, message[, data]}; code 0 is success.
 */
public final class RealNameServer {

    private final HttpServer http;
    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final Set<String> devices = new HashSet<>();

    private RealNameServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on a free loopback port; the base URL for the setting is {@link #url()}. */
    public static RealNameServer start() throws IOException {
        RealNameServer server = new RealNameServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        JSONObject answer = new JSONObject();
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/register":
                    register(new JSONObject(body), answer);
                    break;
                case "/certify":
                    JSONObject record = new JSONObject(body);
                    new JSONObject(record.optString("json"));
                    answer.put("code", 0).put("message", "certified")
                            .put("data", Base64.encodeToString(record.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                    break;
                case "/login":
                    synchronized (this) {
                        answer.put("code", 0).put("verified", devices.contains(body));
                    }
                    break;
                default:
                    answer.put("code", 404).put("message", "unknown path");
            }
        } catch (JSONException e) {
            put(answer, 1, "bad request: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized void register(JSONObject form, JSONObject answer) throws JSONException {
        for (String field : new String[]{"name", "password", "idCard"}) {
            if (form.optString(field).isEmpty()) {
                put(answer, 1, "missing " + field);
                return;
            }
        }
        if (accounts.containsKey(form.getString("name"))) {
            put(answer, 2, "already registered");
            return;
        }
        accounts.put(form.getString("name"), form);
        devices.add(form.optString("device"));
        put(answer, 0, "registered");
    }

    private static void put(JSONObject answer, int code, String message) {
        try {
            answer.put("code", code).put("message", message);
        } catch (JSONException ignored) {
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
