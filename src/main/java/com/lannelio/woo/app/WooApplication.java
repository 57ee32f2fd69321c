/*
 * Sets up process-wide state when the app starts: the static instance used for toasts, the IM
 * context, key-value storage, an HTTP client that adds the login token, then the advertising id
 * and the call service.
 */
package com.lannelio.woo.app;

import android.app.Application;

import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woodata.local.KeyValueData;

import app.adid.AdIdHelper;
import app.core.main.im.ImHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.RxHttpPlugins;

public class WooApplication extends Application {
    public static WooApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImHelper.context = this;
        // Must come before any request, because the interceptor reads the token from KeyValueData
        // on each call.
        KeyValueData.init(this);
        // every request carries the saved login token, so the backend knows who asks
        RxHttpPlugins.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            String token = KeyValueData.getInstance().getLoginToken();
            Request request = chain.request();
            return chain.proceed(token == null ? request : request.newBuilder().header("token", token).build());
        }).build());
        AdIdHelper.loadAdvertisingIdAsync(this);
        CallServiceInstance.Holder.INSTANCE.start(this);
    }
}
