/*
 * Casts each emitted value to a raw List and passes it, with the activity, to
 * UserInformationActivity.onInfoListLoaded; a non-List value throws ClassCastException.
 */
package app.setting.callback;

import com.lannelio.woo.ui.setting.UserInformationActivity;

import java.util.List;

import androidx.lifecycle.Observer;

public class UserInfoListObserver implements Observer {
    public final UserInformationActivity activity;

    public UserInfoListObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        List beans = (List) obj;
        UserInformationActivity.onInfoListLoaded(activity, beans);
    }
}
