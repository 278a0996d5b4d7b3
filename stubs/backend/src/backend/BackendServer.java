// Stand-in for the app's backend, which can't be had here: the three calls of RequestorInterface
// over the JSON files of a data folder (apps.json: app -> configuration, categories.json:
// category -> videos), and a plain picture for each video's "0.jpg" thumbnail. It listens on
// 127.0.0.1 only. Usage: BackendServer [port, 8089] [data folder, stubs/backend/data]
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class BackendServer {

    private final JsonObject mApps;
    private final JsonObject mCategories;
    // "video/action" -> how often it was recorded while the server runs.
    private final Map<String, Integer> mActions = new ConcurrentHashMap<>();
    private final HttpServer mServer;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        new BackendServer(port, data);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + " serving " + data);
    }

    public BackendServer(int port, File data) throws IOException {
        mApps = read(new File(data, "apps.json"));
        mCategories = read(new File(data, "categories.json"));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getActionCount(String video, String action) {
        return mActions.getOrDefault(video + "/" + action, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String request = exchange.getRequestMethod() + " " + (path.length > 1 ? path[1] : "");
        try {
            if (path.length == 3 && request.equals("GET apps") && mApps.has(path[2])) {
                send(exchange, "application/json", mApps.get(path[2]).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.length == 3 && request.equals("GET categories") && mCategories.has(path[2])) {
                List<JsonElement> videos = new ArrayList<>();
                mCategories.getAsJsonArray(path[2]).forEach(videos::add);
                if ("sortby=random".equals(exchange.getRequestURI().getQuery())) {
                    Collections.shuffle(videos);
                }
                JsonArray body = new JsonArray();
                videos.forEach(body::add);
                send(exchange, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.length == 4 && request.equals("POST items") && findVideo("id", path[2])) {
                String key = path[2] + "/" + path[3];
                int count = mActions.merge(key, 1, Integer::sum);
                System.out.println("Backend stand-in: " + key + " recorded " + count + " time(s)");
                send(exchange, "application/json", ("{\"count\":" + count + "}").getBytes(StandardCharsets.UTF_8));
            } else if (path.length == 4 && request.equals("GET vi") && path[3].equals("0.jpg")
                    && findVideo("link", path[2])) {
                send(exchange, "image/jpeg", picture(path[2]));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    // Whether a video of any category has this id, or a link that ends with this YouTube id.
    private boolean findVideo(String field, String value) {
        for (Map.Entry<String, JsonElement> category : mCategories.entrySet()) {
            for (JsonElement video : category.getValue().getAsJsonArray()) {
                String found = video.getAsJsonObject().get(field).getAsString();
                if (field.equals("id") ? found.equals(value) : found.endsWith("?v=" + value)) {
                    return true;
                }
            }
        }
        return false;
    }

    // A plain picture in a colour of the video's own, so that rows tell apart.
    private static byte[] picture(String videoId) throws IOException {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(videoId.hashCode() & 0xFFFFFF);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }
}
