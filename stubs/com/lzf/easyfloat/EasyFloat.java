/* Stand-in for EasyFloat: a small working replacement (a floating view over the app's window). */
package com.lzf.easyfloat;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

/**
 * Floating views over the app, by tag: show() inflates the layout, hands it to the OnInvokeView
 * and adds it to the window manager as an overlay at the gravity and offset given. Showing
 * patterns, sides, dragging, animators and filters are not kept.
 */
public class EasyFloat {
    private static final Map<String, View> FLOATS = new HashMap<>();
    private static final Map<String, OnFloatCallbacks> CALLBACKS = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static void dismissAppFloat(String tag) {
        View view = FLOATS.remove(tag);
        OnFloatCallbacks callbacks = CALLBACKS.remove(tag);
        if (view != null) {
            ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(view);
            if (callbacks != null) {
                callbacks.dismiss();
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        private String tag = "default";
        private int gravity;
        private int offsetX;
        private int offsetY;
        private OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern pattern) {
            return this;
        }

        public Builder setSidePattern(SidePattern pattern) {
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDragEnable(boolean enable) {
            return this;
        }

        /**
         * This is ignored here: the window stays not focusable, so an edit text in the float gets
         * no keyboard, unlike EasyFloat, which lets it take focus.
         */
        public Builder hasEditText(boolean hasEditText) {
            return this;
        }

        public Builder setLocation(int x, int y) {
            offsetX = x;
            offsetY = y;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /**
         * This is ignored here: the float stays wrap-content, unlike EasyFloat, which can stretch
         * it to the screen's width or height.
         */
        public Builder setMatchParent(boolean width, boolean height) {
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            return this;
        }

        public Builder setAppFloatAnimator(AppFloatDefaultAnimator animator) {
            return this;
        }

        public Builder setFilter(Class<?>... activities) {
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            // A float already shown under this tag is replaced, unlike EasyFloat, which keeps it
            // and reports createdResult false.
            dismissAppFloat(tag);
            Application application = (Application) context.getApplicationContext();
            View view = LayoutInflater.from(application).inflate(layoutId, null);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            // No overlay permission is asked for here, unlike EasyFloat, which requests it before
            // showing.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = gravity;
            params.x = offsetX;
            params.y = offsetY;
            ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            FLOATS.put(tag, view);
            if (callbacks != null) {
                CALLBACKS.put(tag, callbacks);
                callbacks.createdResult(true, null, view);
                callbacks.show(view);
            }
        }
    }
}
