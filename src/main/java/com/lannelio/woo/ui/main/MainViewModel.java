/*
 * Holds the main screen's remote state. Each load method sends an empty-bodied request through the
 * shared client and passes this view model to a listener, and results and errors come back on the
 * paired LiveData fields.
 */
package com.lannelio.woo.ui.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.RegisterGuideRe;

import app.http.request.VideoRepository;
import app.main.listener.MainRequestListener;
import app.main.listener.RegisterGuideRequestListener;
import app.main.listener.RetentionRequestListener;

/**
 * A plain androidx ViewModel with no inherited outlets, so it carries one field per result and per
 * error.
 */
public class MainViewModel extends ViewModel {
    /** Whether the user is asked to complete their information. */
    public final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> resultErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<BlissRetentionRsp> retentionLiveData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> retentionErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<RegisterGuideRe> registerGuideLiveData = new MutableLiveData<>();

    /**
     * Called on each unhandled back press, so several retention requests can be in flight at once.
     */
    public void loadRetention() {
        VideoRepository.Holder.INSTANCE.client.requestObject("/main/retention", new Object(), BlissRetentionRsp.class, new RetentionRequestListener(this));
    }

    public void loadRegisterGuide() {
        VideoRepository.Holder.INSTANCE.client.requestObject("/main/register-guide", new Object(), RegisterGuideRe.class, new RegisterGuideRequestListener(this));
    }

    public void checkInfoPrompt() {
        VideoRepository.Holder.INSTANCE.client.requestObject("/main/info-prompt", new Object(), Boolean.class, new MainRequestListener(this));
    }
}
