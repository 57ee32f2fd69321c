/*
 * Stores each retention reply on the activity and marks retention handled. It then fills the
 * dialog's text, nickname, avatar and flag from whatever parts are present, and shows the popup
 * centered once the window is ready. A null reply still updates the activity state and can show
 * the popup with its earlier content.
 */
package app.main.listener;

import android.text.TextUtils;
import android.view.Gravity;

import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.woolookme.woo.app.R;

import base.dialog.RetentionDialog;
import androidx.lifecycle.Observer;
import app.core.common.util.AppUtils;

public class RetentionCallback implements Observer {

    private final RetentionDialog binding;
    private final MainActivity activity;
    public RetentionCallback(MainActivity activity, RetentionDialog binding) {
        this.activity = activity;
        this.binding = binding;
    }

    public void onChanged(Object data) {
        BlissRetentionRsp rsp = (BlissRetentionRsp)data;
        this.activity.retentionHandled = true;
        this.activity.retentionRsp = rsp;
        // Empty or missing text keeps the dialog's current text.
        if (rsp != null && !TextUtils.isEmpty(rsp.retentionText)) {
            this.binding.retentionTextView.setText(rsp.retentionText);
        }

        if (rsp != null && rsp.userDetail != null) {
            if (!TextUtils.isEmpty(rsp.userDetail.nickname)) {
                this.binding.nicknameView.setText(rsp.userDetail.nickname);
            }

            // Images load only when userDetail exists, and each call passes the same resource for
            // both of its two drawable arguments.
            AppUtils.loadImage(this.binding.activity, rsp.userDetail.smallIcon, this.binding.avatarView, -1, -1, R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
            AppUtils.loadImage(this.binding.activity, rsp.userDetail.nationalFlagUrl, this.binding.flagView, 0, 0, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
        }


        // Shown only with a window token, a built popup that is not already showing, and a live
        // activity, so repeated replies never show it twice.
        if (this.binding.activity.getWindow().getDecorView().getRootView().getWindowToken() != null && this.binding.popupWindow != null && !this.binding.popupWindow.isShowing() && !this.binding.activity.isDestroyed()) {
            this.binding.popupWindow.update();
            this.binding.popupWindow.showAtLocation(this.binding.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
