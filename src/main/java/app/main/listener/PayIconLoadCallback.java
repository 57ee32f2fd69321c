/*
 * Receives the payment-method list and has Glide fetch each entry's icon once, with disk caching
 * turned off. The start, failure and finish callbacks ignore the call.
 */
package app.main.listener;

import com.bumptech.glide.Priority;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.signature.EmptySignature;

import java.util.List;

public class PayIconLoadCallback implements HttpResponeListener {

    private final MainActivity activity;
    public PayIconLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onSuccess(String url, final Object data) {
        // An unchecked cast: data that is not a list throws a ClassCastException, while null skips
        // the loop.
        List<PayListRe> lst = (List<PayListRe>)data;

        if (lst != null) {
            for (int i = 0; i < lst.size(); ++i) {
                String icon = lst.get(i).icon;
                Priority priority = Priority.NORMAL;
                EmptySignature defaultKey = EmptySignature.obtain();
                new Options();
                // preload the icon
                RequestBuilder<Drawable> request = Glide.with(this.activity).asDrawable().diskCacheStrategy(DiskCacheStrategy.NONE).load(icon);
                RequestManager requestManager = Glide.with(this.activity);
                // Width and height of Integer.MIN_VALUE equal Glide's Target.SIZE_ORIGINAL, so
                // each icon loads at its full original size.
                request.into(PreloadTarget.obtain(requestManager, Integer.MIN_VALUE, Integer.MIN_VALUE));
            }
        }
    }

    @Override
    public void onFailure(String url, int exception, Throwable errorMsg) {

    }

    @Override
    public void onFinished() {

    }
}
