/*
 * Runs a full-screen one-to-one voice call page for both the caller and the callee side, chosen by
 * the "invent_call_received" extra. onCreate binds the views, reads the intent, registers a
 * CallingDelegate on the shared VideoCall, and requests permissions; MyConsumer then starts
 * callOUt or callIn. When the peer enters, a chronometer starts and ConsumeStoneTask charges
 * diamonds once a minute on a scheduled executor until stopConsume runs or a charge fails.
 * Hang-up, cancel, reject, timeouts, failures and EventBus events all lead to finish(), which
 * dismisses the floating window before closing. Leaving the page shows a floating window that can
 * bring the call's task back to the front. onDestroy removes the callbacks and cancels pending
 * requests, using the activity's toString() as the tag.
 */
package com.lannelio.woochat.g2.ui.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woochat.g2.ui.ChattingFloatView;
import com.lannelio.woochat.g2.ui.model.ProfileManager;
import com.lannelio.woochat.g2.ui.model.UserModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.ConsumeDiamondReq;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.request.UpdateChannelIdReq;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import app.core.common.util.AppLog;
import app.core.base.util.ResUtil;
import app.core.common.util.ToastUtil;
import app.core.chat.R;
import app.call.CallLauncher;
import app.invent.InventController;
import app.invent.InventKeys;
import app.core.chat.call.rtc.model.CallingDelegate;
import app.core.chat.call.rtc.model.JoinCallback;
import app.core.chat.call.rtc.model.VideoCall;
import app.core.chat.databinding.AudioCallBinding;
import app.core.chat.manager.session.SessionManager;
import app.core.chat.ui.view.util.ScreenUtils;
import app.core.common.base.StatusBarActivity;
import app.core.api.DiamondApi;
import app.core.common.manager.ObjectTracker;
import app.core.common.manager.user.UserBeanRepository;
import app.core.common.manager.user.UserBeansCallback;
import app.http.request.VideoRepository;
import app.core.common.util.AppUtils;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音通话页面
 */
public class NERTCAudioCallActivity extends StatusBarActivity {

    public static final String LOG_TAG = NERTCAudioCallActivity.class.getSimpleName();
    /**
     * Intent extra key for the UserModel being called. startCallOther puts it and initIntent reads
     * it; it is absent, so callOutUser is null, on the callee side.
     */
    public static final String CALL_OUT_USER = "call_out_user";
    /**
     * Extra key under which startBeingCall stores the whole InvitedEvent; initIntent reads the
     * separate string extras instead of this one.
     */
    public static final String INVENT_EVENT = "call_in_event";
    /**
     * Built by hand in onCreate only after every one of its views was found, so its view fields
     * are non-null once onCreate returns.
     */
    public AudioCallBinding binding;
    /**
     * Set in initData from VideoCall.getInstance(); it stays null until then, which is why
     * onDestroy checks it before removing the delegate.
     */
    public VideoCall nertcVideoCall; // 1v1视频通话
    /**
     * Receives the permission result; onDestroy clears its weak reference so a late result is
     * dropped.
     */
    public MyConsumer myConsumer;
    /**
     * Runs ConsumeStoneTask every minute while the call is connected; null whenever no charging is
     * active. onUserEnter replaces it and stopConsume shuts it down.
     */
    public ScheduledThreadPoolExecutor scheduled;
    /**
     * Both channel ids must be set before updateChannelId reports them; callChannelId is also read
     * by each charge request at run time.
     */
    public String callIMChannelId;
    public String callChannelId;
    public String otherId;
    /**
     * Zero delay still posts each finish to the handler, so it runs on a later pass of the main
     * loop rather than inside the calling callback.
     */
    public static final int DELAY_TIME = 0;
    /**
     * Once true, the ringing animation stops restarting itself; set when the peer enters and in
     * onDestroy.
     */
    public boolean isStop = false;
    /**
     * Set when onSmallClick has to open the overlay-permission page; toBack consumes it once and
     * shows ChattingFloatView instead of the EasyFloat window.
     */
    public boolean isQuest;
    /**
     * Created with the activity, so it is bound to the main thread's looper; every delayed finish
     * goes through it and onDestroy drops any still pending.
     */
    public final Handler handler = new Handler();
    /**
     * Caller profile fetched in callIn; onAcceptClick refuses to continue while it is still null.
     */
    public UserBean userBean;
    /**
     * The three invite fields come from the intent; the callee layout is shown only when all three
     * are non-empty, and callIn builds invitedParam from them.
     */
    public String inventRequestId;
    public String inventChannelId;
    public String inventFromAccountId;
    public UserModel callOutUser;
    /**
     * True on the callee side. It selects callIn or callOUt, and decides which of the peer cancel,
     * reject and busy callbacks react.
     */
    public boolean callReceived;
    public boolean isMute;
    public boolean isCamOff;
    // 被叫方接听时相关数据
    public InviteParamBuilder invitedParam;
    /**
     * Read from the "strategy" extra. When set, rejecting sends no rejection call, and pausing the
     * shown page hangs up.
     */
    public boolean isStrategyMsg = false;// 是否策略消息

    /**
     * Latches true on the first window focus gain; onPause ignores pauses that happen before the
     * page was ever shown.
     */
    public boolean isShowPage = false;
    /**
     * peerUid and peerAccid are set in onUserEnter. The quality and leave callbacks compare
     * against them, so before the peer enters only a null account matches peerAccid.
     */
    public long peerUid;// 对方g2uid
    public String peerAccid;// 对方accid

    public final String REPORT_TAG = NERTCAudioCallActivity.class.getSimpleName();
    /**
     * Set by finish(), so a pause caused by closing does not send the page to the back.
     */
    public boolean isUserHangup = false;
    /**
     * Copied from the last HangupEvent received.
     */
    public boolean isExitLogin = false;
    /**
     * Receives call events from VideoCall. initData registers it and onDestroy removes it, so
     * events stop once the page is destroyed.
     */
    public final CallingDelegate nertcCallingDelegate = new CallingDelegate() {
        @Override
        public void onUserEnter(long uid, String accId) {
            // The peer joined: the talking view is shown, charging starts, the controls switch
            // from cancel/answer to in-call ones, local audio is enabled, and the ring stops.
            showRecordView();
            setUserInfoOnDialog();
            otherId = accId;
            AppUtils.reportError("NERTCAudioCallActivity", "NERTCCallingDelegateOnUserEnter", 5013, "accId:" + accId);
            loadingHide();
            // Any earlier executor is shut down first, so a repeated onUserEnter never leaves two
            // charging loops running.
            if (NERTCAudioCallActivity.this.scheduled != null) {
                NERTCAudioCallActivity.this.scheduled.shutdownNow();
                NERTCAudioCallActivity.this.scheduled = null;
            }

            NERTCAudioCallActivity.this.scheduled = new ScheduledThreadPoolExecutor(2);

            // The first charge fires immediately and then every 60000 ms. For example, a call
            // lasting 2 min 30 s sends charges at 0, 60 and 120 s, three in total, before
            // stopConsume ends the loop.
            NERTCAudioCallActivity.this.scheduled.scheduleAtFixedRate(
                    new ConsumeStoneTask(accId), 0L, 60000L,
                    TimeUnit.MILLISECONDS);

            // Ends the ringing animation loop after its current cycle.
            isStop = true;
            binding.llyCancel.setVisibility(View.GONE);
            binding.llyDialogOperation.setVisibility(View.VISIBLE);
            binding.llyInvitedOperation.setVisibility(View.GONE);
            binding.ivSmall.setVisibility(View.VISIBLE);

            setupLocalAudio();

            AVChatSoundPlayer.instance().stop();
            // Stored so later leave, disconnect and network quality callbacks can tell the peer
            // apart from other accounts.
            peerAccid = accId;
            peerUid = uid;
            Log.i(LOG_TAG, String.format("onUserEnter uid:%d, accId:%s", uid, accId));
        }

        @Override
        public void onUserLeave(String account) {
            Log.i(LOG_TAG, "onUserLeave:" + account);
            // Only the peer leaving ends the call; other accounts are just logged.
            if (TextUtils.equals(account, peerAccid)) {
                onCallEnd(account, R.string.other_hung_up);
            }
        }

        @Override
        public void onUserDisconnect(String account) {
            Log.i(LOG_TAG, "onUserDisconnect:" + account);
            if (TextUtils.equals(account, peerAccid)) {
                onCallEnd(account, R.string.other_hung_up);
            }
        }

        @Override
        public void onInvited(InvitedEvent event) {

        }

        @Override
        public void onUserNetworkQuality(NERtcNetworkQualityInfo[] stats) {
            // Null or empty reports are ignored.
            if (stats == null || stats.length == 0) {
                return;
            }
            for (NERtcNetworkQualityInfo qualityInfo : stats) {
                if (qualityInfo.userId == peerUid) {
                    // A peer upStatus of 4 or more shows a toast on every report while it lasts; 0
                    // is only logged. Entries for other users are skipped.
                    if (qualityInfo.upStatus >= 4) {
                        ToastUtil.show(R.string.orther_network_not_good, Toast.LENGTH_SHORT);
                    }

                    if (qualityInfo.upStatus == 0) {
                        Log.e(LOG_TAG, "network is unKnow");
                    }
                    Log.i(LOG_TAG, String.format("NERtcNetworkQualityInfo: %d", qualityInfo.downStatus));
                }
            }
        }

        @Override
        public void onCancelByUserId(String account) {
            // Only the callee reacts to the caller cancelling. It shows a toast, posts finish, and
            // stops the ring.
            if (isDestroyed() || !callReceived) return;
            ToastUtil.show(R.string.avchat_call_finish, Toast.LENGTH_LONG);
            NERTCAudioCallActivity.this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NERTCAudioCallActivity.this.finish();
                }
            }, DELAY_TIME);
            AVChatSoundPlayer.instance().stop();
        }

        @Override
        public void onUserAccept(String account) {

        }

        @Override
        public void onRejectByUserId(String account) {
            // Only the caller reacts to a rejection. The reject tone is started just after finish
            // is posted; the posted finish runs on a later loop pass.
            if (isDestroyed() || callReceived) return;

            ToastUtil.show(R.string.avchat_has_reject, Toast.LENGTH_LONG);
            NERTCAudioCallActivity.this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NERTCAudioCallActivity.this.finish();
                }
            }, DELAY_TIME);
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_REJECT);
        }

        @Override
        public void onCallEnd(String account) {
            onCallEnd(account, R.string.other_hung_up);
        }

        @Override
        public void onUserBusy(String account) {
            // Caller side only, like a rejection: toast, posted finish, busy tone.
            if (isDestroyed() || callReceived) return;
            ToastUtil.show(R.string.other_busy, Toast.LENGTH_LONG);
            NERTCAudioCallActivity.this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NERTCAudioCallActivity.this.finish();
                }
            }, DELAY_TIME);
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY);
        }

        @Override
        public void onError(int errorCode, String failReason) {
            // Reports and shows the error code, then finishes directly without posting.
            AppUtils.reportError("NERTCAudioCallActivity", "NERTCCallingDelegate", 5002, errorCode + failReason);
            ToastUtil.show(failReason + " errorCode:" + errorCode, Toast.LENGTH_LONG);
            NERTCAudioCallActivity.this.finish();
        }

        @Override
        public void onCameraAvailable(long account, boolean isVideoAvailable) {

        }

        @Override
        public void onAudioAvailable(long account, boolean isAudioAvailable) {

        }

        @Override
        public void onGetIMChannelId(String channelId) {
            // updateChannelId sends nothing until both this id and callChannelId are known.
            NERTCAudioCallActivity.this.callIMChannelId = channelId;
            updateChannelId();
        }

        @Override
        public void onGetChannelId(long channelId) {
            AppLog.debug("onGetChannelId", String.valueOf(channelId));
            // The numeric channel id is kept as a string for the update and charge requests.
            NERTCAudioCallActivity.this.callChannelId = String.valueOf(channelId);
            updateChannelId();
        }

        @Override
        public void timeOut() {
            // The message is chosen by side. The NO_RESPONSE tone starts now, and the posted task
            // stops it and closes the page.
            if (NERTCAudioCallActivity.this.callReceived) {
                ToastUtil.show(R.string.avchat_no_pick_up, Toast.LENGTH_LONG);
            } else {
                ToastUtil.show(R.string.call_timeout, Toast.LENGTH_LONG);
            }
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NO_RESPONSE);
            NERTCAudioCallActivity.this.handler.postDelayed(() -> {
                AVChatSoundPlayer.instance().stop();
                NERTCAudioCallActivity.this.finish();
            }, DELAY_TIME);
        }

        // 通话结束
        private void onCallEnd(String lastAccount, int endType) {
            // Charging stops first, even when the page is destroyed or the ending account is this
            // user. Only the peer's end shows the toast and closes the page.
            stopConsume();
            if (isDestroyed() || ProfileManager.getInstance().isCurrentUser(lastAccount)) return;
            ToastUtil.show(endType, Toast.LENGTH_LONG);
            NERTCAudioCallActivity.this.handler.postDelayed(() -> NERTCAudioCallActivity.this.finish(), 0);
            AVChatSoundPlayer.instance().stop();

        }
    };

    public boolean isStartRecordTime = false; // 是否正在显示计时器

    private void updateChannelId() {
        // Sends only when both ids are set, so whichever callback arrives second triggers the
        // request; a repeated callback with both set sends again. The listener is null, so the
        // result is ignored.
        if (TextUtils.isEmpty(callChannelId) || TextUtils.isEmpty(callIMChannelId)) return;
        UpdateChannelIdReq req = new UpdateChannelIdReq(callIMChannelId, callChannelId);
        VideoRepository.Holder.INSTANCE.client.requestObject("/WGmq9Vu1s_lCuLgGgjWEEw==/oDr4ZZcHuGorIJsII0vzIc0pm5g0wLudyiY7oyQvPPs=", req, Object.class, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets the page show over the lock screen and turn the screen on for a call; FLAG_SECURE
        // also blocks screenshots and screen recording of it.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SECURE);

        // Reset again in onDestroy, so the shared call-service state is reset at both ends of the
        // page's life.
        CallServiceInstance.Holder.INSTANCE.reset();

        // Hides the status bar for the whole call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        View view = getLayoutInflater().inflate(R.layout.audio_call_layout, null, false);

        // 依次查找控件，缺少任何一个都抛出异常
        int missingId = R.id.c_record_nertc;
        Chronometer cRecordNertc = (Chronometer) view.findViewById(missingId);
        if (cRecordNertc != null) {
            missingId = R.id.iv_accept;
            FrameLayout ivAccept = (FrameLayout) view.findViewById(missingId);
            if (ivAccept != null) {
                missingId = R.id.iv_audio_chat;
                ImageView ivAudioChat = (ImageView) view.findViewById(missingId);
                if (ivAudioChat != null) {
                    missingId = R.id.iv_audio_control;
                    ImageView ivAudioControl = (ImageView) view.findViewById(missingId);
                    if (ivAudioControl != null) {
                        missingId = R.id.iv_call_user;
                        ImageView ivCallUser = (ImageView) view.findViewById(missingId);
                        if (ivCallUser != null) {
                            missingId = R.id.iv_cancel;
                            ImageView ivCancel = (ImageView) view.findViewById(missingId);
                            if (ivCancel != null) {
                                missingId = R.id.iv_flag;
                                ImageView ivFlag = (ImageView) view.findViewById(missingId);
                                if (ivFlag != null) {
                                    missingId = R.id.iv_hangup;
                                    ImageView ivHangup = (ImageView) view.findViewById(missingId);
                                    if (ivHangup != null) {
                                        missingId = R.id.iv_reject;
                                        ImageView ivReject = (ImageView) view.findViewById(missingId);
                                        if (ivReject != null) {
                                            missingId = R.id.iv_small;
                                            ImageView ivSmall = (ImageView) view.findViewById(missingId);
                                            if (ivSmall != null) {
                                                missingId = R.id.iv_user_icon_bg;
                                                ImageView ivUserIconBg = (ImageView) view.findViewById(missingId);
                                                if (ivUserIconBg != null) {
                                                    missingId = R.id.lly_cancel;
                                                    LinearLayout llyCancel = (LinearLayout) view.findViewById(missingId);
                                                    if (llyCancel != null) {
                                                        missingId = R.id.lly_dialog_operation;
                                                        LinearLayout llyDialogOperation = (LinearLayout) view.findViewById(missingId);
                                                        if (llyDialogOperation != null) {
                                                            missingId = R.id.lly_invited_operation;
                                                            LinearLayout llyInvitedOperation = (LinearLayout) view.findViewById(missingId);
                                                            if (llyInvitedOperation != null) {
                                                                missingId = R.id.rly_top_user_info;
                                                                RelativeLayout rlyTopUserInfo = (RelativeLayout) view.findViewById(missingId);
                                                                if (rlyTopUserInfo != null) {
                                                                    missingId = R.id.tv_call_comment;
                                                                    TextView tvCallComment = (TextView) view.findViewById(missingId);
                                                                    if (tvCallComment != null) {
                                                                        missingId = R.id.tv_call_user;
                                                                        TextView tvCallUser = (TextView) view.findViewById(missingId);
                                                                        if (tvCallUser != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the inflated root itself is cast to
                                                                            // RelativeLayout.
                                                                            binding = new AudioCallBinding(
                                                                                    (RelativeLayout) view,
                                                                                    cRecordNertc, ivAccept, ivAudioChat,
                                                                                    ivAudioControl, ivCallUser, ivCancel,
                                                                                    ivFlag, ivHangup, ivReject, ivSmall,
                                                                                    ivUserIconBg, llyCancel,
                                                                                    llyDialogOperation, llyInvitedOperation,
                                                                                    rlyTopUserInfo, tvCallComment, tvCallUser);

                                                                            setContentView(binding.rootView);

                                                                            // initIntent must run before initData, because
                                                                            // initData reads callReceived, callOutUser and the
                                                                            // invite fields. EventBus is registered before
                                                                            // either runs.
                                                                            InventController.Holder.INSTANCE.enabled = true;
                                                                            myConsumer = new MyConsumer(this);
                                                                            EventBus.getDefault().register(this);
                                                                            initIntent();
                                                                            initData();
                                                                            playPhoneAnimitor();
                                                                            return;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id whose lookup returned null, so the exception names the view
        // that is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 拨打电话初始化 当前页面的数据
     */
    private void initData() {
        // The 30000 ms timeout is set through the NERTCVideoCallImpl cast, so the singleton must
        // be that class or a ClassCastException is thrown.
        nertcVideoCall = VideoCall.getInstance();
        ((NERTCVideoCallImpl) nertcVideoCall).callTimeout = 30000;

        // The delegate is registered before permissions are requested, so events from the later
        // callOut or acceptCall reach it.
        nertcVideoCall.addCallback(nertcCallingDelegate);

        binding.ivAudioControl.setOnClickListener(this::onMuteClick);
        binding.ivHangup.setOnClickListener(v -> hungUpAndFinish());

        // Caller layout only when a target user was passed. If neither the target nor all invite
        // fields are present, neither branch runs and the layout keeps its inflated defaults.
        if (!callReceived && callOutUser != null) { // send
            binding.tvCallUser.setText(String.format(ResUtil.getString(R.string.to_chat_s), callOutUser.nickname));
            AppUtils.loadRoundImage(binding.ivFlag, callOutUser.countryFlagUrl, binding.ivFlag, ScreenUtils.dpToPx(5.0F));
            binding.llyCancel.setVisibility(View.VISIBLE);
            binding.llyInvitedOperation.setVisibility(View.GONE);
            // 点击取消电话按钮
            binding.llyCancel.setOnClickListener(v -> cancel());
            AppUtils.loadImage(binding.ivCallUser, callOutUser.middleIcon, binding.ivCallUser, -1, -1, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
            AppUtils.loadImageWithShape(binding.ivUserIconBg, callOutUser.smallIcon, binding.ivUserIconBg, 1, -1, -1);

        } else if (!TextUtils.isEmpty(inventRequestId) && !TextUtils.isEmpty(inventFromAccountId) && !TextUtils.isEmpty(inventChannelId)) {
            //接收电话布局
            binding.llyCancel.setVisibility(View.GONE);
            // Callee layout: the answer and reject controls replace the cancel control.
            binding.llyInvitedOperation.setVisibility(View.VISIBLE);
        }

        //请求相关权限
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(myConsumer);
    }

    /**
     * The invite extras are read under their own keys, which startBeingCall puts.
     */
    private void initIntent() {
        // A missing "invent_call_received" extra defaults to false, so that intent is treated as
        // an outgoing call.
        inventRequestId = getIntent().getStringExtra("invent_requestId");
        inventChannelId = getIntent().getStringExtra("invent_channelId");
        inventFromAccountId = getIntent().getStringExtra("invent_fromAccountId");
        callOutUser = (UserModel) getIntent().getSerializableExtra(CALL_OUT_USER);
        isStrategyMsg = getIntent().getBooleanExtra("strategy", false);
        callReceived = getIntent().getBooleanExtra("invent_call_received", false);
    }

    /**
     * 缩小窗口
     */
    public void onSmallClick(View view) {
        // 检测有没有开启悬浮窗权限
        boolean checkPermission = PermissionUtils.checkPermission(this);
        // With overlay permission, the task goes to the back and the EasyFloat window is shown.
        // Without it, the request page opens; the pause it causes runs toBack, which sees isQuest
        // and shows ChattingFloatView.
        if (checkPermission) {
            moveTaskToBack(true);
            showFloatWindow();
        } else { // 请求开启悬浮窗
            isQuest = true;
            NERTCSmallRequestActivity.start(this);
        }
    }


    // 将通话页面移动到前台
    private void moveToFront() {
        // Brings back the task whose id equals getTaskId(). It returns silently when the service
        // or the task list is unavailable or empty.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (activityManager == null) return;
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(Integer.MAX_VALUE);
        if (taskInfos == null) return;
        if (taskInfos.isEmpty()) return;
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            // The task this page is in is brought forward, whatever opened it; the rest are
            // skipped.
            if (taskInfo.id == getTaskId()) {
                activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                break;
            }
        }
    }

    @Override
    public boolean isImmerseUI() {
        return false;
    }

    /**
     * Closes the page without going through the overridden finish(). On API 21 and above a task
     * the page began is also removed from recents; one it joined (an outgoing call opens in the
     * caller's task) stays.
     */
    public void callParentFinish() {
        // The ChattingFloatView window is hidden on every close, whichever close path is taken.
        ChattingFloatView.getInstance().hideFloatView();
        if (Build.VERSION.SDK_INT >= 21 && isTaskRoot()) {
            finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    @Override
    public void finish() {
        // isUserHangup is set before closing so onPause does not push the page to the back; the
        // EasyFloat window is dismissed by the same "videoFloat" tag that showFloatWindow sets.
        isUserHangup = true;
        EasyFloat.dismissAppFloat("videoFloat");
        callParentFinish();
    }

    /**
     * 显示悬浮窗
     */
    private void showFloatWindow() {
        // The floating window shows in and out of the app (ALL_TIME) but is filtered out on both
        // call pages, and snaps to a horizontal edge when dragged. Tapping its ll_in area calls
        // moveToFront.
        EasyFloat.with(this).setLayout(R.layout.float_audio, new OnInvokeView() {
            @Override
            public void invoke(View view) {
                LinearLayout linearLayout = view.findViewById(R.id.ll_in);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLog.debug("showFloatWindow", "-----");
                        moveToFront();
                    }
                });
            }
        })
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag("videoFloat")
                .setDragEnable(true)
                .hasEditText(false)
                .setLocation(0, 200)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                .setMatchParent(false, false)
                .setAnimator(new DefaultAnimator())
                .setAppFloatAnimator(new AppFloatDefaultAnimator())
                .setFilter(NERTCVideoCallActivity.class, NERTCAudioCallActivity.class)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                    }

                    @Override
                    public void show(View view) {
                    }

                    @Override
                    public void hide(View view) {
                    }

                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {
                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {
                    }

                    @Override
                    public void dragEnd(View view) {
                    }

                })
                .show();
    }

    /**
     * Holds the activity weakly so the permission subscription does not keep a closed page alive.
     * true starts the call for this side; false, meaning any permission was denied, hangs up.
     */
    public static class MyConsumer implements Consumer<Boolean> {
        public final WeakReference<NERTCAudioCallActivity> weakReference;

        public MyConsumer(NERTCAudioCallActivity audioCallActivity) {
            weakReference = new WeakReference<>(audioCallActivity);
        }

        @Override
        public void accept(Boolean aBoolean) {
            NERTCAudioCallActivity audioCallActivity = null;
            // Returns when the activity was collected or clear() already ran.
            if (weakReference != null) {
                audioCallActivity = weakReference.get();
            }
            if (audioCallActivity == null) {
                return;
            }

            if (aBoolean) {
                if (audioCallActivity.callReceived) {
                    audioCallActivity.callIn();
                } else {
                    audioCallActivity.callOUt();
                }
            } else {
                audioCallActivity.hungUpAndFinish();
            }


        }

        /**
         * Called from onDestroy so a permission result arriving later is ignored.
         */
        public void clear() {
            if (weakReference != null) {
                weakReference.clear();
            }
        }
    }

    /**
     * 拨打电话
     */
    /** The kind of channel the call goes out on. */
    protected ChannelType channelType() {
        // Passed to callOut as the channel kind; protected so a subclass can change it.
        return ChannelType.AUDIO;
    }

    /** The kind of call each minute (and the answer) is charged as. */
    protected String chatType() {
        return "voiceChat";
    }

    private void callOUt() {
        // Plays the connecting tone, then invites callOutUser with this user's account as the
        // sender. On join, resetUid stores this user's uid; on failure, error 10201 leaves the
        // page open, while any other code leaves the channel and closes.
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
        String selfId = ProfileManager.getInstance().getUserModel().imAccid;// 自己的id
        nertcVideoCall.callOut(callOutUser.imAccid,
                selfId,/*自己的id*/
                channelType(),
                null,
                new JoinCallback() {
                    @Override
                    public void onJoinChannel(ChannelFullInfo data) {
                        resetUid(data, selfId);
                    }

                    @Override
                    public void onJoinFail(String errorMsg, int errorCode) {
                        AppUtils.reportError("NERTCAudioCallActivity", "NERTCCallOut", 5004, errorCode + errorMsg);
                        if (errorCode == 10201) {
                            return;
                        }
                        finishOnFailed();
                    }
                }
        );
    }

    /**
     * Copies the uid of the first member whose account equals selfId into the profile; null data
     * is ignored and nothing changes when no member matches.
     */
    private void resetUid(ChannelFullInfo data, String selfId) {
        if (data != null) {
            List<MemberInfo> members = data.getMembers();
            for (MemberInfo memberInfo : members) {
                if (TextUtils.equals(memberInfo.getAccountId(), selfId)) {
                    ProfileManager.getInstance().getUserModel().g2Uid = memberInfo.getUid();
                    break;
                }
            }
        }
    }

    // 接听后进入房间 加入会议
    final void accept(InviteParamBuilder invitedParam) {
        // Joins the invited channel as this user and, on success, stores this user's uid like
        // callOUt.
        String userAccid = String.valueOf(ProfileManager.getInstance().getUserModel().imAccid);
        nertcVideoCall.acceptCall(invitedParam,
                userAccid,
                new JoinCallback() {
                    @Override
                    public void onJoinChannel(ChannelFullInfo data) {
                        resetUid(data, userAccid);
                    }

                    @Override
                    public void onJoinFail(String errorMsg, int errorCode) {
                        AppUtils.reportError("NERTCAudioCallActivity", "NERTCAcceptFailed", 5009, errorCode + errorMsg);
                        // 408 only shows a toast and the page stays. 10404, 10408, 10409 and 10201
                        // close through finishOnFailed, with 10201 also showing the hung-up toast.
                        // Any other code is only logged.
                        if (errorCode == 408) {
                            ToastUtil.show("Accept timeout", Toast.LENGTH_SHORT);
                        } else {
                            Log.e(LOG_TAG, "Accept failed:" + errorCode);
                            if (errorCode == 10404 || errorCode == 10408 || errorCode == 10409 || errorCode == 10201) {
                                if (errorCode == 10201) {
                                    ToastUtil.show(R.string.other_hung_up, Toast.LENGTH_SHORT);
                                }
                                NERTCAudioCallActivity.this.handler.postDelayed(() -> {
                                    finishOnFailed();
                                }, 0);
                            }
                        }
                    }
                });
    }

    /**
     * Asks VideoCall to leave the channel, then finishes without waiting for that result; an
     * exception thrown by the leave call itself is caught so the page still closes.
     */
    private void finishOnFailed() {
        try {
            VideoCall.getInstance().leaveChannel(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    Log.e(LOG_TAG, "finishOnFailed leave onSuccess");
                }

                @Override
                public void onFailed(int code) {
                    AppUtils.reportError("NERTCAudioCallActivity", "NERTCLeaveFailed", 5011, code + "");
                    Log.e(LOG_TAG, "finishOnFailed leave onFailed code = " + code);
                }

                @Override
                public void onException(Throwable exception) {
                    AppUtils.reportError("NERTCAudioCallActivity", "NERTCLeaveException", 5011, exception.getMessage());
                    Log.e(LOG_TAG, "finishOnFailed leave onException", exception);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    private void callIn() {
        // Rings, builds invitedParam from the invite fields, wires the answer and reject buttons,
        // and fetches the caller's profile under this page's tag so onDestroy can cancel the
        // fetch.
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
        invitedParam = new InviteParamBuilder(inventChannelId, inventFromAccountId, inventRequestId);
        binding.ivAccept.setOnClickListener(this::onAcceptClick);
        binding.ivReject.setOnClickListener((v) -> { // 拒绝
            // For a strategy message, no rejection is sent: the ring stops and the page closes.
            if (isStrategyMsg) {
                AVChatSoundPlayer.instance().stop();
                finish();
            } else {
                reject();
            }
        });
        List<String> strings = new ArrayList<>();
        strings.add(inventFromAccountId);
        UserBeanRepository.INSTANCE.fetchUserBeans(NERTCAudioCallActivity.this.toString(), strings, new UserBeansCallback() {
            @Override
            public void onGetUserBeans(List<UserBean> response) {
                // The profile may arrive after the page closed; then the views are left alone.
                if (NERTCAudioCallActivity.this == null || NERTCAudioCallActivity.this.isDestroyed()) return;

                // Only the first returned profile is used. An empty or null reply is reported and
                // userBean stays null, which later blocks answering.
                if (response != null && response.size() > 0) {
                    userBean = response.get(0);

                    binding.tvCallUser.setText(userBean.nickname);
                    binding.tvCallComment.setText(ResUtil.getString(R.string.invite_you_chat_voice));
                    AppUtils.loadImage(binding.ivCallUser, userBean.middleIcon, binding.ivCallUser, -1, -1, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
                    AppUtils.loadRoundImage(binding.ivFlag, userBean.nationalFlagUrl, binding.ivFlag, ScreenUtils.dpToPx(5.0F));
                    AppUtils.loadImageWithShape(binding.ivUserIconBg, userBean.smallIcon, binding.ivUserIconBg, 1, -1, -1);
                } else {
                    AppUtils.reportError("NERTCAudioCallActivity", "NERTCGetUserBeans", 5007, "response==null||response.size==0");

                }
            }

            @Override
            public void onGetFailed() {
                AppUtils.reportError("NERTCAudioCallActivity", "NERTCGetUserBeans", 5007, "getUserBeanFailed");
            }
        });
    }

    /**
     * 点击了接听
     */
    public void onAcceptClick(View view) {
        // Answering needs VIP status 1 and enough diamonds for chatType(). Only then is accept
        // called. Every other outcome either hangs up or, for a non-VIP user, opens the VIP page.
        loadingShow();
        ObjectTracker.Holder.INSTANCE.requestVip(this.toString(), new ObjectTracker.VipCallback() {
            @Override
            public void onGetVipSuccess(Object target, int isVip) {
                if (isVip == 1) {
                    DiamondEnoughReq req = new DiamondEnoughReq();
                    req.type = chatType();
                    // Without the caller profile the diamond check cannot be built, so the page
                    // stays open with a network toast and the call still ringing.
                    if (userBean == null) {
                        AppUtils.reportError("NERTCAudioCallActivity", "NERTCCallInUserBean==null", 5006, "userBean == null");
                        loadingHide();
                        ToastUtil.show(getString(R.string.network_is_not_available), Toast.LENGTH_SHORT);
                        return;
                    }

                    req.stringId = userBean.userStringId;
                    DiamondApi.Holder.INSTANCE.checkDiamondEnough(NERTCAudioCallActivity.this.toString(), req, NERTCAudioCallActivity.this.toString(), new DiamondApi.DiamondListener() {
                        @Override
                        public void onGetDiamondEnough(Object tag, DiamondEnoughRe response) {
                            // Enough diamonds: the loading text changes, the channel is joined,
                            // and the ring stops.
                            if (response.enough) {
                                setLoadingText(R.string.connectting);
                                accept(invitedParam);
                                AVChatSoundPlayer.instance().stop();
                            } else {
                                // Not enough diamonds: the call is hung up and the recharge page
                                // is opened.
                                loadingHide();
                                AVChatSoundPlayer.instance().stop();
                                hungUpAndFinish();
                                goDiamonds();
                            }
                        }

                        @Override
                        public void onGetDiamondFailed(Object tag) {
                            AppUtils.reportError("NERTCAudioCallActivity", "NERTCGetDiamondFailed", 5005, tag.toString());
                            loadingHide();
                            AVChatSoundPlayer.instance().stop();
                            hungUpAndFinish();
                            goDiamonds();

                        }
                    });
                } else {
                    // A non-VIP user sees the VIP page; the call also hangs up only when the
                    // request id contains "custom_call", otherwise it keeps ringing.
                    loadingHide();
                    AppUtils.showVipPage(NERTCAudioCallActivity.this);
                    if (!TextUtils.isEmpty(inventRequestId) && inventRequestId.contains("custom_call")) {
                        AVChatSoundPlayer.instance().stop();
                        hungUpAndFinish();
                    }
                }
            }

            @Override
            public void onGetVipFailed(Object tag) {
                // A failed VIP lookup ends the call after stopping any charging and the ring.
                AppUtils.reportError("NERTCAudioCallActivity", "NERTCGetVipFailed", 5012, tag.toString());
                loadingHide();
                ToastUtil.show(getString(R.string.get_vip_failed), Toast.LENGTH_SHORT);
                stopConsume();
                AVChatSoundPlayer.instance().stop();
                hungUpAndFinish();
            }
        });

    }

    /**
     * 钻石不足转到充值页
     */
    final void goDiamonds() {
        // The recharge page is started by its action string, so the activity that declares that
        // action handles it.
        Intent intent = new Intent("com.lannelio.woo.diamondrecharge");
        startActivity(intent);
    }

    /**
     * 点击了拒绝
     */
    private void reject() {
        ((NERTCVideoCallImpl) nertcVideoCall).rejectCall(invitedParam, true, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // A successful rejection closes the page.
                NERTCAudioCallActivity.this.finish();
            }

            @Override
            public void onFailed(int code) {
                Log.e(LOG_TAG, "reject failed error code = " + code);
                AppUtils.reportError("NERTCAudioCallActivity", "NERTCRejectFailed", 5008, code + "");
                // 408 shows a timeout toast and the page stays. 10404, 10408, 10409 and 10201
                // close through finishOnFailed. Other codes are only logged.
                if (code == 408) {
                    ToastUtil.show(R.string.call_timeout, Toast.LENGTH_SHORT);
                } else {
                    Log.e(LOG_TAG, "Reject failed:" + code);
                    if (code == 10404 || code == 10408 || code == 10409 || code == 10201) {
                        finishOnFailed();
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                AppUtils.reportError("NERTCAudioCallActivity", "NERTCRejectException", 5008, "throwable：" + exception.getMessage());
                Log.e(LOG_TAG, "reject failed onException", exception);
                finishOnFailed();
            }
        });
        // The ring stops right away, before the rejection result arrives.
        AVChatSoundPlayer.instance().stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once the page has been shown, a strategy call hangs up when the page is left. Otherwise
        // the page goes to the back with a floating window, unless finish() already marked a user
        // hang-up.
        if (isShowPage && isStrategyMsg) {
            AVChatSoundPlayer.instance().stop();
            hungUpAndFinish();
        } else {
            if (!isUserHangup && isShowPage) {
                toBack();
            }
        }
    }

    /**
     * 挂断并且退出通话页面
     */
    final void hungUpAndFinish() {
        // Every outcome of hangUp, whether success, failure or exception, posts finish, so the
        // page closes even when signalling fails.
        AppUtils.reportError("NERTCAudioCallActivity", "hungUpAndFinish", 5010, "HungUpAndFinish");

        nertcVideoCall.hangUp(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                handler.postDelayed(() -> NERTCAudioCallActivity.this.finish(), DELAY_TIME);
            }

            @Override
            public void onFailed(int code) {
                AppUtils.reportError("NERTCAudioCallActivity", "NERTCHangUpFailed", 5010, code + "");
                Log.e(LOG_TAG, "error when hangup code = " + code);
                handler.postDelayed(() -> NERTCAudioCallActivity.this.finish(), DELAY_TIME);
            }

            @Override
            public void onException(Throwable exception) {
                AppUtils.reportError("NERTCAudioCallActivity", "NERTCHangUpException", 5010, exception.getMessage());
                Log.e(LOG_TAG, "onException when hangup", exception);
                handler.postDelayed(() -> NERTCAudioCallActivity.this.finish(), DELAY_TIME);
            }
        });
    }

    /**
     * 静音点击
     */
    public void onMuteClick(View view) {
        // Flips the state, mutes or unmutes the local audio stream to match, and swaps the icon.
        isMute = !isMute;
        NERtcEx.getInstance().muteLocalAudioStream(isMute);
        if (isMute) {
            binding.ivAudioControl.setImageResource(R.drawable.icon_chat_voice_off);
        } else {
            binding.ivAudioControl.setImageResource(R.drawable.icon_chat_voice_on);
        }
    }

    /**
     * 显示正在通话
     */
    private void showRecordView() {
        // onUserEnter can fire more than once; the chronometer starts only the first time,
        // counting from the moment the peer entered.
        if (isStartRecordTime) return;
        isStartRecordTime = true;
        binding.cRecordNertc.setVisibility(View.VISIBLE); // 显示Chronometer
        binding.tvCallComment.setVisibility(View.GONE); // 隐藏上边的等待回复
        binding.cRecordNertc.setBase(SystemClock.elapsedRealtime()); // 开始计时
        binding.cRecordNertc.start();
    }

    private void toBack() {
        // The task always goes to the back. After a permission request, or without overlay
        // permission, ChattingFloatView is shown; with permission, the EasyFloat window is shown.
        moveTaskToBack(true);
        if (isQuest) {
            isQuest = false;
            ChattingFloatView.getInstance().showFloatView(NERTCAudioCallActivity.class);
        } else {
            boolean checkPermission = PermissionUtils.checkPermission(this);
            if (checkPermission) {
                showFloatWindow();
            } else {
                ChattingFloatView.getInstance().showFloatView(NERTCAudioCallActivity.class);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Latches: a later loss of focus never sets it back to false.
        if (!isShowPage) {
            isShowPage = hasFocus;
        }
    }

    /**
     * Runs on an executor thread once a minute and sends one charge for chatType() against the
     * peer. callChannelId is read at run time, so it is null if onGetChannelId has not arrived
     * yet.
     */
    public class ConsumeStoneTask implements Runnable {
        public String targetImId = "";

        public ConsumeStoneTask(String targetImId) {
            this.targetImId = targetImId;
        }

        @Override
        public void run() {
            ConsumeDiamondReq consumeDiamondReq = new ConsumeDiamondReq();
            consumeDiamondReq.type = chatType();
            consumeDiamondReq.targetImId = targetImId;
            consumeDiamondReq.channelId = callChannelId;
            VideoRepository.Holder.INSTANCE.client.requestObject("/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==", consumeDiamondReq, Object.class, new HttpResponeListener<Object>() {
                @Override
                public void onStart(String method) {
                }

                @Override
                public void onSuccess(String method, Object response) {

                }

                @Override
                public void onFailure(String method, int statusCode, Throwable error) {
                    AppUtils.reportError("NERTCAudioCallActivity", "ConsumeDiamond", 5001, statusCode + error.getMessage());
                    // Any failure invalidates the cached VIP status (set to -1) and fetches it
                    // again, and posts PayFinishEvent. Status 9 and 35 only add their own toast.
                    if (9 == statusCode) { // 余额不足
                        ToastUtil.show(R.string.diamond_is_not_enough, Toast.LENGTH_SHORT);
                    } else if (35 == statusCode) { // 会员已过期
                        ToastUtil.show(R.string.vip_expired, Toast.LENGTH_SHORT);
                    }
                    ObjectTracker tracker = ObjectTracker.Holder.INSTANCE;
                    tracker.vipStatus = -1;
                    tracker.requestVip(null, null);
                    EventBus.getDefault().post(new PayFinishEvent());

                    // The call is ended only while the page is still alive; after that,
                    // stopConsume and hang-up already ran on the closing path.
                    if (NERTCAudioCallActivity.this != null && !NERTCAudioCallActivity.this.isFinishing() && !NERTCAudioCallActivity.this.isDestroyed()) {
                        stopConsume();
                        hungUpAndFinish();
                    }
                }

                @Override
                public void onFinished() {

                }

            });
        }
    }

    /**
     * shutdownNow interrupts a running charge and drops the next one; the null check makes
     * repeated calls from the many end paths harmless.
     */
    final void stopConsume() {
        if (NERTCAudioCallActivity.this.scheduled != null) {
            NERTCAudioCallActivity.this.scheduled.shutdownNow();
            NERTCAudioCallActivity.this.scheduled = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the animation loop, ring and charging, then unregisters events and drops pending
        // posted finishes so none run after destruction. Each pending request is cancelled by the
        // same toString() tag used when it was made.
        isStop = true;
        AppUtils.reportError("NERTCAudioCallActivity", "NERTCAudioCallOnDestroy", 5014, "onDestroy");
        CallServiceInstance.Holder.INSTANCE.reset();

        AVChatSoundPlayer.instance().stop();
        stopConsume();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (nertcCallingDelegate != null && nertcVideoCall != null) {
            nertcVideoCall.removeCallback(nertcCallingDelegate);
        }
        EasyFloat.dismissAppFloat("videoFloat");
        InventController.Holder.INSTANCE.enabled = false;
        ObjectTracker.Holder.INSTANCE.cancel(NERTCAudioCallActivity.this.toString());
        UserBeanRepository.INSTANCE.cancel(NERTCAudioCallActivity.this.toString());
        DiamondApi.Holder.INSTANCE.remove(NERTCAudioCallActivity.this.toString());
        SessionManager.INSTANCE.clear(NERTCAudioCallActivity.this.toString());
        if (myConsumer != null) {
            myConsumer.clear();
        }
        super.onDestroy();
    }


    // 播放动画
    private void playPhoneAnimitor() {
        // The animator is reloaded and restarted each time it ends, so the phone icon animates in
        // a loop until isStop becomes true.
        AnimatorSet phoneAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(NERTCAudioCallActivity.this, R.animator.animator_chat_phone);
        phoneAnimator.setTarget(binding.ivAudioChat);
        phoneAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isStop) {
                    playPhoneAnimitor();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        phoneAnimator.start();
    }

    private void showExitDialog() {

        // Confirms before leaving. OK stops charging and the ring, then the callee rejects and the
        // caller cancels; Cancel only closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(NERTCAudioCallActivity.this);
        dialog.setTitle(ResUtil.getString(R.string.tips));
        dialog.setMessage(ResUtil.getString(R.string.sure_hung_up));
        dialog.setPositiveButton(ResUtil.getString(R.string.str_ok),
                (dialogInterface, which) -> {
                    stopConsume();
                    AVChatSoundPlayer.instance().stop();
                    if (callReceived) {
                        reject();
                    } else {
                        cancel();
                    }
                });
        dialog.setNegativeButton(ResUtil.getString(R.string.str_cancel), (dialogInterface, which) -> {

        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(HangupEvent hangupEvent) {
        // Any HangupEvent ends the call, whatever channel it refers to.
        isExitLogin = hangupEvent.isExitLogin;
        AVChatSoundPlayer.instance().stop();
        stopConsume();
        hungUpAndFinish();
    }

    /**
     * Back goes through the confirmation dialog instead of closing the page directly.
     */
    @Override
    public void onBackPressed() {
        //重写点击返回键
        showExitDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(HangUpNertcEvent hangUpNertcEvent) {
        // Acts only when the event's chatId matches the invite channel, ignoring case; on the
        // caller side inventChannelId is null, so this event is ignored.
        if (inventChannelId != null && inventChannelId.equalsIgnoreCase(hangUpNertcEvent.chatId)) {
            AVChatSoundPlayer.instance().stop();
            hungUpAndFinish();
        }
    }


    // 取消通话
    private void cancel() {
        // Success, exception and any failure except 10410 stop the ring and close the page; on
        // 10410 the page stays.
        nertcVideoCall.cancelCall(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                AVChatSoundPlayer.instance().stop();
                NERTCAudioCallActivity.this.finish();
            }

            @Override
            public void onFailed(int code) {
                AppUtils.reportError("NERTCAudioCallActivity", "NERTCCancelFailed", 5003, code + "");
                if (code == 10410) {
                    return;
                }
                AVChatSoundPlayer.instance().stop();
                NERTCAudioCallActivity.this.finish();

            }

            @Override
            public void onException(Throwable exception) {
                AppUtils.reportError("NERTCAudioCallActivity", "NERTCCancelError", 5003, exception.getMessage());
                Log.e("NERTCVideoCallActivity", "cancel Failed", exception);
                AVChatSoundPlayer.instance().stop();
                NERTCAudioCallActivity.this.finish();
            }
        });
    }

    // 有用户进入设置显示
    private void setUserInfoOnDialog() {
        // Shown once the peer has entered: the top user info appears and the status text changes
        // to answered.
        binding.rlyTopUserInfo.setVisibility(View.VISIBLE);
        binding.tvCallComment.setText(ResUtil.getString(R.string.answered));
    }

    // 开启本地音频
    private void setupLocalAudio() {
        // Called from onUserEnter, so local audio is enabled only after the peer has joined.
        NERtc.getInstance().enableLocalAudio(true);
    }

    // 启动视频聊天室
    public void startAudioVideo(CallType type) {
        // Passes the profile fetched in callIn, so userBean is only set on the callee side.
        CallLauncher.startCall(this, type, userBean);
    }

    /**
     * 启动播叫界面
     */
    public static void startCallOther(Context context, UserModel target) {
        // No NEW_TASK flag is set, so the context must be an Activity and the page opens in that
        // activity's task.
        Intent intent = new Intent(context, NERTCAudioCallActivity.class);
        intent.putExtra(CALL_OUT_USER, target);
        intent.putExtra("invent_call_received", false);
        context.startActivity(intent);
    }

    /**
     * 启动接听界面
     */
    public static void startBeingCall(Context context, final InvitedEvent event) {
        Intent intent = new Intent(context, NERTCAudioCallActivity.class);
        intent.putExtra(INVENT_EVENT, event);
        // Request, channel and sender ids are each stored under an InventKeys entry.
        intent.putExtra(InventKeys.keys[3], event.getRequestId());
        intent.putExtra(InventKeys.keys[2], event.getChannelId());
        intent.putExtra(InventKeys.keys[4], event.getFromAccountId());
        // true selects the callee flow in initData and MyConsumer.
        intent.putExtra("invent_call_received", true);
        // NEW_TASK lets the callee page start from a non-activity context; moveToFront finds the
        // call again by its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
