package app.util;

import android.app.Activity;
import android.content.Intent;

import com.lannelio.woo.ui.login_index.LoginIndexActivity;
import com.lannelio.woodata.event.HangupEvent;

import org.greenrobot.eventbus.EventBus;

import app.core.common.manager.ObjectTracker;

/** Back to the launcher, leaving no screen of the session behind: the login ends, and with it a running call and the VIP state. */
public class LoginNavigator {
    public static void toLogin(Activity activity) {
        EventBus.getDefault().post(new HangupEvent(true));
        ObjectTracker.Holder.INSTANCE.reset();
        activity.startActivity(new Intent(activity, LoginIndexActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
