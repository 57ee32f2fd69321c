package com.lannelio.wooui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Shows that a voice message is playing. */
public class VoiceProgress extends ProgressBar {
    public VoiceProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
