/*
 * Stand-in for the Google Mobile Ads listener (the ads SDK is not rebuilt here): no ad event ever fires.
 */
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdListener, this declares no ad callbacks.
 */
public abstract class AdListener {
}
