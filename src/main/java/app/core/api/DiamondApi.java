package app.core.api;

import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.http.request.VideoRepository;

/** Asks the backend whether the user's diamonds pay for a call; the answer goes to the listener with its tag. */
public class DiamondApi {
    public static class Holder {
        public static final DiamondApi INSTANCE = new DiamondApi();
    }

    public interface DiamondListener {
        void onGetDiamondEnough(Object tag, DiamondEnoughRe re);

        void onGetDiamondFailed(Object tag);
    }

    public void checkDiamondEnough(String key, DiamondEnoughReq req, Object tag, DiamondListener listener) {
        VideoRepository.Holder.INSTANCE.client.requestObject("/diamond/enough", req, DiamondEnoughRe.class, new HttpResponeListenerImpl<DiamondEnoughRe>() {
            @Override
            public void onSuccess(String url, DiamondEnoughRe re) {
                listener.onGetDiamondEnough(tag, re);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                listener.onGetDiamondFailed(tag);
            }
        });
    }
}
