package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import core.binding.ViewBindingBase;

/**
 * Tab Pager视图绑定
 *
 */
public final class TabPagerBinding implements ViewBindingBase {

    public final LinearLayout root;

    public final LinearLayout tabBar;

    public final ViewPager pager;

    /**
     * root is taken from the second argument, not the first. Keep that order when
     * constructing.
     */
    public TabPagerBinding(LinearLayout root, LinearLayout rootView, LinearLayout tabContainer, ViewPager viewPager) {
        this.root = rootView;
        this.tabBar = tabContainer;
        this.pager = viewPager;
    }

}
