/*
 * Shows a vertically paged feed of user videos and drives its playback, paging and per-video
 * actions. The view model loads pages. onDataLoaded replaces the list for page 1 and appends any
 * other page; onRefresh resets to page 1, and onLoadMore or coming near the end of the list asks
 * for the next page. Selecting a page waits 200 ms, then starts that page's player once the
 * fragment is resumed and records its URL so onPause and onResume can pause and resume it.
 * Greeting, call, block and dislike actions go through network requests, LiveData results,
 * EventBus events and delayed row removals.
 */
package app.main.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.generated.app.main.databinding.FragmentVideoBinding;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.social.client.adapter.VideoAdapter;
import com.social.core.view.screen.ScreenSize;
import com.social.im.util.ImMessageSender;
import com.social.uikit.player.manager.PlayerManager;
import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.main.VideoViewModel;
import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woo.ui.vip.VipActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.request.DislikeVideoReq;
import com.lannelio.woodata.entities.request.ItInfoReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.event.BlockEvent;
import com.lannelio.woodata.event.HelloEvent;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

import java.util.List;

import app.core.api.DiamondApi;
import app.core.base.dialog.PopupDialog;
import app.core.base.fragment.BaseMvvmFragment;
import app.core.common.base.StatusBarActivity;
import app.core.common.manager.ObjectTracker;
import app.core.common.util.AppLog;
import app.core.common.util.ToastUtil;
import app.core.main.im.ImHelper;
import app.http.request.VideoRepository;
import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 视频Fragment
 */
public class VideoFragment extends BaseMvvmFragment<VideoViewModel, FragmentVideoBinding> implements OnItemChildClickListener, OnRefreshLoadMoreListener {

    /**
     * Created in onViewCreated and null before that, which is why the EventBus handlers check it
     * for null.
     */
    public VideoAdapter videoAdapter;
    /**
     * Removal runnables are posted on this handler so that onDestroyView can drop any still
     * pending with removeCallbacksAndMessages(null).
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays true until the first page-1 result arrives. After that, every page-1 result that has
     * rows schedules a ReloadRunnable.
     */
    public boolean isFirstLoad = true;
    /**
     * 当前播放的url
     */
    public String currentPlayUrl;
    /**
     * Registered on the pager in onViewCreated. Only page selection does anything; the two scroll
     * hooks just call super.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(final int position) {
            super.onPageSelected(position);
            // playVideo finds the player view by position and skips playback when the view is not
            // there yet, so posting 200 ms later gives the selected page time to be bound.
            binding.srlRefresh.postDelayed(new Runnable() {

                @Override
                public void run() {
                    playVideoWhenResumed(position);
                }
            }, 200L);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

        }
    };


    @Override
    public void onDataLoaded(Object data) {

        // The unchecked cast means any payload other than a PageRe of a video list fails with a
        // ClassCastException.
        PageRe<List<VideoBean>> pageRe = (PageRe<List<VideoBean>>) data;
        // Page 1 replaces the rows and ends the refresh animation. Any later page appends its rows
        // and ends the load-more animation.
        if (pageRe.getPageReq().pageNum == 1) {
            videoAdapter.setList(pageRe.getResponse());
            binding.srlRefresh.finishRefresh();
            // The first load never reloads. For example, a pull-to-refresh that returns 10 videos
            // posts a ReloadRunnable after 200 ms, while an empty page-1 result posts nothing.
            if (!isFirstLoad && pageRe.getResponse().size() > 0) {
                binding.srlRefresh.postDelayed(new ReloadRunnable(this), 200);

            }
            isFirstLoad = false;
        } else {
            videoAdapter.addData(pageRe.getResponse());
            binding.srlRefresh.finishLoadMore();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the binding by hand. id always holds the view currently being looked up, so the
        // exception names the first required view that is missing.
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        int id = R.id.srl_refresh;
        SmartRefreshLayout srlRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh);
        if (srlRefresh != null) {
            id = R.id.tv_title_top;
            TextView tvTitleTop = (TextView) view.findViewById(R.id.tv_title_top);
            if (tvTitleTop != null) {
                id = R.id.vp2_video;
                ViewPager2 vp2Video = (ViewPager2) view.findViewById(R.id.vp2_video);
                if (vp2Video != null) {
                    // The root of the layout has to be a LinearLayout, or this cast throws.
                    binding = new FragmentVideoBinding((LinearLayout) view, srlRefresh, tvTitleTop, vp2Video);
                    return binding.rootView;
                }
            }
        }
        // For example, if srl_refresh is found but tv_title_top is not, id still holds
        // tv_title_top and that resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, once for each view.
        EventBus.getDefault().register(this);

        // The cast needs the title's parent to supply LinearLayout params. A top margin equal to
        // the status bar height pushes the title below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.tvTitleTop.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();

        // Setting the params back applies the changed margin and requests a new layout.
        binding.tvTitleTop.setLayoutParams(layoutParams);
        binding.srlRefresh.setOnRefreshLoadMoreListener(this);
        videoAdapter = new VideoAdapter();
        binding.vp2Video.setAdapter(videoAdapter);


        binding.vp2Video.registerOnPageChangeCallback(pageChangeCallback);

        // Only these five view ids send clicks to onItemChildClick.
        videoAdapter.addChildClickViewIds(R.id.iv_hand, R.id.iv_chat, R.id.iv_phone, R.id.iv_video_call, R.id.iv_head);
        videoAdapter.setOnItemChildClickListener(this);

        // Block and dislike each send a request. Their results come back through
        // VideoRequestListener, which is given the view model and the user id, and through
        // ItemDeleteCallback, which is given this fragment and the video id.
        videoAdapter.actionListener = new VideoAdapter.OnVideoActionListener() {

            @Override
            public void onBlockUser(final VideoBean t, int position) {
                String userStringId = t.user.userStringId;
                ItInfoReq req = new ItInfoReq();
                req.userStringId = userStringId;
                VideoRepository.Holder.INSTANCE.client.requestObject("/Ly0D7AyJy0_VTlpFThobSA==/OyRl9Z91LYpFhNea_LBbgQ==", req, Object.class, new VideoRequestListener(viewModel, userStringId));
            }

            @Override
            public void onDislike(VideoBean t, int position) {
                int videoId = t.videoId;
                DislikeVideoReq req = new DislikeVideoReq();
                req.videoId = videoId;
                VideoRepository.Holder.INSTANCE.client.requestObject("/Ly0D7AyJy0_VTlpFThobSA==/0vKT0GGT0TMLCDlpPyaSEQ==", req, Object.class, new ItemDeleteCallback(VideoFragment.this, videoId));

            }
        };
        // Starting at page 1 makes onDataLoaded replace the list rather than append to it.
        viewModel.pageReq.pageNum = 1;
        viewModel.loadPage();


        // On a successful greeting, marks the user as greeted and redraws only that row with the
        // "sayHi" payload. It then posts a HelloEvent, which getHelloEvent here also handles for
        // every row of the same user, and finally sends the "hi" text to the user's IM account.
        viewModel.sayHiLiveData.observe(getViewLifecycleOwner(), new Observer<SayHiBack>() {
            @Override
            public void onChanged(SayHiBack data) {
                ToastUtil.show(R.string.nice_to_meet_you, Toast.LENGTH_SHORT);
                data.videoBean.user.hi = true;
                videoAdapter.notifyItemChanged(data.position, "sayHi");
                EventBus.getDefault().post(new HelloEvent(data.videoBean.user.userStringId));
                // The message goes to the user of whichever row is at data.position at this
                // moment.
                UserBean bean = videoAdapter.getItemOrNull(data.position).user;

                IMMessage imMessage = MessageBuilder.createTextMessage(bean.imId, SessionTypeEnum.P2P, getString(R.string.hi));
                ImMessageSender.send(imMessage, false, bean.country, new VoidRequestCallback(VideoFragment.this));
            }
        });
        viewModel.pageErrorLiveData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // A page load failure only ends the refresh animation.
                binding.srlRefresh.finishRefresh();

            }
        });

        viewModel.sayHiErrorLiveData.observe(getViewLifecycleOwner(), new Observer<ErrorData<Object>>() {
            @Override
            public void onChanged(ErrorData<Object> errorData) {
                // 14 Not enough money
                if (errorData.code == 14) {
                    showSayHelloRechargeDialog();
                } else if (errorData.code == 27) {
                    // Here the error data carries a row position. For example, code 27 with data 3
                    // marks row 3's user as greeted and redraws the whole list. A position with no
                    // row gives null, and nothing changes.
                    if (videoAdapter.getItemOrNull((Integer) errorData.data) != null) {
                        videoAdapter.getItemOrNull((Integer) errorData.data).user.hi = true;
                        videoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any code other than 14 or 27 only shows a failure toast.
                    ToastUtil.show(R.string.sayhi_failed, Toast.LENGTH_SHORT);
                }

            }
        });

        viewModel.urlLiveData.observe(getViewLifecycleOwner(), new Observer<UrlData>() {
            @Override
            public void onChanged(UrlData urlData) {

            }
        });

        viewModel.blockLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //通知 我页面更新拉黑
                EventBus.getDefault().post(new BlockEvent(s));
            }
        });
        viewModel.blockErrorLiveData.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object pageRe) {
                // A failed block only shows a toast; no rows are touched.
                ToastUtil.show(R.string.block_error, Toast.LENGTH_SHORT);
            }
        });

        viewModel.playUrlLiveData.observe(getViewLifecycleOwner(), new Observer<UrlData>() {

            @Override
            public void onChanged(UrlData urlData) {

            }
        });

        viewModel.dislikeLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer vid) {

                Log.d(tag, "dislikeLiveData: onChanged:" + vid);
                // The id from a successful dislike goes to deleteVideo, which removes every row
                // with that video id.
                deleteVideo(vid);
            }
        });

        viewModel.dislikeErrorLiveData.observe(getViewLifecycleOwner(), new Observer<ErrorData<Integer>>() {

            @Override
            public void onChanged(ErrorData<Integer> data) {
                Log.d(tag, "dislikeErrorLiveData: onChanged:");

            }
        });
    }


    /**
     * Shown when a greeting fails with code 14. VipConfirmListener handles the confirm button.
     */
    public void showSayHelloRechargeDialog() {
        final PopupDialog dialog = new PopupDialog(getActivity(), getString(R.string.five_say_hello_to_recharge));

        dialog.onConfirmListener = new VipConfirmListener(this);
        dialog.show(binding.rootView);
    }

    public void showDiamondRechargeDialog() {
        final PopupDialog dialog = new PopupDialog(getActivity(), getString(R.string.diamond_not_enough_to_recharge));

        // DiamondConfirmListener handles the confirm button.
        dialog.onConfirmListener = new DiamondConfirmListener(this);
        dialog.show(binding.rootView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is taken from the clicked position before the switch, so each case and callback
        // below works on that row.
        final VideoBean bean = videoAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_hand:
                // The request is keyed by this.toString() so that onDestroyView can cancel it with
                // the same key. The greeting is sent whatever the VIP status is, and
                // HelloHttpListener gets the view model, the bean and the position.
                ObjectTracker.Holder.INSTANCE.requestVip(this.toString(), new ObjectTracker.VipCallback() {
                    @Override
                    public void onGetVipSuccess(final Object listener, int vipStatus) {
                        OnlyUserStringId req = new OnlyUserStringId(bean.user.userStringId);
                        VideoRepository.Holder.INSTANCE.client.requestObject("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", req, HelloRe.class, new HelloHttpListener(viewModel, bean, position));
                    }

                    @Override
                    public void onGetVipFailed(Object listener) {
                        ToastUtil.show(getString(R.string.get_vip_failed), Toast.LENGTH_SHORT);
                    }
                });

                break;
            case R.id.iv_chat:
                // Chat opens straight away, with no VIP check.
                ImHelper.startChat(getActivity(), bean.user);

                break;
            case R.id.iv_video_call:
                ObjectTracker.Holder.INSTANCE.requestVip(this.toString(), new ObjectTracker.VipCallback() {
                    @Override
                    public void onGetVipSuccess(final Object listener, int vipStatus) {
                        // A VIP status of 1 goes on to a diamond check for a video chat with the
                        // row's user. Any other status opens the VIP screen.
                        if (vipStatus == 1) {
                            DiamondEnoughReq req = new DiamondEnoughReq();
                            req.type = "videoChat";
                            // The user is read again from the adapter at position, so a row that
                            // moved since the click decides who is called.
                            req.stringId = videoAdapter.getItemOrNull(position).user.userStringId;

                            final UserBean user = videoAdapter.getItemOrNull(position).user;

                            // Keyed by this.toString() so that DiamondApi.remove in onDestroyView
                            // drops it. DiamondCallListener receives the user to call.
                            DiamondApi.Holder.INSTANCE.checkDiamondEnough(VideoFragment.this.toString(), req, "videoChat", new DiamondCallListener(VideoFragment.this, user));
                        } else {
                            VipActivity.start(getActivity());
                        }
                    }

                    @Override
                    public void onGetVipFailed(Object listener) {
                        ToastUtil.show(getString(R.string.get_vip_failed), Toast.LENGTH_SHORT);
                    }

                });

                break;
            case R.id.iv_phone:
                // Follows the same flow as the video call, but with the "voiceChat" type.
                ObjectTracker.Holder.INSTANCE.requestVip(this.toString(), new ObjectTracker.VipCallback() {
                    @Override
                    public void onGetVipSuccess(final Object listener, int vipStatus) {
                        if (vipStatus == 1) {
                            DiamondEnoughReq req = new DiamondEnoughReq();
                            req.type = "voiceChat";
                            req.stringId = videoAdapter.getItemOrNull(position).user.userStringId;

                            final UserBean user = videoAdapter.getItemOrNull(position).user;

                            DiamondApi.Holder.INSTANCE.checkDiamondEnough(VideoFragment.this.toString(), req, "voiceChat", new DiamondCallListener(VideoFragment.this, user));
                        } else {
                            VipActivity.start(getActivity());
                        }
                    }

                    @Override
                    public void onGetVipFailed(Object listener) {

                        ToastUtil.show(getString(R.string.get_vip_failed), Toast.LENGTH_SHORT);

                    }

                });

                break;
            case R.id.iv_head:
                // The avatar opens the user's profile with no VIP check.
                ItInfoActivity.start(getActivity(), bean.user.userStringId);
                break;
            default:
                break;
        }

    }


    /**
     * 跳转播放
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the result replace the list in onDataLoaded.
        viewModel.pageReq.pageNum = 1;
        viewModel.loadPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Leaves the page number as the view model has it, so the result is appended.
        viewModel.loadPage();
    }

    /**
     * Plays at once when resumed. Otherwise it adds a one-shot observer that plays at the next
     * resume and then removes itself. Each call made while paused adds its own observer, so
     * selecting pages 2 and then 3 while paused plays both when the fragment resumes.
     */
    public void playVideoWhenResumed(final int pos) {
        AppLog.log(tag, "VideoFragment.this.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED:" + VideoFragment.this.getLifecycle().getCurrentState());
        if (VideoFragment.this.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            playVideo(pos);
        } else {
            VideoFragment.this.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // Comparing the enum name is the same as checking for ON_RESUME.
                    if (event.name().equals("ON_RESUME")) {
                        playVideo(pos);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }


    /**
     * 列表滑动切换播放
     */
    public final void playVideo(int position) {
        AppLog.debug("playVideo", "----");
        // The player view is looked up inside the row at this position, and it is null while that
        // row is not bound.
        StandardGSYVideoPlayer player = (WooVideoPlayer) videoAdapter.getViewByPosition(position, R.id.wvp_player);
        if (player != null) {
            // playUrls is read by the same index, so it has to stay in step with the adapter's
            // rows.
            currentPlayUrl = videoAdapter.playUrls.get(position);
            player.startPlayLogic();
        }
        // 提前6个预加载
        if (videoAdapter.getItemCount() - position <= 6) {
            viewModel.loadPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be a StatusBarActivity.
        AppLog.debug("---", "onResume");
        ((StatusBarActivity) getActivity()).setStatusFontColor(true);
        // Nothing is resumed until playVideo has recorded a URL.
        if (this.currentPlayUrl != null) {
            PlayerManager.resume(this.currentPlayUrl);

        }

    }


    @Override
    public void onPause() {
        super.onPause();
        AppLog.debug("---", "onPause");
        // Pauses only the player recorded by playVideo.
        if (this.currentPlayUrl != null) {
            PlayerManager.pause(this.currentPlayUrl);

        }

    }


    @Override
    public void onStop() {
        super.onStop();

        AppLog.debug("---", "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the player when the fragment itself is destroyed, which comes after
        // onDestroyView.
        PlayerManager.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also cancels the pending VIP and diamond callbacks keyed by this.toString(), and drops
        // any removal runnables not yet run.
        EventBus.getDefault().unregister(this);
        ObjectTracker.Holder.INSTANCE.cancel(this.toString());
        DiamondApi.Holder.INSTANCE.remove(this.toString());
        mainHandler.removeCallbacksAndMessages(null);

    }


    /**
     * 拉黑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReportEvent(BlockEvent event) {

        // The handler can arrive before onViewCreated has created the adapter, or when the list is
        // empty; both cases return early.
        if (videoAdapter == null || videoAdapter.getData().size() <= 0) {
            return;
        }

        // From the last row back, so each removal leaves the rows still to remove where they were.
        for (int i = videoAdapter.getData().size() - 1; i >= 0; i--) {
            VideoBean videoBean = videoAdapter.getData().get(i);
            // Every row of the blocked user is handled. The player is released, the row is removed
            // 200 ms later, and the pager is fake-dragged forward in the meantime.
            if (videoBean.user.userStringId.equals(event.userStringId)) {
                if (currentPlayUrl != null) {
                    PlayerManager.release();
                }
                final int position = i;
                mainHandler.postDelayed(new RemoveItemRunnable(this, position), 200);

                // Touch input is switched off so that the user cannot interfere with the fake
                // drag, then switched back on.
                binding.vp2Video.setUserInputEnabled(false);
                binding.vp2Video.beginFakeDrag();
                // A negative offset moves toward the next page. For example, a screen height of
                // 2400 gives a drag of -1600 px.
                binding.vp2Video.fakeDragBy(-ScreenSize.INSTANCE.height * 2 / 3);
                binding.vp2Video.endFakeDrag();
                binding.vp2Video.setUserInputEnabled(true);

            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHelloEvent(HelloEvent event) {

        // Returns early when the adapter is not created yet or has no data.
        if (videoAdapter == null || videoAdapter.getData() == null || videoAdapter.getData().size() <= 0) {
            return;
        }

        // Greetings sent from this fragment come back here too, so every row for that user is
        // marked, not just the clicked one.
        for (VideoBean videoBean : videoAdapter.getData()) {
            if (videoBean.user.userStringId.equals(event.userStringId)) {
                videoBean.user.hi = true;
            }
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * 删除视频
     */
    public void deleteVideo(int vId) {
        AppLog.log(tag, "deleteVideo: videoId:" + vId);
        // Going forwards is fine here because each removal is posted for later, so the indices do
        // not shift during the loop.
        for (int i = 0; i < videoAdapter.getData().size(); i++) {
            if (videoAdapter.getData().get(i).videoId == vId) {
                if (this.currentPlayUrl != null) {
                    // Releases the player only when something has been played.
                    PlayerManager.release();
                }
                final int currentPos = i;
                mainHandler.postDelayed(new RemoveItemRunnable(this, currentPos), 200);

                binding.vp2Video.setUserInputEnabled(false);
                binding.vp2Video.beginFakeDrag();
                // Moves the pager off the row before it is removed, the same as in getReportEvent.
                binding.vp2Video.fakeDragBy(-ScreenSize.INSTANCE.height * 2 / 3);
                binding.vp2Video.endFakeDrag();
                binding.vp2Video.setUserInputEnabled(true);

            }
        }
    }


}
