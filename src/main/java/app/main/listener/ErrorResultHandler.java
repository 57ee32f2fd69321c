/*
 * Observes error values from LiveData; each value is cast to ErrorData, and the constructor keeps
 * no reference to the activity.
 */
package app.main.listener;

import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woodata.entities.ErrorData;

import androidx.lifecycle.Observer;

public class ErrorResultHandler implements Observer {
    public ErrorResultHandler(MainActivity activity) {

    }

    @Override
    public void onChanged(Object o) {
        ErrorData error = (ErrorData) o;
    }
}
