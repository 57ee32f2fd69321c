package app.setting.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannelio.woo.ui.setting.MyLevelActivity;

public class NoScrollLayoutManager extends LinearLayoutManager {

    public NoScrollLayoutManager(MyLevelActivity context, Context context1) {
        super(context1);
    }

    /**
     * Returning false stops the list from scrolling vertically by touch or fling.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
