/* Stand-in for Google Sign-In: a plain stand-in that hands out the account signed in on this device. */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {
    private static GoogleSignInAccount account;

    /** The device's account, or null when none is signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /** The host's part: the account that is signed in on this device. */
    public static void setLastSignedInAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }
}
