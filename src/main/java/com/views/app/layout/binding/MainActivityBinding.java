/*
 * Holds the main activity layout's three views, its root LinearLayout, ViewPager and
 * BottomNavigationView, exactly as the constructor receives them; it looks nothing up itself.
 */
package com.views.app.layout.binding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import core.binding.ViewBindingBase;

public final class MainActivityBinding implements ViewBindingBase {
    public final LinearLayout rootView;
    public final ViewPager viewPager;
    public final BottomNavigationView bottomNavigation;

    /**
     * Nothing is checked, so null arguments are stored as they are.
     */
    public MainActivityBinding(LinearLayout rootView, ViewPager viewPager, BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.bottomNavigation = bottomNavigation;
    }
}
