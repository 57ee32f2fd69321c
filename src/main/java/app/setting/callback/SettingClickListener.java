/*
 * Answers the switch dialog's buttons for the settings screen: confirm runs SwitchHelper.doSwitch
 * with the settings activity's activity field, and cancel does nothing.
 */
package app.setting.callback;

import com.lannelio.woo.ui.setting.SettingActivity;

import app.helper.SwitchHelper;
import app.setting.dialog.SwitchDialog;

public class SettingClickListener implements SwitchDialog.Callback {
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public void onConfirm() {
        SwitchHelper.doSwitch(activity.activity);
    }

    public void onCancel() {

    }
}
