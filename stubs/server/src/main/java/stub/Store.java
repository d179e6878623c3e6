// Stand-in for the app's remote server, for tests and local runs: the in-memory records (seeded
// from seed.json), request-body checks, search/filter, invoice totals, and the stock and customer
// ledger derived from the invoices on every read. Not the real server.
package stub;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.BiFunction;
import java.util.function.Predicate;

final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final List<String> TYPES = List.of("sell", "purchase", "returnSell", "returnPurchase", "presale");
    static final Map<String, String> TITLES = Map.of("sell", "\u0641\u0627\u06a9\u062a\u0648\u0631 \u0641\u0631\u0648\u0634", "purchase", "\u0641\u0627\u06a9\u062a\u0648\u0631 \u062e\u0631\u06cc\u062f",
            "returnSell", "\u0628\u0631\u06af\u0634\u062a \u0627\u0632 \u0641\u0631\u0648\u0634", "returnPurchase", "\u0628\u0631\u06af\u0634\u062a \u0627\u0632 \u062e\u0631\u06cc\u062f", "presale", "\u067e\u06cc\u0634 \u0641\u0627\u06a9\u062a\u0648\u0631",
            "initial", "\u0645\u0648\u062c\u0648\u062f\u06cc \u0627\u0648\u0644 \u062f\u0648\u0631\u0647", "opening", "\u0645\u0627\u0646\u062f\u0647 \u0627\u0648\u0644 \u062f\u0648\u0631\u0647", "payment", "\u062a\u0633\u0648\u06cc\u0647");
    static final List<String> CUSTOMER_KEYS = List.of("gender", "firstname", "lastname", "national_code",
            "mobile", "phone", "email", "postal_code", "code");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** An answer other than 2xx: {"message": ..., "errors": {...}?}. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject errors;
        Fail(int status, String message) { this(status, message, null); }
        Fail(int status, String message, JsonObject errors) { super(message); this.status = status; this.errors = errors; }
        JsonObject body() {
            JsonObject o = new JsonObject();
            o.addProperty("message", getMessage());
            if (errors != null) o.add("errors", errors);
            return o;
        }
    }

    /** Collects Laravel-style validation errors; check() throws 422 when there are any. */
    static final class Errors {
        final JsonObject map = new JsonObject();
        String first;
        void add(String key, String message) {
            // Only the first message for each key is stored, while Laravel's validator lists the
            // message of every failed rule under the field.
            if (!map.has(key)) { JsonArray a = new JsonArray(); a.add(message); map.add(key, a); }
            if (first == null) first = message;
        }
        void check() { if (first != null) throw new Fail(422, first, map); }
    }

    static final class User { int id; String username, password, name; List<String> permissions = new ArrayList<>(); }
    static final class Ref { int id, parent; String name, type; }
    static final class Token { String key; int userId; LocalDateTime expires; }

    static final class Customer implements Cloneable {
        int id, finId, userId; long seq; String uid, createdAt, openDate, balanceType; double balance;
        Map<String, String> fields = new LinkedHashMap<>();
        String name() { return (nz(fields.get("firstname")) + " " + nz(fields.get("lastname"))).trim(); }
        double opening() { return "creditor".equals(balanceType) ? -balance : balance; }
        Customer copy() {
            try { Customer c = (Customer) clone(); c.fields = new LinkedHashMap<>(fields); return c; }
            catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
        }
    }

    static final class Product implements Cloneable {
        int id, finId; long seq; String uid, createdAt, date; Map<String, String> fields = new LinkedHashMap<>();
        Double taxPercent; double price, fee, initCount; Integer unitId, groupId, cat1Id, cat2Id, initEntrepot;
        boolean service() { return "service".equals(fields.get("type")); }
        Product copy() {
            try { Product p = (Product) clone(); p.fields = new LinkedHashMap<>(fields); return p; }
            catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
        }
    }

    static final class Item { int productId; Integer unitId; double count, fee, discount, tax; }

    static final class Invoice {
        int id, number, customerId, userId, entrepotId; Integer bankId; long seq; boolean taxOn;
        String uid, type, date, dueDate, taxid, clearingStatus, createdAt;
        List<Item> items = new ArrayList<>(); double net, tax, discount, total;
    }

    /** One stock movement (in/out) or one ledger entry (in = debtor, out = creditor). */
    static final class Row {
        long seq; int sub; String date, type, content; Integer number, entrepotId; Double in, out; double price;
        double amount() { return (in != null ? in : 0) + (out != null ? out : 0); }
    }

    final String account, storeName;
    final JsonObject currency;
    final List<User> users = new ArrayList<>();
    final List<Ref> units = new ArrayList<>(), groups = new ArrayList<>(), entrepots = new ArrayList<>(), banks = new ArrayList<>();
    final Map<Integer, Customer> customers = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Invoice> invoices = new LinkedHashMap<>();
    final Map<String, Token> tokens = new LinkedHashMap<>();
    final Map<String, Integer> lastNumber = new LinkedHashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextCustomer = 1, nextProduct = 1, nextInvoice = 1;
    long seq;

    Store(JsonObject seed) {
        account = seed.get("account").getAsString();
        JsonObject st = seed.getAsJsonObject("store");
        storeName = st.get("name").getAsString();
        currency = st.getAsJsonObject("currency");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt(); u.username = o.get("username").getAsString();
            u.password = o.get("password").getAsString(); u.name = o.get("name").getAsString();
            for (JsonElement p : o.getAsJsonArray("permissions")) u.permissions.add(p.getAsString());
            users.add(u);
        }
        refs(seed, "units", units); refs(seed, "productGroups", groups);
        refs(seed, "entrepots", entrepots); refs(seed, "banks", banks);
    }

    private static void refs(JsonObject seed, String key, List<Ref> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            Ref r = new Ref();
            r.id = o.get("id").getAsInt(); r.name = o.get("name").getAsString();
            r.type = has(o, "type") ? o.get("type").getAsString() : null;
            r.parent = has(o, "parent") ? o.get("parent").getAsInt() : 0;
            into.add(r);
        }
    }

    /** seed.json from the class path; falls back to the module's file when only the sources were compiled. */
    static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) { throw new IllegalStateException(e); }
        for (String p : List.of(System.getProperty("stub.seed", ""), "stubs/server/src/main/resources/seed.json",
                "src/main/resources/seed.json", "../stubs/server/src/main/resources/seed.json")) {
            if (p.isEmpty() || !Files.isRegularFile(Path.of(p))) continue;
            try (Reader r = Files.newBufferedReader(Path.of(p), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) { throw new IllegalStateException(e); }
        }
        throw new IllegalStateException("seed.json not found on the class path");
    }

    // ---------------------------------------------------------------- small JSON / text helpers

    static String nz(String s) { return s == null ? "" : s; }
    static boolean blank(String s) { return s == null || s.isBlank(); }
    static JsonElement el(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }
    static boolean has(JsonObject o, String k) { return el(o, k) != null; }
    static String str(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** Persian/Arabic digits to ASCII, thousands separators and spaces dropped. */
    static String digits(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c >= '\u06f0' && c <= '\u06f9') b.append((char) ('0' + c - '\u06f0'));
            else if (c >= '\u0660' && c <= '\u0669') b.append((char) ('0' + c - '\u0660'));
            else if (c != ',' && c != '\u066c' && !Character.isWhitespace(c)) b.append(c);
        }
        return b.toString();
    }

    static Double parseNum(String s) {
        if (blank(s)) return null;
        double d = Double.parseDouble(digits(s));
        if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException(s);
        return d;
    }

    static Double num(JsonObject o, String k, Errors err) {
        try { return parseNum(str(o, k)); }
        catch (NumberFormatException e) { err.add(k, k + " \u0628\u0627\u06cc\u062f \u0639\u062f\u062f \u0628\u0627\u0634\u062f"); return null; } // "must be a number"
    }

    /** An id given as {"id": ..}, as a number or text, or as JSON text like {"id":"3"}; null when absent. */
    static Integer refId(JsonObject o, String k, Errors err) {
        JsonElement e = el(o, k);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
            try { e = JsonParser.parseString(e.getAsString()); } catch (RuntimeException x) { /* reported below */ }
        }
        if (e != null && e.isJsonObject()) e = el(e.getAsJsonObject(), "id");
        if (e == null || !e.isJsonPrimitive() || blank(e.getAsString())) return null;
        try { return (int) Math.round(Double.parseDouble(digits(e.getAsString()))); }
        catch (NumberFormatException x) { if (err != null) err.add(k, k + " \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"); return null; } // "is invalid"
    }

    static double round(double d) { return Math.round(d * 10000d) / 10000d; }
    static JsonPrimitive jsonNumber(double d) {
        d = round(d);
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
    }
    static String numberText(double d) { return jsonNumber(d).getAsString(); }
    static JsonElement numberTextOrNull(Double d) { return d == null ? JsonNull.INSTANCE : new JsonPrimitive(numberText(d)); }

    static boolean like(String hay, String needle) {
        return hay != null && digits(hay).toLowerCase().contains(digits(needle).toLowerCase());
    }
    static boolean search(String q, String... fields) {
        if (blank(q)) return true;
        for (String f : fields) if (like(f, q)) return true;
        return false;
    }

    /** Zero-padded yyyy/MM/dd (also accepts '-'); null when it is not a date. */
    static String normDate(String s) {
        if (blank(s)) return null;
        String[] p = digits(s).replace('-', '/').split("/");
        if (p.length != 3) return null;
        try { return String.format("%04d/%02d/%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])); }
        catch (NumberFormatException e) { return null; }
    }

    /** Today in the Jalali (Persian) calendar as yyyy/MM/dd, the date style the app sends. */
    static String today() {
        LocalDate d = LocalDate.now();
        int gy = d.getYear(), gm = d.getMonthValue(), gd = d.getDayOfMonth();
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365; }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format("%04d/%02d/%02d", jy, jm, jd);
    }
    static String stamp() { return LocalDateTime.now().format(STAMP); }

    static JsonObject idName(Integer id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id); o.addProperty("name", name);
        return o;
    }
    static Ref find(List<Ref> list, Integer id) {
        if (id == null) return null;
        for (Ref r : list) if (r.id == id) return r;
        return null;
    }
    static JsonElement refJson(List<Ref> list, Integer id) {
        Ref r = find(list, id);
        return r == null ? JsonNull.INSTANCE : idName(r.id, r.name);
    }
    static String refName(List<Ref> list, Integer id) { Ref r = find(list, id); return r == null ? null : r.name; }

    // ---------------------------------------------------------------- users and tokens

    User login(String username, String password) {
        for (User u : users) if (u.username.equalsIgnoreCase(nz(username).trim()) && u.password.equals(password)) return u;
        return null;
    }
    Token newToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        Token t = new Token();
        t.key = s.toString(); t.userId = u.id; t.expires = LocalDateTime.now().plusDays(30);
        tokens.put(t.key, t);
        return t;
    }
    User user(int id) { for (User u : users) if (u.id == id) return u; return null; }
    static boolean allowed(User u, String permission) {
        for (String p : u.permissions) if (p.equalsIgnoreCase(permission)) return true;
        return false;
    }
    static void require(User u, String permission) {
        if (!allowed(u, permission)) throw new Fail(403, "\u0634\u0645\u0627 \u0628\u0647 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f"); // "you have no access to this"
    }

    // ---------------------------------------------------------------- customers

    Customer saveCustomer(Customer old, JsonObject b, User u) {
        Customer c = old == null ? new Customer() : old.copy();
        Errors err = new Errors();
        for (String k : CUSTOMER_KEYS) if (has(b, k)) c.fields.put(k, str(b, k));
        if (has(b, "balance")) {
            Double v = num(b, "balance", err);
            c.balance = v == null ? 0 : v;
        }
        if (has(b, "balanceType")) c.balanceType = str(b, "balanceType");
        if (blank(c.fields.get("mobile"))) err.add("mobile", "\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a"); // "mobile is required"
        if (blank(c.fields.get("firstname")) && blank(c.fields.get("lastname")))
            err.add("firstname", "\u0646\u0627\u0645 \u06cc\u0627 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a"); // "first or last name is required"
        String g = c.fields.get("gender");
        if (!blank(g) && !List.of("man", "woman", "company").contains(g)) err.add("gender", "\u062c\u0646\u0633\u06cc\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a");
        if (!blank(c.balanceType) && !List.of("debtor", "creditor").contains(c.balanceType))
            err.add("balanceType", "\u0646\u0648\u0639 \u0645\u0627\u0646\u062f\u0647 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"); // "balance type is invalid"
        if (c.balance < 0) err.add("balance", "\u0645\u0627\u0646\u062f\u0647 \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u0645\u0646\u0641\u06cc \u0628\u0627\u0634\u062f"); // "balance cannot be negative"
        err.check();
        if (old == null) {
            c.id = nextCustomer++; c.finId = c.id + 1000; c.uid = UUID.randomUUID().toString();
            c.userId = u.id; c.seq = ++seq; c.createdAt = stamp(); c.openDate = today();
        }
        customers.put(c.id, c);
        return c;
    }

    JsonObject customerJson(Customer c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id); o.addProperty("uid", c.uid); o.addProperty("fin_id", c.finId);
        for (String k : CUSTOMER_KEYS) o.addProperty(k, c.fields.get(k));
        o.addProperty("name", c.name());
        o.addProperty("balance", numberText(c.balance)); o.addProperty("balanceType", c.balanceType);
        o.addProperty("status", "active");
        User u = user(c.userId);
        o.add("user", idName(c.userId, u == null ? "" : u.name)); o.addProperty("user_id", c.userId);
        o.add("remain", remainJson(c));
        o.add("tags", new JsonArray());
        o.addProperty("created_at", c.createdAt);
        return o;
    }

    JsonObject remainJson(Customer c) {
        double deb = 0, cred = 0;
        for (Row r : ledger(c)) { deb += r.in == null ? 0 : r.in; cred += r.out == null ? 0 : r.out; }
        JsonObject o = new JsonObject();
        o.addProperty("remain", Long.toString(Math.round(deb - cred)));
        o.addProperty("fin4_id", c.finId);
        o.addProperty("debtor_currency", Long.toString(Math.round(deb)));
        o.addProperty("creditor_currency", Long.toString(Math.round(cred)));
        return o;
    }

    List<JsonElement> customerList(Map<String, String> q) {
        List<JsonElement> out = new ArrayList<>();
        for (Customer c : customers.values())
            if (search(q.get("search"), c.name(), c.fields.get("mobile"), c.fields.get("national_code"), "" + c.finId, c.fields.get("code")))
                out.add(customerJson(c));
        return out;
    }

    Customer customerByFin(int fin) {
        for (Customer c : customers.values()) if (c.finId == fin) return c;
        return null;
    }

    // ---------------------------------------------------------------- products

    Product saveProduct(Product old, JsonObject b) {
        Product p = old == null ? new Product() : old.copy();
        Errors err = new Errors();
        for (String k : List.of("name", "type", "status", "barcode", "taxid")) if (has(b, k)) p.fields.put(k, str(b, k));
        for (String k : List.of("orderPoint", "order_point")) if (has(b, k)) p.fields.put("order_point", str(b, k));
        if (has(b, "tax_percent")) p.taxPercent = num(b, "tax_percent", err);
        if (has(b, "price")) { Double v = num(b, "price", err); p.price = v == null ? 0 : v; }
        if (has(b, "fee")) { Double v = num(b, "fee", err); p.fee = v == null ? 0 : v; }
        if (has(b, "unit")) p.unitId = checkRef(b, "unit", units, null, err);
        if (has(b, "group")) p.groupId = checkRef(b, "group", groups, "group", err);
        if (has(b, "cat1")) p.cat1Id = checkRef(b, "cat1", groups, "category", err);
        if (has(b, "cat2")) p.cat2Id = checkRef(b, "cat2", groups, "subcategory", err);
        if (has(b, "count") || has(b, "entrepot")) {
            Double cnt = has(b, "count") ? num(b, "count", err) : Double.valueOf(p.initCount);
            Integer ent = has(b, "entrepot") ? checkRef(b, "entrepot", entrepots, null, err) : p.initEntrepot;
            p.initCount = cnt == null ? 0 : cnt;
            p.initEntrepot = p.initCount == 0 ? null : ent != null ? ent : entrepots.get(0).id;
            if (p.initCount < 0) err.add("count", "\u0645\u0648\u062c\u0648\u062f\u06cc \u0627\u0648\u0644\u06cc\u0647 \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u0645\u0646\u0641\u06cc \u0628\u0627\u0634\u062f"); // "initial count cannot be negative"
        }
        if (blank(p.fields.get("type"))) p.fields.put("type", "product");
        if (blank(p.fields.get("status"))) p.fields.put("status", "active");
        if (blank(p.fields.get("name"))) err.add("name", "\u0646\u0627\u0645 \u06a9\u0627\u0644\u0627 \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a"); // "name is required"
        if (!List.of("product", "service").contains(p.fields.get("type"))) err.add("type", "\u0646\u0648\u0639 \u06a9\u0627\u0644\u0627 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a");
        if (p.taxPercent != null && (p.taxPercent < 0 || p.taxPercent > 100)) err.add("tax_percent", "\u062f\u0631\u0635\u062f \u0645\u0627\u0644\u06cc\u0627\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a");
        err.check();
        if (p.service()) { p.initCount = 0; p.initEntrepot = null; }
        if (old == null) {
            p.id = nextProduct++; p.finId = p.id + 5000; p.uid = UUID.randomUUID().toString();
            p.seq = ++seq; p.createdAt = stamp(); p.date = today();
        }
        products.put(p.id, p);
        return p;
    }

    private Integer checkRef(JsonObject b, String k, List<Ref> list, String type, Errors err) {
        Integer id = refId(b, k, err);
        Ref r = find(list, id);
        if (id != null && (r == null || (type != null && !type.equals(r.type)))) err.add(k, k + " \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"); // "not found"
        return id;
    }

    double stock(Product p) {
        double s = 0;
        for (Row r : moves(p)) s += (r.in == null ? 0 : r.in) - (r.out == null ? 0 : r.out);
        return s;
    }

    JsonObject stockJson(Product p) {
        JsonObject o = new JsonObject();
        o.add("count", jsonNumber(p.service() ? 0 : stock(p)));
        return o;
    }

    JsonObject productJson(Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id); o.addProperty("uid", p.uid); o.addProperty("fin_id", p.finId);
        for (String k : List.of("name", "type", "status", "barcode", "taxid", "order_point")) o.addProperty(k, p.fields.get(k));
        o.add("tax_percent", p.taxPercent == null ? JsonNull.INSTANCE : jsonNumber(p.taxPercent));
        o.add("price", jsonNumber(p.price)); o.add("fee", jsonNumber(p.fee));
        o.addProperty("unit_id", p.unitId); o.add("unit", refJson(units, p.unitId));
        o.addProperty("group_id", p.groupId); o.addProperty("groupId", p.groupId); o.add("group", refJson(groups, p.groupId));
        o.addProperty("cat_id", p.cat1Id == null ? null : "" + p.cat1Id); o.add("cat1", refJson(groups, p.cat1Id));
        o.addProperty("subcat_id", p.cat2Id == null ? null : "" + p.cat2Id); o.add("cat2", refJson(groups, p.cat2Id));
        o.add("stock", stockJson(p));
        o.add("avatar", JsonNull.INSTANCE);
        o.addProperty("created_at", p.createdAt);
        return o;
    }

    JsonObject productEditJson(Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        for (String k : List.of("name", "barcode", "taxid", "order_point", "type", "status")) o.addProperty(k, p.fields.get(k));
        o.addProperty("tax_percent", p.taxPercent == null ? null : numberText(p.taxPercent));
        o.addProperty("fee", numberText(p.fee)); o.add("price", jsonNumber(p.price)); o.add("count", jsonNumber(p.initCount));
        o.add("group", refJson(groups, p.groupId)); o.add("cat1", refJson(groups, p.cat1Id));
        o.add("cat2", refJson(groups, p.cat2Id)); o.add("unit", refJson(units, p.unitId));
        if (p.initEntrepot == null) o.add("initial", JsonNull.INSTANCE);
        else {
            JsonObject init = new JsonObject(), head = new JsonObject();
            head.add("entrepot", refJson(entrepots, p.initEntrepot));
            init.addProperty("id", p.id); init.add("count", jsonNumber(p.initCount)); init.add("head", head);
            o.add("initial", init);
        }
        o.add("stock", stockJson(p));
        return o;
    }

    /** type, search, group, category, subCategory (comma-separated ids), exist=1. */
    List<JsonElement> productList(Map<String, String> q) {
        String type = q.get("type");
        List<Integer> g = ids(q, "group"), c = ids(q, "category"), s = ids(q, "subCategory");
        boolean exist = "1".equals(q.get("exist")) || "true".equalsIgnoreCase(q.get("exist"));
        List<JsonElement> out = new ArrayList<>();
        for (Product p : products.values()) {
            if (!blank(type) && !type.equals(p.fields.get("type"))) continue;
            if (!search(q.get("search"), p.fields.get("name"), p.fields.get("barcode"), "" + p.finId)) continue;
            if ((g != null && !g.contains(p.groupId)) || (c != null && !c.contains(p.cat1Id)) || (s != null && !s.contains(p.cat2Id))) continue;
            if (exist && stock(p) <= 0) continue;
            out.add(productJson(p));
        }
        return out;
    }

    static List<Integer> ids(Map<String, String> q, String key) {
        String v = q.get(key);
        if (blank(v)) return null;
        List<Integer> out = new ArrayList<>();
        for (String s : v.replace("[", "").replace("]", "").split("[,\u060c]")) {
            if (blank(s)) continue;
            try { out.add(Integer.parseInt(digits(s))); } catch (NumberFormatException e) { throw new Fail(422, key + " \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"); }
        }
        return out.isEmpty() ? null : out;
    }

    boolean productUsed(int id) {
        for (Invoice i : invoices.values()) for (Item it : i.items) if (it.productId == id) return true;
        return false;
    }

    // ---------------------------------------------------------------- invoices

    Invoice saveInvoice(Invoice old, JsonObject b, User u) {
        Errors err = new Errors();
        Invoice v = new Invoice();
        v.type = has(b, "type") ? str(b, "type") : old == null ? null : old.type;
        if (!TYPES.contains(v.type)) err.add("type", "\u0646\u0648\u0639 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"); // "invoice type is invalid"
        else if (old == null) require(u, v.type);
        Integer cid = has(b, "account") ? refId(b, "account", err) : old == null ? null : old.customerId;
        if (cid == null || !customers.containsKey(cid)) err.add("account", "\u0637\u0631\u0641 \u062d\u0633\u0627\u0628 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"); // "customer not found"
        else v.customerId = cid;
        Integer ent = has(b, "entrepot") ? refId(b, "entrepot", err) : old == null ? null : old.entrepotId;
        if (ent != null && find(entrepots, ent) == null) err.add("entrepot", "\u0627\u0646\u0628\u0627\u0631 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"); // "warehouse not found"
        v.entrepotId = ent != null ? ent : entrepots.get(0).id;
        v.date = has(b, "date") ? normDate(str(b, "date")) : old == null ? today() : old.date;
        if (v.date == null) err.add("date", "\u062a\u0627\u0631\u06cc\u062e \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"); // "date is invalid"
        v.dueDate = has(b, "due_date") ? normDate(str(b, "due_date")) : old == null ? v.date : old.dueDate;
        if (v.dueDate == null) v.dueDate = v.date;
        // Like Gson on the app side, an absent flag means off (also on PUT, which sends the whole invoice).
        v.taxOn = "active".equals(str(b, "sendInvoiceTax"));
        v.clearingStatus = str(b, "clearingStatus");
        v.bankId = refId(b, "bank", err);
        if (v.bankId != null && find(banks, v.bankId) == null) err.add("bank", "\u0628\u0627\u0646\u06a9 \u06cc\u0627 \u0635\u0646\u062f\u0648\u0642 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"); // "bank not found"
        JsonElement items = el(b, "items");
        if (items == null && old != null) v.items = old.items;
        else if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty())
            err.add("items", "\u0641\u0627\u06a9\u062a\u0648\u0631 \u0628\u0627\u06cc\u062f \u062f\u0633\u062a \u06a9\u0645 \u06cc\u06a9 \u0631\u062f\u06cc\u0641 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u062f"); // "at least one line is required"
        else {
            int k = 0;
            for (JsonElement e : items.getAsJsonArray()) {
                String key = "items." + k++;
                JsonObject io = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                Errors line = new Errors();
                Integer pid = refId(io, "product", line);
                Product p = pid == null ? null : products.get(pid);
                Double count = num(io, "count", line), fee = num(io, "fee", line), disc = num(io, "discount", line);
                if (p == null) err.add(key + ".product", "\u06a9\u0627\u0644\u0627 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"); // "product not found"
                if (count == null || count <= 0) err.add(key + ".count", "\u062a\u0639\u062f\u0627\u062f \u0628\u0627\u06cc\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u0635\u0641\u0631 \u0628\u0627\u0634\u062f"); // "count must be > 0"
                if (line.first != null) err.add(key, line.first);
                if (p == null || count == null || count <= 0) continue;
                Item it = new Item();
                it.productId = p.id; it.count = count; it.discount = disc == null ? 0 : disc;
                it.fee = fee != null ? fee : v.type != null && v.type.contains("urchase") ? p.fee : p.price;
                Integer unit = refId(io, "unit", null);
                it.unitId = find(units, unit) != null ? unit : p.unitId;
                v.items.add(it);
            }
        }
        err.check();
        for (Item it : v.items) {
            Product p = products.get(it.productId);
            double line = it.count * it.fee, rate = p.taxPercent != null ? p.taxPercent : 9;
            it.tax = v.taxOn ? round(line * rate / 100) : 0;
            v.net += line; v.tax += it.tax; v.discount += it.discount;
        }
        v.net = round(v.net); v.tax = round(v.tax); v.discount = round(v.discount);
        v.total = round(v.net + v.tax - v.discount);
        if (old == null || !old.type.equals(v.type)) v.number = lastNumber.merge(v.type, 1, Integer::sum);
        else v.number = old.number;
        if (old == null) {
            String uid = str(b, "uid");
            v.id = nextInvoice++; v.seq = ++seq; v.userId = u.id; v.createdAt = stamp();
            v.uid = !blank(uid) && invoice(uid) == null ? uid : UUID.randomUUID().toString();
        } else {
            v.id = old.id; v.seq = old.seq; v.userId = old.userId; v.createdAt = old.createdAt; v.uid = old.uid;
        }
        v.taxid = !v.taxOn ? null : old != null && old.taxid != null ? old.taxid : newTaxId();
        invoices.put(v.id, v);
        return v;
    }

    private String newTaxId() {
        StringBuilder s = new StringBuilder("A");
        for (int i = 0; i < 21; i++) s.append("0123456789ABCDEF".charAt(random.nextInt(16)));
        return s.toString();
    }

    /** By numeric id or by uid. */
    Invoice invoice(String key) {
        for (Invoice i : invoices.values()) if (i.uid.equals(key) || Integer.toString(i.id).equals(key)) return i;
        return null;
    }

    JsonObject savedJson(Invoice v) {
        JsonObject d = new JsonObject(), o = new JsonObject();
        d.addProperty("id", v.id); d.addProperty("uid", v.uid); d.addProperty("number", v.number); d.addProperty("taxid", v.taxid);
        o.add("data", d);
        return o;
    }

    private JsonObject priceJson(Invoice v) {
        JsonObject p = new JsonObject();
        p.addProperty("price", numberText(v.total)); p.addProperty("NetPrice", numberText(v.net)); p.addProperty("head_id", v.id);
        return p;
    }

    JsonObject invoiceRow(Invoice v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id); o.addProperty("uid", v.uid); o.addProperty("number", v.number);
        o.addProperty("type", v.type); o.addProperty("date", v.date); o.addProperty("due_date", v.dueDate);
        Customer c = customers.get(v.customerId);
        if (c == null) o.add("customer", JsonNull.INSTANCE);
        else {
            JsonObject co = new JsonObject();
            co.addProperty("id", c.id); co.addProperty("fin_id", c.finId);
            co.addProperty("firstname", c.fields.get("firstname")); co.addProperty("lastname", c.fields.get("lastname"));
            co.addProperty("name", c.name());
            o.add("customer", co);
        }
        o.addProperty("customer_id", v.customerId);
        o.addProperty("tax", numberText(v.tax)); o.addProperty("discount", numberText(v.discount));
        o.add("price", priceJson(v)); o.addProperty("taxid", v.taxid);
        return o;
    }

    JsonObject invoiceJson(Invoice v) {
        JsonObject o = invoiceRow(v);
        Customer c = customers.get(v.customerId);
        o.add("customer", c == null ? JsonNull.INSTANCE : customerJson(c));
        JsonObject ent = new JsonObject();
        ent.addProperty("id", v.entrepotId); ent.addProperty("entrepot_id", v.entrepotId);
        ent.addProperty("name", refName(entrepots, v.entrepotId)); ent.add("entrepot", refJson(entrepots, v.entrepotId));
        ent.addProperty("invoice_id", v.id); ent.addProperty("date", v.date); ent.addProperty("type", v.type);
        o.add("entrepot", ent);
        JsonArray article = new JsonArray();
        int k = 0;
        for (Item it : v.items) {
            Product p = products.get(it.productId);
            JsonObject a = new JsonObject(), po = new JsonObject();
            a.addProperty("id", ++k); a.addProperty("product_id", it.productId);
            po.addProperty("id", p.id); po.addProperty("fin_id", p.finId); po.addProperty("unit_id", p.unitId);
            po.addProperty("type", p.fields.get("type")); po.addProperty("name", p.fields.get("name"));
            po.addProperty("group_id", p.groupId); po.add("price", jsonNumber(p.price)); po.add("fee", jsonNumber(p.fee));
            po.add("tax_percent", p.taxPercent == null ? JsonNull.INSTANCE : jsonNumber(p.taxPercent));
            po.add("stock", stockJson(p));
            a.add("product", po);
            a.add("fee", jsonNumber(it.fee)); a.addProperty("count", numberText(it.count));
            a.addProperty("discount", numberText(it.discount)); a.addProperty("tax", numberText(it.tax));
            a.addProperty("sum", numberText(it.count * it.fee)); a.addProperty("unit_id", it.unitId); a.add("unit", refJson(units, it.unitId));
            article.add(a);
        }
        o.add("article", article);
        User u = user(v.userId);
        o.add("user", idName(v.userId, u == null ? "" : u.name)); o.addProperty("user_id", v.userId);
        o.add("currency", currency); o.addProperty("currency_amount", "1");
        o.addProperty("currency_id", has(currency, "id") ? currency.get("id").getAsInt() : 1);
        o.addProperty("sendInvoiceTax", v.taxOn ? "active" : null);
        o.addProperty("clearingStatus", v.clearingStatus); o.addProperty("bank", v.bankId);
        o.addProperty("created_at", v.createdAt);
        return o;
    }

    /** type, search, fromDate, toDate, fromNumber, toNumber, fromPrice, toPrice, name; newest first. */
    List<JsonElement> invoiceList(Map<String, String> q) {
        String type = q.get("type");
        if (!blank(type) && !TYPES.contains(type)) throw new Fail(422, "\u0646\u0648\u0639 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a");
        Predicate<String> dateOk = dateRange(q);
        Double fn = qNum(q, "fromNumber"), tn = qNum(q, "toNumber"), fp = qNum(q, "fromPrice"), tp = qNum(q, "toPrice");
        List<Invoice> list = new ArrayList<>();
        for (Invoice v : invoices.values()) {
            Customer c = customers.get(v.customerId);
            String cname = c == null ? null : c.name();
            if (!blank(type) && !type.equals(v.type)) continue;
            if (!search(q.get("search"), "" + v.number, cname, v.uid)) continue;
            if (!blank(q.get("name")) && !like(cname, q.get("name"))) continue;
            if (!dateOk.test(v.date) || !inRange(v.number, fn, tn) || !inRange(v.total, fp, tp)) continue;
            list.add(v);
        }
        list.sort(Comparator.comparing((Invoice v) -> v.date).thenComparingLong(v -> v.seq).reversed());
        List<JsonElement> out = new ArrayList<>();
        for (Invoice v : list) out.add(invoiceRow(v));
        return out;
    }

    static Double qNum(Map<String, String> q, String key) {
        try { return parseNum(q.get(key)); } catch (NumberFormatException e) { throw new Fail(422, key + " \u0628\u0627\u06cc\u062f \u0639\u062f\u062f \u0628\u0627\u0634\u062f"); }
    }
    static boolean inRange(double v, Double from, Double to) { return (from == null || v >= from) && (to == null || v <= to); }
    static Predicate<String> dateRange(Map<String, String> q) {
        String from = normDate(q.get("fromDate")), to = normDate(q.get("toDate"));
        if ((!blank(q.get("fromDate")) && from == null) || (!blank(q.get("toDate")) && to == null))
            throw new Fail(422, "\u062a\u0627\u0631\u06cc\u062e \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"); // "date is invalid"
        return d -> (from == null || (d != null && d.compareTo(from) >= 0)) && (to == null || (d != null && d.compareTo(to) <= 0));
    }

    // ---------------------------------------------------------------- derived stock, ledger, turnovers, widgets

    private static Row row(long seq, int sub, String date, String type, Integer number, Double in, Double out) {
        Row r = new Row();
        r.seq = seq; r.sub = sub; r.date = date; r.type = type; r.number = number; r.in = in; r.out = out;
        return r;
    }
    private static final Comparator<Row> CHRONO =
            Comparator.comparing((Row r) -> nz(r.date)).thenComparingLong(r -> r.seq).thenComparingInt(r -> r.sub);

    /** Stock movements of a product, oldest first: the initial row, then purchase/returnSell in, sell/returnPurchase out. */
    List<Row> moves(Product p) {
        List<Row> rows = new ArrayList<>();
        if (p.service()) return rows;
        if (p.initEntrepot != null) {
            Row r = row(p.seq, 0, p.date, "initial", null, p.initCount, null);
            r.price = p.fee; r.entrepotId = p.initEntrepot;
            rows.add(r);
        }
        for (Invoice v : invoices.values()) {
            boolean in = v.type.equals("purchase") || v.type.equals("returnSell");
            if (!in && !v.type.equals("sell") && !v.type.equals("returnPurchase")) continue;
            for (int k = 0; k < v.items.size(); k++) {
                Item it = v.items.get(k);
                if (it.productId != p.id) continue;
                Row r = row(v.seq, k, v.date, v.type, v.number, in ? it.count : null, in ? null : it.count);
                r.price = it.fee; r.entrepotId = v.entrepotId;
                rows.add(r);
            }
        }
        rows.sort(CHRONO);
        return rows;
    }

    /** Ledger of a customer, oldest first: opening balance, invoices, and payments of paid invoices. */
    List<Row> ledger(Customer c) {
        List<Row> rows = new ArrayList<>();
        double open = c.opening();
        if (open != 0) {
            Row r = row(c.seq, 0, c.openDate, "opening", null, open > 0 ? open : null, open < 0 ? -open : null);
            r.content = TITLES.get("opening");
            rows.add(r);
        }
        for (Invoice v : invoices.values()) {
            if (v.customerId != c.id) continue;
            boolean deb = v.type.equals("sell") || v.type.equals("returnPurchase");
            if (!deb && !v.type.equals("returnSell") && !v.type.equals("purchase")) continue;
            String title = TITLES.get(v.type) + " " + v.number;
            Row r = row(v.seq, 0, v.date, v.type, v.number, deb ? v.total : null, deb ? null : v.total);
            r.content = title;
            rows.add(r);
            if ("active".equals(v.clearingStatus) && v.bankId != null) {
                Row pay = row(v.seq, 1, v.date, "payment", v.number, deb ? null : v.total, deb ? v.total : null);
                pay.content = TITLES.get("payment") + " " + title + " - " + refName(banks, v.bankId);
                rows.add(pay);
            }
        }
        rows.sort(CHRONO);
        return rows;
    }

    private static JsonObject head(Row r) {
        JsonObject h = new JsonObject();
        h.addProperty("date", r.date); h.addProperty("number", r.number); h.addProperty("type", r.type);
        return h;
    }

    /** Turnover rows, newest first, filtered by fromDate/toDate/fromPrice/toPrice/search; ids follow the oldest-first order. */
    private List<JsonElement> turnover(List<Row> rows, Map<String, String> q, BiFunction<Row, Integer, JsonObject> view) {
        Predicate<String> dateOk = dateRange(q);
        Double fp = qNum(q, "fromPrice"), tp = qNum(q, "toPrice");
        List<JsonElement> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Row r = rows.get(i);
            double price = r.content == null ? r.price : r.amount();
            if (!dateOk.test(r.date) || !inRange(price, fp, tp)) continue;
            if (!search(q.get("search"), r.number == null ? null : "" + r.number, TITLES.get(r.type), r.content,
                    refName(entrepots, r.entrepotId), r.date)) continue;
            out.add(view.apply(r, i + 1));
        }
        return out;
    }

    List<JsonElement> productTurnover(Product p, Map<String, String> q) {
        return turnover(moves(p), q, (r, id) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id); o.add("product", idName(p.id, p.fields.get("name"))); o.add("head", head(r));
            o.add("in", numberTextOrNull(r.in)); o.add("out", numberTextOrNull(r.out)); o.addProperty("price", numberText(r.price));
            o.add("entrepot", refJson(entrepots, r.entrepotId));
            return o;
        });
    }

    List<JsonElement> customerTurnover(Customer c, Map<String, String> q) {
        return turnover(ledger(c), q, (r, id) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id); o.add("head", head(r)); o.addProperty("content", r.content);
            o.add("debtor", numberTextOrNull(r.in)); o.add("creditor", numberTextOrNull(r.out));
            return o;
        });
    }

    /** \u03a3 over sell of (line fee \u2212 product purchase fee) \u00d7 count, minus the same over returnSell. */
    double profit() {
        double s = 0;
        for (Invoice v : invoices.values()) {
            int sign = v.type.equals("sell") ? 1 : v.type.equals("returnSell") ? -1 : 0;
            for (Item it : v.items) s += sign * (it.fee - products.get(it.productId).fee) * it.count;
        }
        return s;
    }

    JsonObject revenue(String type) {
        int count = 0;
        double value = 0;
        for (Invoice v : invoices.values()) if (v.type.equals(type)) { count++; value += v.total; }
        JsonObject o = new JsonObject();
        o.addProperty("count", count); o.add("value", jsonNumber(value));
        return o;
    }
}
