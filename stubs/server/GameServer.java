/*
 * Stand-in for the game's server, which is not part of this project: the login check, the order ids
 * and the announcement page, on 127.0.0.1. Run it with `java stubs/server/GameServer.java [port]`
 * (38080 by default, as the developer info and the native side stand-in expect).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs a loopback HTTP server. /login and /order parse the form body and reply fail unless both
 * needed fields are non-empty. Otherwise /login gives a ucid from the unsigned hash of sid, and
 * /order gives an order id counted up from the start time in seconds times 1000. /announcement
 * returns a fixed page. Every reply has status 200, and the logs omit uapi_secret.
 */
public class GameServer {
    private static final AtomicLong orders = new AtomicLong(System.currentTimeMillis() / 1000 * 1000);
    private static final String FAIL = "{\"status\":\"fail\"}";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 38080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The login check: a user id derived from the SID.
        server.createContext("/login", exchange -> {
            Map<String, String> form = form(exchange);
            answer(exchange, "application/json", has(form, "sid", "uapi_key")
                    ? ok("ucid", Integer.toUnsignedString(form.get("sid").hashCode())) : FAIL);
        });
        // A new order id for each order.
        server.createContext("/order", exchange -> {
            Map<String, String> form = form(exchange);
            answer(exchange, "application/json", has(form, "money", "product_id")
                    ? ok("order_id", Long.toString(orders.incrementAndGet())) : FAIL);
        });
        server.createContext("/announcement", exchange -> answer(exchange, "text/html; charset=utf-8",
                "<html><body><h1>Announcement</h1><p>Welcome to the game.</p></body></html>"));
        server.start();
        System.out.println("game server stand-in on http://127.0.0.1:" + port);
    }


    private static String ok(String key, String value) {
        return "{\"status\":\"ok\",\"data\":{\"" + key + "\":\"" + value + "\"}}";
    }

    private static boolean has(Map<String, String> form, String... keys) {
        for (String key : keys) {
            if (form.getOrDefault(key, "").isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, String> logged = new HashMap<>(form);
        logged.remove("uapi_secret");
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + logged);
        return form;
    }

    private static void answer(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
