package com.lannelio.woo.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import core.binding.ViewBindingBase;

/** Who visited the user lately, for a VIP: it opens with its title. */
public class RecentVisitorsActivity extends StatusBarActivity<ViewBindingBase> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecentVisitorsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(getString(R.string.recent_visitors));
    }
}
