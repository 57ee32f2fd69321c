/*
 * Shows one picture of a list full-screen: start packs the list and a position into the intent,
 * and onCreate reads both back, makes a bare ImageView the whole content and hands the chosen
 * entry and that view to AppUtils.loadImage.
 */
package com.lannelio.wooui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;

import app.core.common.base.StatusBarActivity;
import app.core.common.util.AppUtils;
import core.binding.ViewBindingBase;

/** One of a list of pictures, large: the one at the position given. */
public class ScanImageActivity extends StatusBarActivity<ViewBindingBase> {

    /**
     * Position must index into images, for example 0, 1 or 2 for a list of three.
     */
    public static void start(Context context, ArrayList<String> images, int position) {
        context.startActivity(new Intent(context, ScanImageActivity.class).putStringArrayListExtra("images", images).putExtra("position", position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);
        // The list must be present and the position within 0..size-1; a missing position falls
        // back to 0, while a missing list or an out-of-range index throws here.
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        AppUtils.loadImage(image, images.get(getIntent().getIntExtra("position", 0)), image);
    }
}
