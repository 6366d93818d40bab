/*
 * Returns the text after the last dot; with no dot, lastIndexOf gives −1, so the whole name comes
 * back.
 */
package com.garrora.universalthingssystem.utils;

public class FileUtils {
    public static String getFileFormat(String file) {

        if (StringUtils.isEmpty(file))
            return "";

        int point = file.lastIndexOf('.');

        return file.substring(point + 1);
    }
}
