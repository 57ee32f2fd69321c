/*
 * Gives the signed-in user as a call party. The model is built from the stored login user and
 * rebuilt whenever that user's IM id differs from the cached one.
 */
package com.lannelio.woochat.g2.ui.model;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;

/** The signed-in user as a party of calls. */
public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();
    private UserModel userModel;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public UserModel getUserModel() {
        UserBean me = KeyValueData.getInstance().getLoginUser();
        // The cache is keyed by IM id alone, so a changed nickname or icon under the same id keeps
        // the old values.
        if (userModel == null || !me.imId.equals(userModel.imAccid)) {
            userModel = new UserModel();
            userModel.imAccid = me.imId;
            userModel.nickname = me.nickname;
            userModel.avatar = me.icon;
            userModel.smallIcon = me.smallIcon;
            userModel.countryFlagUrl = me.nationalFlagUrl;
        }
        return userModel;
    }

    public boolean isCurrentUser(String account) {
        // Compares against the IM id of the model, which is rebuilt first if needed.
        return getUserModel().imAccid.equals(account);
    }
}
