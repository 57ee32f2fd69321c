package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.android.gms.ads.identifier.AdvertisingIdService;
import com.lannelio.woo.app.WooApplication;

/**
 * The host's part: the device the app starts on has Google Play services with its
 * advertising-id service (the stand-in), registered before the app starts.
 */
public class HostApplication extends WooApplication {
    public static AdvertisingIdService playServices;

    @Override
    public void onCreate() {
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        vending.applicationInfo = new ApplicationInfo();
        vending.applicationInfo.packageName = vending.packageName;
        shadowOf(getPackageManager()).installPackage(vending);
        playServices = new AdvertisingIdService();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", AdvertisingIdService.class.getName()), playServices);
        super.onCreate();
    }
}
