package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import core.binding.ViewBindingBase;

/**
 * Tab Pager视图绑定
 *
 */
public final class TabPagerBinding implements ViewBindingBase {

    public final LinearLayout rootView;

    public final LinearLayout tabContainer;

    public final ViewPager viewPager;

    /**
     * rootView is taken from the second argument, not the first. Keep that order when
     * constructing.
     */
    public TabPagerBinding(LinearLayout root, LinearLayout rootView, LinearLayout tabContainer, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
    }

}
