/* Stand-in for EasyFloat: a small working replacement (a floating view over the app's window). */
package com.lzf.easyfloat.permission;

import android.content.Context;
import android.provider.Settings;

public class PermissionUtils {
    /** Whether the app may draw over other apps. */
    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
