/*
 * Asks the backend for the country list with an empty body. The request's start, success and
 * failure are relayed to the outlets inherited from TViewModel.
 */
package com.lannelio.woo.ui.main;

import com.lannelio.woodata.entities.response.CountryRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.http.request.VideoRepository;

/** The countries of the Home tab's filter, delivered on successData. */
public class IndexViewModel extends TViewModel {

    public void loadCountries() {
        VideoRepository.Holder.INSTANCE.client.requestList("/main/countries", new Object(), CountryRe.class, new HttpResponeListenerImpl<List<CountryRe>>() {
            @Override
            public void onStart(String url) {
                postStart(url);
            }

            @Override
            public void onSuccess(String url, List<CountryRe> countries) {
                successData.postValue(countries);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                // Throwable.getMessage() can return null, and that null is passed on unchanged
                // along with the error code and the URL.
                postFailure(errorCode, t.getMessage(), url);
            }
        });
    }
}
