package com.lannelio.woo.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import core.binding.ViewBindingBase;

/** A paid page (billing): it opens with its title, and no purchase completes here. */
public class VipActivity extends StatusBarActivity<ViewBindingBase> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(getString(R.string.mine_vip));
    }
}
