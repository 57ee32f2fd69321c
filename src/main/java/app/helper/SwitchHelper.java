package app.helper;

import android.app.Activity;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import app.http.request.VideoRepository;
import app.util.LoginNavigator;

/** Leaves this account: signs out of the backend and the IM, forgets the login, back to the launcher. */
public class SwitchHelper {
    public static void doSwitch(Activity activity) {
        VideoRepository.Holder.INSTANCE.client.requestObject("/user/logout", new Object(), Object.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onFinished() {
                // the call ends while the IM login stands
                LoginNavigator.toLogin(activity);
                NIMClient.getService(AuthService.class).logout();
                KeyValueData.getInstance().setLoginToken("");
            }
        });
    }
}
