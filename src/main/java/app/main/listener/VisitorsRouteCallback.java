package app.main.listener;

import app.core.common.manager.ObjectTracker;
import com.lannelio.woo.ui.vip.RecentVisitorsActivity;
import com.lannelio.woo.ui.vip.VisitorsActivity;

public class VisitorsRouteCallback implements ObjectTracker.VipCallback {

    public final MineFragment fragment;

    public VisitorsRouteCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetVipFailed(Object holder) {
        VisitorsActivity.start(fragment.getContext());
    }

    @Override
    public void onGetVipSuccess(Object holder, int level) {
        if (level == 1) {
            RecentVisitorsActivity.start(fragment.getContext());
        } else {
            VisitorsActivity.start(fragment.getContext());
        }
    }
}
