package app.util;

import android.app.Activity;
import android.content.Intent;

import com.lannelio.woo.ui.login_index.LoginIndexActivity;

/** Back to the launcher, leaving no screen of the session behind. */
public class LoginNavigator {
    public static void toLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginIndexActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
