/*
 * Linear layout manager whose canScrollVertically always returns false, so the RecyclerView using
 * it never scrolls its content vertically.
 */
package app.setting.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannelio.woo.ui.setting.MyLevelActivity;

public class NoScrollLayoutManager extends LinearLayoutManager {

    public NoScrollLayoutManager(MyLevelActivity activity, Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
