/*
 * Sends a list of IM ids to the backend and hands the matching users to the callback registered
 * under a key; the pending map keeps only the latest callback per key, so a newer request or
 * cancel(key) silences older answers.
 */
package app.core.common.manager.user;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.request.VideoRepository;

/** The users behind IM accounts, asked of the backend; cancel(key) drops the answer still coming under key. */
public class UserBeanRepository {
    public static final UserBeanRepository INSTANCE = new UserBeanRepository();
    private final Map<String, UserBeansCallback> pending = new HashMap<>();

    public void fetchUserBeans(String key, List<String> imAccids, UserBeansCallback callback) {
        pending.put(key, callback);
        Map<String, List<String>> req = new HashMap<>();
        req.put("imIds", imAccids);
        VideoRepository.Holder.INSTANCE.client.requestList("/user/by-im", req, UserBean.class, new HttpResponeListenerImpl<List<UserBean>>() {
            @Override
            public void onSuccess(String url, List<UserBean> users) {
                // remove(key, callback) succeeds only while this very callback is still pending,
                // so it clears the entry and answers at most once.
                if (pending.remove(key, callback)) {
                    callback.onGetUserBeans(users);
                }
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable t) {
                if (pending.remove(key, callback)) {
                    callback.onGetFailed();
                }
            }
        });
    }

    public void cancel(String key) {
        pending.remove(key);
    }
}
