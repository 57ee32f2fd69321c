package app.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.Target;
import com.lannelio.woo.ui.vip.VipActivity;
import com.woolookme.woo.app.R;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import app.core.main.im.ImHelper;

public class AppUtils {
    /** Loads url into target with Glide bound to view's lifecycle; the placeholder shows meanwhile and when it fails. */
    public static void loadImage(View view, String url, ImageView target) {
        Glide.with(view).load(url).placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).into(target);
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

    /** As loadImage(Context, ...), with Glide bound to view's lifecycle. */
    public static void loadImage(View view, String url, ImageView target, int width, int height, int placeholder, int error) {
        loadImage(view.getContext(), url, target, width, height, placeholder, error);
    }

    /** As loadImage, with corners rounded by radius pixels. */
    public static void loadRoundImage(View view, String url, ImageView target, int radius) {
        Glide.with(view).load(url).transform(new RoundedCorners(radius)).into(target);
    }

    /** As loadImage; shape 1 is a circle, any other keeps the image's own shape. */
    public static void loadImageWithShape(View view, String url, ImageView target, int shape, int width, int height) {
        if (shape == 1) {
            loadCircleImage(view, url, target, width, height, 0, 0);
        } else {
            loadImage(view, url, target, width, height, 0, -1);
        }
    }

    /** Records a failure of a page: the event, its code (5001 and up) and what happened. */
    public static void reportError(String page, String event, int code, String detail) {
        AppLog.error(page, event + " " + code + ": " + detail);
    }

    public static void showVipPage(Activity activity) {
        VipActivity.start(activity);
    }

    /** The time of day for today's messages, else the date; abbreviate leaves the year out. */
    public static String formatTime(long millis, boolean abbreviate) {
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : abbreviate ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** One dot per page in indicator, the selected one set apart. */
    public static void setupIndicator(LinearLayout indicator, int pageCount, int selected) {
        indicator.removeAllViews();
        for (int page = 0; page < pageCount; page++) {
            View dot = LayoutInflater.from(indicator.getContext()).inflate(R.layout.item_gift_indicator, indicator, false);
            dot.setSelected(page == selected);
            indicator.addView(dot);
        }
    }

    /** The time now, for logs. */
    public static String currentTime() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /** The app's preferences. */
    public static SharedPreferences getPreferences() {
        return ImHelper.context.getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
