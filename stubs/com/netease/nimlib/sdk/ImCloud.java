/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM cloud of the stand-in: it keeps the accounts with their tokens (the app's backend
 * registers them) and the account signed in on this device. Results arrive on the main thread.
 */
public final class ImCloud implements AuthService, MsgService {
    public static final ImCloud INSTANCE = new ImCloud();
    /** The code of a refused sign-in (wrong account or token). */
    public static final int LOGIN_REFUSED = 302;

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The account signed in on this device, or null. */
    public volatile String account;
    /** Every message sent, in order. */
    public final List<IMMessage> messages = new CopyOnWriteArrayList<>();

    public static final class Message implements IMMessage {
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final String fromAccount;
        private final String content;

        public Message(String sessionId, SessionTypeEnum sessionType, String fromAccount, String content) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.fromAccount = fromAccount;
            this.content = content;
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
    }

    private ImCloud() {
    }

    /** Creates the account, or gives it a new token. */
    public void register(String account, String token) {
        tokens.put(account, token);
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return callback -> new Handler(Looper.getMainLooper()).post(() -> {
            boolean sent = account != null && account.equals(message.getFromAccount());
            if (sent) {
                messages.add(message);
            }
            if (callback != null && sent) {
                callback.onSuccess(null);
            } else if (callback != null) {
                callback.onFailed(1000);
            }
        });
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return callback -> new Handler(Looper.getMainLooper()).post(() -> {
            String token = info.getAccount() == null ? null : tokens.get(info.getAccount());
            boolean accepted = token != null && token.equals(info.getToken());
            if (accepted) {
                account = info.getAccount();
            }
            // a sign-in may be made without a callback
            if (callback != null && accepted) {
                callback.onSuccess(info);
            } else if (callback != null) {
                callback.onFailed(LOGIN_REFUSED);
            }
        });
    }
}
