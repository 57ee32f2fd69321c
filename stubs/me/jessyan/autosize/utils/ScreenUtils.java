/* Stand-in for AndroidAutoSize's ScreenUtils: a small working replacement. */
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public class ScreenUtils {
    /** The height of the system status bar in pixels, 0 where the system names none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
