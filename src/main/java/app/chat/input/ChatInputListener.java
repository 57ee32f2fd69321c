package app.chat.input;

/** The chat's input bar, as the message list sees it. */
public interface ChatInputListener {
    /** Closes the open panels and the keyboard; answers whether a panel was open. */
    boolean hidePanelsIfShowing(boolean immediately);
}
