/*
 * Holds one fragment layout's views as passed to the constructor, including two nested bindings,
 * llLoad for the loading layout and llNetwork for the network-error view, whose own fields are
 * reached through them.
 */
package woo.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import base.databinding.LoadingLayoutBinding;
import core.binding.ViewBindingBase;

public final class FragmentIndexBinding implements ViewBindingBase {
    /**
     * rootView and drawerLayout are separate parameters of the same type, and each is stored as
     * given, whether or not they are the same view.
     */
    public final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final ViewPager indexSvp;
    public final LoadingLayoutBinding llLoad;
    public final LayoutNetworkErrorBinding llNetwork;
    public final LinearLayout llRight;
    public final LinearLayout lltIndex;
    public final FrameLayout rlFilter;
    public final RecyclerView rvCountry;
    public final TextView tvFollow;
    public final TextView tvIndexPrevalent;
    public final TextView tvIndexRanking;

    /**
     * Takes twelve arguments, several sharing a type, so their order must match the fields,
     * because a swap still compiles.
     */
    public FragmentIndexBinding(DrawerLayout rootView, DrawerLayout drawerLayout, ViewPager indexSvp, LoadingLayoutBinding llLoad, LayoutNetworkErrorBinding llNetwork, LinearLayout llRight, LinearLayout lltIndex, FrameLayout rlFilter, RecyclerView rvCountry, TextView tvFollow, TextView tvIndexPrevalent, TextView tvIndexRanking) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.indexSvp = indexSvp;
        this.llLoad = llLoad;
        this.llNetwork = llNetwork;
        this.llRight = llRight;
        this.lltIndex = lltIndex;
        this.rlFilter = rlFilter;
        this.rvCountry = rvCountry;
        this.tvFollow = tvFollow;
        this.tvIndexPrevalent = tvIndexPrevalent;
        this.tvIndexRanking = tvIndexRanking;
    }
}
