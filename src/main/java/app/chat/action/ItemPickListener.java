package app.chat.action;

/** Hears the item picked on a page of the actions panel. */
public interface ItemPickListener {
    void onItemPicked(Object item);
}
