/*
 * Shows the signed-in user's current avatar and lets the user pick a new one through
 * PictureSelectHelper. The pick goes to AvatarPickCallback. Upload answers and failures come back
 * on UserInformationViewModel's uploadData and uploadErrorData, which onCreate observes.
 */
package com.lannelio.woo.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.lannelio.woo.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.local.KeyValueData;
import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import app.core.common.util.AppUtils;
import app.userinfo.AvatarPickCallback;
import app.userinfo.AvatarUploadObserver;
import common.util.PictureSelectHelper;
import core.binding.ViewBindingBase;

/** The user's avatar: a picked picture is uploaded and shown. */
public class UploadAvatarActivity extends StatusBarActivity<UploadAvatarActivity.Binding> {
    public UserInformationViewModel vm;
    /** The avatar's url. */
    public String iconUrl;

    /**
     * A hand-made binding that holds only the avatar ImageView.
     */
    public static final class Binding implements ViewBindingBase {
        public final ImageView ivAvatar;

        Binding(ImageView ivAvatar) {
            this.ivAvatar = ivAvatar;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadAvatarActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_avatar);
        // Must come after setContentView, since findViewById searches the inflated layout.
        vb = new Binding(findViewById(R.id.iv_avatar));
        // Expects a stored login user; iconUrl starts as that user's icon.
        iconUrl = KeyValueData.getInstance().getLoginUser().icon;
        AppUtils.loadImage(activity, iconUrl, vb.ivAvatar, -1, -1, R.mipmap.icon_placeholder, -1);
        vm = new ViewModelProvider(this).get(UserInformationViewModel.class);
        // Both observers are registered before any tap can start a pick.
        vm.uploadData.observe(this, new AvatarUploadObserver(this));
        vm.uploadErrorData.observe(this, this::onRequestFailed);
        findViewById(R.id.tv_pick).setOnClickListener(v -> PictureSelectHelper.getInstance().pick(this, new AvatarPickCallback(this)));
    }
}
