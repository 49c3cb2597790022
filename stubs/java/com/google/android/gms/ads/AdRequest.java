/*
 * Stand-in for the Google Mobile Ads request (the ads SDK is not rebuilt here); it carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
