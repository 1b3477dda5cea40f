/*
 * Hosts the bookmark list: onCreate loads a banner ad, reads the "genre" extra and hands it to a
 * Nandoku_fav_fragment placed in R.id.mainframe. Tapping a row in that fragment calls
 * categoryclick2, which puts a Juku3_dic3 detail fragment into the same container. A "gomenu" or
 * "goback" result coming back under request code 999 is passed on to this activity's own caller,
 * and then this activity finishes, so the request travels back up the chain of screens.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Nandoku_fav extends AppCompatActivity {
	private ListView listView;
	private int genre;
	private AdView mAdView;
	private AlertDialog alert;
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase db;
	private SQLiteDatabase db2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.koto_dic1_activity);


		// ライトモードに固定し、ナビゲーションバーのアイコンを明色にする
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
			if (windowInsetsController != null) {
				windowInsetsController.setAppearanceLightNavigationBars(false);
			}
		}


		// Adビューの取得
		mAdView = findViewById(R.id.adView);

		// ここでAdMobより広告をロード
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);


		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// getInt returns 0 when the "genre" key is absent, so a launcher that omits it gets genre
		// 0.
		genre = extras.getInt("genre");

		setTitle("難読漢字[ブックマーク]");


		Bundle args = new Bundle();
		args.putInt("genre", genre);

		// フラグメントを生成
		Nandoku_fav_fragment dic_fragment = new Nandoku_fav_fragment();
		dic_fragment.setArguments(args);

		// フラグメントを追加
		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// On recreation the FragmentManager restores the earlier fragment by itself, and adding
		// another here would stack a second list in mainframe; the empty transaction is still
		// committed.
		if (savedInstanceState == null) {
			transaction.add(R.id.mainframe, dic_fragment);
		}
		transaction.commit();

		Button gomenu = findViewById(R.id.gomenu);
		gomenu.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {

				Intent i = new Intent();
				i.putExtra("text", "gomenu");

				// RESULT_OK with text "gomenu" asks the caller to close as well; Omake's
				// onActivityResult reacts to exactly this extra.
				setResult(RESULT_OK, i);
				finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 999 with RESULT_OK is handled; any other "text" value, or missing
		// extras, leaves this activity open.
		if (requestCode == 999 && resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			// 値を取り出す
			if (extras != null) {
				String str = extras.getString("text");
				if ("gomenu".equals(str)) {
					Intent i = new Intent();
					i.putExtra("text", "gomenu");
					setResult(RESULT_OK, i);
					finish();
				} else if ("goback".equals(str)) {
					Intent i = new Intent();
					i.putExtra("text", "goback");
					setResult(RESULT_OK, i);
					finish();
				}

			}
		}
	}


	/**
	 * Called by the list fragment's row click, with the values taken from the tapped row. The
	 * title follows genre: 3 and 4 each get their own fixed title, and any other value, such as 0
	 * from a missing extra, clears it.
	 */
	public void categoryclick2(int genre, int key, String kanji, String yomi, String imi) {

		if (genre == 3) {
			setTitle("三字熟語");
		} else if (genre == 4) {
			setTitle("難読漢字");
		} else {
			setTitle(null);
		}

		Juku3_dic3 newFragment   = new Juku3_dic3();
		Bundle args = new Bundle();
		args.putInt("key", key);
		args.putInt("genre", genre);
		args.putString("kanji",kanji);
		args.putString("yomi",yomi);
		args.putString("imi",imi);
		newFragment.setArguments(args);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// add, not replace, keeps the bookmark list fragment in mainframe beneath the detail
		// fragment.
		transaction.add(R.id.mainframe, newFragment );
		transaction.commit();


	}
}
