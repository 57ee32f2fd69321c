/*
 * Forwards a tap on an item of the host's adapter to the host's pick listener, passing the data
 * entry found at the tapped position.
 */
package app.chat.action;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ActionItemClickListener implements OnItemClickListener {
    
    public final ActionsHost panel;
    
    public ActionItemClickListener(ActionsHost panel) {
        this.panel = panel;
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ActionsHost panel = this.panel;
        ItemPickListener listener = panel.pickListener;
        // Taps are ignored while the host has no pick listener set.
        if (listener != null) {
            listener.onItemPicked(panel.adapter.getData().get(position));
        }
    }
}
