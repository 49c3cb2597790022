/*
 * Stand-in for the Google Mobile Ads banner view (the ads SDK is not rebuilt here): a plain empty
 * banner that loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        // The listener is stored but never called, unlike in the SDK.
        this.adListener = adListener;
    }

    /** No ad is ever served here, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
