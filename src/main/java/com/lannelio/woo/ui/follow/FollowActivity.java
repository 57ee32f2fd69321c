package com.lannelio.woo.ui.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import core.binding.ViewBindingBase;

/** The user's friends (tab 0), the users they follow (1) or their fans (2): it opens with that title. */
public class FollowActivity extends StatusBarActivity<ViewBindingBase> {
    private static final int[] TITLES = {R.string.friends, R.string.follows, R.string.fans};

    public static void start(Context context, int tab) {
        context.startActivity(new Intent(context, FollowActivity.class).putExtra("tab", tab));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(getString(TITLES[getIntent().getIntExtra("tab", 0)]));
    }
}
