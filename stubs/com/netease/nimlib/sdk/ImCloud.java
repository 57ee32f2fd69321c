/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM cloud of the stand-in: it keeps the accounts with their tokens (the app's backend
 * registers them), the account signed in on this device and its connection state, and every
 * message, and the call channels with their members. Any account sends through deliver, and acts
 * in a channel through peer and peerInvite, which is how another account's messages and call
 * answers arrive.
 * Results and events arrive on the main thread.
 */
public final class ImCloud implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, SignallingService {
    public static final ImCloud INSTANCE = new ImCloud();
    /** The code of a refused sign-in (wrong account or token). */
    public static final int LOGIN_REFUSED = 302;

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The account signed in on this device, or null. */
    public volatile String account;
    /** Every message delivered, in order. */
    public final List<IMMessage> messages = new CopyOnWriteArrayList<>();
    /** The messages kept on this device only (notices, refused sends). */
    public final List<IMMessage> local = new CopyOnWriteArrayList<>();
    /** The uuids of the messages their receiver has read. */
    public final java.util.Set<String> read = ConcurrentHashMap.newKeySet();
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> contactObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    /** "owner>blocked" for each account an account has blacklisted: its messages to the owner fail with 7101. */
    public final java.util.Set<String> blacklists = ConcurrentHashMap.newKeySet();
    /** The conversation open on this device's screen. */
    public volatile String chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    private long lastTime;
    private final List<Observer<ChannelCommonEvent>> signalObservers = new CopyOnWriteArrayList<>();
    /** The members of each call channel, with their RTC uids. */
    public final Map<String, Map<String, Long>> channels = new ConcurrentHashMap<>();
    /** Every signalling event sent, with the account it went to. */
    public final List<Signal> signals = new CopyOnWriteArrayList<>();
    private long nextUid = 1000;

    /** A signalling event and the account it went to. */
    public static final class Signal {
        public final String to;
        public final ChannelCommonEvent event;

        Signal(String to, ChannelCommonEvent event) {
            this.to = to;
            this.event = event;
        }
    }

    public static final class Message implements IMMessage {
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final String fromAccount;
        private String content;
        private final MsgTypeEnum msgType;
        private final MsgAttachment attachment;
        private final String uuid = UUID.randomUUID().toString();
        /** Stamped by the cloud when the message is made; a test may date it. */
        public long time = INSTANCE.nextTime();
        public Map<String, Object> remoteExtension;
        private MsgStatusEnum status = MsgStatusEnum.sending;
        public CustomMessageConfig config;
        public String pushContent;
        public Map<String, Object> pushPayload;

        public Message(String sessionId, SessionTypeEnum sessionType, String fromAccount, String content) {
            this(sessionId, sessionType, fromAccount, content, MsgTypeEnum.text, null);
        }

        public Message(String sessionId, SessionTypeEnum sessionType, String fromAccount, String content, MsgTypeEnum msgType, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.fromAccount = fromAccount;
            this.content = content;
            this.msgType = msgType;
            this.attachment = attachment;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return fromAccount != null && fromAccount.equals(INSTANCE.account) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public void setRemoteExtension(Map<String, Object> extension) {
            remoteExtension = extension;
        }

        @Override
        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }

        @Override
        public void setPushPayload(Map<String, Object> payload) {
            pushPayload = payload;
        }

        @Override
        public void setConfig(CustomMessageConfig config) {
            this.config = config;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public Map<String, Object> getRemoteExtension() {
            return remoteExtension;
        }
    }

    /** A conversation as the signed-in account sees it. */
    private static final class Contact implements RecentContact {
        private final String contactId;
        private final IMMessage last;
        private final int unread;

        Contact(String contactId, IMMessage last, int unread) {
            this.contactId = contactId;
            this.last = last;
            this.unread = unread;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return last.getSessionType();
        }

        @Override
        public String getRecentMessageId() {
            return last.getUuid();
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.getAttachment();
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public long getTime() {
            return last.getTime();
        }
    }

    private ImCloud() {
    }

    /** Message times, in milliseconds, each later than the one before. */
    private synchronized long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static void onMain(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** Creates the account, or gives it a new token. */
    public void register(String account, String token) {
        tokens.put(account, token);
    }

    /** The connection state changes, as the network or the cloud make it (a kick-out, a drop). */
    public void setStatus(StatusCode status) {
        onMain(() -> {
            for (Observer<StatusCode> observer : statusObservers) {
                observer.onEvent(status);
            }
        });
    }

    /**
     * The message reaches its session: the signed-in account hears it when it is the receiver (and
     * has read it when that conversation is open), and the conversations it joins change.
     */
    public void deliver(IMMessage message) {
        if (message.getStatus() == MsgStatusEnum.sending) {
            message.setStatus(MsgStatusEnum.success);
        }
        if (message.getFromAccount().equals(chattingAccount) && message.getSessionId().equals(account)) {
            read.add(message.getUuid());
        }
        messages.add(message);
        if (message.getSessionId().equals(account)) {
            received(message);
        }
        contactsChanged(contact -> contact.getRecentMessageId().equals(message.getUuid()));
    }

    /** The contact observers hear the signed-in account's conversations that changed, if any did. */
    private void contactsChanged(java.util.function.Predicate<RecentContact> changedOne) {
        onMain(() -> {
            List<RecentContact> changed = new ArrayList<>();
            for (RecentContact contact : recentContacts()) {
                if (changedOne.test(contact)) {
                    changed.add(contact);
                }
            }
            if (changed.isEmpty()) {
                return;
            }
            for (Observer<List<RecentContact>> observer : contactObservers) {
                observer.onEvent(changed);
            }
        });
    }

    private void received(IMMessage message) {
        onMain(() -> {
            for (Observer<List<IMMessage>> observer : receiveObservers) {
                observer.onEvent(java.util.Collections.singletonList(message));
            }
        });
    }

    /** The messages between the signed-in account and other, oldest first. */
    private List<IMMessage> conversation(String other) {
        List<IMMessage> found = new ArrayList<>();
        List<IMMessage> all = new ArrayList<>(messages);
        all.addAll(local);
        all.sort((a, b) -> Long.compare(a.getTime(), b.getTime()));
        for (IMMessage message : all) {
            String from = message.getFromAccount();
            if (from.equals(account) && message.getSessionId().equals(other) || from.equals(other) && message.getSessionId().equals(account)) {
                found.add(message);
            }
        }
        return found;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageList(String other, SessionTypeEnum sessionType, long offset, int limit) {
        return callback -> onMain(() -> {
            List<IMMessage> found = conversation(other);
            int end = (int) Math.max(0, found.size() - offset);
            callback.onSuccess(new ArrayList<>(found.subList(Math.max(0, end - limit), end)));
        });
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return callback -> onMain(() -> {
            String other = anchor.getFromAccount().equals(account) ? anchor.getSessionId() : anchor.getFromAccount();
            List<IMMessage> found = new ArrayList<>();
            for (IMMessage message : conversation(other)) {
                if (direction == QueryDirectionEnum.QUERY_NEW ? message.getTime() > anchor.getTime() : message.getTime() < anchor.getTime()) {
                    found.add(message);
                }
            }
            found = direction == QueryDirectionEnum.QUERY_NEW ? found.subList(0, Math.min(limit, found.size()))
                    : found.subList(Math.max(0, found.size() - limit), found.size());
            found = new ArrayList<>(found);
            if (!asc) {
                java.util.Collections.reverse(found);
            }
            callback.onSuccess(found);
        });
    }

    @Override
    public void setChattingAccount(String chatting, SessionTypeEnum sessionType) {
        chattingAccount = chatting;
        boolean unread = false;
        for (IMMessage message : conversation(chatting)) {
            unread |= !message.getFromAccount().equals(account) && read.add(message.getUuid());
        }
        if (unread) {
            contactsChanged(contact -> contact.getContactId().equals(chatting));
        }
    }

    @Override
    public void saveMessageToLocal(IMMessage message, boolean notify) {
        local.add(message);
        if (notify) {
            received(message);
        }
    }

    /** The message object is the stored one; a message that never got stored (a refused send) is stored now. */
    @Override
    public void updateIMMessageStatus(IMMessage message) {
        if (!messages.contains(message) && !local.contains(message)) {
            local.add(message);
        }
    }

    /** The signed-in account's conversations, newest first, with the messages it has not read. */
    public List<RecentContact> recentContacts() {
        Map<String, IMMessage> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (IMMessage message : messages) {
            boolean mine = message.getFromAccount().equals(account);
            if (account != null && (mine || message.getSessionId().equals(account))) {
                String other = mine ? message.getSessionId() : message.getFromAccount();
                last.put(other, message);
                unread.merge(other, mine || read.contains(message.getUuid()) ? 0 : 1, Integer::sum);
            }
        }
        List<RecentContact> contacts = new ArrayList<>();
        for (Map.Entry<String, IMMessage> entry : last.entrySet()) {
            contacts.add(new Contact(entry.getKey(), entry.getValue(), unread.get(entry.getKey())));
        }
        contacts.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return contacts;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return callback -> onMain(() -> callback.onSuccess(recentContacts()));
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages) {
            if (uuids.contains(message.getUuid())) {
                found.add(message);
            }
        }
        return found;
    }

    /** Adds observer to observers, or takes it away. */
    private static <T> void observe(List<T> observers, T observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(contactObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(msgStatusObservers, observer, register);
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // Nothing is sent until setCallback is called on the returned future, because the work
        // runs inside that call; the NetEase SDK sends as soon as sendMessage is called, whether
        // or not a callback is ever set. A null callback still sends here but reports nothing.
        return callback -> onMain(() -> {
            boolean sent = account != null && account.equals(message.getFromAccount());
            boolean blacklisted = blacklists.contains(message.getSessionId() + ">" + message.getFromAccount());
            if (sent && !blacklisted) {
                deliver(message);
            } else {
                message.setStatus(MsgStatusEnum.fail);
            }
            for (Observer<IMMessage> observer : msgStatusObservers) {
                observer.onEvent(message);
            }
            if (callback != null && sent && !blacklisted) {
                callback.onSuccess(null);
            } else if (callback != null) {
                callback.onFailed(blacklisted ? 7101 : 1000);
            }
        });
    }

    @Override
    public void logout() {
        account = null;
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // As with sendMessage, this sign-in only starts once setCallback is called on the returned
        // future, while the NetEase SDK starts signing in when login is called.
        return callback -> onMain(() -> {
            String token = info.getAccount() == null ? null : tokens.get(info.getAccount());
            boolean accepted = token != null && token.equals(info.getToken());
            if (accepted) {
                account = info.getAccount();
            }
            setStatus(accepted ? StatusCode.LOGINED : StatusCode.PWD_ERROR);
            // a sign-in may be made without a callback
            if (callback != null && accepted) {
                callback.onSuccess(info);
            } else if (callback != null) {
                callback.onFailed(LOGIN_REFUSED);
            }
        });
    }

    /** Sends a signalling event to an account; the signed-in account hears it. */
    private void signal(String to, ChannelCommonEvent event) {
        signals.add(new Signal(to, event));
        if (to.equals(account)) {
            onMain(() -> {
                for (Observer<ChannelCommonEvent> observer : signalObservers) {
                    observer.onEvent(event);
                }
            });
        }
    }

    private ChannelFullInfo join(String channelId, String member) {
        Map<String, Long> members = channels.computeIfAbsent(channelId, id -> new ConcurrentHashMap<>());
        members.put(member, nextUid++);
        List<MemberInfo> infos = new ArrayList<>();
        for (Map.Entry<String, Long> entry : members.entrySet()) {
            infos.add(new MemberInfo(entry.getKey(), entry.getValue()));
        }
        return new ChannelFullInfo(channelId, infos);
    }

    /** Another account invites to into a new channel; answers the channel id. */
    public String peerInvite(String from, String to) {
        String channelId = UUID.randomUUID().toString();
        join(channelId, from);
        signal(to, new InvitedEvent(channelId, from, UUID.randomUUID().toString()));
        return channelId;
    }

    /**
     * Another account acts in a channel (accepts, rejects, is busy, cancels, joins, leaves); the
     * signed-in account hears it.
     */
    public void peer(String from, SignallingEventType type, String channelId) {
        long uid = 0;
        if (type == SignallingEventType.JOIN) {
            join(channelId, from);
            uid = channels.get(channelId).get(from);
        } else if (type == SignallingEventType.LEAVE && channels.containsKey(channelId)) {
            channels.get(channelId).remove(from);
        }
        signal(account, new ChannelCommonEvent(type, channelId, from, null, uid));
    }

    @Override
    public InvocationFuture<ChannelFullInfo> call(InviteParamBuilder param, ChannelType type) {
        return callback -> onMain(() -> {
            if (account == null) {
                callback.onFailed(1000);
                return;
            }
            String channelId = UUID.randomUUID().toString();
            ChannelFullInfo info = join(channelId, account);
            signal(param.account, new InvitedEvent(channelId, account, param.requestId));
            callback.onSuccess(info);
        });
    }

    @Override
    public InvocationFuture<ChannelFullInfo> joinAndAccept(InviteParamBuilder param) {
        return callback -> onMain(() -> {
            if (account == null || !channels.containsKey(param.channelId)) {
                // the channel is gone: the inviter cancelled or left
                callback.onFailed(10201);
                return;
            }
            ChannelFullInfo info = join(param.channelId, account);
            signal(param.account, new ChannelCommonEvent(SignallingEventType.ACCEPT, param.channelId, account, param.requestId, 0));
            signal(param.account, new ChannelCommonEvent(SignallingEventType.JOIN, param.channelId, account, param.requestId, channels.get(param.channelId).get(account)));
            callback.onSuccess(info);
        });
    }

    @Override
    public InvocationFuture<Void> rejectInvite(InviteParamBuilder param) {
        return callback -> onMain(() -> {
            signal(param.account, new ChannelCommonEvent(SignallingEventType.REJECT, param.channelId, account, param.requestId, 0));
            callback.onSuccess(null);
        });
    }

    @Override
    public InvocationFuture<Void> cancelInvite(InviteParamBuilder param) {
        return callback -> onMain(() -> {
            channels.remove(param.channelId);
            signal(param.account, new ChannelCommonEvent(SignallingEventType.CANCEL_INVITE, param.channelId, account, param.requestId, 0));
            callback.onSuccess(null);
        });
    }

    @Override
    public InvocationFuture<Void> leave(String channelId) {
        // sent as the account signed in when asked
        String leaving = account;
        return callback -> onMain(() -> {
            Map<String, Long> members = channels.remove(channelId);
            if (members != null) {
                members.remove(leaving);
                for (String member : members.keySet()) {
                    signal(member, new ChannelCommonEvent(SignallingEventType.LEAVE, channelId, leaving, null, 0));
                }
            }
            callback.onSuccess(null);
        });
    }

    @Override
    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        observe(signalObservers, observer, register);
    }
}
