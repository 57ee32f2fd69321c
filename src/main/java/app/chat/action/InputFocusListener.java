/*
 * On gaining or losing focus, passes the input, cast to EditText, to the controller's
 * updateSendButton so the send button is evaluated again.
 */
package app.chat.action;

import android.view.View;
import android.widget.EditText;

/** The send hint follows the input's focus. */
public class InputFocusListener implements View.OnFocusChangeListener {
    public final ChatInputController controller;

    public InputFocusListener(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        controller.updateSendButton((EditText) v);
    }
}
