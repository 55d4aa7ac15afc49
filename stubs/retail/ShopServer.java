package retail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the shop's server (https://www.retail.example), which can't be had here. It serves the
 * app's API under /api/ on 127.0.0.1 from in-memory state seeded from shop-data.json: sign-in checks the
 * password and hands out a token, X-API-TOKEN picks the signed-in account, whose cart and orders are kept and
 * priced here; the catalogue, promotions, news and solar-kit options come from the data file, and the site's
 * pages and images are served beside the API.
 * Run alone: mvn -q compile exec:java -Dexec.mainClass=retail.ShopServer -Dexec.args=PORT (see README).
 */
public class ShopServer {
    public static final String DATA_FILE = "stubs/retail/shop-data.json";

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, JsonObject> accountsByToken = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();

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
                sitePage(exchange, path);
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
            case "POST v3/notifications/register":
                return registerDevice(request.body());
            case "GET v3/shopping_carts/items_count": {
                JsonObject account = request.account();
                if (account == null) {
                    return request.unauthorized();
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("items_count", cart(account).size());
                return answer;
            }
            case "GET v2/products/categories":
                return absolute(data.getAsJsonArray("categories"));
            case "GET v3/products/feature": {
                JsonArray features = new JsonArray();
                for (JsonObject product : products()) {
                    features.add(fields(product, "id", "itemId", "poster", "feature"));
                }
                return features;
            }
            case "GET v3/products":
                return productList(request.query("category"), request.query("group"), request.query("status"));
            case "GET v3/products/detail":
                return productDetail(product(request.query("id")), request.account());
            case "GET v3/campaigns":
                return absolute(data.getAsJsonArray("campaigns"));
            case "GET v3/campaigns/lastest":
                return absolute(data.getAsJsonArray("campaigns").get(0));
            case "GET v3/system_orders/new":
                return data.get("system");
            case "GET v3/system_orders/get_products": {
                // the first row stands for no choice, as the first row of every option list does
                JsonArray answer = new JsonArray();
                JsonObject none = new JsonObject();
                none.addProperty("id", "");
                none.addProperty("name", data.getAsJsonObject("system").getAsJsonArray("inverters").get(0).getAsString());
                answer.add(none);
                for (JsonObject product : products()) {
                    if (string(product, "kit").equals(request.query("category"))) {
                        JsonObject item = fields(product, "id");
                        item.addProperty("name", string(product, "itemId") + " " + string(product, "description"));
                        answer.add(item);
                    }
                }
                return answer;
            }
            case "POST v3/system_orders/add_system_kit":
                return systemKit(request.body());
            case "POST v3/notifications/read":
                return markRead(string(request.body(), "notification_id"));
            case "GET v3/news":
                return newsPage(request);
            case "POST v3/news/count_news_click": {
                JsonObject news = find(data.getAsJsonArray("news"), "id", string(request.body(), "id"));
                if (news == null) {
                    return error("No such news.");
                }
                news.addProperty("clicks", news.has("clicks") ? news.get("clicks").getAsInt() + 1 : 1);
                JsonObject answer = new JsonObject();
                answer.addProperty("result", true);
                answer.add("clicks", news.get("clicks"));
                return answer;
            }
            default:
                break;
        }
        JsonObject account = request.account();
        if (account == null) {
            return route.startsWith("GET v3/orders/") || CART_ROUTES.contains(route) ? request.unauthorized() : null;
        }
        switch (route) {
            case "GET v3/shopping_carts":
                return cartJson(account);
            case "PUT v3/shopping_carts":
                account.add("cart", new JsonArray());
                return addLines(account, request.body().getAsJsonArray("line-items"));
            case "POST v3/shopping_carts/add":
                return addLines(account, request.body().getAsJsonArray("line-items"));
            case "POST v3/orders":
                return placeOrder(account, request.body());
            case "GET v3/orders": {
                JsonArray orders = new JsonArray();
                for (JsonElement order : orders(account)) {
                    JsonObject listed = order.getAsJsonObject().deepCopy();
                    listed.remove("item_outs");
                    orders.add(listed);
                }
                JsonObject answer = new JsonObject();
                answer.add("orders", orders);
                return answer;
            }
            default:
                if (route.startsWith("GET v3/orders/")) {
                    JsonObject order = find(orders(account), "id", route.substring("GET v3/orders/".length()));
                    if (order == null) {
                        return error("This order can't be found.");
                    }
                    JsonObject answer = new JsonObject();
                    answer.addProperty("result", true);
                    answer.add("data", absolute(order));
                    return answer;
                }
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

    private static final Set<String> CART_ROUTES = new HashSet<>(Arrays.asList(
            "GET v3/shopping_carts", "PUT v3/shopping_carts", "POST v3/shopping_carts/add", "POST v3/orders", "GET v3/orders"));
    private static final int NEWS_PAGE_SIZE = 3;
    private final Set<String> readNotifications = new HashSet<>();
    private int orderCount;

    private Iterable<JsonObject> products() {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement product : data.getAsJsonArray("products")) {
            products.add(product.getAsJsonObject());
        }
        return products;
    }

    private JsonObject product(String id) {
        return find(data.getAsJsonArray("products"), "id", id);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (string(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject fields(JsonObject object, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            copy.add(key, object.get(key));
        }
        return copy;
    }

    /** A copy in which every text starting with "/" under poster, logo, url or datasheet is an address on this site. */
    private JsonElement absolute(JsonElement element) {
        JsonElement copy = element.deepCopy();
        if (copy.isJsonArray()) {
            JsonArray array = copy.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (copy.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : copy.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().startsWith("/")
                        && (key.equals("poster") || key.equals("logo") || key.equals("url") || key.equals("datasheet"))) {
                    entry.setValue(new JsonPrimitive(site() + entry.getValue().getAsString()));
                } else if (!entry.getValue().isJsonPrimitive()) {
                    entry.setValue(absolute(entry.getValue()));
                }
            }
        }
        return copy;
    }

    private static String money(double amount) {
        return String.format(Locale.ENGLISH, "$%,.2f", amount);
    }

    /** The trade price: the last of a product's price levels. */
    private static double price(JsonObject product) {
        JsonArray prices = product.getAsJsonArray("prices");
        return prices.get(prices.size() - 1).getAsDouble();
    }

    private static final String[] LEVEL_NOTES = {"RRP", "Installer", "Trade"};

    private JsonObject productFields(JsonObject product) {
        JsonObject answer = fields(product, "id", "itemId", "description", "category", "inventory_status", "poster", "datasheet");
        JsonArray prices = product.getAsJsonArray("prices");
        for (int level = 1; level <= prices.size(); level++) {
            answer.addProperty("level" + level + "_price", money(prices.get(level - 1).getAsDouble()));
            answer.addProperty("level" + level + "_note", LEVEL_NOTES[level - 1]);
        }
        return (JsonObject) absolute(answer);
    }

    /** A category's products with its brand filter; group and status pick the products whose group (brand) is status. */
    private JsonObject productList(String category, String group, String status) {
        JsonArray brands = new JsonArray();
        brands.add("ALL");
        JsonArray found = new JsonArray();
        for (JsonObject product : products()) {
            if (string(product, "category").equals(category)) {
                if (!brands.contains(product.get("brand"))) {
                    brands.add(product.get("brand"));
                }
                if (group.isEmpty() || string(product, group.toLowerCase()).equals(status)) {
                    found.add(productFields(product));
                }
            }
        }
        JsonObject groups = new JsonObject();
        groups.add("Brand", brands);
        JsonObject search = new JsonObject();
        search.add("groups", groups);
        JsonObject answer = new JsonObject();
        answer.add("search", search);
        answer.add("products", found);
        return answer;
    }

    private JsonObject productDetail(JsonObject product, JsonObject account) {
        if (product == null) {
            return error("This product can't be found.");
        }
        JsonObject answer = productFields(product);
        answer.addProperty("shopping_carts_total", account == null ? 0 : cart(account).size());
        return answer;
    }

    /** The lines with their products' details and prices, and the subtotal, GST (10%) and total. */
    private JsonObject priced(JsonArray lines) {
        JsonArray items = new JsonArray();
        double subtotal = 0;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = product(string(line, "id"));
            int quantity = line.get("quantity").getAsInt();
            JsonObject item = productFields(product);
            item.addProperty("quantity", String.valueOf(quantity));
            item.addProperty("price", String.format(Locale.ENGLISH, "%.2f", price(product)));
            item.addProperty("price_format", money(price(product)));
            item.addProperty("display_order", items.size() + 1);
            items.add(item);
            subtotal += price(product) * quantity;
        }
        double gst = Math.round(subtotal * 10) / 100.0;
        JsonObject answer = new JsonObject();
        answer.add("line-items", items);
        answer.addProperty("subtotal_format", money(subtotal));
        answer.addProperty("gst_format", money(gst));
        answer.addProperty("total_format", money(subtotal + gst));
        answer.addProperty("total", String.format(Locale.ENGLISH, "%.2f", subtotal + gst));
        return answer;
    }

    private JsonObject cartJson(JsonObject account) {
        return priced(cart(account));
    }

    /** Adds each {"id", "quantity"} line to the account's cart (a quantity of 0 or less drops the line), then answers the cart. */
    private JsonObject addLines(JsonObject account, JsonArray lines) {
        JsonArray cart = cart(account);
        for (JsonElement element : lines == null ? new JsonArray() : lines) {
            String id = string(element.getAsJsonObject(), "id");
            if (product(id) == null) {
                return error("The product " + id + " can't be found.");
            }
            int quantity = Integer.parseInt(string(element.getAsJsonObject(), "quantity").trim());
            JsonObject line = find(cart, "id", id);
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", id);
                line.addProperty("quantity", 0);
                cart.add(line);
            }
            line.addProperty("quantity", line.get("quantity").getAsInt() + quantity);
            if (line.get("quantity").getAsInt() <= 0) {
                cart.remove(line);
            }
        }
        return cartJson(account);
    }

    private JsonArray orders(JsonObject account) {
        if (!account.has("orders")) {
            account.add("orders", new JsonArray());
        }
        return account.getAsJsonArray("orders");
    }

    /** Turns the lines into the account's order and empties its cart. */
    private JsonObject placeOrder(JsonObject account, JsonObject body) {
        JsonArray lines = body.getAsJsonArray("line-items");
        if (lines == null || lines.size() == 0) {
            return error("There is nothing to order.");
        }
        for (JsonElement line : lines) {
            if (product(string(line.getAsJsonObject(), "id")) == null) {
                return error("The product " + string(line.getAsJsonObject(), "id") + " can't be found.");
            }
        }
        JsonObject priced = priced(lines);
        LocalDate today = LocalDate.now();
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(++orderCount));
        order.addProperty("order_number", "SO-" + (10000 + orderCount));
        order.addProperty("issue_date", today.toString());
        order.addProperty("expiry_date", today.plusDays(30).toString());
        order.addProperty("etp", string(body, "etp"));
        order.addProperty("item_count", String.valueOf(lines.size()));
        order.addProperty("reference", string(body, "reference"));
        order.addProperty("payment_status", "Unpaid");
        order.addProperty("process_status", "Pending Approval");
        order.addProperty("delivery_status", "Not Delivered");
        for (String key : new String[]{"total", "gst_format", "subtotal_format", "total_format"}) {
            order.add(key, priced.get(key));
        }
        JsonArray itemOuts = new JsonArray();
        for (JsonElement item : priced.getAsJsonArray("line-items")) {
            itemOuts.add(fields(item.getAsJsonObject(), "id", "itemId", "quantity", "price", "price_format", "description", "poster"));
        }
        order.add("item_outs", itemOuts);
        orders(account).add(order);
        account.add("cart", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("data", "Your order " + string(order, "order_number") + " has been placed.");
        return answer;
    }

    /** The kit's lines: the inverter, the panels, a mounting per panel and the electricals, priced. */
    private JsonObject systemKit(JsonObject body) {
        JsonArray lines = new JsonArray();
        int panels = Integer.parseInt(string(body, "panels_number").isEmpty() ? "0" : string(body, "panels_number"));
        kitLine(lines, product(string(body, "inverter_products")), 1);
        kitLine(lines, product(string(body, "panel_products")), panels);
        for (JsonObject product : products()) {
            if (!string(body, "mountings").isEmpty() && string(product, "kit").equals(string(body, "mountings"))) {
                kitLine(lines, product, panels);
            }
        }
        kitLine(lines, product(string(body, "electricals")), 1);
        JsonObject answer = priced(lines);
        JsonObject kit = new JsonObject();
        kit.add("line-items", answer.get("line-items"));
        kit.add("subtotal_format", answer.get("subtotal_format"));
        kit.add("total", answer.get("total"));
        return kit;
    }

    private static void kitLine(JsonArray lines, JsonObject product, int quantity) {
        if (product != null && quantity > 0) {
            JsonObject line = new JsonObject();
            line.addProperty("id", string(product, "id"));
            line.addProperty("quantity", quantity);
            lines.add(line);
        }
    }

    /** Marks a notification read; answers how many notifications of news and of promotions are still unread. */
    /**
     * Keeps a device's push registration by its uuid: its token and the e-mail it is registered to, which a
     * sign-out sends empty. The push service that would use it is not rebuilt.
     */
    private JsonObject registerDevice(JsonObject body) {
        String uuid = string(body, "uuid");
        if (uuid.isEmpty()) {
            return error("A device needs its uuid.");
        }
        JsonObject device = new JsonObject();
        for (String key : new String[]{"device_token", "email", "type"}) {
            device.addProperty(key, string(body, key));
        }
        devices.put(uuid, device);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.add("device", device);
        return answer;
    }

    private JsonObject markRead(String notificationId) {
        readNotifications.add(notificationId);
        int news = unread(data.getAsJsonArray("news"));
        int promotions = unread(data.getAsJsonArray("campaigns"));
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("total", news + promotions);
        answer.addProperty("news_count", news);
        answer.addProperty("promotions_count", promotions);
        return answer;
    }

    private int unread(JsonArray items) {
        int count = 0;
        for (JsonElement item : items) {
            String id = string(item.getAsJsonObject(), "notificationId");
            if (!id.isEmpty() && !readNotifications.contains(id)) {
                count++;
            }
        }
        return count;
    }

    /** One page of the news, newest first, with the page headers. */
    private JsonArray newsPage(Request request) {
        JsonArray news = data.getAsJsonArray("news");
        int pages = Math.max(1, (news.size() + NEWS_PAGE_SIZE - 1) / NEWS_PAGE_SIZE);
        int page = Math.max(1, Math.min(pages, Integer.parseInt(request.query("page").isEmpty() ? "1" : request.query("page"))));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * NEWS_PAGE_SIZE; i < Math.min(news.size(), page * NEWS_PAGE_SIZE); i++) {
            JsonObject item = news.get(i).getAsJsonObject().deepCopy();
            item.remove("clicks");
            answer.add(item);
        }
        request.exchange.getResponseHeaders().set("X-Page", String.valueOf(page));
        request.exchange.getResponseHeaders().set("X-Total-Pages", String.valueOf(pages));
        request.exchange.getResponseHeaders().set("X-Next-Page", page < pages ? String.valueOf(page + 1) : "");
        return (JsonArray) absolute(answer);
    }

    /** The site: images, and the pages of promotions, news and categories as plain HTML. */
    private void sitePage(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("/images/") && !path.contains("..")) {
            Path image = Paths.get("stubs/retail", path);
            if (Files.isRegularFile(image)) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                byte[] bytes = Files.readAllBytes(image);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
        }
        for (String list : new String[]{"campaigns", "news"}) {
            JsonObject item = find(data.getAsJsonArray(list), "detailPath", path);
            if (item != null) {
                send(exchange, 200, "text/html", "<html><body><h1>" + string(item, "subject") + "</h1><p>"
                        + string(item, item.has("text") ? "text" : "summary") + "</p></body></html>");
                return;
            }
        }
        JsonObject category = find(data.getAsJsonArray("categories"), "url", path);
        if (category != null) {
            send(exchange, 200, "text/html", "<html><body><h1>" + string(category, "name") + "</h1></body></html>");
            return;
        }
        send(exchange, 404, "text/plain", "Not found");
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

        /** A query parameter, decoded, "" when absent. */
        String query(String name) {
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0 && pair.substring(0, equals).equals(name)) {
                    return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                }
            }
            return "";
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
