package com.lannelio.wooui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;

/** The base view model: a request's start, its failure and its result, each on its own LiveData. */
public class TViewModel extends ViewModel {
    public final MutableLiveData<Object> successData = new MutableLiveData<>();
    /** A request started; null once the loading it shows is over. */
    public final MutableLiveData<UrlData> loadingData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> errorData = new MutableLiveData<>();

    public void postStart(String url) {
        loadingData.postValue(new UrlData(url));
    }

    public void postFailure(int code, String message, String url) {
        errorData.postValue(new ErrorData(code, message, url));
    }

    public void hideLoading() {
        loadingData.postValue(null);
    }
}
