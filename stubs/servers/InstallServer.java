package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the install report backend (POST https://backend.example/v1/install, sent by
 * app.ui.BackgroundTask kind 0): it accepts each POST, keeps its body and answers 204. The app
 * finds it through the system property app.install.url.
 */
public final class InstallServer {
    public final HttpServer server;
    /** The JSON bodies posted so far, oldest first. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    private InstallServer(HttpServer server) {
        this.server = server;
    }

    /** Serves /v1/install on 127.0.0.1:port (0 picks a free port); stop it with server.stop(0). */
    public static InstallServer start(int port) throws IOException {
        InstallServer backend = new InstallServer(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        backend.server.createContext("/v1/install", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                backend.received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                exchange.sendResponseHeaders(204, -1);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        backend.server.start();
        return backend;
    }
}
