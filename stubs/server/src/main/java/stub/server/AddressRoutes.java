// Stand-in for the app's HTTP API: a per-user address book, the seed's area tree and the pasted-address parser.
package stub.server;

import com.google.gson.*;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.BiPredicate;
import java.util.regex.*;

public final class AddressRoutes {
    static final Gson GSON = new Gson();
    private static final String[] LEVELS = {"prov", "city", "district"};

    static final class Address {
        String addressId, name, phone, provId, provName, cityId, cityName, districtId, districtName, address, isDefault;
    }

    public static void register(StubServer s) {
        Map<String, List<Address>> books = new ConcurrentHashMap<>();
        JsonArray areas = s.seed.has("areas") ? s.seed.getAsJsonArray("areas") : new JsonArray();
        s.route("/v100/common/get-area", call -> list(areas));
        s.route("/v100/my/address-list", call -> list(GSON.toJsonTree(mine(books, call).stream().filter(a ->
                (a.name + a.phone + a.provName + a.cityName + a.districtName + a.address).contains(call.str("keyWords").trim())).toList())));
        s.route("/v100/my/add-address", call -> save(areas, mine(books, call), call, null));
        s.route("/v100/my/edit-address", call -> save(areas, mine(books, call), call, find(books, call)));
        s.route("/v100/my/del-address", call -> {
            mine(books, call).remove(find(books, call));
            return null;
        });
        s.route("/v100/my/address-participle", call -> parse(areas, call.str("address")));
    }

    static JsonObject list(JsonElement items) {
        JsonObject o = new JsonObject();
        o.add("list", items);
        return o;
    }

    static <T> List<T> mine(Map<String, List<T>> lists, Call call) {
        return lists.computeIfAbsent(call.requireUser().get("uuid").getAsString(), k -> new CopyOnWriteArrayList<>());
    }

    private static Address find(Map<String, List<Address>> books, Call call) {
        return mine(books, call).stream().filter(a -> a.addressId.equals(call.str("addressId"))).findFirst().orElseThrow(() -> new ApiError("地址不存在"));
    }

    /** Down the area tree, at each level the child pick takes: writes its id and name; gives the depth. */
    private static int walk(JsonArray level, JsonObject out, BiPredicate<String, JsonObject> pick) {
        int n = 0;
        for (JsonObject hit; n < 3 && level != null; n++, level = hit.getAsJsonArray("children")) {
            hit = null;
            for (JsonElement e : level) if (pick.test(LEVELS[n], e.getAsJsonObject())) hit = e.getAsJsonObject();
            if (hit == null) break;
            out.add(LEVELS[n] + "Id", hit.get("id"));
            out.add(LEVELS[n] + "Name", hit.get("name"));
        }
        return n;
    }

    /** Adds the request's address (old == null) or puts it in old's place; a default one clears the others' mark. */
    private static JsonElement save(JsonArray areas, List<Address> book, Call call, Address old) {
        if (!call.str("phone").matches("\\d{11}")) throw new ApiError("手机号格式不正确");
        JsonObject o = call.params.deepCopy();
        if (walk(areas, o, (k, e) -> e.get("id").getAsString().equals(call.str(k + "Id"))) < 3) throw new ApiError("请选择所在地区");
        o.addProperty("addressId", old == null ? UUID.randomUUID().toString() : old.addressId);
        Address a = GSON.fromJson(o, Address.class);
        if ("1".equals(a.isDefault)) book.forEach(b -> b.isDefault = "0");
        if (old == null) book.add(a); else book.set(book.indexOf(old), a);
        return GSON.toJsonTree(a);
    }

    /** 11 digits are the phone; the areas named, the area; the first other piece the name; the rest the detail. */
    private static JsonObject parse(JsonArray areas, String text) {
        JsonObject out = new JsonObject();
        Matcher m = Pattern.compile("(?<!\\d)\\d{11}(?!\\d)").matcher(text);
        if (m.find()) out.addProperty("phone", m.group());
        String rest = m.replaceFirst(" "), detail = "";
        walk(areas, out, (k, o) -> rest.contains(o.get("name").getAsString()));
        for (String piece : rest.split("[\\s,，;；]+")) {
            String left = piece;
            for (String k : LEVELS) if (out.has(k + "Name")) left = left.replace(out.get(k + "Name").getAsString(), "");
            if (left.equals(piece) && !piece.isEmpty() && !out.has("name")) out.addProperty("name", piece);
            else detail += left;
        }
        out.addProperty("address", detail);
        return out;
    }
}
