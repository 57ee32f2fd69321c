package com.lannelio.woo.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import core.binding.ViewBindingBase;

/** The user's photos, to add to. */
public class UploadPhotoActivity extends StatusBarActivity<ViewBindingBase> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadPhotoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(getString(R.string.my_photos));
    }
}
