package com.lannelio.woo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import core.binding.ViewBindingBase;

/** The user's level and the level table. */
public class MyLevelActivity extends StatusBarActivity<ViewBindingBase> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyLevelActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(getString(R.string.my_level));
    }
}
