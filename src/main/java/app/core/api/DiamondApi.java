package app.core.api;

import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.request.SendGiftReq;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;
import java.util.Map;

import app.http.request.VideoRepository;

/** Asks the backend whether the user's diamonds pay for a call; the answer goes to the listener with its tag, unless remove(key) dropped it. */
public class DiamondApi {
    public static class Holder {
        public static final DiamondApi INSTANCE = new DiamondApi();
    }

    public interface DiamondListener {
        void onGetDiamondEnough(Object tag, DiamondEnoughRe re);

        void onGetDiamondFailed(Object tag);
    }

    /** Listeners waiting for an answer, by the key of who asked. */
    private final Map<String, DiamondListener> pending = new HashMap<>();

    public void checkDiamondEnough(String key, DiamondEnoughReq req, Object tag, DiamondListener listener) {
        pending.put(key, listener);
        VideoRepository.Holder.INSTANCE.client.requestObject("/diamond/enough", req, DiamondEnoughRe.class, new HttpResponeListenerImpl<DiamondEnoughRe>() {
            @Override
            public void onSuccess(String url, DiamondEnoughRe re) {
                if (pending.remove(key, listener)) {
                    listener.onGetDiamondEnough(tag, re);
                }
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                if (pending.remove(key, listener)) {
                    listener.onGetDiamondFailed(tag);
                }
            }
        });
    }

    /** Sends a gift paid with the user's diamonds; the listener gets the balance left, or the refusal (too few diamonds). */
    public void sendGift(String key, SendGiftReq req, HttpResponeListenerImpl<DiamondRe> listener) {
        VideoRepository.Holder.INSTANCE.client.requestObject("/gift/send", req, DiamondRe.class, listener);
    }

    /** Drops the answer still coming for key. */
    public void remove(String key) {
        pending.remove(key);
    }
}
