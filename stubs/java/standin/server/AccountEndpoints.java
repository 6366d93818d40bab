// Part of the stand-in backend server (see StandInServer): sign-in, sign-out and the files it
// serves by name (company icon, head pictures).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(final StandInServer s) {
        s.onOpen("total/login", r -> {
            JsonObject user = StandInServer.find(s.store().getAsJsonArray("users"), "userName", r.get("userName"));
            if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
                return StandInServer.fail("用户名或密码错误");
            }
            JsonObject loginInfo = new JsonObject();
            loginInfo.addProperty("token", s.newToken(user.get("userID").getAsInt()));
            loginInfo.addProperty("userID", user.get("userID").getAsInt());
            loginInfo.addProperty("coID", user.get("coID").getAsInt());
            loginInfo.addProperty("appIcon", s.store().getAsJsonObject("company").get("appIcon").getAsString());
            loginInfo.add("userLabel", user.get("userLabel"));
            loginInfo.add("deviceTypes", s.store().getAsJsonArray("deviceTypes"));
            JsonArray areas = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("areaIDs")) {
                areas.add(StandInServer.find(s.store().getAsJsonArray("areas"), "areaID", id.getAsInt()));
            }
            loginInfo.add("areas", areas);
            JsonObject data = new JsonObject();
            data.add("loginInfo", loginInfo);
            data.add("user", user);
            return StandInServer.result("200", "登录成功", data);
        });
        s.on("total/logout", r -> {
            s.dropToken(r.token());
            return StandInServer.result("200", "退出成功", null);
        });
        s.onOpen("total/appIcon/", r -> file(s, r.path.substring("total/appIcon/".length())));
        s.onOpen("total/user/", r -> file(s, r.path.substring("total/user/".length())));
    }

    /** A stored file by name, or null (404) when the store has none of that name. */
    static byte[] file(StandInServer s, String name) {
        JsonObject files = s.store().getAsJsonObject("files");
        if (!files.has(name)) {
            return null;
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("/" + files.get(name).getAsString())) {
            return StandInServer.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
