package com.lannelio.woochat.chat.activitys;

import android.os.Bundle;

import com.lannelio.woodata.entities.UserBean;

import app.core.common.base.StatusBarActivity;
import core.binding.ViewBindingBase;

/** The chat with one user (the extra "userBean"). */
public class P2PMessageActivity extends StatusBarActivity<ViewBindingBase> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(((UserBean) getIntent().getSerializableExtra("userBean")).nickname);
    }
}
