/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 uppercase hex
 * characters.
 */
package com.garrora.universalthingssystem.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public class MD5Utils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * MD5 后转为十六进制大写字符串
     */
    public static String encryptMD5ToString(String data) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed, so the shift sign-extends; masking with 0x0F keeps one
                // nibble. The byte -1 (0xFF) becomes "FF".
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // If the platform lacks MD5, the result is "" instead of an exception.
            return "";
        }
    }
}
