/*
 * Converts between byte arrays and lowercase hex strings and builds the hex fields of lock frames:
 * padding, byte-wise XOR, random bytes and a 4-byte Unix time. Most helpers round-trip through the
 * two converters, so their edge cases carry over.
 */
package com.garrora.universalthingssystem.bleLightLock.utils;

import java.security.SecureRandom;

/**
 * 十六进制字符串工具（蓝牙锁通信帧用）
 */
public class HexUtils {

    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 字节数组转十六进制字符串（小写，每字节两位）
     *
     * @return 数组为空时返回 null
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            // Callers get null rather than an empty string, so randomHex(0) and exclusiveOr with
            // an empty first argument also return null.
            return null;
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX_CHARS[v >>> 4];
            chars[i * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(chars);
    }

    /**
     * 十六进制字符串转字节数组（大小写均可，两位一字节）
     */
    public static byte[] hexStringToByteArray(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // An odd-length input drops its last character, e.g. "abc" gives the single byte 0xab. A
        // non-hex pair makes Integer.parseInt throw NumberFormatException.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 生成 n 个字节的随机数（2n 位十六进制）
     */
    public static String randomHex(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytesToHexString(bytes);
    }

    /**
     * 左补0到指定长度
     */
    public static String addZeroForNum(String str, int strLength) {
        StringBuilder sb = new StringBuilder(str);
        // Strings already at or above strLength are returned unchanged, never truncated.
        while (sb.length() < strLength) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }

    /**
     * 右补0到指定长度
     */
    public static String addZeroForRightNum(String str, int strLength) {
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < strLength) {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * 两个等长十六进制字符串按字节异或
     */
    public static String exclusiveOr(String hexA, String hexB) {
        byte[] a = hexStringToByteArray(hexA);
        byte[] b = hexStringToByteArray(hexB);
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            // The result is as long as hexA: a shorter hexB is padded with zero bytes and extra
            // hexB bytes are ignored, e.g. "0f0f" with "ff" gives "f00f".
            out[i] = (byte) (a[i] ^ (i < b.length ? b[i] : 0));
        }
        return bytesToHexString(out);
    }

    /**
     * 当前时间（加上 hour 小时）的 Unix 秒数，4 字节十六进制（8位）
     */
    public static String getCurrentTime(int hour) {
        long seconds = System.currentTimeMillis() / 1000L + hour * 3600L;
        // The mask keeps the low 32 bits so the value fits 8 hex digits. For example, hour 8 adds
        // 28800 seconds.
        return addZeroForNum(Long.toHexString(seconds & 0xFFFFFFFFL), 8);
    }
}
