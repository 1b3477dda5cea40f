// Stand-in for the full-screen ad callbacks of an ad service that is not rebuilt here. No ad is
// ever shown, so none of these is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
