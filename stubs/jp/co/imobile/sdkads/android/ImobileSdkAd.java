// Stand-in for a full-screen ad service that is not rebuilt here: spots are registered and
// started, but no ad is ever fetched or shown.
package jp.co.imobile.sdkads.android;

import android.app.Activity;

public class ImobileSdkAd {

    public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
    }

    public static void start(String spotId) {
    }

    public static void activityDestory() {
    }
}
