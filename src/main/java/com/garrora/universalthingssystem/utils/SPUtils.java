/*
 * Static access to one private preference file, used across the app for strings, ints, booleans
 * and Gson-serialised objects. init must run before any other call. Writes use apply, so they
 * reach memory at once and disk later.
 */
package com.garrora.universalthingssystem.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 的静态封装。BaseApplication 启动时调用 init 提供 Context。
 * 对象以 Gson JSON 字符串存放。
 */
public class SPUtils {

    private static final String FILE_NAME = "universal_things_system";
    /**
     * Stays null until init; any read or write before that throws NullPointerException.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is kept, so no Activity is held by the static field.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp.getString(key, null);
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static void put(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    /**
     * A missing or empty entry, or JSON that parses to null, returns def; malformed JSON makes
     * Gson throw rather than return def.
     */
    public static <T> T get(String key, Class<T> cls, T def) {
        String json = getString(key);
        if (json == null || json.isEmpty()) {
            return def;
        }
        T value = new Gson().fromJson(json, cls);
        return value == null ? def : value;
    }

    /**
     * Removes only this key.
     */
    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
