// Stand-in for the app's HTTP API: the my page (user detail, app config), binding a phone, cancelling the account.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MyRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private MyRoutes() {}

    private static JsonObject seed(StubServer s, String key) {
        JsonElement e = s.seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    public static void register(StubServer s) {
        // Per user uuid: platform and order counts, starting from the seed's "my".
        Map<String, JsonObject> mine = new ConcurrentHashMap<>();
        s.route("/v100/my/detail", call -> {
            JsonObject user = call.requireUser();
            JsonObject item = mine.computeIfAbsent(user.get("uuid").getAsString(), k -> seed(s, "my")).deepCopy();
            for (String k : new String[]{"uuid", "nickname", "avatar", "phone", "level"}) item.add(k, user.get(k));
            JsonObject out = new JsonObject();
            out.add("item", item);
            return out;
        });
        s.route("/v100/common/get-info", call -> {
            JsonObject item = seed(s, "dynamicConfig");
            JsonObject urls = item.getAsJsonObject("url_list");
            // A path in the seed names a page of this server.
            if (urls != null && urls.has("udesk_url") && urls.get("udesk_url").getAsString().startsWith("/"))
                urls.addProperty("udesk_url", s.url() + urls.get("udesk_url").getAsString());
            JsonObject out = new JsonObject();
            out.add("item", item);
            return out;
        });
        s.route("/v100/sms/getCode", call -> {
            String phone = call.str("phone");
            if (!phone.matches("\\d{11}")) throw new ApiError("手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.smsCodes.put(phone, code);
            System.out.println("[sms] " + phone + " code " + code);
            return new JsonObject();
        });
        s.route("/v100/user/bind-phone", call -> {
            JsonObject user = call.requireUser();
            String phone = call.str("phone");
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(call.str("vcode"))) throw new ApiError("验证码错误");
            JsonObject other = s.users.get(phone);
            if (other != null && other != user) throw new ApiError("该手机号已绑定其他账户");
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
