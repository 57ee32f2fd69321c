/*
 * Sets the confirm dialog's VIP flag from the membership check and then shows the dialog. Only an
 * isVip value of 1 counts as VIP, and a failed check shows the dialog as non-VIP.
 */
package app.prevalent.ui;

import app.core.base.dialog.ConfirmDialog;
import app.core.common.manager.ObjectTracker;

public class VipCheckCallback implements ObjectTracker.VipCallback {
    public final ConfirmDialog dialog;

    public VipCheckCallback(PrevalentFragment fragment, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGetVipFailed(Object param) {
        dialog.setVip(false);
        dialog.show();
    }

    @Override
    public void onGetVipSuccess(Object param, int isVip) {
        dialog.setVip(isVip == 1);
        dialog.show();
    }
}
