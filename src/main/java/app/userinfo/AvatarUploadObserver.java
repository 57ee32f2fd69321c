/*
 * Handles the uploaded-avatar response: it hides the loading indicator, stores the returned icon
 * URL on the activity and loads that URL into the avatar view.
 */
package app.userinfo;

import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.userinfo.UploadAvatarActivity;
import com.lannelio.woodata.entities.response.ModifyUserIcon;

import app.core.common.util.AppUtils;
import androidx.lifecycle.Observer;

public class AvatarUploadObserver implements Observer {
    public final UploadAvatarActivity activity;

    public AvatarUploadObserver(UploadAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        ModifyUserIcon modifyUserIcon = (ModifyUserIcon) obj;
        activity.loadingHide();
        activity.iconUrl = modifyUserIcon.icon;
        // The avatar view's width and height are read at call time, so both are zero if the view
        // has not been laid out yet.
        AppUtils.loadImage(this.activity.activity, this.activity.iconUrl, this.activity.vb.ivAvatar, this.activity.vb.ivAvatar.getWidth(), this.activity.vb.ivAvatar.getHeight(), R.mipmap.icon_placeholder, -1);
    }
}
