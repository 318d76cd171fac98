// Stand-in for the real-name SDK's logger: logs to Logcat.
package com.evrovex.lhrealnamesdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("LogUtil", msg);
    }
}
