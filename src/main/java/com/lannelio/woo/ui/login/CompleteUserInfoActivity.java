package com.lannelio.woo.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import core.binding.ViewBindingBase;

/** Completing the profile after a first sign-in; it is given the login (LoginRe) as JSON. */
public class CompleteUserInfoActivity extends StatusBarActivity<ViewBindingBase> {

    public static void start(Context context, String loginReJson) {
        context.startActivity(new Intent(context, CompleteUserInfoActivity.class).putExtra("loginRe", loginReJson));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(getString(R.string.complete));
    }
}
