package app.main.listener;

import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woodata.entities.ErrorData;

import h.s.o_2;

/**
 * Expects ErrorData values. A value of any other type fails the cast in f.
 */
public class ErrorResultHandler implements o_2 {
    public ErrorResultHandler(MainActivity activity) {

    }

    @Override
    public void f(Object o) {
        ErrorData error = (ErrorData) o;
    }
}
