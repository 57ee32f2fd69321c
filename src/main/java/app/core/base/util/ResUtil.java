/*
 * Resolves string resources through the application instance, so callers need no Context.
 */
package app.core.base.util;

import com.lannelio.woo.app.WooApplication;

public class ResUtil {
    public static String getString(int resId) {
        return WooApplication.instance.getString(resId);
    }
}
