/*
 * Passes the binder from the service callback to the thread that bound the service, through a
 * one-slot blocking queue. takeBinder may be called only once per instance, so each bind needs a
 * new connection object.
 */
package app.adid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class AdServiceConnection implements ServiceConnection {

    /**
     * Set before waiting, so even an interrupted take counts as the one allowed call; a second
     * call throws IllegalStateException.
     */
    public boolean connected = false;
    /**
     * Holds the connected binder until it is taken
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    public IBinder takeBinder() throws InterruptedException {
        if (this.connected) {
            throw new IllegalStateException();
        } else {
            this.connected = true;
            return this.binderQueue.take();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // With capacity 1, a second connection arriving before take would block this put.
            this.binderQueue.put(service);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
