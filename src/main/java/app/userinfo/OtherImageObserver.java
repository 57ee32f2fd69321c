/*
 * Shows the photo section when the emitted OtherImageWrapBean has a non-empty list, fills the
 * image adapter and then requests the VIP level, keyed by the activity's toString. A null or empty
 * list leaves the section as it was.
 */
package app.userinfo;

import android.view.View;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;

import app.core.common.manager.ObjectTracker;
import androidx.lifecycle.Observer;

public class OtherImageObserver implements Observer {
    public final ItInfoActivity activity;

    public OtherImageObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        OtherImageWrapBean bean = (OtherImageWrapBean) obj;
        if (bean.list != null && bean.list.size() > 0) {
            activity.vb.tvPhotoTitle.setVisibility(View.VISIBLE);
            activity.vb.rvPhotos.setVisibility(View.VISIBLE);
            activity.imageAdapter.setList(bean.list);
            ObjectTracker.Holder.INSTANCE.requestVip(activity.toString(),new ItInfoVipCallback(this));
        }
    }
}
