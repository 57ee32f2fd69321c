package app.chat.action;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** One page of the actions panel: its grid's adapter and who hears a picked action. */
public class ActionsHost {
    public final BaseQuickAdapter adapter;
    public final ItemPickListener pickListener;

    public ActionsHost(BaseQuickAdapter adapter, ItemPickListener pickListener) {
        this.adapter = adapter;
        this.pickListener = pickListener;
    }
}
