/*
 * Shows a launch screen with a five-second countdown, then moves on to the main screen. onCreate
 * sets the layout and starts the timer, and each tick rewrites the countdown text. When the timer
 * finishes, a MyApplication is asked to show an ad and starts MainActivity once that completes;
 * any other application object starts MainActivity directly. onDestroy cancels the timer.
 */
package jp.co.garrovia.tit3;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    /**
     * Countdown length in seconds; createTimer multiplies it by 1000 to get the timer's
     * milliseconds.
     */
    private static final long COUNTER_TIME = 5;
    private static final String LOG_TAG = "SplashActivity";
    private long secondsRemaining;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        createTimer(COUNTER_TIME);
    }

    private void createTimer(long seconds) {
        final TextView counterTextView = (TextView) findViewById(R.id.timer);
        countDownTimer = new CountDownTimer(1000 * seconds, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. With 4300 ms left, 4300 / 1000 = 4, plus 1 shows 5;
                // integer division alone would show 0 during the final second.
                secondsRemaining = (millisUntilFinished / 1000) + 1;
                counterTextView.setText("アプリ起動中: " + secondsRemaining + "秒");
            }

            @Override
            public void onFinish() {
                secondsRemaining = 0L;
                counterTextView.setText("");
                Application application = getApplication();
                if (!(application instanceof MyApplication)) {
                    Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
                    // Without the ad step, launch still continues straight to the main screen.
                    startMainActivity();
                } else {
                    // Show the app-open ad if one is loaded, then move on to the main screen
                    ((MyApplication) application).showAdIfAvailable(SplashActivity.this, new MyApplication.OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                            startMainActivity();
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the countdown ends opens nothing.
        countDownTimer.cancel();
        super.onDestroy();
    }

    public void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
