package com.lannelio.woo.ui.setting;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.entities.response.NeedUploadAvatarRsp;
import com.lannelio.woodata.entities.response.UserFollowRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import app.http.request.VideoRepository;

/** The signed-in user's own information and counts; the info also arrives on successData. */
public class UserInformationViewModel extends TViewModel {
    public final MutableLiveData<UserBean> userInfoData = new MutableLiveData<>();
    public final MutableLiveData<MyLevelRe> myLevelData = new MutableLiveData<>();
    public final MutableLiveData<DiamondRe> diamondData = new MutableLiveData<>();
    /** Anything on it asks the info again. */
    public final MutableLiveData<Object> reloadData = new MutableLiveData<>();
    public final MutableLiveData<Integer> unreadCountData = new MutableLiveData<>();
    public final MutableLiveData<UserFollowRe> followData = new MutableLiveData<>();
    public final MutableLiveData<NeedUploadAvatarRsp> needUploadAvatarData = new MutableLiveData<>();

    public void loadUserInfo() {
        VideoRepository.Holder.INSTANCE.client.requestObject("/user/mine", new Object(), UserBean.class, new HttpResponeListenerImpl<UserBean>() {
            @Override
            public void onSuccess(String url, UserBean user) {
                userInfoData.postValue(user);
                successData.postValue(user);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                postFailure(errorCode, t.getMessage(), url);
            }
        });
        VideoRepository.Holder.INSTANCE.client.requestObject("/user/level", new Object(), MyLevelRe.class, new HttpResponeListenerImpl<MyLevelRe>() {
            @Override
            public void onSuccess(String url, MyLevelRe level) {
                myLevelData.postValue(level);
            }
        });
    }
}
