package app.chat.action;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the input switches the bar to text with the keyboard. */
public class InputTouchListener implements View.OnTouchListener {
    public final ChatInputController controller;

    public InputTouchListener(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ChatInputController.showTextInput(controller, true);
        }
        return false;
    }
}
