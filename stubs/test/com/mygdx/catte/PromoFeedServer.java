// Stands in for the cross-promo server that GameUtils.loadPromotedGames reads (remote config "crossPromoUrl"): an HTTP
// server on 127.0.0.1 (ephemeral port) serving at /feed {"crossData":[{"name_vi","packageUrl","icon128"},...]} for the
// games given, and at /icon/<package>.png each game's icon (a 1x1 PNG). Any other path answers 404.
package com.mygdx.catte;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

public class PromoFeedServer implements AutoCloseable {
    static final byte[] ICON = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    final HttpServer server;
    public final String url;
    public final AtomicInteger requests = new AtomicInteger();

    /** namesAndPackages: name, package, name, package, ... */
    public PromoFeedServer(String... namesAndPackages) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        StringBuilder feed = new StringBuilder("{\"crossData\":[");
        for (int i = 0; i < namesAndPackages.length; i += 2) {
            feed.append(i == 0 ? "" : ",").append(String.format("{\"name_vi\":\"%s\",\"packageUrl\":\"%s\",\"icon128\":\"%s/icon/%2$s.png\"}",
                    namesAndPackages[i], namesAndPackages[i + 1], url));
        }
        byte[] json = feed.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        server.createContext("/", ex -> {
            requests.incrementAndGet();
            String path = ex.getRequestURI().getPath();
            byte[] body = path.equals("/feed") ? json : path.startsWith("/icon/") ? ICON : null;
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
