package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.card.MapWriter;
import remote.JsonParser;

/**
 * Stands in for the Open Food Facts product API (GET
 * https://world.openfoodfacts.org/api/v2/product/<code>.json, asked by app.ui.ProductLookupTask
 * kind 0). It answers from stubs/servers/products.json, a few real products (barcode, names, brand,
 * serving, nutriments per 100 g; one with its energy in kJ only) as the API gives them, with only
 * the product fields the query's fields= names. An unknown code gets status 0 with a 404, as the
 * API answers. The app finds it through the system property app.lookup.url (its origin, e.g.
 * http://127.0.0.1:8093).
 */
public final class FoodFactsServer {
    private static final Pattern PRODUCT = Pattern.compile("/api/v2/product/([^/]+)\\.json");

    /** Serves /api/v2/product/ on 127.0.0.1:port (0 picks a free port); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        // Read from the project directory, where the build and the README's start run.
        Map products = (Map) new JsonParser(new String(
                Files.readAllBytes(Paths.get("stubs/servers/products.json")), StandardCharsets.UTF_8)).parseValue();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v2/product/", exchange -> answer(exchange, products));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map products) throws IOException {
        Matcher path = PRODUCT.matcher(exchange.getRequestURI().getPath());
        String code = path.matches() ? path.group(1) : "";
        Map product = (Map) products.get(code);
        Map reply = new LinkedHashMap();
        reply.put("code", code);
        if (product != null) {
            reply.put("product", asked(product, exchange.getRequestURI().getQuery()));
            reply.put("status", 1);
            reply.put("status_verbose", "product found");
        } else {
            reply.put("status", 0);
            reply.put("status_verbose", "product not found");
        }
        StringBuilder json = new StringBuilder();
        MapWriter.write(json, reply);
        byte[] out = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(product != null ? 200 : 404, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The product's fields named in the query's fields= list (all of them without one). */
    private static Map asked(Map product, String query) {
        if (query == null) return product;
        for (String pair : query.split("&")) {
            if (!pair.startsWith("fields=")) continue;
            List names = Arrays.asList(pair.substring(7).split(","));
            Map kept = new LinkedHashMap();
            for (Object key : product.keySet()) {
                if (names.contains(key)) kept.put(key, product.get(key));
            }
            return kept;
        }
        return product;
    }
}
