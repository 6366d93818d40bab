// Part of the stand-in backend server (see StandInServer): inspection patrols, lists, fault reports and tasks.
// Data in standin/seed-inspection.json: the inspection devices (deviceID of seed-devices.json and the users
// who inspect them), inspection records, patrol orders with their reported points, and inspection tasks.
// A record counts only when it is taken near its device (NEAR_METRES); a device is to do ("wait") for a
// user until that user has a record of it.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class InspectionEndpoints {

    /** How far from its device a record may be taken and still count. */
    static final double NEAR_METRES = 100;

    private InspectionEndpoints() {
    }

    static void register(final StandInServer s) {
        s.seed("seed-inspection.json");

        // The patrol map's devices (query[deviceType]), or the user's to-do (query[wait]) or done (query[unwait]) list.
        s.on("total/device/listInspectionDevice", r -> {
            JsonArray user = new JsonArray();
            user.add(userID(s, r));
            String type = r.get("query[deviceType]");
            JsonArray items = new JsonArray();
            for (JsonElement e : s.store().getAsJsonArray("inspectionDevices")) {
                int deviceID = e.getAsJsonObject().get("deviceID").getAsInt();
                JsonObject device = s.device(deviceID);
                JsonObject record = latest(s, deviceID, user, "", "9999");
                if (!e.getAsJsonObject().getAsJsonArray("userIDs").contains(user.get(0))
                        || type != null && !type.equals(device.getAsJsonObject("deviceType").get("value").getAsString())
                        || "true".equals(r.get("query[wait]")) && record != null
                        || "true".equals(r.get("query[unwait]")) && record == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("deviceID", deviceID);
                item.add("device", device);
                item.addProperty("result", record == null ? "wait" : record.get("result").getAsString());
                if (record != null) {
                    item.add("inspectionTime", record.get("inspectionTime"));
                }
                items.add(item);
            }
            return StandInServer.ok(page(r, items));
        });

        // Marks a device normal or reports a fault (remark, photos as "files" parts).
        s.on("total/inspectionRecord/add", r -> {
            JsonObject device = s.device(r.getInt("deviceID", 0));
            if (device == null) {
                return StandInServer.fail("设备不存在");
            }
            double x = Double.parseDouble(r.get("pointX"));
            double y = Double.parseDouble(r.get("pointY"));
            if (!near(device, x, y)) {
                return StandInServer.result("200", "不是有效巡检", null);
            }
            JsonObject record = addRecord(s, device, userID(s, r), r.get("result"), r.get("inspectionType"), x, y);
            record.addProperty("remark", r.get("remark"));
            JsonArray files = new JsonArray();
            for (Request.Part part : r.files) {
                files.add(part.fileName);
            }
            record.add("files", files);
            return StandInServer.result("200", "此次记录是有效巡检记录", null);
        });

        s.on("total/inspectionRecord/get", r -> {
            JsonObject record = StandInServer.find(s.store().getAsJsonArray("inspectionRecords"), "ID", r.get("ID"));
            if (record == null) {
                return StandInServer.fail("巡检记录不存在");
            }
            JsonObject data = record.deepCopy();
            data.add("device", s.device(record.get("deviceID").getAsInt()));
            return StandInServer.ok(data);
        });

        s.on("total/inspectionOrder/start", r -> {
            JsonArray orders = s.store().getAsJsonArray("inspectionOrders");
            JsonObject order = new JsonObject();
            order.addProperty("inspectionNo", String.format("XJ%s%03d",
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), orders.size() + 1));
            order.addProperty("userID", userID(s, r));
            order.addProperty("state", "progress");
            order.addProperty("startTime", now());
            order.add("points", new JsonArray());
            order.add("deviceIDs", new JsonArray());
            orders.add(order);
            JsonObject data = new JsonObject();
            data.add("inspectionOrder", order);
            return StandInServer.result("200", "智能巡检已开启", data);
        });

        // One location fix of a running patrol: the user's devices near it are inspected (normal);
        // the answer is every device this patrol has inspected so far.
        s.on("total/inspectionOrder/report", r -> {
            JsonObject order = runningOrder(s, r);
            if (order == null) {
                return StandInServer.fail("巡检单不存在或已结束");
            }
            double x = Double.parseDouble(r.get("pointX"));
            double y = Double.parseDouble(r.get("pointY"));
            JsonObject point = new JsonObject();
            point.addProperty("pointX", x);
            point.addProperty("pointY", y);
            point.addProperty("time", now());
            order.getAsJsonArray("points").add(point);
            JsonArray done = order.getAsJsonArray("deviceIDs");
            for (JsonElement e : s.store().getAsJsonArray("inspectionDevices")) {
                JsonObject device = s.device(e.getAsJsonObject().get("deviceID").getAsInt());
                if (e.getAsJsonObject().getAsJsonArray("userIDs").contains(order.get("userID"))
                        && !done.contains(device.get("deviceID")) && near(device, x, y)) {
                    done.add(device.get("deviceID"));
                    addRecord(s, device, order.get("userID").getAsInt(), "normal", "auto", x, y);
                }
            }
            JsonArray devices = new JsonArray();
            for (JsonElement id : done) {
                devices.add(s.device(id.getAsInt()));
            }
            return StandInServer.ok(devices);
        });

        s.on("total/inspectionOrder/end", r -> {
            JsonObject order = runningOrder(s, r);
            if (order == null) {
                return StandInServer.fail("巡检单不存在或已结束");
            }
            order.addProperty("state", "end");
            order.addProperty("endTime", now());
            return StandInServer.result("200",
                    "智能巡检已结束，本次巡检" + order.getAsJsonArray("deviceIDs").size() + "个设备", null);
        });

        // The user's tasks by query[state] (progress / complete, from its records), query[endAtferNow] keeps
        // the tasks not yet over.
        s.on("total/inspectionTaskOrder/list", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : s.store().getAsJsonArray("inspectionTaskOrders")) {
                JsonObject task = summary(s, e.getAsJsonObject());
                if (!task.getAsJsonArray("userIDs").contains(s.user(r).get("userID"))
                        || r.get("query[state]") != null && !r.get("query[state]").equals(task.get("state").getAsString())
                        || "true".equals(r.get("query[endAtferNow]")) && task.get("endTime").getAsString().compareTo(now()) <= 0) {
                    continue;
                }
                items.add(task);
            }
            return StandInServer.ok(page(r, items));
        });

        // The devices of one task (query[taskOrderNo]) with their inspection result.
        s.on("total/inspectionInfo/list", r -> {
            JsonObject task = StandInServer.find(s.store().getAsJsonArray("inspectionTaskOrders"),
                    "taskOrderNo", r.get("query[taskOrderNo]"));
            if (task == null) {
                return StandInServer.fail("巡检任务不存在");
            }
            JsonArray items = new JsonArray();
            for (JsonElement id : task.getAsJsonArray("deviceIDs")) {
                JsonObject record = latest(s, id.getAsInt(), task.getAsJsonArray("userIDs"),
                        task.get("startTime").getAsString(), task.get("endTime").getAsString());
                JsonObject item = new JsonObject();
                item.add("device", s.device(id.getAsInt()));
                item.addProperty("result", record == null ? "wait" : record.get("result").getAsString());
                item.addProperty("state", record == null ? "wait" : record.get("result").getAsString());
                if (record != null) {
                    item.add("inspectionTime", record.get("inspectionTime"));
                }
                items.add(item);
            }
            return StandInServer.ok(page(r, items));
        });
    }

    private static int userID(StandInServer s, Request r) {
        return s.user(r).get("userID").getAsInt();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** pageIndex (the map) or pageNum (the lists), pageSize 0 for all. */
    private static JsonObject page(Request r, JsonArray items) {
        return StandInServer.page(items, r.getInt("pageIndex", r.getInt("pageNum", 1)), r.getInt("pageSize", 0));
    }

    private static boolean near(JsonObject device, double latitude, double longitude) {
        double dLat = Math.toRadians(device.get("pointX").getAsDouble() - latitude);
        double dLng = Math.toRadians(device.get("pointY").getAsDouble() - longitude) * Math.cos(Math.toRadians(latitude));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng) <= NEAR_METRES;
    }

    private static JsonObject addRecord(StandInServer s, JsonObject device, int userID, String result, String type,
                                        double x, double y) {
        JsonArray records = s.store().getAsJsonArray("inspectionRecords");
        JsonObject record = new JsonObject();
        record.addProperty("ID", records.size() + 1);
        record.add("deviceID", device.get("deviceID"));
        record.addProperty("userID", userID);
        record.addProperty("result", result);
        record.addProperty("inspectionType", type);
        record.addProperty("pointX", x);
        record.addProperty("pointY", y);
        record.addProperty("inspectionTime", now());
        records.add(record);
        return record;
    }

    /** The latest record of the device by one of the users, taken between from and to, or null. */
    private static JsonObject latest(StandInServer s, int deviceID, JsonArray userIDs, String from, String to) {
        JsonObject latest = null;
        for (JsonElement e : s.store().getAsJsonArray("inspectionRecords")) {
            JsonObject record = e.getAsJsonObject();
            String time = record.get("inspectionTime").getAsString();
            if (record.get("deviceID").getAsInt() == deviceID && userIDs.contains(record.get("userID"))
                    && time.compareTo(from) >= 0 && time.compareTo(to) <= 0
                    && (latest == null || time.compareTo(latest.get("inspectionTime").getAsString()) >= 0)) {
                latest = record;
            }
        }
        return latest;
    }

    /** The user's running patrol named by inspectionNo, or null. */
    private static JsonObject runningOrder(StandInServer s, Request r) {
        JsonObject order = StandInServer.find(s.store().getAsJsonArray("inspectionOrders"), "inspectionNo", r.get("inspectionNo"));
        return order != null && order.get("userID").getAsInt() == userID(s, r)
                && "progress".equals(order.get("state").getAsString()) ? order : null;
    }

    /** A task as the task list shows it: its users' names, device count, inspected and fault counts, state. */
    private static JsonObject summary(StandInServer s, JsonObject task) {
        JsonObject row = task.deepCopy();
        StringBuilder names = new StringBuilder();
        for (JsonElement id : task.getAsJsonArray("userIDs")) {
            JsonObject user = StandInServer.find(s.store().getAsJsonArray("users"), "userID", id.getAsInt());
            names.append(names.length() == 0 ? "" : ",").append(user.get("nickName").getAsString());
        }
        int inspected = 0;
        int faults = 0;
        for (JsonElement id : task.getAsJsonArray("deviceIDs")) {
            JsonObject record = latest(s, id.getAsInt(), task.getAsJsonArray("userIDs"),
                    task.get("startTime").getAsString(), task.get("endTime").getAsString());
            inspected += record == null ? 0 : 1;
            faults += record != null && "fault".equals(record.get("result").getAsString()) ? 1 : 0;
        }
        int count = task.getAsJsonArray("deviceIDs").size();
        row.addProperty("inspectionUserNames", names.toString());
        row.addProperty("count", count);
        row.addProperty("inspectionCount", inspected);
        row.addProperty("inspectionFaultCount", faults);
        row.addProperty("state", inspected == count ? "complete" : "progress");
        return row;
    }
}
