package com.xiaomi.onetrack.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the onetrack upload, key and config server, on this machine (loopback). It keeps
 * each request ("METHOD /path" and the body's size) and answers an empty JSON object: the SDK
 * reads every answer field under a name it hides. Start it and point the SDK at it with the
 * system property onetrack.server = url().
 */
public final class TrackServer {
    private final HttpServer server;
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public TrackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            int size = 0;
            try (InputStream in = exchange.getRequestBody()) {
                while (in.read() >= 0) {
                    size++;
                }
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + size);
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
