/*
 * Stand-in for Google sign-in's options (the sign-in service is not rebuilt here): what the app asks
 * for, kept and unused.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        /**
         * Builds options with nothing requested, unlike the library.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
