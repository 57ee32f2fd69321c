/*
 * Callback for a delete request on one video. Only success acts, deleting the item at the stored
 * position from the fragment. Start, failure and finish do nothing, so a failed request leaves the
 * list unchanged.
 */
package app.main.listener;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public class ItemDeleteCallback implements HttpResponeListener<Object> {

    private final VideoFragment fragment;
    private final int position;
    public ItemDeleteCallback(VideoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void onSuccess(String url, Object result) {
        fragment.deleteVideo(position);
    }

    @Override
    public void onStart(String url) {
        
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {

    }

    @Override
    public void onFinished() {
        
    }
}
