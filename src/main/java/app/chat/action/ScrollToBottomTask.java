/*
 * A Runnable that scrolls the chat list to its last row, for posting after the list has changed.
 */
package app.chat.action;

public class ScrollToBottomTask implements Runnable {
    public final ChatMessageActions controller;

    public ScrollToBottomTask(ChatMessageActions controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.scrollToBottom();
    }
}
