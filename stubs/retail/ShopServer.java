package retail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the shop's server (https://www.retail.example), which can't be had here. It serves the
 * app's API under /api/ on 127.0.0.1 from in-memory state seeded from shop-data.json: sign-in checks the
 * password and hands out a token, X-API-TOKEN picks the signed-in account, and carts are kept per account.
 * Run alone: mvn -q compile exec:java -Dexec.mainClass=retail.ShopServer -Dexec.args=PORT (see README).
 */
public class ShopServer {
    public static final String DATA_FILE = "stubs/retail/shop-data.json";

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, JsonObject> accountsByToken = new HashMap<>();

    private ShopServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the given port (0 picks a free one), seeded from the data file. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port, DATA_FILE);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop stand-in server at " + server.site());
    }

    /** The address to give the app as its site (the osw.site property). */
    public String site() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith("/api/")) {
                send(exchange, 404, "text/plain", "Not found");
                return;
            }
            Request request = new Request(exchange, path.substring("/api/".length()));
            JsonElement answer = route(request);
            if (answer == null) {
                send(exchange, 404, "application/json", error("Unknown request " + request.method + " " + request.path).toString());
            } else {
                send(exchange, request.status, "application/json", answer.toString());
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", error(String.valueOf(e)).toString());
        }
    }

    /** The answer to one API request, or null when no such request exists. */
    private JsonElement route(Request request) {
        String route = request.method + " " + request.path;
        switch (route) {
            case "POST v2/login":
                return login(request.body());
            case "POST v3/users/register":
                return register(request.body());
            case "GET v3/users/state": {
                JsonObject answer = new JsonObject();
                answer.add("state", data.get("states"));
                return answer;
            }
            case "GET v2/users/profile": {
                JsonObject account = request.account();
                return account == null ? request.unauthorized() : profile(account);
            }
            case "POST v2/users/profile": {
                JsonObject account = request.account();
                if (account == null) {
                    return request.unauthorized();
                }
                JsonObject changes = request.body().getAsJsonObject("profile");
                for (String key : new String[]{"name", "phone", "mobile", "address", "suburb", "state"}) {
                    if (changes != null && changes.has(key)) {
                        account.add(key, changes.get(key));
                    }
                }
                return profile(account);
            }
            case "POST v3/notifications/register": {
                // the push service that would use the device's registration is not rebuilt
                JsonObject answer = new JsonObject();
                answer.addProperty("result", true);
                return answer;
            }
            case "GET v3/shopping_carts/items_count": {
                JsonObject account = request.account();
                if (account == null) {
                    return request.unauthorized();
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("items_count", cart(account).size());
                return answer;
            }
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject body) {
        String email = string(body, "email");
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (string(account, "email").equalsIgnoreCase(email) && string(account, "password").equals(string(body, "password"))) {
                String token = UUID.randomUUID().toString();
                accountsByToken.put(token, account);
                JsonObject answer = new JsonObject();
                answer.addProperty("result", true);
                answer.addProperty("access_token", token);
                return answer;
            }
        }
        return error("The e-mail or password is not correct.");
    }

    private JsonObject register(JsonObject body) {
        String email = string(body, "email").trim();
        if (email.isEmpty() || string(body, "password").isEmpty()) {
            return error("The e-mail and password are required.");
        }
        if (!string(body, "password").equals(string(body, "password_confirmation"))) {
            return error("The two passwords are not the same.");
        }
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            if (string(element.getAsJsonObject(), "email").equalsIgnoreCase(email)) {
                return error("The e-mail " + email + " has already been registered.");
            }
        }
        JsonObject account = new JsonObject();
        for (String key : new String[]{"name", "password", "phone", "mobile", "company", "address", "suburb", "state"}) {
            account.addProperty(key, string(body, key));
        }
        account.addProperty("email", email);
        data.getAsJsonArray("accounts").add(account);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("data", "Your account has been created. You can sign in now.");
        return answer;
    }

    private static JsonObject profile(JsonObject account) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"name", "email", "company", "phone", "mobile", "address", "suburb", "state"}) {
            answer.addProperty(key, string(account, key));
        }
        return answer;
    }

    /** The account's cart lines: {"id": product id, "quantity": n}. */
    private JsonArray cart(JsonObject account) {
        if (!account.has("cart")) {
            account.add("cart", new JsonArray());
        }
        return account.getAsJsonArray("cart");
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("err", message);
        return answer;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One API request: its method, path below /api/, query, body and signed-in account. */
    private class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        int status = 200;

        Request(HttpExchange exchange, String path) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
        }

        JsonObject body() {
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement body = JsonParser.parseReader(reader);
                return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The account whose token the request carries, or null. */
        JsonObject account() {
            String token = exchange.getRequestHeaders().getFirst("X-API-TOKEN");
            return token == null ? null : accountsByToken.get(token);
        }

        JsonObject unauthorized() {
            status = 401;
            return error("Please sign in first.");
        }
    }
}
