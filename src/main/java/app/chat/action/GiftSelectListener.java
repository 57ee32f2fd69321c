/*
 * Keeps one gift selected across all banner pages: a tap clears the selection on every cached page
 * adapter, marks the tapped position on the tapped adapter and stores that gift in the controller
 * for the send button.
 */
package app.chat.action;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.chat.adapter.GiftAdapter;
import com.lannelio.woodata.entities.response.GiftRe;

import java.util.Map;
import java.util.Set;

public class GiftSelectListener implements OnItemClickListener {
    public final ChatInputController controller;
    public final Map adapters;
    
    public GiftSelectListener(ChatInputController controller, Map adapters) {
        this.controller = controller;
        this.adapters = adapters;
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 重置所有Adapter的选中状态为-1
        for (Map.Entry<Integer, GiftAdapter> entry : (Set<Map.Entry<Integer,
                GiftAdapter>>) adapters.entrySet()) {
            (entry.getValue()).selectedPosition = -1;
            // Each page is redrawn so a highlight on another page disappears.
            entry.getValue().notifyDataSetChanged();
        }
        ((GiftAdapter) adapter).selectedPosition = position;
        // The tapped adapter is also in the map and was reset in the loop, so after this refresh
        // only the tapped item is selected.
        adapter.notifyDataSetChanged();
        
        // 记录选中的值
        controller.selectedGift = (GiftRe) ((GiftAdapter) adapter).getData().get(position);
    }
}
