// Stands in for the cross-promo server that GameUtils.loadPromotedGames reads (remote config "crossPromoUrl"): an HTTP
// server on 127.0.0.1 (ephemeral port) serving at /feed {"crossData":[{"name_vi","packageUrl","icon128"},...]} for the
// games given, and at /icon/<package>.png each game's icon (a 128x128 PNG, one square in a colour of its own). Any other
// path answers 404.
package com.mygdx.catte;

import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public class PromoFeedServer implements AutoCloseable {
    final HttpServer server;
    public final String url;
    public final AtomicInteger requests = new AtomicInteger();

    /** namesAndPackages: name, package, name, package, ... */
    public PromoFeedServer(String... namesAndPackages) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        StringBuilder feed = new StringBuilder("{\"crossData\":[");
        Map<String, byte[]> icons = new HashMap<>();
        for (int i = 0; i < namesAndPackages.length; i += 2) {
            icons.put("/icon/" + namesAndPackages[i + 1] + ".png", icon(Color.HSBtoRGB(i / (float) namesAndPackages.length, 0.7f, 0.85f)));
            feed.append(i == 0 ? "" : ",").append(String.format("{\"name_vi\":\"%s\",\"packageUrl\":\"%s\",\"icon128\":\"%s/icon/%2$s.png\"}",
                    namesAndPackages[i], namesAndPackages[i + 1], url));
        }
        byte[] json = feed.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        server.createContext("/", ex -> {
            requests.incrementAndGet();
            String path = ex.getRequestURI().getPath();
            byte[] body = path.equals("/feed") ? json : icons.get(path);
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    static byte[] icon(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRoundRect(8, 8, 112, 112, 32, 32);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
