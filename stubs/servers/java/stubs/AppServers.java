/*
 * Stand-in for the app's servers (theme data, ad option, ad list, tracking links, interval,
 * icons), none of which is reachable here. It runs in-process on 127.0.0.1, and start() points the
 * JVM's http.proxyHost / http.proxyPort at it, so every http:// URL the app names reaches it
 * unchanged; it answers by path.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class AppServers {

    /** How many ads the ad server holds for each slot. */
    private static final int INVENTORY = 3;

    private final HttpServer server;
    private final Map<String, String> adOptions = new ConcurrentHashMap<>();
    private final AtomicInteger trackingCalls = new AtomicInteger();
    private volatile long intervalSec = 3600;

    private AppServers() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Starts on a free port and sends the JVM's HTTP through it; HTTPS goes to it too, and is
     * refused, so nothing leaves this machine.
     */
    public static AppServers start() throws IOException {
        AppServers servers = new AppServers();
        servers.server.start();
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(servers.server.getAddress().getPort()));
        }
        return servers;
    }

    public void stop() {
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        server.stop(0);
    }

    /** The ad option answered for that package, sent as it is given; null answers 404. */
    public void setAdOption(String packageName, String option) {
        if (option == null) {
            adOptions.remove(packageName);
        } else {
            adOptions.put(packageName, option);
        }
    }

    public void setInterval(long seconds) {
        intervalSec = seconds;
    }

    public int trackingCalls() {
        return trackingCalls.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/keyboard/typerecommend.kb.php")) {
                String pkg = parse(body(exchange)).get("theme_pkg_name");
                byte[] data = pkg == null ? null : resource("themes/" + pkg + ".json");
                send(exchange, data == null ? 404 : 200, "application/json", data);
            } else if (path.equals("/keyboard/theme_ad.php")) {
                String option = adOptions.get(packageOf(body(exchange)));
                send(exchange, option == null ? 404 : 200, "text/plain", bytes(option));
            } else if (path.equals("/search.php")) {
                send(exchange, 200, "application/json", bytes(ads(exchange, query)));
            } else if (path.equals("/track")) {
                trackingCalls.incrementAndGet();
                exchange.getResponseHeaders().set("Location", "/tracked");
                send(exchange, 302, "text/plain", null);
            } else if (path.equals("/tracked")) {
                send(exchange, 200, "text/plain", bytes("ok"));
            } else if (path.equals("/intervalJSON.php")) {
                send(exchange, 200, "application/json", bytes("{\"interval\": \"" + intervalSec + "\"}"));
            } else if (path.startsWith("/icons/")) {
                byte[] icon = resource("icons/" + path.substring("/icons/".length()));
                send(exchange, icon == null ? 404 : 200, "image/png", icon);
            } else {
                send(exchange, 404, "text/plain", null);
            }
        } finally {
            exchange.close();
        }
    }

    /** At most adnum of the slot's ads; the tracking link of each is on this stand-in. */
    private String ads(HttpExchange exchange, Map<String, String> query) {
        String sid = query.get("sid");
        String aid = query.get("aid");
        int count = 0;
        try {
            count = Math.min(INVENTORY, Integer.parseInt(query.get("adnum")));
        } catch (NumberFormatException e) {
            // no or bad adnum: no ads
        }
        StringBuilder json = new StringBuilder("{\"ads\":[");
        for (int i = 1; sid != null && aid != null && i <= count; i++) {
            String id = aid + "-" + sid + "-" + i;
            json.append(i > 1 ? "," : "")
                    .append("{\"id\":\"").append(id)
                    .append("\",\"url\":\"market://details?id=com.adpartner.app").append(i)
                    .append("\",\"track_url\":\"http://").append(exchange.getRequestHeaders().getFirst("Host"))
                    .append("/track?id=").append(id).append("\"}");
        }
        return json.append("]}").toString();
    }

    /** The package named in the ad option's "packageName=…; country=…" body. */
    private static String packageOf(String body) {
        for (String part : body.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("packageName")) {
                return pair[1];
            }
        }
        return "";
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        if (form != null) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = AppServers.class.getResourceAsStream("/stubs/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static byte[] bytes(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data == null ? -1 : data.length);
        if (data != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
