/*
 * After each edit, asks the controller to update the send button. It reads the binding's input
 * field rather than the Editable passed in. The two earlier callbacks are empty, so the update
 * runs once per change, with the final text.
 */
package app.chat.action;

import android.text.Editable;
import android.text.TextWatcher;

/** The send hint follows the input's text. */
public class InputTextWatcher implements TextWatcher {
    public final ChatInputController controller;

    public InputTextWatcher(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        controller.updateSendButton(controller.binding.emojiPanel.inputBinding.inputText);
    }
}
