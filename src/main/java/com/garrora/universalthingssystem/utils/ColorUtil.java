/*
 * Parses fixed hex color strings into packed ARGB ints once, when the class loads, so other code
 * can reuse them. The first group is named by hue; the second is named by state (online, lost,
 * offline, warning) and by selected or unselected detail items.
 */
package com.garrora.universalthingssystem.utils;

import android.graphics.Color;

public class ColorUtil {

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string, which here would
     * make class initialization fail.
     */
    public final static int red = Color.parseColor("#FF0000");
    public final static int light_blue = Color.parseColor("#10b0fa");
    public final static int sky_blue = Color.parseColor("#2c94df");
    public final static int light_grey = Color.parseColor("#a1a1a1");
    public final static int grey = Color.parseColor("#787878");
    public final static int green = Color.parseColor("#0e932e");
    public final static int yellow = Color.parseColor("#dddd33");
    public final static int orange = Color.parseColor("#ff6f00");


    public final static int online = Color.parseColor("#13D262");
    public final static int lost = Color.parseColor("#FD561A");
    public final static int offline = Color.parseColor("#AAA9A9");
    public final static int warning = Color.parseColor("#EC4747");
    public final static int detail_selected = Color.parseColor("#f25656");
    public final static int detail_unselected = Color.parseColor("#2c2c2c");

}
