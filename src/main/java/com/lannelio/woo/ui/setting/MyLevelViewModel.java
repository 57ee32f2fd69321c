/*
 * Requests the user's level with an empty body and leaves the answer to MyLevelCallback, which is
 * given this view model.
 */
package com.lannelio.woo.ui.setting;

import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import app.http.request.VideoRepository;
import app.setting.callback.MyLevelCallback;

/** The user's level and the level table, on successData. */
public class MyLevelViewModel extends TViewModel {
    public void loadMyLevel() {
        VideoRepository.Holder.INSTANCE.client.requestObject("/user/level", new Object(), MyLevelRe.class, new MyLevelCallback(this));
    }
}
