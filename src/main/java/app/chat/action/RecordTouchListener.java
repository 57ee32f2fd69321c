/*
 * Turns touches on the hold-to-record button into recorder calls: a press starts recording, a
 * release or cancel stops it, and moves update the cancel tip. It writes touchingRecord and
 * inCancelArea on the controller, which the controller's recorder callbacks read. Every path
 * returns false, so the event is not consumed here.
 */
package app.chat.action;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.netease.nimlib.sdk.media.record.AudioRecorder;

import app.res.StringResources;
import app.invent.InventController;
import app.core.chat.im.config.SessionConfig;
import app.chat.session.SessionOptions;
import app.core.common.util.ToastUtil;

public class RecordTouchListener implements View.OnTouchListener {
        public final ChatInputController controller;

        public RecordTouchListener(ChatInputController controller) {
            this.controller = controller;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While InventController is enabled recording is blocked, and the toast appears once
            // per press because only ACTION_DOWN shows it.
            if(InventController.Holder.INSTANCE.enabled){
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    ToastUtil.show( StringResources.answer_ing, Toast.LENGTH_SHORT);
                }
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                controller.touchingRecord = true;

                // The recorder is created once, with the session's record type and maximum
                // duration, reported back to the controller, and reused for later presses.
                if (controller.audioRecorder == null) {
                    SessionOptions options = SessionConfig.options;
                    controller.audioRecorder = new AudioRecorder(controller.context.activity, options.recordType, options.maxDuration, controller);
                }

                // Keeps the screen on while recording; stopRecording clears the flag.
                controller.context.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                controller.audioRecorder.startRecord();
                // Each new press starts inside the button area.
                controller.inCancelArea = false;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                controller.touchingRecord = false;
                // A release or cancel outside the button area, as judged by isPointInView,
                // discards the clip; inside, the recording is completed.
                controller.stopRecording(ChatInputController.isPointInView(v, event));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                controller.touchingRecord = true;
                boolean cancel = ChatInputController.isPointInView(v, event);
                // The tip changes only after recording has started and only when the finger
                // crosses the boundary, not on every move event.
                if (controller.recording && controller.inCancelArea != cancel) {
                    controller.inCancelArea = cancel;
                    controller.updateCancelTip(cancel);
                }
            }
            return false;
        }
    }
