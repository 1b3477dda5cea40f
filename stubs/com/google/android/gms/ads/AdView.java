// Stand-in for the banner view of an ad service that is not rebuilt here: it takes the place of
// the banner in the layouts and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad service to ask, so nothing is loaded. */
    public void loadAd(AdRequest request) {
    }
}
