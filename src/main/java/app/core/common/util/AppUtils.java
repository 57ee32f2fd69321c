package app.core.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

public class AppUtils {
    /** Loads url into target with Glide bound to view's lifecycle. */
    public static void loadImage(View view, String url, ImageView target) {
        Glide.with(view).load(url).into(target);
    }

    /** As loadImage, cropped to a circle. */
    public static void loadCircleImage(View view, String url, ImageView target, int width, int height, int placeholder, int error) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url).circleCrop().placeholder(placeholder).error(error);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(target);
    }

    /**
     * Loads url into target at width x height (-1 for the image's own size), showing placeholder
     * meanwhile and error when it fails (-1 for none).
     */
    public static void loadImage(Context context, String url, ImageView target, int width, int height, int placeholder, int error) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url).placeholder(placeholder);
        if (error != -1) {
            request = request.error(error);
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        } else if (width == -1 && height == -1) {
            request = request.override(Target.SIZE_ORIGINAL);
        }
        request.into(target);
    }
}
