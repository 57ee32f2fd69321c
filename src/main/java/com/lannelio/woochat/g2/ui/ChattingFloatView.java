/*
 * Keeps a small "back to call" label on the resumed screen while a call screen is set, by hearing
 * each screen's resume and pause through the application's lifecycle callbacks. showFloatView sets
 * the target and attaches the label, and hideFloatView clears both. Each resume attaches the label
 * again on the new front screen, and a pause of the front screen removes it. The label never shows
 * on an instance of the call screen's own class.
 */
package com.lannelio.woochat.g2.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannelio.woo.app.WooApplication;
import com.woolookme.woo.app.R;

/**
 * The way back to a call left in the background without the overlay permission: a small view on
 * whichever screen of the app is in front, whose tap brings the call's screen back.
 */
public class ChattingFloatView implements Application.ActivityLifecycleCallbacks {
    private static ChattingFloatView instance;
    /** The call screen it leads back to, or null while hidden. */
    public Class<? extends Activity> callActivity;
    private TextView floatView;
    private Activity front;

    /**
     * The first call registers the instance with the application, so it learns only of screens
     * resumed after that; until one resumes, front stays null and nothing shows.
     */
    public static synchronized ChattingFloatView getInstance() {
        if (instance == null) {
            instance = new ChattingFloatView();
            WooApplication.instance.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void showFloatView(Class<? extends Activity> callActivity) {
        this.callActivity = callActivity;
        attach();
    }

    public void hideFloatView() {
        callActivity = null;
        detach();
    }

    private void attach() {
        // Removing any earlier label first keeps at most one label alive.
        detach();
        // No label while hidden, while no screen is in front, or when the front screen is an
        // instance of the call screen's class.
        if (callActivity == null || front == null || callActivity.isInstance(front)) {
            return;
        }
        floatView = new TextView(front);
        floatView.setId(R.id.ll_in);
        floatView.setText(R.string.back_to_call);
        floatView.setBackgroundResource(R.drawable.shape_video_green);
        floatView.setPadding(24, 24, 24, 24);
        // REORDER_TO_FRONT brings an existing call screen in the task forward instead of starting
        // a new one.
        floatView.setOnClickListener(v -> front.startActivity(new Intent(front, callActivity).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
        // Pinned to the right edge, centered vertically, over the front screen's content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) front.findViewById(android.R.id.content)).addView(floatView, params);
    }

    private void detach() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        front = activity;
        attach();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only a pause of the front screen detaches, so a late pause of an older screen leaves the
        // new screen's label alone.
        if (front == activity) {
            detach();
            front = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
