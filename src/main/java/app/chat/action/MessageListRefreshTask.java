/*
 * A Runnable that redraws the chat's message list, so the refresh can be posted to a handler.
 */
package app.chat.action;

public class MessageListRefreshTask implements Runnable {
    public final ChatMessageActions controller;

    public MessageListRefreshTask(ChatMessageActions controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.refreshMessageList();
    }
}
