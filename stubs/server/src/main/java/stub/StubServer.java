// Stand-in for the app's remote server, for tests and local runs: HTTP/JSON under /api/ on the
// loopback address (routing, login and tokens, query parsing, Laravel-style paging). Each start()
// gets its own fresh copy of seed.json; nothing is shared between instances or kept on disk.
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.*;
import stub.Store.*;

public final class StubServer {
    static final int PER_PAGE = 20;
    static final String WRONG_LOGIN = "\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u06cc\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"; // "user name or password is wrong"

    private final HttpServer http;
    private final Store store;

    private StubServer(HttpServer http, Store store) { this.http = http; this.store = store; }

    /** Starts a server with a fresh copy of the seed; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer s = new StubServer(http, new Store(Store.loadSeed()));
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }
    public void stop() { http.stop(0); }

    /** --port N (default 8089); prints the base URL and runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = 8089;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else if (args[i].startsWith("--port=")) port = Integer.parseInt(args[i].substring(7));
        }
        StubServer s = start(port);
        System.out.println(s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) {
        int status = 200;
        Object out;
        try {
            synchronized (store) { out = route(ex); }
        } catch (Fail f) {
            status = f.status; out = f.body();
        } catch (RuntimeException e) {
            status = 500; out = new Fail(500, "Server error: " + e).body();
        }
        try {
            boolean text = out instanceof String;
            byte[] body = (text ? (String) out : Store.GSON.toJson((JsonElement) out)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (text ? "text/plain" : "application/json") + "; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "Bad query encoding");
            }
        }
        return q;
    }

    static JsonObject body(HttpExchange ex) {
        try {
            String s = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (s.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonNull()) return new JsonObject();
            if (!e.isJsonObject()) throw new Fail(400, "The body must be a JSON object");
            return e.getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JsonSyntaxException e) {
            throw new Fail(400, "The body is not valid JSON");
        }
    }

    static JsonObject message(String m) {
        JsonObject o = new JsonObject();
        o.addProperty("message", m);
        return o;
    }

    /** The Laravel paginator envelope (13 keys); a page past the end has data []. */
    JsonObject page(List<JsonElement> rows, Map<String, String> q, String route) {
        int page = 1;
        // A page value that is not a number ends in a 422 error here, unlike Laravel's paginator,
        // which quietly falls back to page 1 when the page value is not a whole number of at least
        // 1.
        try { if (!Store.blank(q.get("page"))) page = Math.max(1, Integer.parseInt(Store.digits(q.get("page")))); }
        catch (NumberFormatException e) { throw new Fail(422, "page must be a number"); }
        int total = rows.size(), last = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
        int from = (page - 1) * PER_PAGE, to = Math.min(total, from + PER_PAGE);
        String path = baseUrl() + route;
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) data.add(rows.get(i));
        String prev = page > 1 ? path + "?page=" + (page - 1) : null, next = page < last ? path + "?page=" + (page + 1) : null;
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.add("data", data);
        o.addProperty("first_page_url", path + "?page=1");
        o.addProperty("from", data.isEmpty() ? null : from + 1);
        o.addProperty("last_page", last);
        o.addProperty("last_page_url", path + "?page=" + last);
        JsonArray links = new JsonArray();
        links.add(link(prev, "&laquo; Previous", false));
        // Every page from 1 to last gets its own link in this stub, unlike Laravel, which shortens
        // a long range with "..." entries whose url is null once there are more than about a dozen
        // pages, so clients see longer links arrays here.
        for (int i = 1; i <= last; i++) links.add(link(path + "?page=" + i, "" + i, i == page));
        links.add(link(next, "Next &raquo;", false));
        o.add("links", links);
        o.addProperty("next_page_url", next);
        o.addProperty("path", path);
        o.addProperty("per_page", PER_PAGE);
        o.addProperty("prev_page_url", prev);
        o.addProperty("to", data.isEmpty() ? null : to);
        o.addProperty("total", total);
        return o;
    }

    private static JsonObject link(String url, String label, boolean active) {
        JsonObject l = new JsonObject();
        l.addProperty("url", url); l.addProperty("label", label); l.addProperty("active", active);
        return l;
    }

    // ---------------------------------------------------------------- routing

    private Object route(HttpExchange ex) {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/api/")) throw new Fail(404, "Not found");
        String[] s = path.substring(5).replaceAll("/+$", "").split("/");
        Map<String, String> q = query(ex);
        if (s.length == 1 && s[0].equals("login")) { only(method, "GET"); return login(ex, q); }
        if (!s[0].equals("v1") || s.length < 2) throw new Fail(404, "Not found");
        User u = auth(ex);
        String r = s[1];
        boolean list = s.length == 2, item = s.length == 3, edit = s.length == 4 && s[3].equals("edit");
        switch (r) {
            case "getdetail":
                only(method, "GET"); if (!list) break;
                return detail(q, u);
            case "productsreport": case "accountingreport": case "widgets":
                only(method, "GET"); if (!list) break;
                return r.equals("widgets") ? widget(q) : turnover(r, q);
            case "customer":
                if (item && s[2].equals("show")) { only(method, "GET"); return page(store.customerList(q), q, "v1/customer/show"); }
                if (list) { only(method, "POST"); Store.require(u, "customer"); return store.customerJson(store.saveCustomer(null, body(ex), u)); }
                if (edit) { only(method, "GET"); return store.customerJson(customer(s[2])); }
                if (item) return customerItem(method, s[2], ex, u);
                break;
            case "products":
                if (list && method.equals("GET")) return page(store.productList(q), q, "v1/products");
                if (list) { only(method, "POST"); return createProduct(body(ex), u); }
                if (edit) { only(method, "GET"); return store.productEditJson(product(s[2])); }
                if (item) return productItem(method, s[2], ex);
                break;
            case "invoice":
                if (list && method.equals("GET")) return page(store.invoiceList(q), q, "v1/invoice");
                if (list) { only(method, "POST"); return store.savedJson(store.saveInvoice(null, body(ex), u)); }
                if (edit) { only(method, "GET"); return store.invoiceJson(invoice(s[2])); }
                if (item) return invoiceItem(method, s[2], ex, u);
                break;
            default:
                break;
        }
        throw new Fail(404, "Not found");
    }

    private static void only(String method, String... allowed) {
        for (String a : allowed) if (a.equals(method)) return;
        throw new Fail(405, "Method not allowed");
    }

    private User auth(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h != null && h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7);
        Token t = h == null ? null : store.tokens.get(h.trim());
        if (t == null || t.expires.isBefore(LocalDateTime.now())) throw new Fail(401, "Unauthenticated.");
        return store.user(t.userId);
    }

    private JsonObject login(HttpExchange ex, Map<String, String> q) {
        User u = store.login(q.get("username"), q.get("password"));
        if (u == null) throw new Fail(401, WRONG_LOGIN);
        String domain = ex.getRequestHeaders().getFirst("Domain");
        if (!Store.blank(domain) && !domain.trim().equals(store.account))
            throw new Fail(401, "\u0627\u06cc\u0646 \u06a9\u0627\u0631\u0628\u0631 \u0628\u0647 \u062d\u0633\u0627\u0628 " + domain.trim() + " \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u062f\u0627\u0631\u062f"); // "this user has no access to account ..."
        Token t = store.newToken(u);
        JsonObject key = new JsonObject(), o = new JsonObject(), meta = new JsonObject(), st = new JsonObject();
        key.addProperty("id", 1); key.addProperty("name", store.account);
        key.addProperty("app_key", t.key); key.addProperty("expired_at", t.expires.format(Store.STAMP));
        JsonArray keys = new JsonArray();
        keys.add(key);
        o.add("keys", keys);
        o.addProperty("id", u.id); o.addProperty("name", u.name); o.addProperty("username", u.username);
        st.addProperty("name", store.storeName); st.add("currency", store.currency);
        meta.add("store", st);
        o.add("meta", meta);
        return o;
    }

    private Object detail(Map<String, String> q, User u) {
        String select = Store.nz(q.get("select"));
        switch (select) {
            case "getPermissions": {
                JsonObject o = new JsonObject();
                JsonArray a = new JsonArray();
                u.permissions.forEach(a::add);
                o.add("permissions", a);
                return o;
            }
            case "productService": return page(store.productList(q), q, "v1/getdetail");
            case "customer": return page(store.customerList(q), q, "v1/getdetail");
            case "productGroup": {
                JsonObject f;
                try { f = Store.blank(q.get("data")) ? new JsonObject() : JsonParser.parseString(q.get("data")).getAsJsonObject(); }
                catch (RuntimeException e) { throw new Fail(400, "data must be a JSON object"); }
                String type = Store.str(f, "type");
                Integer parent = Store.refId(f, "parent", null);
                List<JsonElement> rows = new ArrayList<>();
                for (Ref r : store.groups) {
                    if ((type != null && !type.equals(r.type)) || (parent != null && parent != r.parent)) continue;
                    if (!Store.search(q.get("search"), r.name)) continue;
                    JsonObject o = Store.idName(r.id, r.name);
                    o.addProperty("type", r.type); o.addProperty("parent", r.parent);
                    rows.add(o);
                }
                return page(rows, q, "v1/getdetail");
            }
            case "entrepot": return page(refs(store.entrepots, q), q, "v1/getdetail");
            case "unit": return page(refs(store.units, q), q, "v1/getdetail");
            case "allBankCash": {
                JsonObject o = new JsonObject();
                JsonArray a = new JsonArray();
                store.banks.forEach(b -> a.add(Store.idName(b.id, b.name)));
                o.add("data", a);
                return o;
            }
            case "accountRemain": {
                JsonObject o = new JsonObject();
                o.add("remain", store.remainJson(customer(q.get("id"))));
                return o;
            }
            default: throw new Fail(400, "Unknown select: " + select);
        }
    }

    private static List<JsonElement> refs(List<Ref> list, Map<String, String> q) {
        List<JsonElement> rows = new ArrayList<>();
        for (Ref r : list) if (Store.search(q.get("search"), r.name)) rows.add(Store.idName(r.id, r.name));
        return rows;
    }

    private Object turnover(String report, Map<String, String> q) {
        if (report.equals("productsreport")) {
            Product p = product(q.get("productProp_id"));
            return page(store.productTurnover(p, q), q, "v1/productsreport");
        }
        String fin = q.get("fin4");
        Customer c = null;
        try { if (!Store.blank(fin)) c = store.customerByFin(Integer.parseInt(Store.digits(fin))); }
        catch (NumberFormatException ignored) { /* not found below */ }
        if (c == null) throw new Fail(404, "\u0637\u0631\u0641 \u062d\u0633\u0627\u0628 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"); // "customer not found"
        return page(store.customerTurnover(c, q), q, "v1/accountingreport");
    }

    private Object widget(Map<String, String> q) {
        String type = Store.nz(q.get("type"));
        switch (type) {
            case "profit": return Store.numberText(store.profit());
            case "saleRevenue": return store.revenue("sell");
            case "returnSell": return store.revenue("returnSell");
            default: throw new Fail(400, "Unknown widget type: " + type);
        }
    }

    // ---------------------------------------------------------------- records by id

    private static Integer intId(String s) {
        try { return s == null ? null : Integer.valueOf(Store.digits(s)); } catch (NumberFormatException e) { return null; }
    }

    private Customer customer(String id) {
        Integer i = intId(id);
        Customer c = i == null ? null : store.customers.get(i);
        if (c == null) throw new Fail(404, "\u0637\u0631\u0641 \u062d\u0633\u0627\u0628 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"); // "customer not found"
        return c;
    }

    private Product product(String id) {
        Integer i = intId(id);
        Product p = i == null ? null : store.products.get(i);
        if (p == null) throw new Fail(404, "\u06a9\u0627\u0644\u0627 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"); // "product not found"
        return p;
    }

    private Invoice invoice(String key) {
        Invoice v = store.invoice(key);
        if (v == null) throw new Fail(404, "\u0641\u0627\u06a9\u062a\u0648\u0631 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"); // "invoice not found"
        return v;
    }

    private static JsonObject dataId(int id) {
        JsonObject d = new JsonObject(), o = new JsonObject();
        d.addProperty("id", id);
        o.add("data", d);
        return o;
    }

    private Object customerItem(String method, String id, HttpExchange ex, User u) {
        Customer c = customer(id);
        only(method, "PUT", "DELETE");
        if (!method.equals("DELETE")) return dataId(store.saveCustomer(c, body(ex), u).id);
        for (Invoice v : store.invoices.values())
            if (v.customerId == c.id) throw new Fail(422, "\u0627\u06cc\u0646 \u0637\u0631\u0641 \u062d\u0633\u0627\u0628 \u0641\u0627\u06a9\u062a\u0648\u0631 \u062f\u0627\u0631\u062f \u0648 \u062d\u0630\u0641 \u0646\u0645\u06cc\u200c\u0634\u0648\u062f"); // "has invoices, cannot delete"
        store.customers.remove(c.id);
        return message("\u0637\u0631\u0641 \u062d\u0633\u0627\u0628 \u062d\u0630\u0641 \u0634\u062f"); // "customer deleted"
    }

    private Object createProduct(JsonObject b, User u) {
        Store.require(u, "service".equals(Store.str(b, "type")) ? "Service" : "Product");
        JsonObject o = new JsonObject();
        o.add("data", store.productJson(store.saveProduct(null, b)));
        return o;
    }

    private Object productItem(String method, String id, HttpExchange ex) {
        Product p = product(id);
        only(method, "PUT", "DELETE");
        if (!method.equals("DELETE")) return dataId(store.saveProduct(p, body(ex)).id);
        if (store.productUsed(p.id)) throw new Fail(422, "\u0627\u06cc\u0646 \u06a9\u0627\u0644\u0627 \u062f\u0631 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0634\u062f\u0647 \u0648 \u062d\u0630\u0641 \u0646\u0645\u06cc\u200c\u0634\u0648\u062f"); // "used in invoices"
        store.products.remove(p.id);
        return message("\u06a9\u0627\u0644\u0627 \u062d\u0630\u0641 \u0634\u062f"); // "product deleted"
    }

    private Object invoiceItem(String method, String key, HttpExchange ex, User u) {
        Invoice v = invoice(key);
        only(method, "PUT", "DELETE");
        if (!method.equals("DELETE")) return store.savedJson(store.saveInvoice(v, body(ex), u));
        store.invoices.remove(v.id);
        return message("\u0641\u0627\u06a9\u062a\u0648\u0631 \u062d\u0630\u0641 \u0634\u062f"); // "invoice deleted"
    }
}
