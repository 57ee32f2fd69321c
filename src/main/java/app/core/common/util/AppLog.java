/*
 * Thin wrappers over android.util.Log; log and info both write at info level.
 */
package app.core.common.util;

import android.util.Log;

public class AppLog {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Error level, used by AppUtils.reportError.
     */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
