/*
 * Checks host strings and port numbers with regular expressions and a numeric range test.
 * getCookieDomain returns its input unchanged or null.
 */
package com.garrora.universalthingssystem.utils;

import java.util.regex.Pattern;

/**
 * 网络地址校验
 */
public class NetUtils {

    /**
     * Four dotted parts, each 0–255 and without leading zeros, so "01" in a part fails.
     */
    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * Labels of 1–63 letters, digits or hyphens that do not start or end with a hyphen, with at
     * most 253 characters in total.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)(\\.[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$");

    /**
     * 返回主机的 cookie 域：IP 原样返回，域名返回其本身；既不是 IP 也不是域名时返回 null
     */
    public static String getCookieDomain(String host) {
        if (host == null) {
            return null;
        }
        if (IP.matcher(host).matches()) {
            return host;
        }
        if (!DOMAIN.matcher(host).matches() || host.matches("[\\d.]+")) {
            return null;
        }
        return host;
    }

    /**
     * 端口号是否为 1 到 65535 之间的数字
     */
    public static boolean checkPort(String port) {
        // Limiting to five digits first keeps parseInt from overflowing; "0" and "70000" then fail
        // the range check.
        if (port == null || !port.matches("\\d{1,5}")) {
            return false;
        }
        int value = Integer.parseInt(port);
        return value >= 1 && value <= 65535;
    }
}
