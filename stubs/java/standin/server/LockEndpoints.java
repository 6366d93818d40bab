// Part of the stand-in backend server (see StandInServer): locks opened by code and over Bluetooth LE.
// A lock is found by its number in a device's lock fields (frontLockNo, afterLockNo, bluetoothNo,
// doorAlarmNo, coverLockNo, and a light box's lightBoxAlarmNo for its passive lock), kept by deviceID in seed-locks.json's "locks" or on the device itself.
// A Bluetooth lock's key, which the app hands to the lock as lockPass, is in "lockPasses" by lock
// number. Each open creates a lock record whose result is null until settled: a lock commanded
// from the platform (no key here) has answered by the next poll of its record ("success", or
// "fault" when its device is not online); a Bluetooth open is settled by the app's report.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class LockEndpoints {

    private static final String[] LOCK_FIELDS = {"frontLockNo", "afterLockNo", "bluetoothNo", "doorAlarmNo", "coverLockNo", "lightBoxAlarmNo"};

    private LockEndpoints() {
    }

    static void register(final StandInServer s) {
        s.seed("seed-locks.json");
        s.on("lightbox/lightBoxLock/openLock", r -> open(s, r, "lightBox"));
        s.on("lightbox/blueDoorLock/openLock", r -> open(s, r, "blueDoor"));
        s.on("cover/inCoverLock/openLock", r -> open(s, r, "inCover"));
        s.on("lightbox/lockRecord/get", r -> {
            JsonObject record = StandInServer.find(s.store().getAsJsonArray("lockRecords"), "ID", r.getInt("ID", 0));
            if (record == null) {
                return StandInServer.fail("开锁记录不存在");
            }
            if (record.get("result").isJsonNull() && !s.store().getAsJsonObject("lockPasses").has(record.get("lockNo").getAsString())) {
                if (record.has("commanded")) {
                    boolean online = s.device(record.get("deviceID").getAsInt()).get("lost").getAsInt() == 0;
                    settle(record, online ? "success" : "fault", online ? "开锁成功" : "设备不在线");
                } else {
                    record.addProperty("commanded", true);
                }
            }
            return StandInServer.ok(record);
        });
        s.on("lightbox/lightBoxLock/reportOpenResult", r -> {
            JsonObject record = StandInServer.find(s.store().getAsJsonArray("lockRecords"), "ID", r.getInt("id", 0));
            if (record == null) {
                return StandInServer.fail("开锁记录不存在");
            }
            settle(record, r.get("result"), r.get("remark"));
            return StandInServer.ok(null);
        });
    }

    /** Creates the record of an open of the lock of a device of this type, with the lock's key for a Bluetooth lock. */
    private static Object open(StandInServer s, Request r, String type) {
        String lockNo = r.get("lockNo");
        JsonObject device = deviceOfLock(s, type, lockNo);
        if (device == null) {
            return StandInServer.fail("锁编号不存在");
        }
        JsonObject user = s.user(r);
        String now = now();
        JsonObject record = new JsonObject();
        record.addProperty("ID", s.store().getAsJsonArray("lockRecords").size() + 1);
        record.addProperty("deviceID", device.get("deviceID").getAsInt());
        record.add("deviceType", device.getAsJsonObject("deviceType").get("value"));
        record.addProperty("lockNo", lockNo);
        record.addProperty("lockType", r.params.containsKey("lockLabel") ? r.get("lockLabel") : type + "Lock");
        record.add("userID", user.get("userID"));
        record.add("userName", user.get("userName"));
        record.addProperty("client", "app");
        record.addProperty("createTime", now);
        record.addProperty("unLockStartTime", now);
        record.addProperty("updateTime", now);
        record.add("result", JsonNull.INSTANCE);
        s.store().getAsJsonArray("lockRecords").add(record);
        JsonObject data = new JsonObject();
        data.add("lockRecord", record);
        JsonElement pass = s.store().getAsJsonObject("lockPasses").get(lockNo);
        if (pass != null) {
            data.add("lockPass", pass);
        }
        return StandInServer.result("200", pass != null ? "鉴权成功" : "开锁指令已下发", data);
    }

    private static JsonObject deviceOfLock(StandInServer s, String type, String lockNo) {
        JsonObject locks = s.store().getAsJsonObject("locks");
        for (JsonElement e : s.devices()) {
            JsonObject device = e.getAsJsonObject();
            if (lockNo == null || !type.equals(device.getAsJsonObject("deviceType").get("value").getAsString())) {
                continue;
            }
            JsonObject seeded = locks.getAsJsonObject(device.get("deviceID").getAsString());
            for (String field : LOCK_FIELDS) {
                if (seeded != null && seeded.has(field) && lockNo.equals(seeded.get(field).getAsString())
                        || device.has(field) && lockNo.equals(device.get(field).getAsString())) {
                    return device;
                }
            }
        }
        return null;
    }

    private static void settle(JsonObject record, String result, String remark) {
        record.addProperty("result", result);
        record.addProperty("remark", remark);
        record.addProperty("unlockEndTime", now());
        record.addProperty("updateTime", now());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
