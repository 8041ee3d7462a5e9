// Stand-in for the app's HTTP API: the my page (user detail, app config), binding a phone, cancelling the account.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MyRoutes {
    private static JsonObject item(StubServer s, String seedKey) {
        JsonObject out = new JsonObject();
        out.add("item", s.seed.has(seedKey) ? s.seed.getAsJsonObject(seedKey).deepCopy() : new JsonObject());
        return out;
    }

    public static void register(StubServer s) {
        // Per user uuid: platform and order counts, starting from the seed's "my".
        Map<String, JsonObject> mine = new ConcurrentHashMap<>();
        s.route("/v100/my/detail", call -> {
            JsonObject user = call.requireUser();
            JsonObject out = mine.computeIfAbsent(user.get("uuid").getAsString(), k -> item(s, "my")).deepCopy();
            for (String k : new String[]{"uuid", "nickname", "avatar", "phone", "level"}) out.getAsJsonObject("item").add(k, user.get(k));
            return out;
        });
        s.route("/v100/common/get-info", call -> {
            JsonObject out = item(s, "dynamicConfig");
            // A path in the seed names a page of this server.
            JsonObject urls = out.getAsJsonObject("item").getAsJsonObject("url_list");
            String udesk = urls == null || !urls.has("udesk_url") ? "" : urls.get("udesk_url").getAsString();
            if (udesk.startsWith("/")) urls.addProperty("udesk_url", s.url() + udesk);
            return out;
        });
        s.route("/v100/user/bind-phone", call -> {
            JsonObject user = call.requireUser();
            String phone = call.str("phone");
            if (!call.str("vcode").equals(s.smsCodes.get(phone))) throw new ApiError("验证码错误");
            if (s.users.getOrDefault(phone, user) != user) throw new ApiError("该手机号已绑定其他账户");
            s.smsCodes.remove(phone);
            s.users.remove(user.get("phone").getAsString());
            user.addProperty("phone", phone);
            s.users.put(phone, user);
            return new JsonObject();
        });
        s.route("/v100/user/cancel", call -> {
            JsonObject user = call.requireUser();
            s.users.remove(user.get("phone").getAsString());
            s.sessions.values().removeIf(u -> u == user);
            mine.remove(user.get("uuid").getAsString());
            return new JsonObject();
        });
        s.page("/h5/service", "在线客服", "您好，请问有什么可以帮您？");
    }
}
