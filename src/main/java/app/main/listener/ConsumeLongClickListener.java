/*
 * Long-click listener that returns true for every long click, so the click is consumed and nothing
 * further handles it.
 */
package app.main.listener;

import android.view.View;

import com.lannelio.woo.ui.main.MainActivity;

public class ConsumeLongClickListener implements View.OnLongClickListener {

    public ConsumeLongClickListener(MainActivity activity) {

    }
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
