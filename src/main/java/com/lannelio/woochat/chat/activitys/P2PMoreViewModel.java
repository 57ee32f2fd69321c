package com.lannelio.woochat.chat.activitys;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.common.util.AppLog;

/** The answers of the one-to-one chat's "more" requests; a failure is logged. */
public class P2PMoreViewModel extends ViewModel {
    public final MutableLiveData<Object> requestResult = new MutableLiveData<>();

    public void handleRequestFailure(int errorCode, String message, String interfaceName) {
        AppLog.error("P2PMoreViewModel", interfaceName + " failed: " + errorCode + " " + message);
    }
}
