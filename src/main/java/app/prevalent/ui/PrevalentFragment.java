/*
 * Shows a two-column grid of popular users, filtered by the country field, with a header strip of
 * greeting users above it. From the grid the user can open profiles, chat, greet one user or start
 * a video call, and from the strip the user can greet the whole strip at once. Clicks start
 * requests through the repository or through VIP and diamond checks. Replies come back as view
 * model live data, and the observers set up in onViewCreated turn them into list changes, toasts
 * and popups. EventBus greeting and block events keep the grid in step with other screens while a
 * view exists.
 */
package app.prevalent.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.prevalent.PrevalentViewModel;
import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woo.ui.vip.VipActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.PopularListWrapBean;
import com.lannelio.woodata.event.BlockEvent;
import com.lannelio.woodata.event.HelloEvent;

import androidx.lifecycle.Observer;

import app.core.common.base.StatusBarActivity;
import app.core.base.dialog.ConfirmDialog;
import app.core.base.dialog.PopupDialog;
import app.core.base.fragment.BaseMvvmFragment;
import app.core.api.DiamondApi;
import app.core.common.manager.ObjectTracker;
import app.core.common.util.AppLog;
import app.core.common.util.ToastUtil;
import app.core.main.adapter.GreetingAdapter;
import app.core.main.adapter.PopularUserAdapter;
import app.core.main.im.ImHelper;
import app.http.request.VideoRepository;
import com.social.im.util.ImMessageSender;
import app.layout.main.view.binding.HeaderHotBinding;
import app.layout.main.view.binding.HeaderHotContentBinding;
import app.layout.main.view.binding.PrevalentBinding;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.main.listener.DiamondConfirmListener;
import app.main.listener.VipConfirmListener;

public class PrevalentFragment extends BaseMvvmFragment<PrevalentViewModel, PrevalentBinding> implements OnRefreshLoadMoreListener, OnItemClickListener {
    /**
     * Next page to request. It starts at 1, refresh resets it, and the list observer moves it on
     * after each non-empty page.
     */
    public int pageNo = 1;
    public Observer<PopularListWrapBean> popularObserver;
    public PopularUserAdapter userAdapter;
    public Observer<ErrorData> errorObserver;

    public HeaderHotBinding headerBinding;
    public GreetingAdapter greetingAdapter;

    /**
     * Main-looper handler whose pending work is all cleared in onDestroy.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public Observer<UrlData> urlObserver;
    /** The greeting icon's pulse: one at a time, cancelled with the view. */
    public AnimatorSet greetingAnimator;

    /**
     * Country filter sent with every list request. It starts as an empty string, is saved in
     * onSaveInstanceState and is read back in onActivityCreated. The list observer ignores any
     * reply whose request country differs from the current value.
     */
    public String country = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_prevalent, container, false);
        // Hand binding: i holds the id being checked, so the exception below names the view that
        // was missing. For example, if rv_popular is found but srl_popular is not, i is
        // srl_popular when the throw is reached.
        int i = R.id.rv_popular;
        RecyclerView rvPopular = root.findViewById(R.id.rv_popular);
        if (rvPopular != null) {
            i = R.id.srl_popular;
            SmartRefreshLayout srlPopular = root.findViewById(R.id.srl_popular);
            if (srlPopular != null) {
                // The inflated root must be a LinearLayout, or this cast throws.
                binding = new PrevalentBinding((LinearLayout) root, rvPopular, srlPopular);
                return binding.root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        // Passing null as the token removes every pending callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // registered in onViewCreated, once for each view
        EventBus.getDefault().unregister(this);
        // Clearing the field lets the first banner result on a new view build a fresh pulse for
        // the new icon, because the guard in the banner observer only tests for null or not
        // running.
        if (greetingAnimator != null) {
            greetingAnimator.cancel();
            greetingAnimator = null;
        }
        // Cancels what the tracker holds under this fragment's toString key, the same key passed
        // to requestVip and checkDiamondEnough below.
        ObjectTracker.Holder.INSTANCE.cancel(this.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("---", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("---", "onResume");
        ((StatusBarActivity) getActivity()).setStatusFontColor(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "country" and read back in onActivityCreated, which then starts an
        // automatic refresh.
        outState.putString("country", country);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.log("---", "onStop");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 with the "refresh" tag makes the list observer replace the grid
        // instead of appending to it. The banner strip is reloaded as well. Pages hold 20 users.
        pageNo = 1;
        viewModel.loadPopularList(pageNo, 20, country, "refresh");
        viewModel.loadBannerUsers();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo is not advanced here. The list observer moves it on when a non-empty reply
        // arrives.
        viewModel.loadPopularList(pageNo, 20, country, "loadmore");
    }

    /**
     * Marks every grid row whose string id matches the event as greeted, then redraws the whole
     * grid. Nothing happens when the adapter is missing or has no rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHelloEvent(HelloEvent helloEvent) {
        if (userAdapter != null && userAdapter.getData() != null && userAdapter.getData().size() > 0) {
            for (UserBean userBean : userAdapter.getData()) {
                if (userBean.userStringId.equals(helloEvent.userStringId)) {
                    userBean.hi = true;
                }
            }
            userAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Removes every grid row of the blocked user. Removal goes through the iterator, because
     * removing inside a for-each loop over the same list would throw
     * ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReportEvent(final BlockEvent user) {
        if (userAdapter != null && userAdapter.getData() != null && userAdapter.getData().size() > 0) {
            Iterator<UserBean> it = userAdapter.getData().iterator();
            while (it.hasNext()) {
                if (it.next().userStringId.equals(user.userStringId)) {
                    it.remove();
                }
            }
            userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so the event handlers above run only while this
        // fragment has a view.
        EventBus.getDefault().register(this);
        SmartRefreshLayout setting = this.binding.srlPopular;
        setting.setEnableRefresh(false);
        setting.setEnableLoadMore(false);
        this.popularObserver = new Observer<PopularListWrapBean>() {
            public void onChanged(PopularListWrapBean popularListWrapBean) {
                List<UserBean> usersList = popularListWrapBean.list;
                // A non-empty page moves pageNo on, for example from 1 to 2 after the first
                // refresh. An empty or null list leaves it unchanged, so the next load-more asks
                // for the same page again.
                if (usersList != null && usersList.size() > 0) {
                    PrevalentFragment.this.pageNo++;
                }
                // The tag set in onRefresh or onLoadMore picks the path. "refresh", in any letter
                // case, replaces the list and ends the refresh animation. Any other tag appends to
                // the list and ends load-more.
                if (popularListWrapBean.requestType.equalsIgnoreCase("refresh")) {
                    // Only a reply whose request country equals the current country changes the
                    // grid. The spinner is stopped in either case.
                    if (popularListWrapBean.prevalentReq.country.equals(country)) {
                        PrevalentFragment.this.userAdapter.setList(popularListWrapBean.list);
                    }
                    PrevalentFragment.this.binding.srlPopular.finishRefresh();
                    return;
                }
                if (popularListWrapBean.prevalentReq.country.equals(country)) {
                    PrevalentFragment.this.userAdapter.addData(popularListWrapBean.list);
                }
                PrevalentFragment.this.binding.srlPopular.finishLoadMore();
            }
        };
        // An error does not say which load failed, so both the refresh and the load-more
        // indicators are stopped.
        this.errorObserver = new Observer<ErrorData>() {
            public void onChanged(ErrorData errorData) {
                PrevalentFragment.this.binding.srlPopular.finishRefresh();
                PrevalentFragment.this.binding.srlPopular.finishLoadMore();
            }
        };
        this.urlObserver = new Observer<UrlData>() {
            public void onChanged(UrlData urlData) {
            }
        };
        this.viewModel.popularListData.observe(getViewLifecycleOwner(), PrevalentFragment.this.popularObserver);
        this.viewModel.popularErrorData.observe(getViewLifecycleOwner(), PrevalentFragment.this.errorObserver);
        this.viewModel.urlData.observe(getViewLifecycleOwner(), PrevalentFragment.this.urlObserver);
        // Handles a successful single greeting. It shows a toast, marks the row as greeted, posts
        // a HelloEvent, which this fragment's own getHelloEvent also receives while registered,
        // and sends the default text over IM.
        this.viewModel.helloData.observe(getViewLifecycleOwner(), new Observer<HelloRe>() {
            public void onChanged(HelloRe helloRe) {
                ToastUtil.show(R.string.nice_to_meet_you, Toast.LENGTH_SHORT);
                // The position comes from the request and may no longer match a row. When
                // getItemOrNull(position) gives null, nothing is marked and no message is sent.
                if (PrevalentFragment.this.userAdapter.getItemOrNull(helloRe.position) != null) {
                    PrevalentFragment.this.userAdapter.getItemOrNull(helloRe.position).hi = true;
                    PrevalentFragment.this.userAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new HelloEvent(PrevalentFragment.this.userAdapter.getItemOrNull(helloRe.position).userStringId));
                    // Passing null as the content makes sendGreeting use the hi string resource.
                    sendGreeting(PrevalentFragment.this.userAdapter.getItemOrNull(helloRe.position), null);
                }
            }
        });
        this.viewModel.helloErrorData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            public void onChanged(ErrorData errorData) {
                // Error code 14 opens the recharge popup, and code 27 marks a row as greeted. Any
                // other code shows a failure toast.
                if (errorData.code == 14) {
                    PrevalentFragment.showSayHelloRechargeDialog(PrevalentFragment.this);
                } else if (errorData.code == 27) {
                    // For code 27 the error data is cast to Integer and used as the row position.
                    // A position with no row leaves the grid unchanged.
                    if (PrevalentFragment.this.userAdapter.getItemOrNull((Integer) errorData.data) != null) {
                        PrevalentFragment.this.userAdapter.getItemOrNull((Integer) errorData.data).hi = true;
                        PrevalentFragment.this.userAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(PrevalentFragment.this.getString(R.string.sayhi_failed), Toast.LENGTH_SHORT);
                }
            }
        });
        //这个是下拉刷新的样式

        this.binding.srlPopular.setRefreshHeader(new MaterialHeader(getActivity(), null), 0, 0);
        this.binding.srlPopular.setRefreshFooter(new ClassicsFooter(getActivity()), 0, 0);
        // One listener, this fragment, receives both refresh and load-more callbacks.
        this.binding.srlPopular.setOnRefreshLoadMoreListener(this);


        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        this.binding.rvPopular.setLayoutManager(gridLayoutManager);

        userAdapter = new PopularUserAdapter();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_hot, null, false);
        // Same hand-binding pattern as in onCreateView. i becomes recyclerView_hot when the
        // content view is found but the strip list is not, so the exception names that id.
        int i = R.id.ll_head_hot;
        View hotContentView = headerView.findViewById(R.id.ll_head_hot);
        if (hotContentView != null) {
            HeaderHotContentBinding headerHotContentBinding = HeaderHotContentBinding.bind(hotContentView);
            RecyclerView recyclerViewHot = headerView.findViewById(R.id.recyclerView_hot);
            if (recyclerViewHot != null) {
                // The header layout's root must be a LinearLayout, or this cast throws.
                headerBinding = new HeaderHotBinding((LinearLayout) headerView, headerHotContentBinding, recyclerViewHot);
                // add the hot header view to the adapter's header layout
                userAdapter.addHeaderView(headerBinding.root);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                headerBinding.recyclerViewHot.setLayoutManager(layoutManager);
                greetingAdapter = new GreetingAdapter();
                headerBinding.recyclerViewHot.setAdapter(greetingAdapter);
                // The header stays hidden until a banner result arrives, and a banner error hides
                // it again.
                headerBinding.root.setVisibility(View.GONE);
                this.binding.rvPopular.setAdapter(this.userAdapter);
                // These ids are the child views handled by the child-click listener below.
                this.userAdapter.addChildClickViewIds(R.id.iv_blue_chat_with_somebody, R.id.iv_pink_greet_somebody, R.id.iv_video_call);
                userAdapter.setOnItemClickListener(this);
                userAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                        if (view.getId() == R.id.iv_blue_chat_with_somebody) {
                            ImHelper.startChat(PrevalentFragment.this.getActivity(), PrevalentFragment.this.userAdapter.getData().get(i));
                            return;
                        }
                        if (view.getId() == R.id.iv_pink_greet_somebody) {
                            // Greeting a single user first runs a VIP check under this fragment's
                            // key. On success the request is sent, and its reply goes through
                            // SayHiResponseListener together with the row position. The helloData
                            // and helloErrorData observers use that position to find the row
                            // again.
                            ObjectTracker.Holder.INSTANCE.requestVip(PrevalentFragment.this.toString(), new ObjectTracker.VipCallback() {
                                @Override
                                public void onGetVipFailed(Object param) {
                                    ToastUtil.show(PrevalentFragment.this.getString(R.string.get_vip_failed), Toast.LENGTH_SHORT);
                                }

                                public void onGetVipSuccess(Object param, int isVip) {
                                    PrevalentViewModel prevalentViewModel = PrevalentFragment.this.viewModel;
                                    String userStringId = PrevalentFragment.this.userAdapter.getItemOrNull(i).userStringId;
                                    OnlyUserStringId onlyUserStringId = new OnlyUserStringId(userStringId);
                                    VideoRepository repository = VideoRepository.Holder.INSTANCE;
                                    SayHiResponseListener responseListener = new SayHiResponseListener(prevalentViewModel, i);
                                    repository.client.requestObject("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", onlyUserStringId, HelloRe.class, responseListener);
                                }
                            });
                        }
                        if (view.getId() == R.id.iv_video_call) {
                            ObjectTracker.Holder.INSTANCE.requestVip(PrevalentFragment.this.toString(), new ObjectTracker.VipCallback() {
                                @Override
                                public void onGetVipFailed(Object param) {
                                    ToastUtil.show(PrevalentFragment.this.getString(R.string.get_vip_failed), Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onGetVipSuccess(Object param, int isVip) {
                                    // Only an isVip value of exactly 1 leads to the diamond check
                                    // for a video call. Any other value opens the VIP screen.
                                    if (isVip == 1) {
                                        DiamondEnoughReq diamondEnoughReq = new DiamondEnoughReq();
                                        diamondEnoughReq.type = "videoChat";
                                        diamondEnoughReq.stringId = userAdapter.getItemOrNull(i).userStringId;
                                        // The "videoChat" type is set both in the request and in
                                        // the separate type argument. The callback receives this
                                        // fragment and the row's user.
                                        DiamondApi.Holder.INSTANCE.checkDiamondEnough(PrevalentFragment.this.toString(), diamondEnoughReq, "videoChat", new VideoCallCallback(PrevalentFragment.this, PrevalentFragment.this.userAdapter.getItemOrNull(i)));
                                        return;
                                    }
                                    VipActivity.start(PrevalentFragment.this.getActivity());
                                }
                            });
                        }
                    }
                });
                this.viewModel.bannerData.observe(getViewLifecycleOwner(), new Observer<GetRandomUser4Banner>() {
                    public void onChanged(GetRandomUser4Banner getRandomUser4Banner) {
                        // Each banner result shows the header, sets the batch lock from
                        // allowBatchHi and refills the strip.
                        headerBinding.root.setVisibility(View.VISIBLE);
                        greetingAdapter.batchHiDisabled = !getRandomUser4Banner.allowBatchHi;
                        greetingAdapter.setList(getRandomUser4Banner.users);
                        headerBinding.llHeadHot.greetingTitle.setText(R.string.str_greeting);
                        headerBinding.llHeadHot.greetingTitle.setTextColor(PrevalentFragment.this.getResources().getColor(R.color.color_e95e2a));
                        headerBinding.llHeadHot.greetingIcon.setVisibility(View.VISIBLE);
                        // A new pulse is built only when none exists or the last one has stopped,
                        // so repeated banner results do not stack several animators on the same
                        // icon.
                        if (greetingAnimator == null || !greetingAnimator.isRunning()) {
                            AnimatorSet animatorSet = greetingAnimator = new AnimatorSet();
                            // Each 2000 ms run scales the icon from 1.0 to 0.7, back to 1.0, to
                            // 0.7 and back to 1.0, which is two pulses, with both axes moving
                            // together.
                            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(headerBinding.llHeadHot.greetingIcon, "scaleX",
                                    new float[]{1.0F, 0.7F, 1.0F, 0.7F, 1.0F});
                            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(headerBinding.llHeadHot.greetingIcon, "scaleY",
                                    new float[]{1.0F, 0.7F, 1.0F, 0.7F, 1.0F});
                            // The pulse repeats until the view goes.
                            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                            scaleYAnimator.setRepeatMode(-1);
                            scaleXAnimator.setRepeatMode(-1);
                            animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                            animatorSet.setDuration(2000L);
                            animatorSet.setInterpolator(new LinearInterpolator());
                            animatorSet.start();
                        }
                    }
                });
                this.viewModel.bannerErrorData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
                    public void onChanged(ErrorData errorData) {
                        headerBinding.root.setVisibility(View.GONE);
                    }
                });
                headerBinding.llHeadHot.sayHiButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // While the batch lock is set, a click shows only a hint toast and opens
                        // no dialog.
                        if (greetingAdapter.batchHiDisabled) {
                            ToastUtil.show(R.string.hint_each_day_say_hi_once, Toast.LENGTH_SHORT);
                            return;
                        }

                        // The dialog is not shown here. VipCheckCallback shows it once the VIP
                        // check ends, so the dialog already knows the VIP state when
                        // BatchSayHiConfirmListener receives the confirmation.
                        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                        confirmDialog.confirmListener = new BatchSayHiConfirmListener(PrevalentFragment.this, confirmDialog);
                        ObjectTracker.Holder.INSTANCE.requestVip(PrevalentFragment.this.toString(), new VipCheckCallback(PrevalentFragment.this, confirmDialog));
                    }
                });
                this.greetingAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        UserBean userBean = PrevalentFragment.this.greetingAdapter.getData().get(i);
                        ItInfoActivity.start(PrevalentFragment.this.getActivity(), userBean.userStringId);
                    }
                });
                // After a batch greeting succeeds, the banner is reloaded and the returned text is
                // sent over IM to each strip user. Null rows and rows with an empty IM id are
                // skipped.
                this.viewModel.batchHiData.observe(getViewLifecycleOwner(), new Observer<String>() {
                    public void onChanged(String content) {
                        viewModel.loadBannerUsers();
                        for (UserBean userBean : greetingAdapter.getData()) {
                            if (userBean != null && !TextUtils.isEmpty(userBean.imId)) {
                                sendGreeting(userBean, content);
                            }
                        }
                        ToastUtil.show(R.string.str_say_hello_success, Toast.LENGTH_SHORT);
                    }
                });
                this.viewModel.batchHiErrorData.observe(getViewLifecycleOwner(), new Observer<String>() {
                    public void onChanged(String errorData) {
                        ToastUtil.show(PrevalentFragment.this.getString(R.string.sayhi_failed), Toast.LENGTH_SHORT);
                    }
                });

                // Starts the first banner load. The grid itself is loaded only through onRefresh
                // and onLoadMore.
                viewModel.loadBannerUsers();
                // This return skips the throw below, which is reached only when a header view is
                // missing.
                return;
            }
            i = R.id.recyclerView_hot;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(i)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a restored instance reads the country back and starts an automatic refresh. A fresh
        // start keeps the empty country.
        if (savedInstanceState != null) {
            country = savedInstanceState.getString("country");
            PrevalentBinding prevalentBinding = binding;
            if (prevalentBinding != null && prevalentBinding.srlPopular != null) {
                prevalentBinding.srlPopular.autoRefresh();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // A grid row click opens that user's profile by string id.
        UserBean userBean = this.userAdapter.getData().get(i);
        ItInfoActivity.start(getActivity(), userBean.userStringId);
    }

    public final void sendGreeting(UserBean userBean, String hiContent) {
        if (hiContent == null) {
            hiContent = getString(R.string.hi);
        }
        // Sends a one-to-one text to the user's IM id and passes the user's country to the sender.
        // All three callbacks are empty, so the send result is not acted on.
        IMMessage message = MessageBuilder.createTextMessage(userBean.imId, SessionTypeEnum.P2P, hiContent);
        ImMessageSender.send(message, false, userBean.country, new RequestCallback() {
            @Override
            public void onException(Throwable th) {
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onSuccess(Object obj) {
            }
        });
    }

    /**
     * Popup used for hello error code 14. Its confirm button goes to VipConfirmListener, and it is
     * shown against this fragment's root view.
     */
    public static void showSayHelloRechargeDialog(PrevalentFragment prevalentFragment) {
        final PopupDialog popupDialog = new PopupDialog(prevalentFragment.getActivity(), prevalentFragment.getString(R.string.five_say_hello_to_recharge));
        popupDialog.onConfirmListener = new VipConfirmListener(prevalentFragment);
        popupDialog.show(prevalentFragment.binding.root);
    }

    /**
     * Popup of the same kind for a diamond shortage. Its confirm button goes to
     * DiamondConfirmListener.
     */
    public static void showDiamondNotEnoughDialog(PrevalentFragment prevalentFragment) {
        final PopupDialog popupDialog = new PopupDialog(prevalentFragment.getActivity(), prevalentFragment.getString(R.string.diamond_not_enough_to_recharge));
        popupDialog.onConfirmListener = new DiamondConfirmListener(prevalentFragment);
        popupDialog.show(prevalentFragment.binding.root);
    }
}
