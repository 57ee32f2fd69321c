/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM cloud of the stand-in: it keeps the accounts with their tokens (the app's backend
 * registers them) and the account signed in on this device. Results arrive on the main thread.
 */
public final class ImCloud implements AuthService {
    public static final ImCloud INSTANCE = new ImCloud();
    /** The code of a refused sign-in (wrong account or token). */
    public static final int LOGIN_REFUSED = 302;

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The account signed in on this device, or null. */
    public volatile String account;

    private ImCloud() {
    }

    /** Creates the account, or gives it a new token. */
    public void register(String account, String token) {
        tokens.put(account, token);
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
