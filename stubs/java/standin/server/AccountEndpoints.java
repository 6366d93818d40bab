// Part of the stand-in backend server (see StandInServer): sign-in, sign-out, password change,
// head picture upload, QR-code sign-in of another client (codes in standin/seed-account.json) and
// the files it serves by name (company icon, head pictures).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(final StandInServer s) {
        s.seed("seed-account.json");
        // head pictures uploaded while the server runs, by their new name
        final Map<String, byte[]> uploads = new HashMap<>();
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
        s.on("total/user/editPassword", r -> {
            JsonObject user = StandInServer.find(s.store().getAsJsonArray("users"), "userID", r.get("userID"));
            if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
                return StandInServer.fail("原密码错误");
            }
            user.addProperty("password", r.get("newPassword"));
            return StandInServer.result("200", "修改成功", null);
        });
        s.on("total/user/headPic", r -> {
            JsonObject user = StandInServer.find(s.store().getAsJsonArray("users"), "userID", r.get("userID"));
            if (user == null || r.files.isEmpty()) {
                return StandInServer.fail("上传失败");
            }
            String fileName = r.files.get(0).fileName;
            String name = "head" + user.get("userID").getAsString() + "_" + (uploads.size() + 1)
                    + fileName.substring(Math.max(fileName.lastIndexOf('.'), 0));
            uploads.put(name, r.files.get(0).content);
            user.addProperty("headPic", name);
            return StandInServer.ok(name);
        });
        s.on("total/loginByQrCode", r -> {
            JsonObject code = StandInServer.find(s.store().getAsJsonArray("qrCodes"), "uuID", r.get("uuID"));
            if (code == null) {
                return StandInServer.fail("二维码已失效，请刷新后重新扫描");
            }
            return StandInServer.ok(s.user(r).get("nickName").getAsString() + "已登录" + code.get("client").getAsString());
        });
        s.onOpen("total/appIcon/", r -> file(s, r.path.substring("total/appIcon/".length())));
        s.onOpen("total/user/", r -> {
            String name = r.path.substring("total/user/".length());
            return uploads.containsKey(name) ? uploads.get(name) : file(s, name);
        });
    }

    /** A stored or uploaded file by name, or null (404) when the store has none of that name. */
    static byte[] file(StandInServer s, String name) {
        if (s.uploads().containsKey(name)) {
            return s.uploads().get(name);
        }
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
