/*
 * Confirm-dialog listener that opens the VIP screen from the fragment's activity on confirm and
 * ignores cancel.
 */
package app.main.listener;

import com.lannelio.woo.ui.vip.VipActivity;

import androidx.fragment.app.Fragment;

import base.dialog.ConfirmDialog;

public class VipConfirmListener implements ConfirmDialog.Listener {

    private final Fragment fragment;
    public VipConfirmListener(Fragment fragment) {
        this.fragment = fragment;
    }
    public void onConfirm() {
        VipActivity.start(fragment.getActivity());
    }

    public void onCancel() {

    }
}
