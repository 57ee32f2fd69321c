/*
 * Shows a text message's content. When the message's remote extension holds a "translation" entry,
 * that entry's text shows in a second block below it.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import java.util.Map;

import app.binding.TextMsgItemBinding;
import app.chat.adapter.message.MsgViewHolderBase;

/** A text message, with its translation under it when it carries one. */
public class MsgViewHolderText extends MsgViewHolderBase {
    public TextMsgItemBinding binding;

    @Override
    public View getContentView() {
        binding = TextMsgItemBinding.inflate(LayoutInflater.from(context));
        return binding.rootView;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        binding.textContent.setText(message.getContent());
        Map<String, Object> extension = message.getRemoteExtension();
        // A missing extension map and a missing key both leave translation null. That hides the
        // block and clears its text, so a reused row shows no translation left over from an
        // earlier message.
        Object translation = extension == null ? null : extension.get("translation");
        binding.translateLayout.setVisibility(translation == null ? View.GONE : View.VISIBLE);
        binding.translatedText.setText(translation == null ? null : translation.toString());
    }
}
