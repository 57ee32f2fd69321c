package app.chat.action;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.binding.FragmentMessageBinding;
import app.chat.adapter.message.MsgChatAdapter;
import app.core.chat.im.panel.SessionPanel;

/**
 * The conversation's message list: loads the history from the anchor (the latest messages when
 * there is none), keeps it sorted by time, adds sent messages and resends failed ones.
 */
public class ChatMessageActions {
    public interface ActionHandler {
        void resend(IMMessage message);
    }

    public static final Comparator<IMMessage> messageComparator = (a, b) -> Long.compare(a.getTime(), b.getTime());
    /** Messages loaded when the chat opens. */
    public static final int LOAD_COUNT = 50;

    public SessionPanel panel;
    public final FragmentMessageBinding binding;
    public final List<IMMessage> messageList = new ArrayList<>();
    public final BaseQuickAdapter<IMMessage, ?> adapter;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public int emptyState;
    private boolean active = true;
    private final Observer<IMMessage> statusObserver = this::onStatusChanged;

    /** recordOnly and remote ask for a read-only list and the cloud's history: neither is used by the chat. */
    @SuppressLint("ClickableViewAccessibility")
    public ChatMessageActions(SessionPanel panel, FragmentMessageBinding binding, IMMessage anchor, boolean recordOnly, boolean remote, UserBean peer) {
        this.panel = panel;
        this.binding = binding;
        // MsgChatAdapter draws its third argument as the peer
        MsgChatAdapter chatAdapter = new MsgChatAdapter(messageList, panel, peer, KeyValueData.getInstance().getLoginUser());
        chatAdapter.actionCallback = new RowActions();
        adapter = chatAdapter;
        binding.msgList.setLayoutManager(new LinearLayoutManager(panel.activity));
        binding.msgList.setAdapter(adapter);
        // a touch on the list closes the input's panels
        binding.msgList.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((MessageFragment) this.panel.fragment).sendLayout.hidePanelsIfShowing(false);
            }
            return false;
        });
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        loadMessages(anchor);
    }

    public void loadMessages(IMMessage anchor) {
        RequestCallbackWrapper<List<IMMessage>> callback = new AddMessageCallback(null, anchor) {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (anchor != null) {
                    super.onResult(code, result, exception);
                }
                if (active && code == ResponseCode.RES_SUCCESS) {
                    messageList.addAll(result);
                    Collections.sort(messageList, messageComparator);
                    refreshMessageList();
                    scrollToBottom();
                    panel.fragment.setEmptyState(0);
                }
            }
        };
        MsgService service = NIMClient.getService(MsgService.class);
        if (anchor == null) {
            service.queryMessageList(panel.account, panel.sessionType, 0, LOAD_COUNT).setCallback(callback);
        } else {
            service.queryMessageListEx(anchor, QueryDirectionEnum.QUERY_NEW, LOAD_COUNT, true).setCallback(callback);
        }
    }

    /** The IM reports a message's new state: its row in this chat is redrawn. */
    private void onStatusChanged(IMMessage message) {
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).getUuid().equals(message.getUuid())) {
                messageList.get(i).setStatus(message.getStatus());
                adapter.notifyItemChanged(i);
            }
        }
    }

    /** A closed list takes no more loaded messages. */
    public void setActive(boolean active) {
        this.active = active;
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, active);
    }

    public boolean belongsToSession(IMMessage message) {
        String other = message.getDirect() == MsgDirectionEnum.Out ? message.getSessionId() : message.getFromAccount();
        return message.getSessionType() == panel.sessionType && other.equals(panel.account);
    }

    public void onMessageSent(IMMessage message) {
        if (belongsToSession(message)) {
            messageList.add(message);
            refreshMessageList();
            scrollToBottom();
        }
    }

    /** Redraws the rows; once there are messages the list shows in place of the empty view. */
    public void refreshMessageList() {
        if (!messageList.isEmpty()) {
            binding.bottomLayout.emptyView.setVisibility(View.GONE);
            binding.bottomLayout.inputView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        binding.msgList.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
    }

    /** What a row asks of the list: the alert of a failed message resends it. */
    public class RowActions implements MsgChatAdapter.ActionCallback, ActionHandler {
        @Override
        public void resend(IMMessage message) {
            message.setStatus(MsgStatusEnum.sending);
            refreshMessageList();
            NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    refreshMessageList();
                }
            });
        }
    }
}
