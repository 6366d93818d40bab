// Stand-in for the platform's backend server (it commands field devices, so it is not rebuilt):
// a small HTTP server on a loopback port that answers the endpoints of http/RetrofitService.java
// that the app's jobs call, from an in-memory store seeded by standin/seed.json. Answers are
// computed from the store and the request; an unknown loginToken gets result "401".
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One endpoint: computes the answer (a JSON tree, a bean, or byte[] for files) of a request. */
    public interface Endpoint {
        Object answer(Request request);
    }

    private final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    /** Endpoints that answer without a loginToken (sign-in and file downloads). */
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final JsonObject store;
    private HttpServer http;

    public StandInServer() {
        store = new JsonObject();
        seed("seed.json");
        seed("seed-devices.json");
        AccountEndpoints.register(this);
        MapEndpoints.register(this);
        DeviceEndpoints.register(this);
        InstallEndpoints.register(this);
        LightEndpoints.register(this);
        WorkEndpoints.register(this);
        InspectionEndpoints.register(this);
        LockEndpoints.register(this);
    }

    /** Adds the top-level entries of the data file standin/NAME to the store. */
    public void seed(String name) {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name);
        JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            store.add(e.getKey(), e.getValue());
        }
    }

    public JsonArray devices() {
        return store.getAsJsonArray("devices");
    }

    public JsonObject device(int deviceID) {
        return find(devices(), "deviceID", deviceID);
    }

    /** One page of items in the app's paged form {pageCount, pageIndex, pageSize, total, viewData}; size 0 is all. */
    public static JsonObject page(JsonArray items, int pageIndex, int pageSize) {
        int size = pageSize <= 0 ? Math.max(items.size(), 1) : pageSize;
        int index = Math.max(pageIndex, 1);
        JsonArray view = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) {
            view.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageCount", (items.size() + size - 1) / size);
        page.addProperty("pageIndex", index);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", items.size());
        page.add("viewData", view);
        return page;
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to put into the app's base_url setting, in the form the app keeps it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public JsonObject store() {
        return store;
    }

    /** Files uploaded while the server runs, by the name they are served under (AccountEndpoints.file). */
    public Map<String, byte[]> uploads() {
        return uploads;
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public void onOpen(String path, Endpoint endpoint) {
        on(path, endpoint);
        open.put(path, true);
    }

    public synchronized String newToken(int userID) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userID);
        return token;
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** The signed-in user of a request, or null. */
    public synchronized JsonObject user(Request request) {
        Integer id = tokens.get(request.token());
        return id == null ? null : find(store.getAsJsonArray("users"), "userID", id);
    }

    public static JsonObject find(JsonArray array, String key, Object value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public static JsonObject result(String result, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", new Gson().toJsonTree(data));
        }
        return o;
    }

    public static JsonObject ok(Object data) {
        return result("200", "成功", data);
    }

    public static JsonObject fail(String msg) {
        return result("500", msg, null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            Request request = Request.read(exchange);
            String path = request.path;
            Endpoint endpoint = endpoints.get(path);
            for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
                if (endpoint == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                    endpoint = e.getValue();
                    path = e.getKey();
                }
            }
            Object answer;
            if (endpoint == null) {
                status = 404;
                answer = result("404", "no such endpoint: " + request.path, null);
            } else if (!open.containsKey(path) && user(request) == null) {
                answer = result("401", "token失效，请重新登录", null);
            } else {
                synchronized (this) {
                    answer = endpoint.answer(request);
                }
            }
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer == null) {
                status = 404;
                body = new byte[0];
            } else {
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
