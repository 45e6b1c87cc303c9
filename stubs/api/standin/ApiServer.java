// Stands in for the app's backend (Rest.BASE_URL): its customer API under /health/api/ on 127.0.0.1, answering from a State.
package standin;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final int PAGE = 10;
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final Random random = new Random();
    private volatile State state = new State();

    /** Starts the stand-in on the port given (0 or none: a free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/health/", this::handle);
        routes();
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/health/api/";
    }

    public State state() {
        return state;
    }

    /** Drops every change: the state is a fresh copy of the seed again. */
    public void reset() {
        state = new State();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/health/files/")) {
            out = state.files.get(path.substring(14));
            type = "application/octet-stream";
        } else if (path.startsWith("/health/api/") && ex.getRequestMethod().equals("POST")
                && routes.containsKey(path.substring(12))) {
            JsonObject answer;
            try {
                answer = routes.get(path.substring(12)).apply(new Req(ex));
            } catch (Fail f) {
                answer = reply(f.status, f.getMessage());
            } catch (RuntimeException e) {
                answer = reply(400, "Bad request: " + e);
            }
            out = answer.toString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) {
            try (OutputStream body = ex.getResponseBody()) {
                body.write(out);
            }
        }
        ex.close();
    }

    private void routes() {
        routes.put("customers/otp", r -> {
            String mobile = r.get("mobile");
            check(mobile.matches("\\d{10}"), "Please enter a valid 10 digit mobile number");
            JsonObject u = state.byMobile(mobile);
            if (u == null) {
                JsonObject c = new JsonObject();
                c.addProperty("cid", state.next());
                for (String k : new String[]{"first_name", "last_name", "email"}) c.addProperty(k, "");
                c.addProperty("mobile", mobile);
                u = state.addUser(c);
            }
            String otp = String.valueOf(1000 + random.nextInt(9000));
            u.addProperty("otp", otp);
            JsonObject o = reply("OTP sent to " + mobile, "data", u.get("customer"));
            o.addProperty("otp", otp);
            o.addProperty("cust_status", str(u.getAsJsonObject("customer"), "first_name").isEmpty() ? 0 : 1);
            return o;
        });
        routes.put("customers/save-profile", r -> {
            JsonObject c = names(user(r.get("cid")), r, "first_name", "last_name", "email");
            JsonObject o = reply("Profile saved", "data", c);
            o.addProperty("cust_status", 1);
            return o;
        });
        routes.put("customers/update-profile", r -> {
            names(user(r.get("user_id")), r, "first_name", "last_name");
            return reply("Profile updated");
        });

        routes.put("customers/specialization", r -> reply("Specialities", "category", seed("specialities")));
        routes.put("customers/doctors-list", r -> reply("Doctors", "data",
                near(where(seed("doctors"), d -> r.get("cid").isEmpty() || str(d, "sid").equals(r.get("cid"))), r)));
        routes.put("customers/doctors-search", r -> {
            String s = r.get("search").toLowerCase(Locale.ROOT);
            return reply("Doctors", "data", near(where(seed("doctors"), d -> has(d, "name", s) || has(d, "spcial_name", s)), r));
        });
        routes.put("customers/doctors-details", r -> one(need(seed("doctors"), "did", r.get("did"), "Doctor")));
        routes.put("customers/pharmacy-list", r -> reply("Pharmacies", "data", near(seed("pharmacies"), r)));
        routes.put("customers/pharmacy-details", r -> one(need(seed("pharmacies"), "pid", r.get("pid"), "Pharmacy")));
        routes.put("customers/labs-list", r -> reply("Labs", "data", near(seed("labs"), r)));
        routes.put("customers/labs-details", r -> one(need(seed("labs"), "lid", r.get("lid"), "Lab")));
        routes.put("customers/healthcare-list", r -> reply("Home health care", "data", near(seed("home_health"), r)));
        routes.put("customers/healthcare-details", r -> one(need(seed("home_health"), "hhid", r.get("hhid"), "Home health provider")));
        routes.put("customers/packages-list", r -> {
            String hhid = r.get("hhid").isEmpty() ? "" : str(need(seed("home_health"), "hhid", r.get("hhid"), "Home health provider"), "hhid");
            return reply("Packages", "data", where(packages(), p -> hhid.isEmpty() || str(p, "hhid").equals(hhid)));
        });
        routes.put("customers/view-tests", r -> {
            check(r.get("type").matches("[12]"), "Unknown test type");
            return reply("Tests", "data", where(seed("tests"), t -> str(t, "type").equals(r.get("type"))));
        });
        routes.put("customers/test-details", r -> one(test(r.get("test_id"))));
        routes.put("customers/home-service", r -> {
            JsonObject o = reply("Home"), home = state.seed.getAsJsonObject("home");
            for (String k : home.keySet()) o.add(k, home.get(k));
            o.add("category", seed("specialities"));
            o.add("hospitals", near(seed("hospitals"), r));
            JsonObject u = state.users.get(r.get("user_id"));
            o.add("booking", u == null ? new JsonArray() : newest(u.getAsJsonArray("bookings")));
            return o;
        });
        routes.put("customers/hospitals-details", r -> one(hospital(r)));
        routes.put("customers/hospitals-doctors", r -> {
            String hid = str(hospital(r), "hid");
            return reply("Doctors", "data", where(seed("doctors"), d -> find(d.getAsJsonArray("hospitals"), "hid", hid) != null));
        });
        routes.put("customers/hospitals-procedures", r -> reply("Procedures", "data", hospital(r).get("procedures")));
        routes.put("customers/hospitals-offers", r -> reply("Offers", "data", hospital(r).get("offers")));
        routes.put("customers/blogs", r -> reply("Blogs", "data",
                where(seed("blogs"), b -> r.get("did").isEmpty() || str(b, "did").equals(r.get("did")))));
        routes.put("customers/blogs-details", r -> one(need(seed("blogs"), "bid", r.get("bid"), "Blog")));
        routes.put("customer/app-version", r -> {
            JsonObject d = new JsonObject();
            d.add("version", state.seed.get("app_version"));
            return reply("App version", "data", d);
        });
        routes.put("customers/cms", r -> {
            JsonObject page = state.seed.getAsJsonObject("cms").getAsJsonObject(r.get("type"));
            if (page == null || !page.has(r.get("lang"))) throw new Fail(404, "Page not found");
            JsonObject d = new JsonObject();
            d.add("content", page.get(r.get("lang")));
            return reply("Page", "data", d);
        });
        routes.put("customers/search-data", r -> {
            String s = r.get("search").toLowerCase(Locale.ROOT);
            JsonArray hits = new JsonArray();
            String[][] kinds = {{"doctors", "did"}, {"pharmacies", "pid"}, {"labs", "lid"}};
            for (int t = 0; t < kinds.length; t++) {
                for (JsonObject o : all(where(seed(kinds[t][0]), o -> has(o, "name", s)))) {
                    JsonObject h = new JsonObject();
                    h.add("id", o.get(kinds[t][1]));
                    h.addProperty("type", t + 1);
                    for (String k : new String[]{"name", "profile_pic", "address", "latitude", "longitude"}) h.add(k, o.get(k));
                    hits.add(h);
                }
            }
            return reply("Search results", "data", near(hits, r));
        });

        routes.put("customers/medicine-category", r -> reply("Categories", "data",
                page(where(seed("medicine_categories"), c -> r.get("pid").isEmpty() || str(c, "pid").equals(r.get("pid"))), r)));
        routes.put("customers/medicine-list", r -> {
            JsonObject u = state.users.get(r.get("user_id"));
            String s = r.get("search").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject m : all(page(where(seed("medicines"), m -> has(m, "title", s)
                    && (r.get("pid").isEmpty() || str(m, "pharmacy_pid").equals(r.get("pid")))
                    && (r.get("mcatid").isEmpty() || str(m, "mcatid").equals(r.get("mcatid")))), r))) {
                out.add(withCart(m, u));
            }
            return reply("Medicines", "data", out);
        });
        routes.put("customers/medicine-detail", r ->
                one(withCart(need(seed("medicines"), "mid", r.get("mid"), "Medicine"), state.users.get(r.get("user_id")))));
        routes.put("customers/addtocart", r -> {
            JsonObject u = user(r.get("user_id"));
            JsonObject m = need(seed("medicines"), "mid", r.get("item_id"), "Medicine");
            int q = Integer.parseInt(r.get("quantity"));
            check(q >= 0, "Invalid quantity");
            check(q == 0 || m.get("stock_status").getAsInt() == 1, str(m, "title") + " is out of stock");
            JsonArray cart = u.getAsJsonArray("cart");
            JsonObject line = find(cart, "mid", str(m, "mid"));
            if (line == null && q > 0) {
                line = new JsonObject();
                line.add("mid", m.get("mid"));
                cart.add(line);
            }
            if (q == 0 && line != null) cart.remove(line);
            else if (line != null) line.addProperty("quantity", q);
            JsonObject d = new JsonObject();
            d.add("total_amount", cart(u).get("total_amount"));
            return reply(q == 0 ? "Removed from cart" : "Cart updated", "data", d);
        });
        routes.put("customers/cartdetails", r -> {
            JsonObject u = user(r.get("user_id"));
            if (u.getAsJsonArray("cart").size() == 0) throw new Fail(404, "Your cart is empty");
            return reply("Cart details", "data", cart(u));
        });
        routes.put("customers/promocodes", r -> reply("Promocodes", "data", seed("promocodes")));
        routes.put("customers/apply-promocode", r -> {
            JsonObject u = user(r.get("user_id"));
            JsonObject p = need(seed("promocodes"), "pid", r.get("pid"), "Promocode");
            check(u.getAsJsonArray("cart").size() > 0, "Your cart is empty");
            check(promoOff(p, Double.parseDouble(str(cart(u), "total_amount"))) >= 0,
                    str(p, "code") + " needs a cart of ₹ " + str(p, "min_amount") + " or more");
            u.add("promo", p.get("pid"));
            return reply("Promocode " + str(p, "code") + " applied");
        });
        routes.put("customers/remove-promocode", r -> {
            user(r.get("user_id")).addProperty("promo", "");
            return reply("Promocode removed");
        });

        routes.put("customers/address", r -> reply("Addresses", "data", user(r.get("user_id")).get("addresses")));
        routes.put("customers/add-address", r -> {
            JsonObject u = user(r.get("user_id")), a = new JsonObject();
            a.addProperty("add_id", state.next());
            u.getAsJsonArray("addresses").add(address(a, r));
            makeDefault(u, a);
            return reply("Address added");
        });
        routes.put("customers/update-address", r -> {
            address(need(user(r.get("user_id")).getAsJsonArray("addresses"), "add_id", r.get("add_id"), "Address"), r);
            return reply("Address updated");
        });
        routes.put("customers/default-address", r -> {
            JsonObject u = user(r.get("user_id"));
            makeDefault(u, need(u.getAsJsonArray("addresses"), "add_id", r.get("add_id"), "Address"));
            return reply("Default address changed");
        });
        routes.put("customers/delete-address", r -> {
            JsonObject u = user(r.get("user_id"));
            JsonArray all = u.getAsJsonArray("addresses");
            JsonObject a = need(all, "add_id", r.get("add_id"), "Address");
            all.remove(a);
            if (a.get("is_default").getAsInt() == 1 && all.size() > 0) makeDefault(u, all.get(0).getAsJsonObject());
            return reply("Address deleted");
        });

        routes.put("customers/place-order", r -> {
            JsonObject u = user(r.get("user_id"));
            check(u.getAsJsonArray("cart").size() > 0, "Your cart is empty");
            JsonObject order = cart(u);
            check(!str(order, "address").isEmpty(), "Please select a delivery address");
            JsonArray products = new JsonArray();
            boolean prescribed = false;
            for (JsonObject p : all(order.getAsJsonArray("products"))) {
                prescribed |= str(p, "prescription_status").equals("1");
                JsonObject item = new JsonObject();
                for (String k : new String[]{"mid", "pharmacy_pid", "logo", "quantity"}) item.add(k, p.get(k));
                item.add("item_name", p.get("title"));
                item.add("item_actual_price", p.get("actual_price"));
                item.add("item_discounted_price", p.get("discounted_price"));
                products.add(item);
            }
            check(!prescribed || r.file != null, "Please upload a prescription");
            order.add("products", products);
            order.addProperty("order_id", state.next());
            order.addProperty("payment_type", r.get("payment_type"));
            order.addProperty("prescription", r.file == null ? "" : save(r));
            order.addProperty("payment_status", "");
            order.addProperty("order_status", "Pending");
            order.addProperty("created_at", now());
            u.getAsJsonArray("orders").add(order);
            JsonObject d = new JsonObject();
            d.add("order_id", order.get("order_id"));
            return reply("Order placed", "data", d);
        });
        routes.put("customers/confirm-order", r -> {
            JsonObject u = user(r.get("user_id"));
            JsonObject order = need(u.getAsJsonArray("orders"), "order_id", r.get("order_id"), "Order");
            check(str(order, "order_status").equals("Pending"), "This order is already confirmed");
            order.addProperty("payment_status", r.get("payment_status"));
            order.addProperty("order_status", "Confirmed");
            u.add("cart", new JsonArray());
            u.addProperty("promo", "");
            JsonObject b = book(u, 2, "Online Order", "", "", "Order placed");
            String pid = str(order.getAsJsonArray("products").get(0).getAsJsonObject(), "pharmacy_pid");
            b.add("pname", need(seed("pharmacies"), "pid", pid, "Pharmacy").get("name"));
            b.add("order_id", order.get("order_id"));
            order.add("booking_id", b.get("id"));
            return reply("Order confirmed");
        });

        routes.put("customers/upload-healthrecords", r -> {
            JsonObject u = user(r.get("user_id"));
            String type = r.get("type").trim(), forId = r.get("for_id");
            if (type.equals("4") && r.get("test_type").equals("1")) {
                check(r.file != null, "Please choose a file to upload");
                JsonObject rec = new JsonObject();
                rec.addProperty("id", state.next());
                rec.addProperty("title", r.get("title"));
                rec.addProperty("files", save(r));
                rec.addProperty("created_at", now());
                u.getAsJsonArray("records").add(rec);
                return reply("Health record uploaded");
            }
            Map<String, JsonElement> to = new HashMap<>();
            int t = r.get("pack_id").isEmpty() ? Integer.parseInt(type) : 6;
            if (t == 6) {
                JsonObject p = need(packages(), "pack_id", r.get("pack_id"), "Package");
                to.put("homehealthcare_hhid", new JsonPrimitive(Integer.parseInt(str(p, "hhid"))));
                to.put("hname", need(seed("home_health"), "hhid", str(p, "hhid"), "Home health provider").get("name"));
            } else if (t == 1) {
                to.put("dname", need(seed("doctors"), "did", forId, "Doctor").get("name"));
            } else if (t == 2) {
                to.put("pname", need(seed("pharmacies"), "pid", forId, "Pharmacy").get("name"));
            } else if (t == 3) {
                JsonObject lab = need(seed("labs"), "lid", forId, "Lab");
                if (!r.get("test_id").isEmpty()) need(lab.getAsJsonArray("tests"), "tid", r.get("test_id"), "Test");
                to.put("lname", lab.get("name"));
            } else if (t == 4) {
                test(forId);
            } else if (t != 5) {
                throw new Fail(400, "Unknown booking type");
            }
            JsonObject b = book(u, t, r.get("title"), r.get("booking_date"), r.get("booking_time"), "Booking received");
            to.forEach(b::add);
            for (String k : new String[]{"for_id", "test_id", "pack_id"}) b.addProperty(k, r.get(k));
            b.addProperty("files", r.file == null ? "" : save(r));
            return reply("Booking placed");
        });
        routes.put("customers/upload-homehealth", r -> {
            JsonObject u = user(r.get("user_id"));
            check(r.get("mobile").matches("\\d{10}"), "Please enter a valid 10 digit mobile number");
            check(!r.get("service").isBlank(), "Please choose a service");
            JsonObject b = book(u, 6, r.get("service"), "", "", "Request received");
            for (String k : new String[]{"full_name", "mobile", "email"}) b.addProperty(k, r.get(k));
            return reply("Request sent");
        });
        routes.put("customers/bookings", r -> reply("Bookings", "data", newest(user(r.get("user_id")).getAsJsonArray("bookings"))));
        routes.put("customers/booking-detail", r -> {
            JsonObject u = user(r.get("user_id"));
            JsonObject b = need(u.getAsJsonArray("bookings"), "id", r.get("booking_id"), "Booking").deepCopy();
            if (b.has("order_id")) {
                JsonObject order = find(u.getAsJsonArray("orders"), "order_id", str(b, "order_id")), detail = new JsonObject();
                for (String k : new String[]{"products", "total_amount", "discounted_amount", "delivery_amount", "tax_amount", "promo_amount", "final_total"}) detail.add(k, order.get(k));
                b.add("order_detail", detail);
            }
            return one(b);
        });
        routes.put("customers/notifications", r -> reply("Notifications", "data", newest(user(r.get("user_id")).getAsJsonArray("notifications"))));
        routes.put("customers/view-records", r -> reply("Health records", "data", newest(user(r.get("user_id")).getAsJsonArray("records"))));
    }

    /** The cart's lines with their prices and totals, as Cart_Details_Model.Data reads them. */
    private JsonObject cart(JsonObject u) {
        JsonObject rules = state.seed.getAsJsonObject("cart_rules"), d = new JsonObject();
        JsonArray products = new JsonArray();
        double total = 0, off = 0;
        int items = 0;
        for (JsonObject line : all(u.getAsJsonArray("cart"))) {
            JsonObject m = find(seed("medicines"), "mid", str(line, "mid")), p = new JsonObject();
            int q = line.get("quantity").getAsInt();
            for (String k : new String[]{"mid", "pharmacy_pid", "title", "logo", "actual_price", "discounted_price"}) p.add(k, m.get(k));
            p.addProperty("quantity", q);
            p.addProperty("prescription_status", str(m, "prescription_status"));
            products.add(p);
            total += num(m, "discounted_price") * q;
            off += (num(m, "actual_price") - num(m, "discounted_price")) * q;
            items += q;
        }
        double delivery = items == 0 || total >= num(rules, "free_delivery_from") ? 0 : num(rules, "delivery_amount");
        double tax = Math.round(total * num(rules, "tax_percent")) / 100.0;
        JsonObject promo = find(seed("promocodes"), "pid", str(u, "promo"));
        double promoOff = promo == null ? 0 : promoOff(promo, total);
        if (promoOff < 0) {
            u.addProperty("promo", "");
            promo = null;
            promoOff = 0;
        }
        JsonObject address = find(u.getAsJsonArray("addresses"), "is_default", "1");
        d.add("products", products);
        d.addProperty("total_item", items);
        d.addProperty("total_amount", money(total));
        d.addProperty("discounted_amount", money(off));
        d.addProperty("delivery_amount", money(delivery));
        d.add("tax_title", rules.get("tax_title"));
        d.addProperty("tax_amount", money(tax));
        d.addProperty("promo_code", promo == null ? "" : str(promo, "code"));
        d.addProperty("promo_amount", money(promoOff));
        d.addProperty("final_total", money(total + delivery + tax - promoOff));
        d.addProperty("address", address == null ? "" : str(address, "full_address"));
        return d;
    }

    /** What the promo takes off this total, or -1 when the total is below its minimum. */
    private static double promoOff(JsonObject p, double total) {
        if (total < num(p, "min_amount")) return -1;
        return num(p, "flat") > 0 ? num(p, "flat") : Math.min(total * num(p, "percent") / 100, num(p, "max_discount"));
    }

    /** A new Pending booking of the user with its first log entry, and a notification of it. */
    private JsonObject book(JsonObject u, int type, String title, String date, String time, String comment) {
        String now = now();
        JsonObject b = new JsonObject(), log = new JsonObject(), note = new JsonObject();
        b.addProperty("id", state.next());
        b.addProperty("type", type);
        b.addProperty("title", title);
        for (String k : new String[]{"dname", "pname", "lname", "hname"}) b.addProperty(k, "");
        b.addProperty("homehealthcare_hhid", 0);
        b.addProperty("booking_date", date);
        b.addProperty("booking_time", time);
        b.addProperty("booking_status", "Pending");
        b.addProperty("created_at", now);
        log.addProperty("date_time", now);
        log.addProperty("comment", comment);
        log.addProperty("booking_status", "Pending");
        b.add("logs", new JsonArray());
        b.getAsJsonArray("logs").add(log);
        u.getAsJsonArray("bookings").add(b);
        note.addProperty("title", comment);
        note.addProperty("description", "\"" + title.trim() + "\" (no. " + str(b, "id") + ") is Pending.");
        note.addProperty("created_at", now);
        u.getAsJsonArray("notifications").add(note);
        return b;
    }

    private JsonObject names(JsonObject u, Req r, String... keys) {
        check(!r.get("first_name").isBlank(), "Please enter your first name");
        JsonObject c = u.getAsJsonObject("customer");
        for (String k : keys) c.addProperty(k, r.get(k));
        return c;
    }

    private static JsonObject address(JsonObject a, Req r) {
        check(!r.get("full_address").isBlank(), "Please pick an address");
        for (String k : new String[]{"full_address", "address", "latitude", "longitude"}) a.addProperty(k, r.get(k));
        return a;
    }

    private static void makeDefault(JsonObject u, JsonObject a) {
        for (JsonObject o : all(u.getAsJsonArray("addresses"))) o.addProperty("is_default", o == a ? 1 : 0);
    }

    private static JsonObject withCart(JsonObject m, JsonObject u) {
        JsonObject line = u == null ? null : find(u.getAsJsonArray("cart"), "mid", str(m, "mid")), o = m.deepCopy();
        int q = line == null ? 0 : line.get("quantity").getAsInt();
        o.addProperty("cart_status", q > 0 ? 1 : 0);
        o.addProperty("cart_quantity", q);
        return o;
    }

    private String save(Req r) {
        String name = state.next() + "_" + r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        state.files.put(name, r.file);
        return "http://" + r.host + "/health/files/" + name;
    }

    private JsonObject user(String cid) {
        JsonObject u = state.users.get(cid);
        if (u == null) throw new Fail(404, "User not found");
        return u;
    }

    private JsonObject hospital(Req r) {
        return need(seed("hospitals"), "hid", r.get("hid"), "Hospital");
    }

    private JsonObject test(String tid) {
        JsonObject t = find(seed("tests"), "tid", tid);
        for (JsonObject lab : all(seed("labs"))) {
            if (t == null) t = find(lab.getAsJsonArray("tests"), "tid", tid);
        }
        if (t == null) throw new Fail(404, "Test not found");
        return t;
    }

    private JsonArray packages() {
        JsonArray a = new JsonArray();
        for (JsonObject h : all(seed("home_health"))) a.addAll(h.getAsJsonArray("packages"));
        return a;
    }

    private JsonArray seed(String name) {
        return state.seed.getAsJsonArray(name);
    }

    /** The items nearest first to the request's latitude and longitude when both are given. */
    private static JsonArray near(JsonArray items, Req r) {
        List<JsonObject> l = all(items);
        if (!r.get("latitude").isEmpty() && !r.get("longitude").isEmpty()) {
            double lat = Double.parseDouble(r.get("latitude")), lng = Double.parseDouble(r.get("longitude"));
            double k = Math.cos(Math.toRadians(lat));
            l.sort(Comparator.comparingDouble(o -> Math.hypot(num(o, "latitude") - lat, (num(o, "longitude") - lng) * k)));
        }
        return array(l);
    }

    private static JsonArray page(JsonArray items, Req r) {
        List<JsonObject> l = all(items);
        int from = Math.min(r.get("offset").isEmpty() ? 0 : Integer.parseInt(r.get("offset")), l.size());
        return array(l.subList(from, Math.min(from + PAGE, l.size())));
    }

    private static JsonArray newest(JsonArray items) {
        List<JsonObject> l = all(items);
        Collections.reverse(l);
        return array(l);
    }

    private static JsonArray where(JsonArray items, Predicate<JsonObject> p) {
        List<JsonObject> l = all(items);
        l.removeIf(p.negate());
        return array(l);
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonObject o : all(items)) {
            if (str(o, key).equals(value)) return o;
        }
        return null;
    }

    private static JsonObject need(JsonArray items, String key, String value, String what) {
        JsonObject o = find(items, key, value);
        if (o == null) throw new Fail(404, what + " not found");
        return o;
    }

    private static List<JsonObject> all(JsonArray items) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : items) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static boolean has(JsonObject o, String key, String lowerText) {
        return str(o, key).toLowerCase(Locale.ROOT).contains(lowerText);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(str(o, key));
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static void check(boolean ok, String message) {
        if (!ok) throw new Fail(400, message);
    }

    private static JsonObject one(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return reply("Details", "data", a);
    }

    private static JsonObject reply(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject reply(String message) {
        return reply(200, message);
    }

    private static JsonObject reply(String message, String key, JsonElement data) {
        JsonObject o = reply(message);
        o.add(key, data);
        return o;
    }

    /** An answer with JSON status 400 or 404 and a message. */
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    /** The request's form fields (absent ones read as "") and its one file part, from a urlencoded or multipart body. */
    private static final class Req {
        final Map<String, String> fields = new HashMap<>();
        final String host;
        String fileName;
        byte[] file;

        Req(HttpExchange ex) throws IOException {
            host = ex.getRequestHeaders().getFirst("Host");
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                    int split = part.indexOf("\r\n\r\n");
                    Matcher name = NAME.matcher(part);
                    if (split < 0 || !name.find() || name.start() > split) continue;
                    Matcher fname = FILENAME.matcher(part.substring(0, split));
                    byte[] content = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
                    if (fname.find()) {
                        fileName = fname.group(1);
                        file = content;
                    } else {
                        fields.put(name.group(1), new String(content, UTF_8));
                    }
                }
            } else if (body.length > 0) {
                for (String pair : new String(body, UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
        }

        String get(String key) {
            return fields.getOrDefault(key, "");
        }
    }
}
