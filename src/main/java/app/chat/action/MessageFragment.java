/*
 * Runs one chat session screen. It reads the account, session type, anchor message, user and
 * customization from its arguments, builds a message-list controller and an input controller
 * around a SessionPanel, and registers an observer for incoming IM messages. Incoming batches go
 * through updateMessageList into the controller's list, which is sorted and redrawn, and the list
 * scrolls only when the user was already at the bottom. Outgoing messages go through
 * sendChatMessage, which checks the customization, sends text through translation and sends other
 * types with a push payload; a blacklist failure becomes a local tip. EventBus events for
 * payments, read marks and call requests arrive on the main thread, and onDestroy undoes the
 * observers, pending tasks, animations and requests keyed by this object's and the input
 * controller's toString().
 */
package app.chat.action;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.base.fragment.BaseBindingFragment;
import app.core.common.util.AppLog;
import com.woolookme.woo.app.R;
import app.res.StringResources;
import app.binding.FragmentMessageBinding;
import app.core.chat.im.audio.AudioModeManager;
import app.core.chat.im.config.SessionConfig;
import app.core.chat.im.panel.MessageActionListener;
import app.core.chat.im.panel.SessionPanel;
import app.core.common.util.AppUtils;
import app.core.api.DiamondApi;
import app.core.common.manager.ObjectTracker;
import app.http.request.VideoRepository;
import app.core.http.request.translate.Translator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.AVChatAction;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.FaceAction;
import com.lannelio.woochat.chat.atcholder.ImageAction;
import com.lannelio.woochat.chat.http.SessionCustomization;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.event.CallVideoEvent;
import com.lannelio.woodata.event.CallVoiceEvent;
import com.lannelio.woodata.event.PayFinishEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseBindingFragment<FragmentMessageBinding> implements MessageActionListener {
    /**
     * Main-thread handler that runs the delayed QuickGiftAnimationTask posted in onCreateView.
     * onDestroy clears every callback on it, so the task cannot run after teardown.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String account;
    public SessionTypeEnum sessionType;
    /**
     * Input controller. Its actions list is built in the order image, face, the optional video
     * call, then the customization actions, and onActivityResult indexes into that order.
     */
    public ChatInputController sendLayout;
    public AnimatorSet phoneAnimator;
    public AnimatorSet giftLightAnimator;
    public AnimatorSet pulseAnimator;
    public SessionCustomization customization;
    public ChatMessageActions messageController;
    /**
     * Target language for translating outgoing text, taken from the chat partner's country. When
     * it is empty, sendChatMessage falls back to "en".
     */
    public String userCountry;
    /**
     * Set first thing in onDestroy so that the phone animation's end listener, which also fires on
     * cancel, stops restarting it.
     */
    public boolean destroyed = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.currentTimeMillis();
        AppLog.log("MessageFragment", " onActivityCreated time=" + AppUtils.currentTime());

        Bundle arguments = getArguments();
        // The fragment must be created with arguments, or these reads fail.
        account = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        IMMessage anchor = (IMMessage) arguments.getSerializable("anchor");
        UserBean userBean = (UserBean) arguments.getSerializable("userBean");
        customization = (SessionCustomization) arguments.getSerializable("customization");

        SessionPanel panel = new SessionPanel(getActivity(), account, sessionType, this, true);
        // The controllers survive a second run of onActivityCreated. The first run builds them,
        // and later runs rebind them to the new panel and reload the list from the anchor.
        if (messageController == null) {
            messageController = new ChatMessageActions(panel, binding, anchor, false, false, userBean);
        } else {
            messageController.panel = panel;
            BaseQuickAdapter adapter = messageController.adapter;
            if (adapter != null) {
                // The adapter is emptied before loading so the reloaded messages do not pile onto
                // the old ones.
                adapter.getData().clear();
                messageController.adapter.notifyDataSetChanged();
            }
            messageController.loadMessages(anchor);
            AppLog.log("MessageListPanelEx", "reload() method, sessionId:" + panel.account + ",time=");
        }

        if (sendLayout == null) {
            List<BaseAction> chatActions = new ArrayList<>();
            ImageAction imgAction = new ImageAction();
            chatActions.add(imgAction);
            FaceAction faceAction = new FaceAction();
            chatActions.add(faceAction);
            // The host activity must be a P2PMessageActivity, or this cast fails.
            final P2PMessageActivity p2PMessageActivity = (P2PMessageActivity) getActivity();
            // The video call action is left out when the partner's type is "3". That shifts the
            // index of every customization action after it, which matters to onActivityResult.
            if (!"3".equals(p2PMessageActivity.userBean.type)) {
                AVChatAction avChatAction = new AVChatAction(CallType.VIDEO, p2PMessageActivity.userBean);
                chatActions.add(avChatAction);
            }
            userCountry = p2PMessageActivity.userBean.country;
            if (customization != null && customization.actions != null) {
                chatActions.addAll(customization.actions);
            }
            sendLayout = new ChatInputController(panel, binding, chatActions);
        } else {
            sendLayout.context = panel;
        }

        // Uses the same messageObserver instance that onDestroy unregisters. Any other instance
        // would leave this one registered.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so canceled and other results are dropped.
        if (resultCode == -1) {
            // bits 8-15 of the request code hold the 1-based index of the action that started the request
            int actionIndex = requestCode << 16 >> 24;
            // Zero means the request did not come from an action. Example: requestCode 0x0203
            // gives actionIndex 2, so actions.get(1), the face action, receives request code 0x03.
            // The shift is arithmetic, so a code with bit 15 set gives a negative index, which is
            // only logged.
            if (actionIndex != 0) {
                int index = actionIndex - 1;
                if (index < 0 || index >= sendLayout.actions.size()) {
                    AppLog.log("MsgSendLayout", "request code out of actions' range");
                } else {
                    BaseAction action = sendLayout.actions.get(index);
                    if (action != null) {
                        action.onActivityResult(requestCode & 0xff, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers below receive events
        // for the fragment's whole life, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view made again (the fragment detached and attached) is the first one, which the
        // controllers kept in onActivityCreated are bound to.
        if (binding != null) {
            return binding.getRoot();
        }
        binding = FragmentMessageBinding.inflate(inflater, container, false);
        // The phone and gift-light animations start only with the first view. One second later,
        // QuickGiftAnimationTask runs on handler with this fragment.
        startPhoneAnimation();
        giftLightAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_chat_gift_light);
        giftLightAnimator.setTarget(binding.giftLightIcon);
        giftLightAnimator.start();
        handler.postDelayed(new QuickGiftAnimationTask(this), 1000L);
        return binding.getRoot();
    }

    /**
     * Loads a fresh AnimatorSet on each call and calls itself again from onAnimationEnd, so it
     * loops until destroyed is set. phoneAnimator always holds the latest set, which is the one
     * onDestroy cancels.
     */
    public final void startPhoneAnimation() {
        phoneAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_chat_phone);
        phoneAnimator.setTarget(binding.audioChatIcon);
        phoneAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!destroyed) {
                    startPhoneAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        phoneAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must come before the cancel calls. Cancelling an Animator also calls onAnimationEnd,
        // which would otherwise start a new phone animation.
        destroyed = true;
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (giftLightAnimator != null) {
            giftLightAnimator.cancel();
        }
        if (phoneAnimator != null) {
            phoneAnimator.cancel();
        }
        EventBus.getDefault().unregister(this);
        // Pending tracker and diamond requests are keyed by their owner's toString(), so the keys
        // of both this fragment and the input controller are cleared.
        ObjectTracker.Holder.INSTANCE.cancel(toString());
        DiamondApi.Holder.INSTANCE.remove(toString());
        if (sendLayout != null) {
            ObjectTracker.Holder.INSTANCE.cancel(sendLayout.toString());
            DiamondApi.Holder.INSTANCE.remove(sendLayout.toString());
        }
        messageController.setActive(false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        if (sendLayout != null) {
            Handler inputHandler = sendLayout.handler;
            if (inputHandler != null) {
                inputHandler.removeCallbacksAndMessages(null);
            }
            AudioRecorder audioRecorder = sendLayout.audioRecorder;
            if (audioRecorder != null) {
                audioRecorder.destroyAudioRecorder();
            }
        }
        // Drops the pending quick-gift task if the fragment dies within its one-second delay.
        handler.removeCallbacksAndMessages(null);
        AppLog.log("MessageFragment", "onDestroy,time=" + AppUtils.currentTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayFinishEvent event) {
        AppLog.log("MessageFragment", "onMessageEvent start,time=" + AppUtils.currentTime());
        ObjectTracker tracker = ObjectTracker.Holder.INSTANCE;
        // vipStatus is reset to -1 before the new request. The request is keyed by
        // sendLayout.toString(), the same key onDestroy cancels.
        tracker.vipStatus = -1;
        tracker.requestVip(sendLayout.toString(), new ReceiveMessageCallback(sendLayout));
        AppLog.log("MessageFragment", "onMessageEvent end,time=" + AppUtils.currentTime());
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the chatting account cleared, the SDK no longer treats this session as on screen;
        // onResume sets it back.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        if (sendLayout.audioRecorder != null) {
            // A recording in progress is stopped when the screen leaves the foreground.
            sendLayout.stopRecording(true);
        }
        AudioModeManager.getInstance(messageController.panel.activity).stopAudio();
        AppLog.log("MessageFragment", "onPause,time=" + AppUtils.currentTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Earphone mode defaults to true when the preference was never stored.
        boolean earphoneMode = AppUtils.getPreferences().getBoolean("KEY_EARPHONE_MODE", true);
        AudioModeManager.getInstance(messageController.panel.activity).setEarphoneMode(earphoneMode);
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
        // 0 is AudioManager.STREAM_VOICE_CALL, so the volume keys adjust the voice-call stream
        // while the chat is shown.
        this.getActivity().setVolumeControlStream(0);
        if (sendLayout != null) {
            // request the current diamond balance for the input layout
            VideoRepository.Holder.INSTANCE.client.requestObject("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=",
                    new Object(), DiamondRe.class, new StoneBalanceListener(sendLayout));
        }
        AppLog.log("MessageFragment", "onResume,time=" + AppUtils.currentTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsgEvent(IMMessage message) {
        // Marks the first list item with the same UUID as read and redraws only that row. position
        // tracks the adapter index because the for-each loop has none. Messages not in the list
        // are ignored.
        if (messageController != null) {
            int position = 0;
            for (IMMessage item : messageController.adapter.getData()) {
                if (item.getUuid().equals(message.getUuid())) {
                    item.setStatus(MsgStatusEnum.read);
                    messageController.adapter.notifyItemChanged(position);
                    return;
                }
                position++;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallEvent(CallVideoEvent callEvent) {
        // Call requests from elsewhere in the app are passed to the input controller as a video
        // call here and as an audio call below.
        sendLayout.startCall(CallType.VIDEO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceCallEvent(CallVoiceEvent callEvent) {
        sendLayout.startCall(CallType.AUDIO);
    }

    public void scrollToBottomDelayed() {
        // Posted on the controller's own UI handler, not this fragment's, so clearing handler in
        // onDestroy does not drop it.
        messageController.uiHandler.postDelayed(new ScrollToBottomTask(messageController), 200L);
    }

    public boolean sendChatMessage(IMMessage message) {
        // A message the customization rejects is never sent. A local tip with empty content,
        // marked success, takes its place and is what onMessageSent receives. Text goes to the
        // translator with the partner's country, or "en" when that is unknown, and
        // MessageTranslateCallback gets the result. Other types go straight to
        // sendWithPushPayload.
        if (customization.isAllowSendMessage(message)) {
            if (message.getMsgType() == MsgTypeEnum.text) {
                Translator.getInstance().translate(TextUtils.isEmpty(userCountry) ? "en" : userCountry, message.getContent(),
                        new MessageTranslateCallback(this, message));
            } else {
                sendWithPushPayload(message);
            }
        } else {
            message = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            message.setContent("");
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
        }
        // Runs at once in every branch, before any translation or send result. The method returns
        // true in all cases.
        messageController.onMessageSent(message);
        return true;
    }

    public final void sendWithPushPayload(IMMessage message) {
        // The push payload is attached only when a session config is set, but the message is sent
        // either way.
        if (SessionConfig.current != null) {
            HashMap<String, Object> payload;
            if (message == null) {
                payload = null;
            } else {
                payload = new HashMap<>();
                payload.put("sType", message.getSessionType().getValue());
                payload.put("jump", "chat");
                String sessionId;
                // Example: a P2P message from account A to B gets sId A, the sender, while a team
                // message gets the team's session id. Other session types get no sId.
                if (message.getSessionType() == SessionTypeEnum.Team) {
                    sessionId = message.getSessionId();
                } else if (message.getSessionType() == SessionTypeEnum.P2P) {
                    sessionId = message.getFromAccount();
                } else {
                    sessionId = "";
                }
                if (!TextUtils.isEmpty(sessionId)) {
                    payload.put("sId", sessionId);
                }
            }
            String pushContent = null;
            if (!TextUtils.isEmpty(pushContent)) {
                message.setPushContent(pushContent);
            }
            if (payload != null) {
                message.setPushPayload(payload);
            }
        }
        // Only failures are handled; success and exceptions are ignored.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int errorCode) {
                onSendFailed(errorCode, message);
            }

            @Override
            public void onException(Throwable e) {
            }
        });
    }

    public void onSendFailed(int errorCode, IMMessage message) {
        // 7101: the message was rejected because the sender is blacklisted
        if (errorCode == 7101) {
            // The rejected message is shown as sent rather than failed, and a tip about the
            // blacklist is saved locally after it.
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            // The list is redrawn through the controller's UI handler so the changed status shows.
            messageController.uiHandler.post(new MessageListRefreshTask(messageController));
            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tip.setContent(messageController.panel.activity.getString(StringResources.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            // Turned off so the tip does not raise the session's unread count.
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

    public void setEmptyState(int emptyState) {
        // The state is always stored. The empty view is shown and the input hidden only when the
        // list is empty and the state is 0, and nothing here switches them back.
        messageController.emptyState = emptyState;
        if (messageController.adapter.getData().size() == 0 && emptyState == 0) {
            messageController.binding.bottomLayout.emptyView.setVisibility(View.VISIBLE);
            messageController.binding.bottomLayout.inputView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 消息接收观察者
     */
    public Observer<List<IMMessage>> messageObserver =
            messages -> updateMessageList(messages);

    public void updateMessageList(List<IMMessage> messageList) {
        // A null or empty batch changes nothing.
        if (AppUtils.isEmpty(messageList)) {
            return;
        }
        // Whether the user is at the bottom is measured before the new messages are added.
        // Example: 10 items give itemCount 9, so the list counts as at the bottom when row 9 is
        // fully visible. With no items both values are -1, and that also counts as at the bottom.
        LinearLayoutManager layoutManager = (LinearLayoutManager) messageController.binding.msgList.getLayoutManager();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int itemCount = messageController.adapter.getItemCount() - 1;
        boolean isBottom = lastCompletelyVisibleItemPosition >= itemCount;

        boolean isAdd = false;
        List<IMMessage> addedMessages = new ArrayList<>(messageList.size());
        for (IMMessage message : messageList) {
            // custom call messages that must be shown later are kept as drafts for now
            if (message.getMsgType().getValue() == MsgTypeEnum.custom.getValue()
                    && message.getAttachment() instanceof CustomNERTCMsgAttachment
                    && ((CustomNERTCMsgAttachment) message.getAttachment()).isNeedDelayShow()) {
                message.setStatus(MsgStatusEnum.draft);
            }
            // Messages from other sessions are skipped. A delayed-show call message is marked
            // draft before this check, whether or not it belongs here.
            if (messageController.belongsToSession(message)) {
                messageController.messageList.add(message);
                addedMessages.add(message);
                isAdd = true;
            }
        }
        if (isAdd) {
            List<IMMessage> messages = messageController.messageList;
            if (messages.size() != 0) {
                // Sorted with the controller's comparator because batch messages are appended at
                // the end of the list.
                Collections.sort(messages, ChatMessageActions.messageComparator);
            }
            messageController.adapter.notifyDataSetChanged();
            messageController.refreshMessageList();
        }
        // Only the batch's last message decides the scroll. If it belongs to this session and the
        // user was at the bottom, the list follows it down.
        if (messageController.belongsToSession(messageList.get(messageList.size() - 1)) && isBottom) {
            messageController.scrollToBottom();
        }
    }
}
