package app.core.common.manager;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.http.request.VideoRepository;

/**
 * The user's VIP status (1 = VIP), fetched from the backend while it is not known (-1) and then
 * answered from memory. Callers wait under a tag; cancel(tag) drops what is pending under it.
 */
public class ObjectTracker {
    public static class Holder {
        public static final ObjectTracker INSTANCE = new ObjectTracker();
    }

    public interface VipCallback {
        void onGetVipSuccess(Object tag, int status);

        void onGetVipFailed(Object tag);
    }

    /** The VIP status as the backend answers it. */
    public static class VipState {
        public int status;
        public long expireTime;
    }

    public int vipStatus = -1;
    public long vipExpireTime;
    private final Map<String, List<VipCallback>> waiting = new LinkedHashMap<>();
    /** The fetch under way, or null; the answer of one forgotten by reset() is dropped. */
    private Object fetching;

    /** A null callback only refreshes the status. */
    public void requestVip(String tag, VipCallback callback) {
        if (vipStatus != -1) {
            if (callback != null) {
                callback.onGetVipSuccess(tag, vipStatus);
            }
            return;
        }
        if (callback != null) {
            waiting.computeIfAbsent(tag, key -> new ArrayList<>()).add(callback);
        }
        if (fetching != null) {
            return;
        }
        Object fetch = fetching = new Object();
        VideoRepository.Holder.INSTANCE.client.requestObject("/vip/status", new Object(), VipState.class, new HttpResponeListenerImpl<VipState>() {
            @Override
            public void onSuccess(String url, VipState state) {
                if (fetching != fetch) {
                    return;
                }
                vipStatus = state.status;
                vipExpireTime = state.expireTime;
                for (Map.Entry<String, List<VipCallback>> entry : drain().entrySet()) {
                    for (VipCallback waiter : entry.getValue()) {
                        waiter.onGetVipSuccess(entry.getKey(), vipStatus);
                    }
                }
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                if (fetching != fetch) {
                    return;
                }
                for (Map.Entry<String, List<VipCallback>> entry : drain().entrySet()) {
                    for (VipCallback waiter : entry.getValue()) {
                        waiter.onGetVipFailed(entry.getKey());
                    }
                }
            }
        });
    }

    private Map<String, List<VipCallback>> drain() {
        fetching = null;
        Map<String, List<VipCallback>> answered = new LinkedHashMap<>(waiting);
        waiting.clear();
        return answered;
    }

    public void cancel(String tag) {
        waiting.remove(tag);
    }

    /** Forgets the status and what is pending: the signed-in account changes. */
    public void reset() {
        vipStatus = -1;
        vipExpireTime = 0;
        waiting.clear();
        fetching = null;
    }
}
