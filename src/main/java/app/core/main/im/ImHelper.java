/*
 * Holds shared IM session state and wraps two entry points: signing in to NIMClient's IM and
 * opening a one-to-one chat screen. context is set in WooApplication.onCreate, and imAccount is
 * set after each IM sign-in.
 */
package app.core.main.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ImHelper {
    /** The application context. */
    public static Context context;
    /** The IM account signed in on this device. */
    public static String imAccount;

    public static void login(LoginInfo info, RequestCallback callback) {
        // Sign-in is asynchronous, and its outcome arrives only through callback after this method
        // returns.
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    public static void startChat(Activity activity, UserBean user) {
        startChat(activity, user, null);
    }

    /** Opens the chat with user, scrolled to anchor when one is given. */
    public static void startChat(Activity activity, UserBean user, IMMessage anchor) {
        Intent intent = new Intent(activity, P2PMessageActivity.class);
        // The chat screen gets the peer's IM id, the whole user, and the anchor, which is null
        // when none is given.
        intent.putExtra("account", user.imId);
        intent.putExtra("userBean", user);
        intent.putExtra("anchor", anchor);
        activity.startActivity(intent);
    }
}
