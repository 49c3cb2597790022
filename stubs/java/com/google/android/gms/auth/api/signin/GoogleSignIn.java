/*
 * Stand-in for Google sign-in (the sign-in service is not rebuilt here): there is never a signed-in
 * Google account on this device.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /**
     * Both arguments are ignored here, unlike the library's configured client.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
