// Stand-in for Google Play services' interstitial ad: no ad is ever loaded.
package com.google.android.gms.ads;

public class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
