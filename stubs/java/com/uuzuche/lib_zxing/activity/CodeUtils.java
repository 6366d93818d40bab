// Small working replacement for lib_zxing's CodeUtils: not the real library.
// Result keys and codes that scanning screens put in their result Intent, the AnalyzeCallback that
// CaptureFragment reports to, and the torch switch (there is no camera here: the state is only kept).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private static boolean lightEnabled;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /** Turns the camera torch on or off; without a camera only the requested state is kept. */
    public static void isLightEnable(boolean isEnable) {
        lightEnabled = isEnable;
    }
}
