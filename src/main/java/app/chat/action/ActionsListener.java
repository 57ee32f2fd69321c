/*
 * Runs a picked action by casting the item to BaseAction and calling its onClick. The controller
 * it holds plays no part in that path.
 */
package app.chat.action;

import com.lannelio.woochat.chat.atcholder.BaseAction;

/** A picked action does its job. */
public class ActionsListener implements ItemPickListener {
    public final ChatInputController controller;

    public ActionsListener(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemPicked(Object item) {
        ((BaseAction) item).onClick();
    }
}
