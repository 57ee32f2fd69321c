/*
 * An image view for message thumbnails. It adds no behavior to AppCompatImageView and keeps only
 * the constructor used when a layout is inflated.
 */
package com.lannelio.woochat.chat.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A picture message's thumbnail. */
public class MsgThumbImageView extends AppCompatImageView {
    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
