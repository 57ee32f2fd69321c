/*
 * Converts dp to pixels with the system density, rounded to nearest.
 */
package app.core.chat.ui.view.util;

import android.content.res.Resources;

public class ScreenUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
