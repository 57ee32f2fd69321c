/*
 * Shows a text or string-resource toast through the application instance, so callers need no
 * context of their own.
 */
package app.core.common.util;

import android.widget.Toast;

import com.lannelio.woo.app.WooApplication;

public class ToastUtil {
    public static void show(int resId, int duration) {
        Toast.makeText(WooApplication.instance, resId, duration).show();
    }

    public static void show(String text, int duration) {
        Toast.makeText(WooApplication.instance, text, duration).show();
    }
}
