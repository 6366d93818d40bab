/*
 * Builds a JSON array string from request parameter entities with Gson's tree types, writing each
 * entity's stored key names as field names. Each list element gives one object, so the array
 * length equals the list size.
 */
package com.garrora.universalthingssystem.utils;

import com.garrora.universalthingssystem.http.entity.ParamsEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 把请求参数转成 JSON
 */
public class JsonUtil {

    /**
     * 每个 ParamsEntity 转成一个以其保存的键名为字段名的对象，例如
     * [{"deviceID":12,"pointX":22.9,"pointY":120.7,"streetLightSerialNo":3}]。键名为 null 的字段不输出。
     */
    public static String listToJsonArray(List<ParamsEntity> list) {
        // A null or empty list yields "[]".
        JsonArray array = new JsonArray();
        if (list != null) {
            for (ParamsEntity params : list) {
                // An entity whose four keys are all null still adds an empty object {}; if two
                // keys share a name, the later property replaces the earlier one.
                JsonObject object = new JsonObject();
                if (params.getDeviceIDkey() != null) {
                    object.addProperty(params.getDeviceIDkey(), params.getDeviceIDValue());
                }
                if (params.getPointXKey() != null) {
                    object.addProperty(params.getPointXKey(), params.getPointXValue());
                }
                if (params.getPointYKey() != null) {
                    object.addProperty(params.getPointYKey(), params.getPointYValue());
                }
                if (params.getStreetLightSerialNoKey() != null) {
                    object.addProperty(params.getStreetLightSerialNoKey(), params.getStreetLightSerialNoValue());
                }
                array.add(object);
            }
        }
        return array.toString();
    }
}
