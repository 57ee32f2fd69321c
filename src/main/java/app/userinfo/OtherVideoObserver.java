/*
 * Shows the video section only for a non-empty list, hands the list to the video adapter and makes
 * the activity its item click listener; a null or empty list changes nothing.
 */
package app.userinfo;

import android.view.View;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;

import androidx.lifecycle.Observer;

public class OtherVideoObserver implements Observer {
    public final ItInfoActivity activity;

    public OtherVideoObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        OtherVideoWrapBean bean = (OtherVideoWrapBean) obj;
        if (bean.list != null && bean.list.size() > 0) {
            this.activity.vb.tvVideoTitle.setVisibility(View.VISIBLE);
            this.activity.vb.rvVideos.setVisibility(View.VISIBLE);
            this.activity.videoAdapter.setList(bean.list);
            // The listener is attached again on each non-empty emission.
            this.activity.videoAdapter.setOnItemClickListener(this.activity);
        }
    }
}
