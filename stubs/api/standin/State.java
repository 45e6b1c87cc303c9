// Stands in for the app's backend: the stand-in server's in-memory state, a fresh copy of seed.json plus each customer's data.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class State {
    /** The catalogue as seed.json gives it. */
    public final JsonObject seed;
    /**
     * Customers by cid, each {customer:{cid, first_name, last_name, mobile, email}, otp, addresses, cart
     * (lines {mid, quantity}), promo (the applied promo pid or ""), orders, bookings, records, notifications}.
     */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int seq = 100;

    State() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("seed.json"), UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            addUser(c).add("addresses", c.remove("addresses"));
        }
    }

    String next() {
        return String.valueOf(++seq);
    }

    JsonObject addUser(JsonObject customer) {
        JsonObject u = new JsonObject();
        u.add("customer", customer);
        u.addProperty("otp", "");
        u.addProperty("promo", "");
        for (String k : new String[]{"addresses", "cart", "orders", "bookings", "records", "notifications"}) {
            u.add(k, new JsonArray());
        }
        users.put(customer.get("cid").getAsString(), u);
        return u;
    }

    /** The user whose customer has this mobile number, or null. */
    public JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.getAsJsonObject("customer").get("mobile").getAsString().equals(mobile)) return u;
        }
        return null;
    }

    public JsonArray bookings(String cid) {
        return users.get(cid).getAsJsonArray("bookings");
    }

    public JsonArray orders(String cid) {
        return users.get(cid).getAsJsonArray("orders");
    }

    public JsonArray records(String cid) {
        return users.get(cid).getAsJsonArray("records");
    }

    public JsonArray notifications(String cid) {
        return users.get(cid).getAsJsonArray("notifications");
    }

    public JsonArray cart(String cid) {
        return users.get(cid).getAsJsonArray("cart");
    }

    /** The bytes of an uploaded file by the name its URL ends with, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }
}
