/*
 * Fetches and edits the signed-in user's data through the shared VideoRepository HTTP client, and
 * posts each answer onto its own MutableLiveData field for screens to observe. Each call only
 * starts a request. Its listener uses postValue, so a callback on any thread hands the value to
 * main-thread observers. Failures go one of three ways: photos have their own error data, while
 * edit, bind and user info use postFailure from TViewModel. A listener that overrides only
 * onSuccess posts nothing on failure. The calls share no state, and each answer replaces only the
 * last value on its own field.
 */
package com.lannelio.woo.ui.setting;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.MyImageRe;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.entities.response.NeedUploadAvatarRsp;
import com.lannelio.woodata.entities.response.UserFollowRe;
import com.lannelio.woodata.entities.response.UserInfoItem;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.request.VideoRepository;

/** The signed-in user's own information and counts; the info also arrives on successData. */
public class UserInformationViewModel extends TViewModel {
    public final MutableLiveData<UserBean> userInfoData = new MutableLiveData<>();
    /**
     * Set by the second request in loadUserInfo, which may answer before or after the info.
     */
    public final MutableLiveData<MyLevelRe> myLevelData = new MutableLiveData<>();
    public final MutableLiveData<DiamondRe> diamondData = new MutableLiveData<>();
    /** Anything on it asks the info again. */
    public final MutableLiveData<Object> reloadData = new MutableLiveData<>();
    public final MutableLiveData<Integer> unreadCountData = new MutableLiveData<>();
    public final MutableLiveData<UserFollowRe> followData = new MutableLiveData<>();
    public final MutableLiveData<NeedUploadAvatarRsp> needUploadAvatarData = new MutableLiveData<>();

    /** The profile saved. */
    public final MutableLiveData<UserBean> editInfoData = new MutableLiveData<>();
    public final MutableLiveData<List<UserInfoItem>> infoListData = new MutableLiveData<>();
    /** An account bound. */
    public final MutableLiveData<Object> bindData = new MutableLiveData<>();

    /** An upload's answer, and its failure. */
    public final MutableLiveData<Object> uploadData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> uploadErrorData = new MutableLiveData<>();
    /**
     * Set by loadPhotos with the list as returned; its failures go to photosErrorData instead.
     */
    public final MutableLiveData<List<MyImageRe>> photosData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> photosErrorData = new MutableLiveData<>();

    /**
     * Asks for the photos as a list of MyImageRe with an empty Object as the body. Success goes to
     * photosData, failure to photosErrorData and never through postFailure.
     */
    public void loadPhotos() {
        VideoRepository.Holder.INSTANCE.client.requestList("/user/photos", new Object(), MyImageRe.class, new HttpResponeListenerImpl<List<MyImageRe>>() {
            @Override
            public void onSuccess(String url, List<MyImageRe> photos) {
                photosData.postValue(photos);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                // Expects a non-null Throwable, since getMessage is called on it.
                photosErrorData.postValue(new ErrorData(errorCode, t.getMessage(), url));
            }
        });
    }

    public void saveInfo(String nickname) {
        // saveInfo("x") sends the one-entry immutable map {nickname=x}. editInfoData gets the
        // UserBean the server returns, not the local name.
        VideoRepository.Holder.INSTANCE.client.requestObject("/user/edit", Collections.singletonMap("nickname", nickname), UserBean.class, new HttpResponeListenerImpl<UserBean>() {
            @Override
            public void onSuccess(String url, UserBean user) {
                editInfoData.postValue(user);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                postFailure(errorCode, t.getMessage(), url);
            }
        });
    }

    public void loadInfoList() {
        // Only onSuccess is overridden, so a failed request posts nothing and infoListData keeps
        // its last value.
        VideoRepository.Holder.INSTANCE.client.requestList("/user/info-list", new Object(), UserInfoItem.class, new HttpResponeListenerImpl<List<UserInfoItem>>() {
            @Override
            public void onSuccess(String url, List<UserInfoItem> items) {
                infoListData.postValue(items);
            }
        });
    }

    /** Binds a Google account (its id and token) to the user's account. */
    public void bind(String id, String token) {
        // A fresh map for each call. HashMap takes null values, so a null id or token is not
        // rejected here.
        Map<String, String> account = new HashMap<>();
        account.put("id", id);
        account.put("token", token);
        VideoRepository.Holder.INSTANCE.client.requestObject("/user/bind", account, Object.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String url, Object result) {
                bindData.postValue(result);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                postFailure(errorCode, t.getMessage(), url);
            }
        });
    }

    public void loadUserInfo() {
        // Starts two independent requests back to back. Their answers may come in either order,
        // and a failed info request does not stop the level request.
        VideoRepository.Holder.INSTANCE.client.requestObject("/user/mine", new Object(), UserBean.class, new HttpResponeListenerImpl<UserBean>() {
            @Override
            public void onSuccess(String url, UserBean user) {
                // Both fields get the same object, so a change made through one observer shows in
                // the other.
                userInfoData.postValue(user);
                successData.postValue(user);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                postFailure(errorCode, t.getMessage(), url);
            }
        });
        // Only onSuccess is overridden, so a failed level request reaches neither postFailure nor
        // any field here.
        VideoRepository.Holder.INSTANCE.client.requestObject("/user/level", new Object(), MyLevelRe.class, new HttpResponeListenerImpl<MyLevelRe>() {
            @Override
            public void onSuccess(String url, MyLevelRe level) {
                myLevelData.postValue(level);
            }
        });
    }
}
