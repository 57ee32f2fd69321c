package app.common;

import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;
import android.widget.TextView;

public class CommonUtils {
    /** Shows value followed by suffix in view, built in builder. */
    public static void appendText(StringBuilder builder, Object value, String suffix, TextView view) {
        view.setText(builder.append(value).append(suffix).toString());
    }

    /** Sets up a popup: its animation style (0 for the default) over a dimmed background. */
    public static void initPopup(int animationStyle, PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
