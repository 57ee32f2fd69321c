/*
 * Reads the screen height once, when INSTANCE is created, so later size changes such as rotation
 * are not picked up.
 */
package com.social.core.view.screen;

import android.content.res.Resources;

/** The screen's height in pixels. */
public class ScreenSize {
    public static final ScreenSize INSTANCE = new ScreenSize();
    public final int height = Resources.getSystem().getDisplayMetrics().heightPixels;
}
