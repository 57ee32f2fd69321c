/*
 * Reads the advertising ID by binding to the Google Play services identifier service and making a
 * raw binder call, then caches it in a static field. loadAdvertisingIdAsync runs
 * fetchAdvertisingId on a new thread and stores the result in advertisingId. getAdvertisingId
 * returns that cached value, or "" until a non-empty value has been stored. The fetch must not run
 * on the main thread: ServiceConnection callbacks arrive there, so the blocking wait for the
 * binder would never end.
 */
package app.adid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

public class AdIdHelper {

    /**
     * Written by the loader thread and read by getAdvertisingId without synchronization; null
     * until the first load stores a result.
     */
    public static String advertisingId = null;

    /**
     * Retrieve Google Advertising Id
     */
    public static String fetchAdvertisingId(Context context) throws PackageManager.NameNotFoundException {

        // Throws NameNotFoundException when com.android.vending is not installed, so the method
        // exits before any bind.
        context.getPackageManager().getPackageInfo("com.android.vending", 0);

        AdServiceConnection adConn = new AdServiceConnection();

        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");

        // bindService returns false when the service cannot be bound; the method then returns ""
        // and does not unbind.
        if (context.bindService(intent, adConn, Context.BIND_AUTO_CREATE)) {
            // This local shadows the static field; storing the result is left to the caller.
            String advertisingId = "";
            try {
                // Blocks until onServiceConnected puts the binder into the connection's queue.
                IBinder adBinder = adConn.takeBinder();
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    adBinder.transact(1, _data, _reply, 0);
                    // Rethrows an exception sent back by the remote side; the outer catch turns it
                    // into an empty result.
                    _reply.readException();
                    advertisingId = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            } catch (Exception e) {
                // Any failure, including an interrupted wait for the binder, yields "" rather than
                // an exception; the finally below still unbinds.
                return "";
            } finally {
                context.unbindService(adConn);
            }

            return advertisingId;
        }

        return "";
    }

    public static String getAdvertisingId() {
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        }
        return "";
    }


    public static void loadAdvertisingIdAsync(Context context) {
        // A separate thread is needed because takeBinder blocks until the service connects.
        new Thread() {
            @Override
            public void run() {
                try {
                    String e = fetchAdvertisingId(context);
                    advertisingId = e;
                    Log.d("AAIdHelper", "run: " + advertisingId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("AAIdHelper", "Exception: " + advertisingId);
                }
            }
        }.start();
    }

}
