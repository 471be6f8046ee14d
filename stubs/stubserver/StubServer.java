// Stand-in for the app's server: serves the config, the theme list, the media and the buttons it makes at start; records pings and events.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * Listens on 127.0.0.1. Point the app at it with -Dcolorcall.server=http://127.0.0.1:PORT.
 * Run alone with: java -cp target/classes stubserver.StubServer [port] (port 0 = a free port).
 */
public class StubServer {
    private static final String STORAGE = "/colorcallstorage/";
    // id, name, category, file, colour of its thumbnail
    private static final String[][] THEMES = {
            {"101", "Heart", "love", "heart", "#D81B60"},
            {"102", "Rose", "love", "rose", "#E53935"},
            {"201", "Neon City", "neon", "city", "#1E88E5"},
    };
    private static final String[] BUTTONS = {"ring.json", "wave.json"};

    private final HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private final List<String> pings = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        makeFiles();
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The download/feedback pings received, as path and query. */
    public List<String> pings() {
        return new ArrayList<>(pings);
    }

    /** The monitoring events posted to /monitoring, as their JSON bodies. */
    public List<String> events() {
        return new ArrayList<>(events);
    }

    /** Every file served (config, theme list, media, buttons), by path. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void makeFiles() throws IOException {
        String storage = getBaseUrl() + STORAGE;
        String info = "{\"videoStorage\":\"" + storage + "\",\"countryCodeURL\":\"" + getBaseUrl() + "/country\""
                + ",\"checkVideoStorage\":\"\"";
        put("/config.json", "application/json", ("{\"commonInfo\":" + info + "}}").getBytes(StandardCharsets.UTF_8));
        String settings = info + ",\"endpointMnt\":\"" + getBaseUrl() + "/monitoring\""
                + ",\"latestUpdate\":\"1\",\"supportInter\":true,\"supportNative\":true"
                + ",\"typeAds\":\"admob_validate\",\"rewardCount\":0,\"nativeAdCount\":3,\"waitingShowInter\":25}";
        put("/remote_config.json", "application/json",
                ("{\"commonInfo\":\"" + settings.replace("\"", "\\\"") + "\"}").getBytes(StandardCharsets.UTF_8));
        put("/country", "text/plain", "US".getBytes(StandardCharsets.UTF_8));

        StringBuilder themes = new StringBuilder();
        for (String[] t : THEMES) {
            String dir = STORAGE + t[2] + "/";
            put(dir + t[3] + ".mp4", "video/mp4", video(t[3], 4096));
            put(dir + "thumbs/" + t[3] + ".mp4", "video/mp4", video(t[3], 1024));
            put(dir + "thumbs/" + t[3] + ".jpg", "image/jpeg", thumbnail(Color.decode(t[4])));
            themes.append(themes.length() == 0 ? "" : ",").append("{\"id\":\"").append(t[0]).append("\",\"name\":\"")
                    .append(t[1]).append("\",\"url\":\"").append(t[2]).append('/').append(t[3])
                    .append(".mp4\",\"buttons\":\"").append(String.join(",", BUTTONS)).append("\"}");
        }
        StringBuilder buttons = new StringBuilder();
        for (String b : BUTTONS) {
            String name = b.substring(0, b.indexOf('.'));
            put(STORAGE + "buttons/" + name + "_accept.json", "application/json", lottie("0,0.7,0.2"));
            put(STORAGE + "buttons/" + name + "_decline.json", "application/json", lottie("0.9,0.1,0.1"));
            buttons.append(buttons.length() == 0 ? "" : ",")
                    .append("{\"btnkey\":\"").append(b).append("\",\"url\":\"buttons/\"}");
        }
        String list = "{\"status\":\"200\",\"message\":\"success\",\"alldata\":[{\"country\":\"OT\",\"data\":["
                + themes + "]}],\"buttons\":[" + buttons + "]}";
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(list.getBytes(StandardCharsets.UTF_8));
        }
        put("gz_data.json", "application/json", gz.toByteArray());
    }

    private void put(String path, String type, byte[] body) {
        files.put(path, body);
        types.put(path, type);
    }

    // An MP4 file type box followed by filler, enough for a player stand-in that decodes nothing.
    private static byte[] video(String name, int size) {
        byte[] bytes = new byte[size];
        byte[] head = ("\0\0\0\u0018ftypisom\0\0\u0002\0isommp41" + name).getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, bytes, 0, head.length);
        return bytes;
    }

    private static byte[] thumbnail(Color color) throws IOException {
        BufferedImage image = new BufferedImage(90, 190, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    // A Lottie animation of one filled circle of the given RGB (0..1 each).
    private static byte[] lottie(String rgb) {
        String k0 = "{\"a\":0,\"k\":";
        String json = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"ddd\":0,\"assets\":[],"
                + "\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":4,\"nm\":\"circle\",\"sr\":1,\"ao\":0,\"ip\":0,\"op\":30,"
                + "\"st\":0,\"bm\":0,\"ks\":{\"o\":" + k0 + "100},\"r\":" + k0 + "0},\"p\":" + k0 + "[50,50,0]},"
                + "\"a\":" + k0 + "[0,0,0]},\"s\":" + k0 + "[100,100,100]}},\"shapes\":[{\"ty\":\"gr\",\"nm\":\"g\","
                + "\"it\":[{\"ty\":\"el\",\"nm\":\"e\",\"p\":" + k0 + "[0,0]},\"s\":" + k0 + "[80,80]}},"
                + "{\"ty\":\"fl\",\"nm\":\"f\",\"c\":" + k0 + "[" + rgb + ",1]},\"o\":" + k0 + "100}},"
                + "{\"ty\":\"tr\",\"p\":" + k0 + "[0,0]},\"a\":" + k0 + "[0,0]},\"s\":" + k0 + "[100,100]},"
                + "\"r\":" + k0 + "0},\"o\":" + k0 + "100}}]}]}]}";
        return json.getBytes(StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String key = path.endsWith("gz_data.json") ? "gz_data.json" : path;
        byte[] body = files.get(key);
        if (path.equals("/monitoring") && exchange.getRequestMethod().equals("POST")) {
            events.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = "OK".getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/download/")) {
            pings.add(path + (query == null ? "" : "?" + query));
            body = "OK".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
        } else if (body != null) {
            requests.add(path);
            exchange.getResponseHeaders().set("Content-Type", types.get(key));
            if (key.equals("gz_data.json")) {
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Stub server at " + stub.getBaseUrl());
    }
}
