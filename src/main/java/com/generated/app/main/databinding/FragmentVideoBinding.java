/*
 * Holds the video page's views: the root layout, the pull-to-refresh container srlRefresh, the top
 * title and the ViewPager2 vp2Video. The constructor only stores the references it is given.
 */
package com.generated.app.main.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import core.binding.ViewBindingBase;

public final class FragmentVideoBinding implements ViewBindingBase {
    public final LinearLayout rootView;
    public final SmartRefreshLayout srlRefresh;
    public final TextView tvTitleTop;
    public final ViewPager2 vp2Video;

    public FragmentVideoBinding(LinearLayout rootView, SmartRefreshLayout srlRefresh, TextView tvTitleTop, ViewPager2 vp2Video) {
        this.rootView = rootView;
        this.srlRefresh = srlRefresh;
        this.tvTitleTop = tvTitleTop;
        this.vp2Video = vp2Video;
    }
}
