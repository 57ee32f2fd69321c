/*
 * Loads another user's profile and sends hello and follow requests through the shared HttpClient,
 * giving each outcome its own MutableLiveData. load fires four requests with one request object,
 * and their answers come in no set order. The info answer is handled inline and also split into
 * photo and video wrappers. Rank, gifts, score, hello and follow answers go to callback classes
 * that receive this model. Apart from the client, nothing is kept between calls.
 */
package com.lannelio.woo.ui.userinfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.ItInfoReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.response.ItInfoRe;
import com.lannelio.woodata.entities.response.MacyRe;
import com.lannelio.woodata.entities.response.UserGiftsRe;
import com.lannelio.woodata.entities.response.UserScoreRe;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

import app.http.request.HttpClient;
import app.http.request.VideoRepository;
import app.userinfo.ItInfoGiftsCallback;
import app.userinfo.ItInfoHelloCallback;
import app.userinfo.ItInfoListCallback;
import app.userinfo.ItInfoObjectCallback;
import app.userinfo.ItInfoScoreCallback;

/** Another user's profile: the info, photos and videos, gifts, ranking, score tags, hello and follow. */
public class ItInfoViewModel extends ViewModel {
    /** The info, list and gifts requests start here and fail on errorLiveData. */
    public final MutableLiveData<UrlData> startLiveData = new MutableLiveData<>();
    /**
     * Receives failures of the info request only; the other requests report through their
     * callbacks.
     */
    public final MutableLiveData<ErrorData> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<ItInfoRe> infoLiveData = new MutableLiveData<>();
    public final MutableLiveData<OtherImageWrapBean> imageLiveData = new MutableLiveData<>();
    public final MutableLiveData<OtherVideoWrapBean> videoLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<MacyRe>> listLiveData = new MutableLiveData<>();
    public final MutableLiveData<UserGiftsRe> giftsLiveData = new MutableLiveData<>();
    public final MutableLiveData<UserScoreRe> scoreLiveData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> scoreErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<HelloRe> helloLiveData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> helloErrorLiveData = new MutableLiveData<>();
    /** Follow and unfollow: the answer is whether I now follow the user. */
    public final MutableLiveData<UrlData> actionStartLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> actionLiveData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> actionErrorLiveData = new MutableLiveData<>();

    /**
     * Taken once from the repository singleton when the model is built, then used for every
     * request.
     */
    private final HttpClient client = VideoRepository.Holder.INSTANCE.client;

    public void load(String userStringId) {
        // One ItInfoReq holding only the id serves all four requests.
        ItInfoReq req = new ItInfoReq();
        req.userStringId = userStringId;
        client.requestObject("/user/info", req, ItInfoRe.class, new HttpResponeListenerImpl<ItInfoRe>() {
            @Override
            public void onStart(String url) {
                startLiveData.postValue(new UrlData(url));
            }

            @Override
            public void onSuccess(String url, ItInfoRe info) {
                infoLiveData.postValue(info);
                // The wrappers take the info's photo and video lists as given, null included.
                imageLiveData.postValue(new OtherImageWrapBean(info.photos));
                videoLiveData.postValue(new OtherVideoWrapBean(info.videos));
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                // Expects a non-null Throwable.
                errorLiveData.postValue(new ErrorData(errorCode, t.getMessage(), url));
            }
        });
        // These start right after the info request, without waiting for its answer.
        client.requestList("/user/rank", req, MacyRe.class, new ItInfoListCallback(this));
        client.requestObject("/user/gifts", req, UserGiftsRe.class, new ItInfoGiftsCallback(this));
        client.requestObject("/user/score", req, UserScoreRe.class, new ItInfoScoreCallback(this));
    }

    /**
     * Sends only the id, wrapped in OnlyUserStringId; the callback receives this model.
     */
    public void sayHello(String userStringId) {
        client.requestObject("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", new OnlyUserStringId(userStringId), HelloRe.class, new ItInfoHelloCallback(this));
    }

    /**
     * The flag picks the path: true sends /user/follow and false sends /user/unfollow, with the
     * same body and callback. ItInfoActivity passes !followed, so when followed is false this
     * sends /user/follow.
     */
    public void follow(String userStringId, boolean follow) {
        client.requestObject(follow ? "/user/follow" : "/user/unfollow", new OnlyUserStringId(userStringId), Object.class, new ItInfoObjectCallback(this));
    }
}
