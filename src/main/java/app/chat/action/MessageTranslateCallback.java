/*
 * Finishes a send that waits on translation. On success the translation goes into the remote
 * extension under "translation" before the message is sent with its push payload. On failure the
 * message is sent unchanged.
 */
package app.chat.action;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import app.core.http.request.translate.Translator;

/** Sends the text with its translation (remote extension "translation"), or as it is when none came. */
public class MessageTranslateCallback implements Translator.Callback {
    public final MessageFragment fragment;
    public final IMMessage message;

    public MessageTranslateCallback(MessageFragment fragment, IMMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onTranslated(String translation) {
        // The map is built fresh, so the extension carries only the translation.
        Map<String, Object> extension = new HashMap<>();
        extension.put("translation", translation);
        message.setRemoteExtension(extension);
        fragment.sendWithPushPayload(message);
    }

    @Override
    public void onFailed() {
        fragment.sendWithPushPayload(message);
    }
}
