// Stand-in for the Baidu speech SDK's repackaged AsyncHttpClient: only its static log, which
// writes to android.util.Log. Not the real library.
package com.baidu.tts.loopj;

public class AsyncHttpClient {

    public static final Log log = new Log();

    public static class Log {
        public void e(String tag, String msg) {
            android.util.Log.e(tag, msg);
        }
    }
}
