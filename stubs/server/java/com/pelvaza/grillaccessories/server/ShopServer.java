// A small working replacement for the shop's REST server, which can't be had here, written from
// what the app sends and reads (api/ApiInterface.kt, model/*.kt and the screens that call them).
// It serves the app's calls over seed.json, held in memory from start to stop, and placeholder.png
// for every image path the seed names.
package com.pelvaza.grillaccessories.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ShopServer {
    private static final int PAGE_SIZE = 6;
    private static final Set<String> OPEN = Set.of("guest/bestseller", "guest/categorys-product", "guest/product-detail",
            "currency", "landingpage", "home-category", "random-review", "variant-stock");
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private final HttpServer http;
    private final JsonObject seed;
    private final byte[] placeholder;
    private final Set<String> images = new HashSet<>();
    private final Set<String> signedIn = new HashSet<>();
    private final Map<String, List<JsonObject>> carts = new HashMap<>();
    private final Map<String, Set<String>> wishlists = new HashMap<>();
    private final Set<String> reviewed = new HashSet<>();
    private final Set<String> notified = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, BiFunction<JsonObject, JsonObject, JsonObject>> calls = new HashMap<>();

    private ShopServer(Path seedPath) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedPath)).getAsJsonObject();
        placeholder = Files.readAllBytes(seedPath.resolveSibling("placeholder.png"));
        collectImages(seed);
        for (JsonElement u : seed.getAsJsonArray("users")) signedIn.add(str(u.getAsJsonObject(), "token"));
        calls.put("currency", (user, b) -> reply(1, "Currency.", seed.getAsJsonObject("currency").deepCopy()));
        calls.put("landingpage", (user, b) -> {
            JsonObject d = new JsonObject();
            d.add("them_json", seed.get("theme"));
            return reply(1, "Landing page.", d);
        });
        calls.put("random-review", (user, b) -> {
            JsonObject r = reply(1, "Reviews.", null);
            r.add("data", seed.get("random_reviews"));
            return r;
        });
        calls.put("home-category", (user, b) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject(), item = pick(c, "id", "name", "image_path");
                item.add("maincategory_id", c.get("id"));
                item.add("category_id", c.get("id"));
                items.add(item);
            }
            return page(user, b, items);
        });
        calls.put("bestseller", (user, b) -> products(user, b, p -> true));
        calls.put("guest/bestseller", calls.get("bestseller"));
        calls.put("categorys-product", (user, b) -> {
            String category = str(b, "maincategory_id");
            return products(user, b, p -> category.isEmpty() || str(p, "category_id").equals(category));
        });
        calls.put("guest/categorys-product", calls.get("categorys-product"));
        calls.put("product-detail", this::productDetail);
        calls.put("guest/product-detail", this::productDetail);
        calls.put("variant-stock", (user, b) -> variantStock(b));
        calls.put("wishlist", this::wishlist);
        calls.put("addtocart", this::addToCart);
        calls.put("cart-qty", this::cartQty);
        calls.put("product-rating", this::rate);
        calls.put("notify-user", this::notifyUser);
        calls.put("logout", (user, b) -> {
            signedIn.remove(str(user, "token"));
            return reply(1, "Logged out.", null);
        });
        calls.put("update-user-image", this::updateUserImage);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ShopServer start() throws IOException {
        return start("stubs/server/seed.json");
    }

    public static ShopServer start(String seedPath) throws IOException {
        return new ShopServer(Path.of(seedPath));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] raw = ex.getRequestBody().readAllBytes();
        try {
            if (ex.getRequestMethod().equals("GET")) {
                serveImage(ex, path);
                return;
            }
            BiFunction<JsonObject, JsonObject, JsonObject> call = calls.get(path);
            JsonObject user = user(ex.getRequestHeaders().getFirst("Authorization"));
            if (call == null) {
                send(ex, 404, reply(0, "No such call: " + path, null));
            } else if (user == null && !OPEN.contains(path)) {
                send(ex, 401, reply(9, "Your session has expired, please sign in again.", null));
            } else {
                send(ex, 200, call.apply(user, fields(ex, raw)));
            }
        } catch (RuntimeException e) {
            send(ex, 400, reply(0, "Bad request: " + e.getMessage(), null));
        }
    }

    private void serveImage(HttpExchange ex, String path) throws IOException {
        byte[] bytes = uploads.containsKey(path) ? uploads.get(path) : images.contains(path) ? placeholder : null;
        if (bytes == null) {
            send(ex, 404, reply(0, "Not found: " + path, null));
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static void send(HttpExchange ex, int code, JsonObject reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", reply.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request's fields: its query parameters and its JSON object or multipart parts (as ISO-8859-1 text). */
    private static JsonObject fields(HttpExchange ex, byte[] raw) {
        JsonObject fields = new JsonObject();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : new String(raw, ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
                if (name.find()) fields.addProperty(name.group(1), part.substring(split + 4, part.length() - 2));
            }
        } else if (raw.length > 0) {
            fields = JsonParser.parseString(new String(raw, UTF_8)).getAsJsonObject();
        }
        String query = ex.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.addProperty(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return fields;
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(entry -> collectImages(entry.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::collectImages);
        else if (e.isJsonPrimitive() && e.getAsString().matches(".+\\.(png|jpe?g)")) images.add(e.getAsString());
    }

    private JsonObject user(String authorization) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (signedIn.contains(str(u, "token")) && (str(u, "token_type") + " " + str(u, "token")).equals(authorization)) return u;
        }
        return null;
    }

    private JsonObject products(JsonObject user, JsonObject b, Predicate<JsonObject> filter) {
        Set<String> wished = wishlist(user);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!filter.test(p)) continue;
            JsonObject item = pick(p, "id", "name", "cover_image_path", "final_price", "discount_price", "original_price", "default_variant_id");
            item.add("variant_name", p.get("default_variant_name"));
            item.addProperty("in_whishlist", wished.contains(str(p, "id")));
            items.add(item);
        }
        return page(user, b, items);
    }

    private JsonObject page(JsonObject user, JsonObject b, List<JsonObject> items) {
        int page = Math.max(1, str(b, "page").isEmpty() ? 1 : Integer.parseInt(str(b, "page")));
        int last = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray data = new JsonArray();
        items.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(data::add);
        JsonObject d = new JsonObject();
        d.addProperty("current_page", page);
        d.addProperty("last_page", last);
        d.add("data", data);
        JsonObject r = reply(1, "Page " + page + " of " + last + ".", d);
        r.addProperty("count", cart(user).size());
        return r;
    }

    private JsonObject productDetail(JsonObject user, JsonObject b) {
        JsonObject p = product(str(b, "id"));
        if (p == null) return refuse("Product not found.");
        JsonObject info = pick(p, "id", "name", "description", "cover_image_path", "final_price", "discount_price", "original_price",
                "average_rating", "default_variant_id", "default_variant_name", "retuen_text", "other_description_array");
        info.addProperty("product_stock", stock(p));
        info.addProperty("is_review", user != null && reviewed.contains(key(user, p)) ? 1 : 0);
        JsonObject d = new JsonObject();
        d.add("product_info", info);
        d.add("variant", p.get("variant"));
        d.add("product_image", p.get("product_image"));
        d.add("product_review", p.get("reviews"));
        return reply(1, "Product detail.", d);
    }

    private JsonObject variantStock(JsonObject b) {
        JsonObject p = product(str(b, "product_id"));
        String sku = str(b, "variant_sku");
        JsonObject v = p == null ? null : variant(p, x -> str(x, "name").equals(sku));
        // A sku of only the leading groups' values (the screen's first check) names the first variant that starts with them.
        if (v == null && p != null) v = variant(p, x -> (str(x, "name") + "-").startsWith(sku + "-"));
        if (v == null) return refuse("This variant is not available.");
        JsonObject d = pick(v, "id", "stock", "final_price", "discount_price", "original_price");
        d.add("variant", v.get("name"));
        return reply(1, "Variant stock.", d);
    }

    private JsonObject wishlist(JsonObject user, JsonObject b) {
        JsonObject p = product(str(b, "product_id"));
        if (p == null) return refuse("Product not found.");
        switch (str(b, "wishlist_type")) {
            case "add":
                wishlist(user).add(str(p, "id"));
                return reply(1, str(p, "name") + " added to your wishlist.", new JsonObject());
            case "remove":
                wishlist(user).remove(str(p, "id"));
                return reply(1, str(p, "name") + " removed from your wishlist.", new JsonObject());
            default:
                return refuse("wishlist_type must be add or remove.");
        }
    }

    private JsonObject addToCart(JsonObject user, JsonObject b) {
        JsonObject p = product(str(b, "product_id"));
        if (p == null) return refuse("Product not found.");
        JsonObject v = variant(p, x -> str(x, "id").equals(str(b, "variant_id")));
        List<JsonObject> cart = cart(user);
        JsonObject r;
        if (v == null || v.get("stock").getAsInt() <= 0) {
            r = refuse(str(p, "name") + (v == null && stock(p) > 0 ? ": no such variant." : " is out of stock."));
            r.addProperty("is_out_of_stock", 1);
        } else if (line(cart, b) != null) {
            r = refuse(str(p, "name") + " is already in cart.");
            r.addProperty("is_out_of_stock", 0);
        } else {
            JsonObject line = pick(b, "product_id", "variant_id");
            line.addProperty("qty", str(b, "qty").isEmpty() ? 1 : Integer.parseInt(str(b, "qty")));
            cart.add(line);
            r = reply(1, str(p, "name") + " add successfully.", new JsonObject());
            r.addProperty("is_out_of_stock", 0);
        }
        return counted(r, cart.size());
    }

    private JsonObject cartQty(JsonObject user, JsonObject b) {
        List<JsonObject> cart = cart(user);
        JsonObject line = line(cart, b);
        String type = str(b, "quantity_type");
        JsonObject r;
        if (line == null) {
            r = refuse("This product is not in your cart.");
        } else if (!type.equals("increase") && !type.equals("decrease")) {
            r = refuse("quantity_type must be increase or decrease.");
        } else {
            int qty = line.get("qty").getAsInt() + (type.equals("increase") ? 1 : -1);
            if (qty < 1) cart.remove(line);
            else line.addProperty("qty", qty);
            r = reply(1, "Cart updated.", new JsonObject());
        }
        return counted(r, cart.size());
    }

    private JsonObject rate(JsonObject user, JsonObject b) {
        JsonObject p = product(str(b, "id"));
        if (p == null) return refuse("Product not found.");
        double rating = Double.parseDouble(str(b, "rating_no"));
        if (rating < 1 || rating > 5) return refuse("Choose a rating from 1 to 5.");
        if (!reviewed.add(key(user, p))) return refuse("You have already reviewed this product.");
        JsonObject review = new JsonObject();
        review.addProperty("rating", rating);
        review.addProperty("title", str(b, "title"));
        review.addProperty("review", str(b, "description"));
        review.addProperty("user_name", str(user, "first_name") + " " + str(user, "last_name"));
        JsonArray reviews = p.getAsJsonArray("reviews");
        reviews.add(review);
        double sum = 0;
        for (JsonElement e : reviews) sum += e.getAsJsonObject().get("rating").getAsDouble();
        p.addProperty("average_rating", String.format(Locale.US, "%.1f", sum / reviews.size()));
        return reply(1, "Thank you for your review.", new JsonObject());
    }

    private JsonObject notifyUser(JsonObject user, JsonObject b) {
        JsonObject p = product(str(b, "product_id"));
        if (p == null) return refuse("Product not found.");
        notified.add(key(user, p));
        return reply(1, "We will let you know when " + str(p, "name") + " is back in stock.", new JsonObject());
    }

    private JsonObject updateUserImage(JsonObject user, JsonObject b) {
        if (!b.has("image")) return refuse("No image was uploaded.");
        String path = "uploads/profile-" + str(user, "id") + "-" + (uploads.size() + 1) + ".jpg";
        uploads.put(path, b.get("image").getAsString().getBytes(ISO_8859_1));
        user.addProperty("profile_image", path);
        JsonObject d = new JsonObject();
        d.addProperty("message", path);
        return reply(1, "Profile image updated.", d);
    }

    private JsonObject product(String id) {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject variant(JsonObject p, Predicate<JsonObject> match) {
        for (JsonElement e : p.getAsJsonArray("variants")) {
            if (match.test(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    private static int stock(JsonObject p) {
        int stock = 0;
        for (JsonElement e : p.getAsJsonArray("variants")) stock += e.getAsJsonObject().get("stock").getAsInt();
        return stock;
    }

    private List<JsonObject> cart(JsonObject user) {
        return user == null ? List.of() : carts.computeIfAbsent(str(user, "id"), k -> new ArrayList<>());
    }

    private Set<String> wishlist(JsonObject user) {
        return user == null ? Set.of() : wishlists.computeIfAbsent(str(user, "id"), k -> new HashSet<>());
    }

    private static JsonObject line(List<JsonObject> cart, JsonObject b) {
        for (JsonObject line : cart) {
            if (str(line, "product_id").equals(str(b, "product_id")) && str(line, "variant_id").equals(str(b, "variant_id"))) return line;
        }
        return null;
    }

    private static String key(JsonObject user, JsonObject p) {
        return str(user, "id") + "/" + str(p, "id");
    }

    private static JsonObject counted(JsonObject r, int count) {
        r.addProperty("count", count);
        r.getAsJsonObject("data").addProperty("count", count);
        return r;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject refuse(String message) {
        return reply(0, message, new JsonObject());
    }

    /** {status, message, data}; data also carries the message unless it has its own. */
    private static JsonObject reply(int status, String message, JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        if (data != null) {
            if (!data.has("message")) data.addProperty("message", message);
            r.add("data", data);
        }
        return r;
    }
}
