/*
 * Fills the activity's register-guide popup with the title, content and user list from each
 * non-null reply, then shows it centered when possible. Showing needs a window token on the decor
 * view, an existing popup that is not already showing, and an activity that is not destroyed. If
 * any check fails, the content still updates but nothing is shown. Each show starts a looping
 * pulse on one view, which the popup's dismiss listener cancels.
 */
package app.main.listener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.RegisterGuideRe;

import base.dialog.RegisterGuideDialog;
import androidx.lifecycle.Observer;

public class RegisterGuideCallback implements Observer {

    private final MainActivity activity;
    public RegisterGuideCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object data) {
        RegisterGuideRe map = (RegisterGuideRe)data;
        // A null reply is skipped, so the popup keeps its earlier content.
        if (map != null) {
            RegisterGuideDialog instance = this.activity.registerGuideDialog;
            instance.contentText.setText(map.content);
            instance.titleText.setText(map.title);
            instance.userAdapter.setList(map.users);
            if (instance.activity.getWindow().getDecorView().getRootView().getWindowToken() != null && instance.popupWindow != null && !instance.popupWindow.isShowing() && !instance.activity.isDestroyed()) {
                instance.popupWindow.update();
                instance.popupWindow.showAtLocation(instance.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                AnimatorSet animatorSet = new AnimatorSet();
                // A freshly built set is never running, so this branch always runs when the popup
                // is shown.
                if (!animatorSet.isRunning()) {
                    // Each axis steps 1.0 to 0.9 to 1.0 to 0.9 to 1.0, which makes two shrink
                    // pulses in each cycle.
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(instance.pulseView, "scaleX", 1.0F, 0.9F, 1.0F, 0.9F, 1.0F);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(instance.pulseView, "scaleY", 1.0F, 0.9F, 1.0F, 0.9F, 1.0F);
                    // The pulse repeats until the popup is dismissed.
                    scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    scaleYAnimator.setRepeatMode(-1);
                    scaleXAnimator.setRepeatMode(-1);
                    animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                    // The set's duration overrides each child's, so each axis takes 3000 ms per
                    // cycle: about 750 ms per shrink or grow step.
                    animatorSet.setDuration(3000L);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.start();
                    // the pulse ends with the popup, so a later show starts the only one
                    instance.popupWindow.setOnDismissListener(animatorSet::cancel);
                }
            }
        }

    }
}
