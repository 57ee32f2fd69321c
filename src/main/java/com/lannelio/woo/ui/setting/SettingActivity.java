/*
 * Offers account switching. Each tap on the switch item builds a new SwitchDialog, gives it a
 * callback holding this activity, and shows its popup centered over the window of the tapped view.
 */
package com.lannelio.woo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import app.setting.callback.SettingClickListener;
import app.setting.dialog.SwitchDialog;
import core.binding.ViewBindingBase;

/** The settings: switching to another account, after asking. */
public class SettingActivity extends StatusBarActivity<ViewBindingBase> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.tv_switch_account).setOnClickListener(v -> {
            SwitchDialog dialog = new SwitchDialog(this);
            dialog.callback = new SettingClickListener(this);
            // Offsets of 0 and 0 keep the popup exactly at the center of that window.
            dialog.popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        });
    }
}
