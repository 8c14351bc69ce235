package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the photo scan API (POST https://api.example/v1/scan, sent by app.card.ScanClient),
 * whose food recognition can't be had here. It decodes the posted JPEG and answers with the dishes
 * and grams written in the image's JPEG comment (COM segment), e.g. "rice 150; dal_tadka 200"
 * (words after the grams name other dishes it may be). A photo without a comment gets the "no food"
 * answer (no items); a body without a JPEG gets {"error":"bad_image"}. Replies are in the format
 * app.card.ResultMapper reads. The app finds it through the system property app.scan.url.
 */
public final class ScanServer {
    // The request is {"install_id":…,"lang":…,"app_version":…,"image_jpeg_b64":…}; Base64 needs no escapes.
    private static final Pattern IMAGE = Pattern.compile("\"image_jpeg_b64\"\\s*:\\s*\"([^\"]*)\"");

    /** Serves /v1/scan on 127.0.0.1:port (0 picks a free port); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/scan", ScanServer::scan);
        server.start();
        return server;
    }

    private static void scan(HttpExchange exchange) throws IOException {
        Matcher image = IMAGE.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String comment = comment(image.find() ? Base64.getDecoder().decode(image.group(1)) : new byte[0]);
        int status = comment == null ? 400 : 200;
        String reply = comment == null ? "{\"error\":\"bad_image\",\"limit\":0}"
                : "{\"model\":\"stand-in\",\"items\":[" + items(comment) + "]}";
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The text of the JPEG's COM segments, "" when there is none, null when the bytes are no JPEG. */
    static String comment(byte[] jpeg) {
        if (jpeg.length < 4 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) return null;
        StringBuilder text = new StringBuilder();
        // Each segment before the image data is FF, marker, 2-byte length (counting itself), payload.
        for (int i = 2; i + 4 <= jpeg.length && (jpeg[i] & 0xff) == 0xff; ) {
            int marker = jpeg[i + 1] & 0xff;
            if (marker == 0xda || marker == 0xd9) break;
            int length = ((jpeg[i + 2] & 0xff) << 8) | (jpeg[i + 3] & 0xff);
            if (marker == 0xfe) {
                text.append(new String(jpeg, i + 4, Math.min(length - 2, jpeg.length - i - 4), StandardCharsets.UTF_8)).append(';');
            }
            i += 2 + length;
        }
        return text.toString();
    }

    /** "rice 150 pulao; dal_tadka 200" → {"dish":"rice","grams":150,"alt":["pulao"]},{…}; parts without grams are skipped. */
    static String items(String comment) {
        StringBuilder json = new StringBuilder();
        for (String part : comment.split(";")) {
            String[] words = part.trim().split("\\s+");
            if (words.length < 2 || !words[1].matches("\\d+(\\.\\d+)?")) continue;
            if (json.length() > 0) json.append(',');
            json.append("{\"dish\":\"").append(words[0]).append("\",\"grams\":").append(words[1]).append(",\"alt\":[");
            for (int w = 2; w < words.length; w++) {
                json.append(w > 2 ? ",\"" : "\"").append(words[w]).append('"');
            }
            json.append("]}");
        }
        return json.toString();
    }
}
