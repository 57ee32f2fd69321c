package com.lannelio.woo.ui.main;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.http.request.VideoRepository;

/** The video feed, page by page on successData, and the greetings, blocks and dislikes of its authors. */
public class VideoViewModel extends TViewModel {
    /** The next page to load; 1 starts again. */
    public final PageReq pageReq = new PageReq(1, 10);
    public final MutableLiveData<SayHiBack> sayHiLiveData = new MutableLiveData<>();
    /** ErrorData with the row's position as its data (raw: its senders and its observer type that differently). */
    @SuppressWarnings("rawtypes")
    public final MutableLiveData sayHiErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> pageErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<UrlData> urlLiveData = new MutableLiveData<>();
    /** The author blocked. */
    public final MutableLiveData<String> blockLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> blockErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<UrlData> playUrlLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> dislikeLiveData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData<Integer>> dislikeErrorLiveData = new MutableLiveData<>();
    private boolean loading;

    /** Loads the page pageReq names, unless a page is loading. */
    public void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        PageReq asked = new PageReq(pageReq.pageNum, pageReq.pageSize);
        VideoRepository.Holder.INSTANCE.requestVideoList(asked, new HttpResponeListenerImpl<List<VideoBean>>() {
            @Override
            public void onSuccess(String url, List<VideoBean> videos) {
                loading = false;
                if (!videos.isEmpty()) {
                    pageReq.pageNum = asked.pageNum + 1;
                }
                successData.postValue(new PageRe<>(asked, videos));
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                loading = false;
                pageErrorLiveData.postValue(new ErrorData(errorCode, t.getMessage(), url));
            }
        });
    }
}
