/*
 * Listener for the info prompt popup: close only dismisses the popup, while confirm dismisses it
 * and then opens the user information screen from the main activity.
 */
package app.main.listener;

import android.widget.PopupWindow;

import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woo.ui.setting.UserInformationActivity;

import base.dialog.InfoPromptPopup;

public class PopupActionListener implements InfoPromptPopup.Listener {

    private final MainActivity activity;
    public PopupActionListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClose(PopupWindow popupWindow) {
        popupWindow.dismiss();
    }

    public void onConfirm(PopupWindow popupWindow) {
        popupWindow.dismiss();
        UserInformationActivity.start(this.activity);
    }
}
