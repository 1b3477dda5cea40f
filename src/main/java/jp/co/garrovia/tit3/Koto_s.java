/*
 * Hosts the search screen for one genre taken from the launching intent, where 1 titles it ことわざ
 * and 2 titles it 四字熟語. onCreate places Koto_s_fragment in R.id.mainframe with that genre. The
 * fragment calls back into categoryclick2 with a chosen row id, which stacks a Koto_dic3_fromS
 * detail fragment on top. Results flow back up through setResult: the menu button, and child
 * results carrying "gomenu" or "goback", finish this activity with that text. A banner ad loads at
 * start, and an interstitial is loaded, reloaded after each dismissal, and shown only when
 * showInterstitial finds one ready.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Koto_s extends AppCompatActivity {
	private Button gosearch;
	private EditText edittext;
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase db, db2;
	private ListView listView;
	private AlertDialog alert;
	private int genre;
	private AdView mAdView;
	private InterstitialAd interstitialAd;
	/**
	 * Ad unit passed to every interstitial load in isloadAd.
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.koto_s);
		// Night mode and navigation bar appearance are set only on API 29 and above; older
		// versions keep their defaults.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
			if (controller != null) {
				controller.setAppearanceLightNavigationBars(false);
			}
		}


		// A fresh activity instance starts with no interstitial, so the first load begins here and
		// later loads start from the dismiss callback.
		if (interstitialAd == null ){
			isloadAd();
		}

		mAdView = (AdView)findViewById(R.id.adView); //ADView取得
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		Intent intent = getIntent();
		// The caller must put an int "genre" extra; getInt gives 0 for a missing key, and 0
		// matches neither case below.
		genre = intent.getExtras().getInt("genre");
		//インテントから値を取り出す

		// ジャンルをフラグメントに受け渡す
		Bundle bundle = new Bundle();
		bundle.putInt("genre", genre);

		Koto_s_fragment fragmentXfirst = new Koto_s_fragment();
		fragmentXfirst.setArguments(bundle);
		String a = null;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Only the first creation adds the fragment; after a recreation the fragment manager
		// restores the earlier one, so adding again would stack a duplicate in mainframe.
		if (savedInstanceState == null) {
			ft.add(R.id.mainframe,fragmentXfirst);
		}
		ft.commit();

		// Only genres 1 and 2 set a label; for example genre 2 yields the title 四字熟語[検索].
		switch (genre) {
			case 1:
				a = "ことわざ";
				break;
			case 2:
				a = "四字熟語";
				break;
		}

		setTitle(a+"[検索]");
		Button button = (Button) findViewById(R.id.gomenu);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// Sending "gomenu" back tells the caller to return to its menu; onActivityResult
				// below relays the same value when it comes from a child.
				intent.putExtra("text", "gomenu");
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); // 親に渡す
		// Only results for request code 999 are handled; any other code, a non-OK result, or
		// missing extras leave this activity open.
		if (requestCode == 999) { // 投げたときの引数
			if (resultCode == Activity.RESULT_OK) { // 結果コードの判別
				Bundle extras = data.getExtras();
				if (extras != null) {
					String rtn = extras.getString("text");
					// Both recognised values are passed on unchanged and this activity finishes,
					// so a chain of screens started with 999 unwinds one level per step; any other
					// text is ignored.
					if ("gomenu".equals(rtn)) {
						Intent intent = new Intent();
						intent.putExtra("text", "gomenu");
						setResult(Activity.RESULT_OK, intent);
						finish();
					}else if ("goback".equals(rtn)) {
						Intent intent = new Intent();
						intent.putExtra("text", "goback");
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
			}
		}

	}

	/**
	 * Called by Koto_s_fragment with the database id of a tapped row; the title drops the [検索]
	 * suffix while the detail is showing.
	 */
	public void categoryclick2(int index) { //fragment から呼び出し
		String a = null;
		switch (genre) {
			case 1:
				a = "ことわざ";
				break;
			case 2:
				a = "四字熟語";
				break;
		}
		setTitle(a);

		Koto_dic3_fromS fragmentXfirst = new Koto_dic3_fromS();
		Bundle bundle = new Bundle();
		bundle.putInt("id", index);
		bundle.putInt("genre", genre);

		fragmentXfirst.setArguments(bundle);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// add rather than replace keeps the search fragment under the new one, and without
		// addToBackStack the back key does not pop it.
		ft.add(R.id.mainframe,fragmentXfirst);
		ft.commit();
	}

	/**
	 * Starts an asynchronous load; interstitialAd is set only in onAdLoaded, so it stays null
	 * until a load succeeds.
	 */
	public void isloadAd() {

		//広告をロードし、フルスクリーン広告の表示設定。
		AdRequest adRequest2 = new AdRequest.Builder().build();
		InterstitialAd.load(this, AD_UNIT_ID, adRequest2,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						interstitialAd = ad;
						Log.i("myarg", "onAdLoaded");
						ad.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when fullscreen content is dismissed.
								// Make sure to set your reference to null so you don't
								// show it a second time.
								interstitialAd = null;
								// After a dismissal the used ad has been dropped and a new load
								// starts, so a later showInterstitial can find a fresh ad.
								Log.d("myarg", "The ad was dismissed.");

								//広告の表示終了したら、リロード
								Koto_s.this.isloadAd();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when fullscreen content failed to show.
								// Make sure to set your reference to null so you don't
								// show it a second time.
								interstitialAd = null;
								// A failed show clears the ad but starts no reload, so no
								// interstitial is available until isloadAd is called again.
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
						// A failed load leaves the field null, so showInterstitial shows nothing.
						interstitialAd = null;

						String error =
								String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
					}
				});

	}

	/**
	 * Shows the loaded interstitial if one is ready and does nothing otherwise, so callers need
	 * not check first.
	 */
	public void showInterstitial() {
		Log.v("myarg",interstitialAd != null ? "ad is NOT null." : "ad is NULL.");

		if (interstitialAd != null) {
			interstitialAd.show(this);
		}
	}


}
