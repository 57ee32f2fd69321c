/*
 * Confirm-dialog listener: confirming opens the diamond screen from the fragment's activity, and
 * cancelling does nothing.
 */
package app.main.listener;

import com.lannelio.woo.ui.vip.DiamondActivity;

import androidx.fragment.app.Fragment;

import base.dialog.ConfirmDialog;

public class DiamondConfirmListener implements ConfirmDialog.Listener {

    private final Fragment fragment;
    public DiamondConfirmListener(Fragment fragment) {
        this.fragment = fragment;
    }
    public void onConfirm() {
        DiamondActivity.start(fragment.getActivity());
    }

    public void onCancel() {

    }
}
