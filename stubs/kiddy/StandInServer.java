/*
 * Stand-in for the app's backend, a server that can't be had here. It serves tabst.php, kidst.php
 * and allstories.php under /kiddy/webservices/ on this machine, building each JSON response from a
 * catalogue file that it reads again on every request. A catalogue has one entry a line:
 *   tabs=<the tabs setting>
 *   video=<video id>|<thumbnail URL>
 *   story=<title>|<image URL>|<text>
 * Lines starting with '#' are comments.
 */
package kiddy;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class StandInServer {

    private static final String ROOT = "/kiddy/webservices/";

    // For each page: the catalogue key it lists, then the JSON names of that entry's values.
    private static final Map<String, String[]> PAGES = Map.of(
            "tabst.php", new String[]{"tabs"},
            "kidst.php", new String[]{"video", "videoId", "videoThumb"},
            "allstories.php", new String[]{"story", "tittle", "url", "story"});

    /**
     * Serves the catalogue on 127.0.0.1 at the given port (0: any free one) until stopped.
     */
    public static HttpServer start(int port, Path catalogue) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ROOT, exchange -> {
            String[] page = PAGES.get(exchange.getRequestURI().getPath().substring(ROOT.length()));
            byte[] body = page == null ? new byte[0]
                    : response(page, catalogue).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static JsonObject response(String[] page, Path catalogue) throws IOException {
        JsonObject response = new JsonObject();
        JsonArray items = new JsonArray();
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8)) {
            int equals = line.indexOf('=');
            if (line.startsWith("#") || equals < 0 || !line.substring(0, equals).equals(page[0])) {
                continue;
            }
            String[] values = line.substring(equals + 1).split("\\|", -1);
            if (page.length == 1) {
                response.addProperty("items", values[0]);
                continue;
            }
            JsonObject item = new JsonObject();
            for (int i = 1; i < page.length; i++) {
                item.addProperty(page[i], values[i - 1]);
            }
            items.add(item);
        }
        if (page.length > 1) {
            response.add("items", items);
        }
        return response;
    }
}
