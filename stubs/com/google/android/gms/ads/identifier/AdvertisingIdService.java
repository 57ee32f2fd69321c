/*
 * Stand-in for Google Play services' advertising-id service: a plain stand-in binder that hands out
 * one id. The host (the start, or a test) registers it for the service's intent.
 */
package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.Parcel;

import java.util.UUID;

public class AdvertisingIdService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    public final String id = UUID.randomUUID().toString();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        reply.writeString(id);
        return true;
    }
}
