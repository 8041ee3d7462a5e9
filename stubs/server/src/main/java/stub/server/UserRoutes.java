// Stand-in for the app's HTTP API: sign-in by SMS code, token refresh, the app theme, the agreement and policy pages.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

public final class UserRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserRoutes() {}

    public static void register(StubServer s) {
        s.route("/v1/user/get-token", call -> {
            JsonObject user = call.requireUser();
            s.sessions.remove(call.token);
            return tokenResult(s.newSession(user));
        });
        s.route("/v100/common/app-theme", call -> {
            JsonElement theme = s.seed.get("theme");
            return theme != null && theme.isJsonObject() ? theme : new JsonObject();
        });
        // Sign-in and binding a phone name the same SMS gateway by two paths.
        Handler smsCode = call -> {
            String phone = call.str("phone");
            if (!phone.matches("\\d{11}")) throw new ApiError("手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.smsCodes.put(phone, code);
            // The SMS gateway stand-in only logs the code.
            System.out.println("[sms] " + phone + " code " + code);
            return new JsonObject();
        };
        s.route("/v100/sms/get-code", smsCode);
        s.route("/v100/sms/getCode", smsCode);
        s.route("/v100/user/login", call -> {
            String phone = call.str("phone");
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(call.str("vcode"))) throw new ApiError("验证码错误");
            s.smsCodes.remove(phone);
            JsonObject user = s.users.computeIfAbsent(phone, p -> {
                JsonObject u = new JsonObject();
                u.addProperty("uuid", UUID.randomUUID().toString());
                u.addProperty("nickname", "用户" + p.substring(p.length() - 4));
                u.addProperty("phone", p);
                u.addProperty("avatar", "");
                u.addProperty("level", "0");
                return u;
            });
            JsonObject result = tokenResult(s.newSession(user));
            JsonObject out = new JsonObject();
            for (String k : new String[]{"uuid", "nickname", "phone", "avatar"}) out.add(k, user.get(k));
            out.add("role_name", user.get("level"));
            result.add("user", out);
            return result;
        });
        s.page("/h5/agreement", "服务协议", "欢迎使用本应用。使用本应用的服务即表示您同意遵守本协议的各项条款。");
        s.page("/h5/privacy", "隐私政策", "我们仅在提供服务所必需的范围内收集和使用您的个人信息，并依法保护您的信息安全。");
    }

    private static JsonObject tokenResult(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }
}
