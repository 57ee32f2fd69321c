package app.userinfo;

import android.view.View;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;

import app.tool.ObjectTracker;
import h.s.o_2;

public class OtherImageObserver implements o_2 {
    public final ItInfoActivity activity;

    public OtherImageObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(Object obj) {
        OtherImageWrapBean bean = (OtherImageWrapBean) obj;
        // A null or empty list leaves the photo section's visibility as it was.
        if (bean.list != null && bean.list.size() > 0) {
            activity.vb.tvPhotoTitle.setVisibility(View.VISIBLE);
            activity.vb.rvPhotos.setVisibility(View.VISIBLE);
            activity.imageAdapter.r(bean.list);
            // The VIP level is requested only after images load; its callback refreshes both the
            // image and video adapters.
            ObjectTracker.TrackerHolder.INSTANCE.requestVip(activity.toString(),new ItInfoVipCallback(this));
        }
    }
}
