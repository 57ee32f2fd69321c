/*
 * Single entry point for the video list request, reached through Holder.INSTANCE. It uses the
 * shared HttpClient and posts the caller's request object to a fixed path with requestList, so the
 * listener receives a List of VideoBean.
 */
package app.http.request;

import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class VideoRepository{
    public final HttpClient client;

    public static class Holder{
        /**
         * The JVM creates this instance once, on first access to INSTANCE, under its
         * class-initialization lock.
         */
        public static final VideoRepository INSTANCE = new VideoRepository();
    }

    public VideoRepository() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two clients.
        if (HttpClient.instance == null) {
            synchronized (HttpClient.class) {
                if (HttpClient.instance == null) {
                    HttpClient.instance = new HttpClient();
                }
            }
        }
        client = HttpClient.instance;
    }

    /**
     * 请求视频列表
     */
    public Disposable requestVideoList(Object obj, HttpResponeListener<List<VideoBean>> listener){
        // The fixed path has no host, so in test mode the builder adds the staging domain to it.
        return client.requestList("/WGmq9Vu1s_lCuLgGgjWEEw==/drcrIb-dJagFaG6NGa6MbXsrwirB8qMlfugobm2W168=",obj,VideoBean.class, listener);
    }

}
