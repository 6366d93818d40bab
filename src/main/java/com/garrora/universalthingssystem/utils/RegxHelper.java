/*
 * Accepts one or more 11-digit mobile numbers beginning 1 then 3–9, separated by commas; spaces or
 * a trailing comma fail.
 */
package com.garrora.universalthingssystem.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegxHelper {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}(,1[3-9]\\d{9})*$");

    /**
     * 手机号码格式：一个或多个以英文逗号分隔的手机号（设备详情按逗号拆分联系电话）
     */
    public static boolean regxPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
