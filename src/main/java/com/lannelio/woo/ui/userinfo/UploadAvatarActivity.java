package com.lannelio.woo.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import core.binding.ViewBindingBase;

/** The user's avatar, to change. */
public class UploadAvatarActivity extends StatusBarActivity<ViewBindingBase> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadAvatarActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(getString(R.string.avatar));
    }
}
