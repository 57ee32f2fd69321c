/*
 * Reacts to a posted LoginRe on the login screen. It hides the soft keyboard, then either opens
 * the main screen or sends the user to complete their profile, depending on dataComplete.
 */
package app.login.callback;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.lannelio.woo.ui.login.CompleteUserInfoActivity;
import com.lannelio.woo.ui.login_index.LoginIndexActivity;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginIndexSuccessCallback implements Observer {
    public final LoginIndexActivity activity;

    public LoginIndexSuccessCallback(LoginIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        LoginRe re = (LoginRe) value;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((activity).getWindow().getDecorView().getWindowToken(), 0);
        // With a complete profile, the login screen finishes after MainActivity starts, and
        // FinishLoginEvent is posted to the other subscribers of the default EventBus.
        if (re.dataComplete) {
            (activity).loadingHide();
            MainActivity.start(activity);
            EventBus.getDefault().post(new FinishLoginEvent());
            (activity).finish();
        } else {
            // An incomplete profile passes the whole LoginRe to CompleteUserInfoActivity as a Gson
            // JSON string. This activity stays open and its loading state is not hidden here.
            String json = new Gson().toJson(re);
            CompleteUserInfoActivity.start(activity, json);
        }
    }
}
