package app.core.chat.im.panel;

/** What the message list asks of the screen that holds it. */
public interface MessageActionListener {
    /** The list loaded; with 0 an empty list shows the empty view. */
    void setEmptyState(int emptyState);
}
