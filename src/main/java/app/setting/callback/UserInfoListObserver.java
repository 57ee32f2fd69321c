package app.setting.callback;

import com.lannelio.woo.ui.setting.UserInformationActivity;

import java.util.List;

import h.s.o_2;

public class UserInfoListObserver implements o_2 {
    public final UserInformationActivity activity;

    public UserInfoListObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(Object obj) {
        // Raw List cast: element types are not checked here, and a non-List throws
        // ClassCastException.
        List beans = (List) obj;
        UserInformationActivity.onInfoListLoaded(activity, beans);
    }
}
