/*
 * Opens a chat once user data arrives. The first UserBean's imId goes into the intent as "account"
 * and the bean itself as "userBean", and then the activity is started.
 */
package app.chat.listener;

import android.content.Context;
import android.content.Intent;

import com.lannelio.woodata.entities.UserBean;

import app.core.common.manager.user.UserBeansCallback;

import java.util.List;

public class StartChatCallback implements UserBeansCallback {
    public final Intent intent;
    public final Context context;

    public StartChatCallback(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void onGetUserBeans(List<UserBean> userBeans) {
        // Only the first bean is used; a null or empty list starts nothing, and onGetFailed
        // likewise does nothing.
        if (userBeans == null || userBeans.size() <= 0) return;
        intent.putExtra("account",userBeans.get(0).imId);
        intent.putExtra("userBean",userBeans.get(0));
        // When the context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK on the
        // intent for this call to succeed.
        context.startActivity(intent);
    }

    @Override
    public void onGetFailed() {

    }
}
