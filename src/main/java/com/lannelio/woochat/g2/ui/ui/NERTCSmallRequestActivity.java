package com.lannelio.woochat.g2.ui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/** Asks the user, in the system's settings, to let the app float the call over other apps. */
public class NERTCSmallRequestActivity extends Activity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NERTCSmallRequestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        finish();
    }
}
