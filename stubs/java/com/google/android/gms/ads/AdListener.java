// Stand-in for Google Mobile Ads' AdListener: the close callback that the activities override.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdClosed exists here. The library class also has callbacks such as onAdLoaded and
     * onAdFailedToLoad.
     */
    public void onAdClosed() {
    }
}
