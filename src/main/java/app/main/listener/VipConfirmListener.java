package app.main.listener;

import com.lannelio.woo.ui.vip.VipActivity;

import base.dialog.ConfirmDialog;

/**
 * Confirm opens the VIP screen from the fragment's activity; cancel does nothing.
 */
public class VipConfirmListener implements ConfirmDialog.Listener {

    private final VideoFragment fragment;
    public VipConfirmListener(VideoFragment fragment) {
        this.fragment = fragment;
    }
    public void onConfirm() {
        VipActivity.start(fragment.getActivity());
    }

    public void onCancel() {

    }
}
