/*
 * When a message query reports success with a non-null list, inserts the stored message at index 0
 * of that list so it comes first.
 */
package app.chat.action;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class AddMessageCallback extends RequestCallbackWrapper<List<IMMessage>> {
        public final IMMessage message;

        /**
         * The host argument is accepted but not kept; only the message is stored.
         */
        public AddMessageCallback(ActionsHost host, IMMessage message) {
            this.message = message;
        }

        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            if (code == ResponseCode.RES_SUCCESS && result != null) {
                result.add(0, message);
            }
        }
    }
