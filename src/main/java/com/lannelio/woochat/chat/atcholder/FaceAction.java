/*
 * Points the emoji picker's onPick at the input text and hides the actions panel. It then runs
 * hideVoiceRunnable 200 ms later on the input's handler.
 */
package com.lannelio.woochat.chat.atcholder;

import android.widget.EditText;

import com.woolookme.woo.app.R;

import app.chat.action.ChatInputController;
import app.chat.action.MessageFragment;

/** Opens the emoji picker; a picked emoji goes into the text at the cursor. */
public class FaceAction extends BaseAction {
    public FaceAction() {
        super(R.drawable.ic_action_face, R.string.input_panel_emoji);
    }

    @Override
    public void onClick() {
        ChatInputController input = ((MessageFragment) container.fragment).sendLayout;
        EditText text = input.binding.emojiPanel.inputBinding.inputText;
        // With no cursor, getSelectionStart returns -1, which max turns into 0, so the emoji goes
        // at the start.
        input.binding.emojiPanel.emojiPicker.onPick = emoji -> text.getText().insert(Math.max(0, text.getSelectionStart()), emoji);
        input.hideActionsPanel();
        input.handler.postDelayed(input.hideVoiceRunnable, 200);
    }
}
