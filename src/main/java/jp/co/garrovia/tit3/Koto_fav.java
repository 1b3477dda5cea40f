/*
 * Hosts the bookmark screen for one genre, passed in the launching intent's extras. onCreate
 * starts a banner and an interstitial load, adds a Koto_fav_fragment list into R.id.mainframe, and
 * titles the screen by genre. categoryclick2 stacks a Koto_dic3_fromfav detail fragment over the
 * list. The detail fragment's back handler later calls showInterstitial here. The interstitialAd
 * field is shared state: isloadAd fills it, showInterstitial uses it and the ad callbacks clear
 * it. Menu and back requests travel to the caller as an OK result with a text extra.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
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

import java.io.IOException;

public class Koto_fav extends AppCompatActivity {
	private ListView listView;
	private int genre;
	private AlertDialog alert;
	private SQLiteDatabase db;
	private SQLiteDatabase db2;
	private DataBaseHelper mDbHelper;
	/**
	 * Holds an ad ready to show, or null while none has loaded or after one was dismissed or
	 * failed to show.
	 */
	private InterstitialAd interstitialAd;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 画面の表示
		setContentView(R.layout.koto_dic1_activity);
		// From Android 10 on, night mode is turned off for the app and the navigation bar is set
		// not to use the light appearance.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			WindowInsetsControllerCompat wic = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
			if (wic != null) {
				wic.setAppearanceLightNavigationBars(false);
			}
		}
		// load the interstitial ad
		if (interstitialAd == null) {
			// A new activity starts with no ad, so this request always runs on creation.
			isloadAd();
		}
		// banner ad
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras are read without a check, so the launching intent must carry a genre extra.
		genre = bundle.getInt("genre");
		// categoryfragment表示
		Bundle mybundle = new Bundle();
			mybundle.putInt("genre", genre);
		Koto_fav_fragment friend = new Koto_fav_fragment();
		friend.setArguments(mybundle);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction tran = fragmentManager.beginTransaction();

		// On recreation the fragment manager restores the list fragment itself, so it is added
		// only on a first start; otherwise the commit carries no change.
		if (savedInstanceState == null) {
			tran.add(R.id.mainframe, friend);
		}
		tran.commit();

		String st2 = null;
		if (genre == 1) {
			st2 = "ことわざ";
		} else if (genre == 2) {
			st2 = "四字熟語";
		}
		setTitle(st2 + "[ブックマーク]");
		Button gomenu = (Button) findViewById(R.id.gomenu);
		gomenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns to the caller with RESULT_OK and text gomenu, so the caller can go on to
				// the menu.
				Intent intent = new Intent();
				intent.putExtra("text", "gomenu");
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/*
	 * Activityのリターン値を受け取る
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// リクエストコードを確認
		if (requestCode == 999)
		{
			// リザルトコードを確認
			if (resultCode == RESULT_OK)
			{
				// 渡ってきたIntentから値を取り出す
				Bundle extras = data.getExtras();
				if (extras != null)
				{
					String sendString = extras.getString("text");
					// For request 999 with RESULT_OK, a gomenu or goback text is passed up
					// unchanged as this activity's own result before it finishes, so a stack of
					// screens unwinds one by one. Other texts and codes leave the activity open.
					if ("gomenu".equals(sendString)) {
						Intent intent = new Intent();
						intent.putExtra("text", "gomenu");
						setResult(RESULT_OK, intent);
						finish();
					} else if ("goback".equals(sendString)) {
						Intent intent = new Intent();
						intent.putExtra("text", "goback");
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		}
	}

	/* DB */
	private void setDatabase() {
		// Creates the bundled database if needed, then opens it into db. An IOException becomes an
		// Error, and an SQLException is rethrown.
		mDbHelper = new DataBaseHelper(Koto_fav.this);
		try {
			mDbHelper.createEmptyDataBase();
			db = mDbHelper.openDataBase();
		} catch (IOException mIOException) {
			throw new Error("Unable to create database");
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}

	/* カテゴリ表示のクリック時の処理 */
	public void categoryclick2(int id) {
		String st2 = null;
		if (genre == 1) {
			st2 = "ことわざ";
		} else if (genre == 2) {
			st2 = "四字熟語";
		}
		setTitle(st2);
		Koto_dic3_fromfav koto_dic3_fromfav = new Koto_dic3_fromfav();
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		bundle.putInt("genre", genre);
		bundle.putInt("fromfav", 1);
		koto_dic3_fromfav.setArguments(bundle);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction tran = fm.beginTransaction();
		// The detail is added rather than replaced, so the list stays in the container beneath it
		// until the detail's back handler removes it.
		tran.add(R.id.mainframe, koto_dic3_fromfav);
		tran.commit();
	}

	public void isloadAd() {
		Log.i("myarg", AD_UNIT_ID);
		InterstitialAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(),
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd ad) {
						// Stored for showInterstitial; the callbacks attached next decide when the
						// field is cleared again.
						interstitialAd = ad;
						Log.i("myarg", "onAdLoaded");

						interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when fullscreen content is dismissed.
								// Make sure to set your reference to null so you don't
								// show it a second time.
								interstitialAd = null;
								Log.d("myarg", "The ad was dismissed.");
								// A fresh ad is requested after each dismissal so the next back
								// press can show one. A failure to show clears the field without
								// reloading.
								isloadAd();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when fullscreen content failed to show.
								// Make sure to set your reference to null so you don't
								// show it a second time.
								interstitialAd = null;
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
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						// Handle the error
						Log.i("myarg", loadAdError.getMessage());
						// After a failed load the field stays null, so showInterstitial does
						// nothing until a later isloadAd call succeeds.
						interstitialAd = null;
						String.format("domain: %s, code: %d, message: %s",
								loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
					}
				});
	}

	public void showInterstitial() {
		// Show the ad if it is ready.
		Log.v("myarg", interstitialAd != null ? "ad is NOT null." : "ad is NULL.");
		// With no loaded ad this returns without showing anything, and the caller is not told
		// either way.
		if (interstitialAd != null) {
			interstitialAd.show(this);
		}
	}
}
