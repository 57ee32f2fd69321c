/*
 * Keeps a list position through an asynchronous VIP status lookup and passes it, with the status,
 * to IndexFragment.onCountrySelected.
 */
package app.main.listener;

import app.core.common.manager.ObjectTracker;

public class VipResultCallback implements ObjectTracker.VipCallback {
    public final IndexFragment presenter;
    public final int position;

    public VipResultCallback(IndexFragment presenter, int position) {

        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onGetVipSuccess(Object data, int status) {
        IndexFragment.onCountrySelected(presenter, status, position);
    }

    @Override
    public void onGetVipFailed(Object data) {
        // On failure the selection still goes through, with status 0.
        IndexFragment.onCountrySelected(presenter, 0, position);
    }
}
