/*
 * Hosts the kana list and the dictionary detail screens as fragments stacked in one container,
 * R.id.mainframe. onCreate adds Koto_dic1_fragment on first creation, reads the "genre" extra into
 * a field and starts loading an interstitial ad. The fragment's cell taps call categoryclick,
 * which adds a Koto_dic2 fragment carrying atama, key, key2 and genre arguments; categoryclick2
 * adds a Koto_dic3 fragment for an id. The interstitial reference is filled by the load callback,
 * cleared once the ad is dismissed or fails to show, and shown, when set, from onDestroy.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Koto_dic1_activity extends AppCompatActivity {

    private ListView listView;
    /**
     * Read once in onCreate and copied into the arguments of every fragment that categoryclick and
     * categoryclick2 add.
     */
    private int genre;
    private AlertDialog alert;
    private AdView mAdView;
    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show;
     * showInterstitial shows it only while it is set.
     */
    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    public int cmcount = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koto_dic1_activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            WindowInsetsControllerCompat windowInsetsController =
                    ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController != null) {
                // Navigation barの文字色を変える
                windowInsetsController.setAppearanceLightNavigationBars(false);
            }

        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            // Adding it again after recreation would put a second list over the restored one.
            transaction.add(R.id.mainframe,new Koto_dic1_fragment());
        }
        transaction.commit();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest_A = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest_A);

        // The field starts null on each new instance, so a load always begins here.
        if (interstitialAd == null) {
            isloadAd();
        }

        String atama = null;
        Bundle extras = getIntent().getExtras();
        // getInt yields 0 when the key is absent, which matches neither genre branch below.
        genre = extras.getInt("genre");

        if(genre == 1){
            atama = "ことわざ";
        }else if(genre == 2){
            atama = "四字熟語";
        }

        this.setTitle(atama+"[辞書モード]");


        Button gomenu = (Button) findViewById(R.id.gomenu);

        // Sends "gomenu" to the caller with RESULT_OK and closes this screen, including any
        // fragments it holds.
        gomenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent();
                intent.putExtra("text", "gomenu");
                setResult(RESULT_OK, intent);
                finish();
            }

        });


    }



    /**
     * Called by Koto_dic1_fragment with a tapped cell's text, its row position and its column 0 to
     * 4. The kana becomes the title and is saved to default shared preferences under
     * "saved_category"; then Koto_dic2 is added with the same keys Koto_dic1 sends as intent
     * extras. Example: tapping お gives wd お, position 0 and no 4.
     */
    public void categoryclick(String wd,int position,int no){
        // PASS THE SELECTED CATEGORY TO THE NEXT SCREEN

        setTitle(wd);

        Koto_dic2 koto_dic2 = new Koto_dic2();

        // Editor.commit writes synchronously and returns only once the value is stored.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("saved_category",wd).commit();

            Bundle data = new Bundle();
            data.putString("atama",wd);
            data.putInt("key",position);
            data.putInt("key2",no);
            data.putInt("genre",genre);

            koto_dic2.setArguments(data);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // add, not replace, leaves the list fragment underneath in the same container, and no
            // back stack entry is recorded.
            transaction.add(R.id.mainframe,koto_dic2);
            transaction.commit();

        }

    /**
     * Adds a Koto_dic3 fragment for the given id and sets the title back to the genre label,
     * replacing the kana title that categoryclick set.
     */
    public void categoryclick2(int id){
        // PASS THE SELECTED CATEGORY TO THE NEXT SCREEN

        String atama = null;

        if(genre == 1){
            atama = "ことわざ";
        }else if(genre == 2){
            atama = "四字熟語";
        }

        setTitle(atama);

        Koto_dic3 koto_dic3 = new Koto_dic3();



        Bundle data = new Bundle();
        data.putInt("id",id);
        data.putInt("genre",genre);

        koto_dic3.setArguments(data);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mainframe,koto_dic3);
        transaction.commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same rule as in Koto_dic1: "gomenu" or "goback" answers to request 999 are passed on to
        // this activity's caller before it finishes; anything else keeps it open.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String text = extras.getString("text");
                if (("gomenu").equals(text)) {
                    Intent intent = new Intent();
                    intent.putExtra("text", "gomenu");
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (("goback").equals(text)) {
                    Intent intent = new Intent();
                    intent.putExtra("text", "goback");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        }
    }

    /**
     * The load is asynchronous, and its callback calls this method again after each dismissal, so
     * a new ad is prepared for the next showInterstitial. A failed load or a failed show starts no
     * new load.
     */
    public void isloadAd(){

        AdRequest adRequests = new AdRequest.Builder().build();
        InterstitialAd.load(this,AD_UNIT_ID,adRequests,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        Koto_dic1_activity.this.interstitialAd = interstitialAd;
                        Log.i("myarg", "onAdLoaded");
                        // The full-screen callback is attached as soon as the ad loads, before it
                        // can be shown, so the dismissal handler runs for every show of this ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Koto_dic1_activity.this.interstitialAd = null;
                                Log.d("myarg", "The ad was dismissed.");

                                isloadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Koto_dic1_activity.this.interstitialAd = null;
                                Log.d("myarg", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("myarg", "The ad was shown.");
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error

                        Log.i("myarg", loadAdError.getMessage());
                        // Assigns the activity's field, since the load callback declares no field
                        // of that name.
                        interstitialAd = null;

                        String error =
                                String.format("domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());


                    }
                });
    }

    /**
     * Does nothing beyond the log line when no ad is loaded.
     */
    public void showInterstitial(){
        Log.v("myarg", interstitialAd != null ? "ad is NOT null." : "ad is NULL.");

        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /**
     * Leaving this activity is the only point in this class where the interstitial is shown; the
     * call comes before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        showInterstitial();
        super.onDestroy();
    }
}
