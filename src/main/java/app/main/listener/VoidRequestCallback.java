/*
 * SDK request callback for calls with no result. Success, failure codes and exceptions are all
 * ignored, and the fragment argument is not stored.
 */
package app.main.listener;

import com.netease.nimlib.sdk.RequestCallback;

public class VoidRequestCallback implements RequestCallback<Void> {

    public VoidRequestCallback(VideoFragment fragment) {

    }

    @Override
    public void onSuccess(Void param) {

    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable exception) {

    }
}
