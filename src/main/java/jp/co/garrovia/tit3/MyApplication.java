package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.Application;

/**
 * The application. Its only work is the app-open ad, and that ad service is not rebuilt here: with
 * no ad to show, showAdIfAvailable hands straight on to the listener.
 */
public class MyApplication extends Application {

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        onShowAdCompleteListener.onShowAdComplete();
    }
}
