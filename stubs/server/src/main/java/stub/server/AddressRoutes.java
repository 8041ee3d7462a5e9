// Stand-in for the app's HTTP API: a per-user address book, the seed's area tree and the pasted-address parser.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AddressRoutes {
    private static final String[] LEVELS = {"prov", "city", "district"};

    private AddressRoutes() {}

    public static void register(StubServer s) {
        Map<String, List<JsonObject>> books = new ConcurrentHashMap<>();
        s.route("/v100/common/get-area", call -> list(areas(s)));
        s.route("/v100/my/address-list", call -> {
            String key = call.str("keyWords").trim();
            JsonArray out = new JsonArray();
            for (JsonObject a : book(books, call)) {
                String text = a.get("name").getAsString() + a.get("phone").getAsString() + a.get("provName").getAsString()
                        + a.get("cityName").getAsString() + a.get("districtName").getAsString() + a.get("address").getAsString();
                if (text.contains(key)) out.add(a);
            }
            return list(out);
        });
        s.route("/v100/my/add-address", call -> {
            List<JsonObject> book = book(books, call);
            JsonObject a = new JsonObject();
            a.addProperty("addressId", UUID.randomUUID().toString());
            fill(s, book, a, call);
            book.add(a);
            JsonObject out = new JsonObject();
            out.add("addressId", a.get("addressId"));
            return out;
        });
        s.route("/v100/my/edit-address", call -> {
            List<JsonObject> book = book(books, call);
            fill(s, book, find(book, call.str("addressId")), call);
            return new JsonObject();
        });
        s.route("/v100/my/del-address", call -> {
            List<JsonObject> book = book(books, call);
            book.remove(find(book, call.str("addressId")));
            return new JsonObject();
        });
        s.route("/v100/my/address-participle", call -> parse(areas(s), call.str("address")));
    }

    private static JsonArray areas(StubServer s) {
        JsonElement areas = s.seed.get("areas");
        return areas != null && areas.isJsonArray() ? areas.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject list(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("list", items);
        return o;
    }

    private static List<JsonObject> book(Map<String, List<JsonObject>> books, Call call) {
        return books.computeIfAbsent(call.requireUser().get("uuid").getAsString(), k -> new CopyOnWriteArrayList<>());
    }

    private static JsonObject find(List<JsonObject> book, String id) {
        return book.stream().filter(a -> a.get("addressId").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new ApiError("地址不存在"));
    }

    private static JsonObject child(JsonArray items, String id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new ApiError("请选择所在地区");
    }

    /** Checks the request's fields, then writes them into the address; a default one clears the others' mark. */
    private static void fill(StubServer s, List<JsonObject> book, JsonObject a, Call call) {
        if (call.str("name").isBlank()) throw new ApiError("请输入收货人");
        if (!call.str("phone").matches("\\d{11}")) throw new ApiError("手机号格式不正确");
        if (call.str("address").isBlank()) throw new ApiError("请输入详细地址");
        JsonArray level = areas(s);
        List<JsonObject> path = new ArrayList<>();
        for (String k : LEVELS) {
            JsonObject area = child(level, call.str(k + "Id"));
            path.add(area);
            level = area.has("children") ? area.getAsJsonArray("children") : new JsonArray();
        }
        for (String k : new String[]{"name", "phone", "address", "isDefault"}) a.addProperty(k, call.str(k).trim());
        for (int i = 0; i < LEVELS.length; i++) {
            a.add(LEVELS[i] + "Id", path.get(i).get("id"));
            a.add(LEVELS[i] + "Name", path.get(i).get("name"));
        }
        if ("1".equals(call.str("isDefault"))) for (JsonObject o : book) if (o != a) o.addProperty("isDefault", "0");
    }

    /**
     * The first 11-digit number is the phone; province, city and district are the areas whose names occur in the
     * text, each among the children of the one before; the first other piece is the name, the rest the detail.
     */
    private static JsonObject parse(JsonArray areas, String text) {
        JsonObject out = new JsonObject();
        Matcher m = Pattern.compile("(?<!\\d)\\d{11}(?!\\d)").matcher(text);
        if (m.find()) {
            out.addProperty("phone", m.group());
            text = text.substring(0, m.start()) + " " + text.substring(m.end());
        }
        List<String> names = new ArrayList<>();
        JsonArray level = areas;
        for (String k : LEVELS) {
            JsonObject hit = null;
            for (JsonElement e : level) if (text.contains(e.getAsJsonObject().get("name").getAsString())) hit = e.getAsJsonObject();
            if (hit == null) break;
            out.add(k + "Id", hit.get("id"));
            out.add(k + "Name", hit.get("name"));
            names.add(hit.get("name").getAsString());
            level = hit.has("children") ? hit.getAsJsonArray("children") : new JsonArray();
        }
        StringBuilder detail = new StringBuilder();
        for (String piece : text.split("[\\s,，;；]+")) {
            if (piece.isEmpty()) continue;
            if (!out.has("name") && names.stream().noneMatch(piece::contains)) {
                out.addProperty("name", piece);
                continue;
            }
            for (String n : names) piece = piece.replace(n, "");
            detail.append(piece);
        }
        out.addProperty("address", detail.toString());
        return out;
    }
}
