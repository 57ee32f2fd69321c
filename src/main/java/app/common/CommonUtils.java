package app.common;

import android.widget.TextView;

public class CommonUtils {
    /** Shows value followed by suffix in view, built in builder. */
    public static void appendText(StringBuilder builder, Object value, String suffix, TextView view) {
        view.setText(builder.append(value).append(suffix).toString());
    }
}
