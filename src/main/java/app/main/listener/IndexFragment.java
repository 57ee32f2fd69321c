/*
 * Home fragment: a pager with one list page, next to a drawer that holds a country list. initView
 * wires the pager, the drawer and the observers, then starts loading countries. onDataLoaded shows
 * the content and requests VIP status under this fragment's toString() key, passing the country
 * list on to a callback. The static helpers take the fragment and a VIP flag, where the value 1
 * allows choosing any country. They set the adapter's selection and call refreshList, which
 * reloads the list page for the chosen country after a delay.
 */
package app.main.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.main.IndexViewModel;
import com.lannelio.woo.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.CountryRe;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.local.KeyValueData;

import app.adapter.CountryAdapter;
import app.adapter.FragmentListPagerAdapter;
import app.prevalent.ui.PrevalentFragment;
import app.main.prevalent.RefreshRunnable;
import app.core.common.base.StatusBarActivity;
import base.databinding.LoadingLayoutBinding;
import app.core.base.fragment.BaseMvvmFragment;
import app.core.common.manager.ObjectTracker;
import woo.databinding.FragmentIndexBinding;
import woo.databinding.LayoutNetworkErrorBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseMvvmFragment<IndexViewModel, FragmentIndexBinding> implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Set only by onCountriesLoaded, to the value then passed to refreshList.
     */
    public String selectedCountry="";
    /**
     * Created in initView. onCountrySelected checks it for null, but onCountriesLoaded expects
     * initView to have run already.
     */
    public CountryAdapter adapter;
    /**
     * Label for the all-countries entry prepended in onDataLoaded. It is read from resources in
     * initView.
     */
    public String allLabel = "";
    @Override
    public void onResume() {
        // Casts the host, so this fragment needs a StatusBarActivity host or it throws a
        // ClassCastException.
        super.onResume();
        ((StatusBarActivity)getActivity()).setStatusFontColor(true);
    }

    @Override
    public void initView() {
        allLabel = getResources().getString(R.string.index_all);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new PrevalentFragment());
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        binding.indexSvp.setAdapter(pagerAdapter);
        binding.indexSvp.setCurrentItem(0);
        // With one fragment this passes 0, and ViewPager raises values below 1 to its minimum of
        // 1.
        binding.indexSvp.setOffscreenPageLimit(fragments.size() - 1);
        binding.indexSvp.addOnPageChangeListener(this);
        binding.tvIndexPrevalent.setOnClickListener(this);
        binding.tvIndexRanking.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
        //侧滑菜单
        ActionBarDrawerToggle indexDrawerToggle = new PhotoDrawerToggle(this, getActivity(), binding.drawerLayout, null, 0, 0);
        // Locked closed, so swipe gestures can't open the drawer. toggleDrawer still opens it in
        // code, because lock modes only block user gestures.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.drawerLayout.addDrawerListener(indexDrawerToggle);
        binding.rlFilter.setOnClickListener(v->{
            toggleDrawer();
        });
        //设置DrawerToggle的图标
        indexDrawerToggle.syncState();
        //adapter
        adapter = new CountryAdapter();
        binding.rvCountry.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvCountry.setAdapter(adapter);
        adapter.setOnItemClickListener(new CountryItemClickListener(this));
        //数据监听
        viewModel.loadingData.observe(getViewLifecycleOwner(), data->{
            binding.llLoad.loadingView.setVisibility(View.VISIBLE);
        });
        // On error, the network-error view replaces both the loading overlay and the content.
        viewModel.errorData.observe(getViewLifecycleOwner(), err->{
            binding.llLoad.loadingView.setVisibility(View.GONE);
            binding.llNetwork.rootView.setVisibility(View.VISIBLE);
            binding.lltIndex.setVisibility(View.GONE);
        });
        // The overlay consumes touches, so the content underneath can't be tapped while loading.
        binding.llLoad.loadingView.setOnTouchListener(((v, event)->true));
        binding.llNetwork.rootView.setOnClickListener((v)->{
            //error view btn click
            viewModel.loadCountries();
        });
        // Done last, after every observer is attached, so no loading or error signal arrives
        // before it can be shown.
        viewModel.loadCountries();
        // Matched by EventBus.getDefault().unregister(this) in onDestroyView, so each created view gets one pair of
        // calls.
        EventBus.getDefault().register(this);
    }


    /**
     * The page-change callbacks are registered in initView but take no action.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    public void onPageSelected(int position) {
    }
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onClick(View v) {
        // tvFollow asks for page 1, and any other view, such as tvIndexRanking, asks for page 2.
        // ViewPager clamps the index to the adapter's count, so with the single page built in
        // initView each tap lands on page 0.
        if (v == binding.tvIndexPrevalent) {
            binding.indexSvp.setCurrentItem(0);
        }else if (v == binding.tvFollow){
            binding.indexSvp.setCurrentItem(1);
        }else {
            binding.indexSvp.setCurrentItem(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Binds by hand: the required views are looked up in order, and idx always holds the ID
        // being checked, so a missing view is named in the exception.
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        int idx = R.id.index_svp;
        ViewPager indexSvp = (ViewPager) view.findViewById(R.id.index_svp);
        if (indexSvp != null) {
            idx = R.id.ll_load;
            View loadView = view.findViewById(R.id.ll_load);
            if (loadView != null) {
                LoadingLayoutBinding loadingBinding = LoadingLayoutBinding.bind(loadView);
                idx = R.id.ll_network;
                View networkView = view.findViewById(R.id.ll_network);
                if (networkView != null) {
                    LayoutNetworkErrorBinding networkBinding = LayoutNetworkErrorBinding.bind(networkView);
                    idx = R.id.ll_right;
                    LinearLayout llRight = (LinearLayout) view.findViewById(R.id.ll_right);
                    if (llRight != null) {
                        idx = R.id.llt_index;
                        LinearLayout lltIndex = (LinearLayout) view.findViewById(R.id.llt_index);
                        if (lltIndex != null) {
                            idx = R.id.rl_filter;
                            FrameLayout rlFilter = (FrameLayout) view.findViewById(R.id.rl_filter);
                            if (rlFilter != null) {
                                idx = R.id.rv_country;
                                RecyclerView rvCountry = (RecyclerView) view.findViewById(R.id.rv_country);
                                if (rvCountry != null) {
                                    idx = R.id.tv_follow;
                                    TextView tvFollow = (TextView) view.findViewById(R.id.tv_follow);
                                    if (tvFollow != null) {
                                        idx = R.id.tv_index_prevalent;
                                        TextView tv_index_prevalent = (TextView) view.findViewById(R.id.tv_index_prevalent);
                                        if (tv_index_prevalent != null) {
                                            idx = R.id.tv_index_ranking;
                                            TextView tv_index_ranking = (TextView) view.findViewById(R.id.tv_index_ranking);
                                            if (tv_index_ranking != null) {
                                                // The root view fills both the root and drawerLayout
                                                // slots, so the layout root must be a DrawerLayout
                                                // or this cast throws.
                                                this.binding = new FragmentIndexBinding(
                                                        (DrawerLayout)view, (DrawerLayout)view, indexSvp, loadingBinding, networkBinding, llRight, lltIndex, rlFilter, rvCountry, tvFollow, tv_index_prevalent, tv_index_ranking);
                                                return this.binding.rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(idx);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels ObjectTracker work under this fragment's toString(), the same key that every
        // requestVip call in this class uses.
        ObjectTracker.Holder.INSTANCE.cancel(toString());
    }

    /**
     * With vipOrSvip 1, the tapped country becomes the adapter's selection and the list reloads
     * for it. Otherwise, tapping any country other than the login user's own opens the VIP screen
     * and changes nothing. A pos at or past the data size is ignored, and pos must not be
     * negative.
     */
    public static void onCountrySelected(IndexFragment fragment, int vipOrSvip, int pos) {
        if (vipOrSvip == 1) {
            if (fragment.adapter != null && fragment.adapter.getData() != null && pos < fragment.adapter.getData().size()) {
                CountryAdapter adp = fragment.adapter;
                adp.selectedValue = fragment.adapter.getData().get(pos).value;
                fragment.adapter.notifyDataSetChanged();
                fragment.refreshList(fragment.adapter.selectedValue);
            }
        } else if (fragment.adapter != null && fragment.adapter.getData() != null && pos < fragment.adapter.getData().size() && !KeyValueData.getInstance().getLoginUser().country.equals(fragment.adapter.getData().get(pos).value)) {
            VipActivity.start(fragment.getContext());
        }

    }

    public static void reloadPage(IndexFragment fragment, int position) {
        // Defers the reload until the VIP status reply, with VipResultCallback holding the
        // fragment and position.
        ObjectTracker.Holder.INSTANCE.requestVip(fragment.toString(), new VipResultCallback(fragment, position));
    }

    /**
     * A null list is treated as empty. With vipOrSvip 1 the all entry becomes the selection.
     * Otherwise the first country equal to the user's own is selected. If none matches,
     * selectedValue keeps its earlier value, and notifyDataSetChanged is not called here.
     */
    public static void onCountriesLoaded(IndexFragment fragment, int vipOrSvip, CountryRe all, List<CountryRe> originList) {
        List<CountryRe> allLs;
        if (originList == null) {
            allLs = new ArrayList<>();
        } else {
            allLs = originList;
        }

        if (vipOrSvip == 1) {
            fragment.adapter.selectedValue = all.value;
            fragment.adapter.notifyDataSetChanged();
        } else {
            Iterator<CountryRe> iterator = allLs.iterator();

            while (iterator.hasNext()) {
                CountryRe countryRe = iterator.next();
                if (countryRe.value.equals(KeyValueData.getInstance().getLoginUser().country)) {
                    fragment.adapter.selectedValue = countryRe.value;
                    fragment.adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The all entry is inserted only after the search, so the loop never compares it. A
        // non-null list passed in is modified in place.
        allLs.add(0, all);
        fragment.adapter.setList(allLs);
        // Example: a non-VIP user whose country is the third loaded entry gets that entry's value
        // selected. It is stored here and the list reloads for that country.
        fragment.selectedCountry = fragment.adapter.selectedValue;
        fragment.refreshList(fragment.selectedCountry);
    }
    @Override
    public void onDataLoaded(Object data) {
        // An unchecked cast; the loaded data must be a List of CountryRe.
        List<CountryRe> countries = (List<CountryRe>)data;
        binding.llLoad.loadingView.setVisibility(View.GONE);
        binding.llNetwork.rootView.setVisibility(View.GONE);
        binding.lltIndex.setVisibility(View.VISIBLE);
        // type -1 and the resource label mark the synthetic entry that onCountriesLoaded places
        // first.
        CountryRe allCountry = new CountryRe();
        allCountry.type = -1;
        allCountry.label = allLabel;
        allCountry.value = "";

        // The countries are not shown yet. CountryVipCallback receives them together with the all
        // entry once the VIP status reply arrives.
        ObjectTracker.Holder.INSTANCE.requestVip(this.toString(), new CountryVipCallback(this, allCountry, countries));
    }
    public void toggleDrawer(){
        // The right-hand panel is the drawer, so opening and closing both target llRight with
        // animation.
        if (binding.drawerLayout.isDrawerOpen(binding.llRight)){
            binding.drawerLayout.closeDrawer(binding.llRight,true);
        }else {
            binding.drawerLayout.openDrawer(binding.llRight,true);
        }
    }
    public void refreshList(String country) {
        // Gets page 0's fragment through the adapter. Nothing happens unless it is a
        // PrevalentFragment whose binding and refresh layout already exist, so a call made before
        // its view is created is dropped.
        Fragment fragment = (Fragment)binding.indexSvp.getAdapter().instantiateItem(binding.indexSvp, 0);
        if (fragment != null && fragment instanceof PrevalentFragment) {
            PrevalentFragment prevalentFragment = (PrevalentFragment)fragment;
            if (prevalentFragment.binding != null) {
                SmartRefreshLayout refreshLayout = prevalentFragment.binding.srlPopular;
                if (refreshLayout != null) {
                    // reset the refresh layout's flags, then reload the list for the country after a short delay
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                    // Assigned before posting, so the new country is already in place when
                    // RefreshRunnable runs 400 ms later.
                    prevalentFragment.country = country;
                    prevalentFragment.mainHandler.postDelayed(new RefreshRunnable(prevalentFragment), 400L);
                }
            }
        }
    }

    /**
     * Consumes every touch by returning true.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }


    /**
     * Delivered on the main thread after a payment finishes. It requests VIP status again under
     * this fragment's key, with position 0 for VipResultCallback.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onPayFinishEvent(PayFinishEvent event){
        ObjectTracker.Holder.INSTANCE.requestVip(IndexFragment.this.toString(), new VipResultCallback(IndexFragment.this, 0));
    }
}
