// Stand-in for the app's HTTP API: each user's real-name records (name, id number), one of them the default.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RealNameRoutes {
    private RealNameRoutes() {}

    public static void register(StubServer s) {
        Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();
        s.route("/v100/my/get-user-info-list", call -> {
            JsonArray list = new JsonArray();
            mine(records, call).forEach(list::add);
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("/v100/my/add-user-info", call -> {
            String name = call.str("realname").trim();
            String idNo = call.str("idNo").trim();
            if (name.isEmpty()) throw new ApiError("请输入真实姓名");
            if (!idNo.matches("\\d{17}[\\dX]")) throw new ApiError("身份证号格式不正确");
            List<JsonObject> mine = mine(records, call);
            JsonObject r = new JsonObject();
            r.addProperty("userInfoId", UUID.randomUUID().toString());
            r.addProperty("realname", name);
            r.addProperty("idNo", idNo);
            r.addProperty("isDefault", 0);
            mine.add(r);
            if ("1".equals(call.str("isDefault"))) setDefault(mine, r);
            JsonObject out = new JsonObject();
            out.add("userInfoId", r.get("userInfoId"));
            return out;
        });
        s.route("/v100/my/edit-default-user-info", call -> {
            List<JsonObject> mine = mine(records, call);
            setDefault(mine, mine.stream().filter(r -> r.get("userInfoId").getAsString().equals(call.str("userInfoId")))
                    .findFirst().orElseThrow(() -> new ApiError("实名信息不存在")));
            return new JsonObject();
        });
    }

    private static List<JsonObject> mine(Map<String, List<JsonObject>> records, Call call) {
        return records.computeIfAbsent(call.requireUser().get("uuid").getAsString(), k -> new CopyOnWriteArrayList<>());
    }

    private static void setDefault(List<JsonObject> mine, JsonObject chosen) {
        for (JsonObject r : mine) r.addProperty("isDefault", r == chosen ? 1 : 0);
    }
}
