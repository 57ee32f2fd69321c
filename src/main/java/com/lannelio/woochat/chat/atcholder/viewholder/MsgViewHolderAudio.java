/*
 * Shows a voice message as its length in whole seconds and plays its file on a tap. getContentView
 * builds the views and fills binding, and bindContentView and onItemClick both use binding, so
 * getContentView must run first. The progress view is hidden on every bind and shown only while
 * the tap's play call reports true.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.lannelio.wooui.views.VoiceProgress;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.woolookme.woo.app.R;

import app.binding.VoiceMessageBinding;
import app.chat.adapter.message.MsgViewHolderBase;
import app.core.chat.im.audio.AudioModeManager;

/** A voice message with its length; a tap plays it. */
public class MsgViewHolderAudio extends MsgViewHolderBase {
    public VoiceMessageBinding binding;

    @Override
    public View getContentView() {
        View root = LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_audio, null, false);
        binding = new VoiceMessageBinding(root.findViewById(R.id.ll_voice), root.findViewById(R.id.fl_voice), root.findViewById(R.id.tv_duration),
                root.findViewById(R.id.iv_voice), null, (VoiceProgress) root.findViewById(R.id.voice_progress));
        return root;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        // Whole seconds: integer division drops the rest, so a duration of 4500 shows as 4" and
        // any duration under 1000 shows as 0".
        binding.durationText.setText(((AudioAttachment) message.getAttachment()).getDuration() / 1000 + "\"");
        // Reset on every bind, so a reused row doesn't keep the progress shown by an earlier tap.
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick() {
        // The boolean from play decides whether the progress view shows, so a false result hides
        // it again.
        boolean playing = AudioModeManager.getInstance(context).play(((AudioAttachment) message.getAttachment()).getPath());
        binding.progressBar.setVisibility(playing ? View.VISIBLE : View.GONE);
    }
}
