package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the game's own server (config, word filter, cash-out, invite, PVP, points, surveys, game-system
 * account). It listens on loopback only and answers every request to any path with status 200 and the body it
 * was sent (the app sends a JSON object holding the action and its parameters), so each answer comes from the
 * request itself. Started on a folder, an action (the request's path) that has a file {@code <action>.json} there
 * is answered with that file instead. Start it with {@link #start(int)} or {@link #start(int, File)} (0 = any free
 * port) or {@code java -cp target/classes gameserver.GameServerStandIn PORT [FOLDER]}; the app reaches it through the
 * config value {@code host_url} ({@code sdk.game.bridge.GameServer.HOST_KEY}), e.g. {@code http://127.0.0.1:PORT}.
 */
public final class GameServerStandIn {

    private final HttpServer server;

    private GameServerStandIn(HttpServer server) {
        this.server = server;
    }

    public static GameServerStandIn start(int port) throws IOException {
        return start(port, null);
    }

    public static GameServerStandIn start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    sent.write(buffer, 0, n);
                }
            }
            File file = new File(String.valueOf(folder), exchange.getRequestURI().getPath() + ".json");
            byte[] answer = folder != null && file.isFile() ? Files.readAllBytes(file.toPath())
                    : sent.size() > 0 ? sent.toByteArray() : "{}".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return new GameServerStandIn(server);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GameServerStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? new File(args[1]) : null);
        System.out.println("game server stand-in at " + standIn.address());
    }
}
