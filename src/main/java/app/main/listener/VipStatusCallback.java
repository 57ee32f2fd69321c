package app.main.listener;

import android.view.View;

import app.core.common.manager.ObjectTracker;

public class VipStatusCallback implements ObjectTracker.VipCallback {

    public final MineFragment fragment;

    public VipStatusCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetVipSuccess(Object holder, int level) {
        if (level == 1) {
            fragment.binding.ivVip.setVisibility(View.VISIBLE);
            fragment.binding.llVipTag.setVisibility(View.VISIBLE);
            long expiredTime = ObjectTracker.Holder.INSTANCE.vipExpireTime;
            this.fragment.binding.tvTime.setText(MineFragment.formatDate(this.fragment, expiredTime));
        } else {
            this.fragment.binding.ivVip.setVisibility(View.GONE);
            this.fragment.binding.llVipTag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGetVipFailed(Object holder) {

    }

}
