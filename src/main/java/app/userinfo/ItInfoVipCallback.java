/*
 * Receives the VIP level lookup for the profile screen and stores the level on both the image and
 * video adapters, redrawing each; a failed lookup leaves both adapters unchanged.
 */
package app.userinfo;

import app.core.common.manager.ObjectTracker;

public class ItInfoVipCallback implements ObjectTracker.VipCallback {
    public final OtherImageObserver owner;

    public ItInfoVipCallback(OtherImageObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onGetVipSuccess(Object obj, int vipLevel) {
        owner.activity.imageAdapter.vipLevel = vipLevel;
        owner.activity.imageAdapter.notifyDataSetChanged();

        owner.activity.videoAdapter.vipLevel = vipLevel;
        owner.activity.videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetVipFailed(Object obj) {

    }
}
