/*
 * Shows nothing by itself: it builds the popup from popup_upload_tip and wires its buttons, and
 * the holder shows the public popupWindow.
 */
package com.app.main.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lannelio.woo.ui.userinfo.UploadAvatarActivity;
import com.woolookme.woo.app.R;

/** Asks the user to upload an avatar: upload opens the avatar page, close only closes. */
public class UploadTipPopup {
    public final Activity activity;
    public final PopupWindow popupWindow;

    public UploadTipPopup(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_upload_tip, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The popup closes before the avatar page starts, so it is not left over the activity
            // on return.
            popupWindow.dismiss();
            UploadAvatarActivity.start(activity);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> popupWindow.dismiss());
    }
}
