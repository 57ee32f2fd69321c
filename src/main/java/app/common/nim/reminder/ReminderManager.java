/*
 * One shared set of reminder items and listeners, created when the class loads; callers reach it
 * through getInstance and read or change both public collections directly.
 */
package app.common.nim.reminder;

import android.util.SparseArray;

import com.lannelio.woo.nim.main.reminder.ReminderItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The reminders by id (0: unread messages), and who shows them. */
public class ReminderManager {
    private static final ReminderManager INSTANCE = new ReminderManager();

    public interface ReminderListener {
        void onReminderChanged(ReminderItem item);
    }

    public final SparseArray<ReminderItem> items = new SparseArray<>();
    /**
     * Copy-on-write, so notifying listeners while one adds or removes itself does not fail
     * mid-iteration.
     */
    public final List<ReminderListener> listeners = new CopyOnWriteArrayList<>();

    private ReminderManager() {
        items.put(0, new ReminderItem());
    }

    public static ReminderManager getInstance() {
        return INSTANCE;
    }
}
