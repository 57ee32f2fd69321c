/*
 * Builds a horizontal row of tappable emoji, one text view for each entry of EMOJI, and each view
 * hands its own string to onPick when tapped.
 */
package com.lannelio.woochat.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/** A row of emoji; a tap hands the picked one to onPick. */
public class EmojiUnicodePickerView extends LinearLayout {
    public static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE2D", "\uD83D\uDC4D", "\u2764\uFE0F", "\uD83C\uDF39"};
    /**
     * Set by the owner after construction; while it is null, taps do nothing.
     */
    public Consumer<String> onPick;

    public EmojiUnicodePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views are built once, in the constructor, so changing EMOJI later doesn't change the
        // row.
        for (String emoji : EMOJI) {
            TextView item = new TextView(context);
            item.setText(emoji);
            // 28 is in scaled pixels, the unit of setTextSize(float); the padding is in raw
            // pixels.
            item.setTextSize(28);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(v -> {
                if (onPick != null) {
                    onPick.accept(emoji);
                }
            });
            addView(item);
        }
    }
}
