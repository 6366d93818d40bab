/*
 * Small string helpers: an emptiness check, a one-decimal percent formatter whose text PieDataItem
 * parses back, and a Gson round trip that copies fields between two classes by their JSON names.
 */
package com.garrora.universalthingssystem.utils;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 小数转百分比文本，如 0.75f → "75.0%"
     */
    public static String decimalToPercent(float fraction) {
        return String.format(Locale.getDefault(), "%.1f%%", fraction * 100);
    }

    /**
     * 经 JSON 把一个实体转成字段相同的另一个实体
     */
    public static <T> T changeObject(Class<?> from, Class<T> to, Object src) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(src, from), to);
    }
}
