/*
 * Loads the popular users for a page and a country, and the banner users, through the shared
 * client. Each result or error is posted to its own LiveData field, and the popular request also
 * reports its URL when it starts.
 */
package com.lannelio.woo.ui.prevalent;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.PrevalentReq;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.PopularListWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.http.request.VideoRepository;

/** The popular users of a country, the greeting header's users, and the greetings sent to them. */
public class PrevalentViewModel extends TViewModel {
    public final MutableLiveData<PopularListWrapBean> popularListData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> popularErrorData = new MutableLiveData<>();
    public final MutableLiveData<UrlData> urlData = new MutableLiveData<>();
    public final MutableLiveData<HelloRe> helloData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> helloErrorData = new MutableLiveData<>();
    public final MutableLiveData<GetRandomUser4Banner> bannerData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> bannerErrorData = new MutableLiveData<>();
    public final MutableLiveData<String> batchHiData = new MutableLiveData<>();
    public final MutableLiveData<String> batchHiErrorData = new MutableLiveData<>();

    /**
     * Fills a new PrevalentReq with the page, size and country. requestType is not sent; it is
     * handed back with the result so the observer can tell which kind of load and which page the
     * list answers. For example, a load of page 2 for country "US" comes back wrapped with that
     * same req.
     */
    public void loadPopularList(int pageNo, int pageSize, String country, String requestType) {
        PrevalentReq req = new PrevalentReq();
        req.pageNum = pageNo;
        req.pageSize = pageSize;
        req.country = country;
        VideoRepository.Holder.INSTANCE.client.requestList("/main/popular", req, UserBean.class, new HttpResponeListenerImpl<List<UserBean>>() {
            @Override
            public void onStart(String url) {
                // The request's URL reaches urlData at start, apart from the result.
                urlData.postValue(new UrlData(url));
            }

            @Override
            public void onSuccess(String url, List<UserBean> users) {
                // The users are posted with the very req object that was sent, not a copy.
                popularListData.postValue(new PopularListWrapBean(users, requestType, req));
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                popularErrorData.postValue(new ErrorData(errorCode, t.getMessage(), url));
            }
        });
    }

    public void loadBannerUsers() {
        // There is no onStart override here, so banner requests leave urlData untouched.
        VideoRepository.Holder.INSTANCE.client.requestObject("/main/banner", new Object(), GetRandomUser4Banner.class, new HttpResponeListenerImpl<GetRandomUser4Banner>() {
            @Override
            public void onSuccess(String url, GetRandomUser4Banner banner) {
                bannerData.postValue(banner);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                // The throwable's message may be null and is stored as it is.
                bannerErrorData.postValue(new ErrorData(errorCode, t.getMessage(), url));
            }
        });
    }
}
