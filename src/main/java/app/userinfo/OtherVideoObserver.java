package app.userinfo;

import android.view.View;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;

import h.s.o_2;

public class OtherVideoObserver implements o_2 {
    public final ItInfoActivity activity;

    public OtherVideoObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(Object obj) {
        OtherVideoWrapBean bean = (OtherVideoWrapBean) obj;
        // A null or empty list leaves the video section as it was; videoAdapter's vipLevel is set
        // by ItInfoVipCallback from the photo path.
        if (bean.list != null && bean.list.size() > 0) {
            this.activity.vb.tvVideoTitle.setVisibility(View.VISIBLE);
            this.activity.vb.rvVideos.setVisibility(View.VISIBLE);
            this.activity.videoAdapter.r(bean.list);
            this.activity.videoAdapter.h_3 = this.activity;
        }
    }
}
