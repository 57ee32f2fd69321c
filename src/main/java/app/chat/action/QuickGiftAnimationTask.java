/*
 * Builds and starts a pulse on the gift button: scaleX and scaleY each go from 1 to 1.15 and back,
 * repeat without end, and play together. The set is stored in the fragment's pulseAnimator field,
 * taking the place of any set held there before.
 */
package app.chat.action;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/** The gift button starts to pulse, until the screen ends. */
public class QuickGiftAnimationTask implements Runnable {
    public final MessageFragment fragment;

    public QuickGiftAnimationTask(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(fragment.binding.giftButton, "scaleX", 1f, 1.15f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(fragment.binding.giftButton, "scaleY", 1f, 1.15f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        fragment.pulseAnimator = new AnimatorSet();
        // Duration set on the AnimatorSet applies to each child, so every pulse cycle lasts 1200
        // ms.
        fragment.pulseAnimator.setDuration(1200);
        fragment.pulseAnimator.playTogether(scaleX, scaleY);
        fragment.pulseAnimator.start();
    }
}
