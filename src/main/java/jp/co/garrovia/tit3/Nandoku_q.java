/*
 * Runs a quiz round by round. sql_showq draws one random nandoku row for the "index" category, and
 * show_q shows its kanji or its reading as the prompt, depending on "pp". button1 reveals the
 * answer together with a bookmark button, and button2 draws the next word. The field key holds the
 * _id of the last word drawn; sql_showq sets it, and the bookmark methods read it. Bookmarks live
 * in the favorite table of MyDBHelper's database, keyed by word_id and kind_id (the genre).
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class Nandoku_q extends Activity {
    private int genre;
    private Button button1;
    private Button button2;
    private Button fav;
    private Button share;
    private AdView mAdView;
    private AlertDialog alert;
    private TextView TextView1;
    private TextView TextView2;
    private TextView TextView3;
    private String index;
    private String[] ret;
    private String[] ret2;
    private int key;
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;
    private SQLiteDatabase db2;
	private int pp;
	
	public Nandoku_q() {
			// These arrays only last until onCreate; the first show_q call replaces ret with the
			// array built by sql_showq.
			this.ret  = new String[3];
			this.ret2  = new String[3];
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.koto_q);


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
	this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		final Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// genre is used only as the favorite kind_id, while index, a String, is the category bound
		// into the nandoku query.
		genre = extras.getInt("genre");
		index = extras.getString("index");
        pp = extras.getInt("pp");
        // Only pp 2 gets the second title; every other pp value keeps this one.
        String title="難読漢字[クイズモード【書き取り】]";
        
        if(pp==2){
        	title="難読漢字[クイズモード【読み】]";
        }

		setTitle(title);
		
		// Both handles must be open before show_q and the bookmark listener run, since sql_showq
		// queries db and check_fav queries db2.
		setDatabase();
		MyDBHelper dbHelper2 = new MyDBHelper(this);
		db2 = dbHelper2.getWritableDatabase();
		
		
		

		
		
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		share = (Button) findViewById(R.id.share);
		fav = (Button) findViewById(R.id.fav);

		// share is hidden here, and nothing in this class makes it visible again.
		share.setVisibility(View.INVISIBLE);

		TextView1 = (TextView) findViewById(R.id.textView1);
		TextView2 = (TextView) findViewById(R.id.textView2);
		TextView3 = (TextView) findViewById(R.id.textView3);


			// The first round is drawn only after all buttons and text views are bound, because
			// show_q writes to them.
			ret = show_q();





		button1.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				show_ans(ret);

			}
		});

		button2.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				ret = show_q();

			}
		});


		// お気に入り
		Button fav = (Button) findViewById(R.id.fav);
		fav.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// insert_fav flips the bookmark state, then check_fav relabels the button from the
				// table's new contents.
				insert_fav(key);
				check_fav(key);
			}
		});

		// メニューに戻る
		Button gomenu = (Button) findViewById(R.id.gomenu);
		gomenu.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {

				Intent i = new Intent();
				i.putExtra("text", "gomenu");

				setResult(RESULT_OK, i);
				finish();
			}
		});



	}

	/**
	 * Puts the screen in question state: only button1 (reveal) is visible. For pp 2 the prompt is
	 * ret[0] (kanji), and for pp 3 it is ret[1] (reading); for any other pp the question text is
	 * null and TextView2 keeps its previous text.
	 */
	private String[] show_q () {

		button1.setVisibility(View.VISIBLE);
		button2.setVisibility(View.INVISIBLE);
		fav.setVisibility(View.INVISIBLE);
		// sql_showq also updates key, and it returns null when no nandoku row has the requested
		// kind.
		ret = sql_showq();
		String q = null;
		if(pp == 2){
			q="この漢字の読み方は?";
		}else if(pp == 3){
			q="漢字でどう書くでしょうか?";
		}

		TextView1.setText(q);
		TextView1.setTextColor(Color.rgb(0, 0, 128));
		TextView1.setTextSize(18);
		TextView1.setGravity(Gravity.CENTER);
		TextView2.setTextSize(26);
		TextView2.setGravity(Gravity.CENTER);
		
		if(pp == 2){
			TextView2.setText(ret[0]);
		}else if(pp == 3){
			TextView2.setText(ret[1]);
		}
		
		TextView3.setVisibility(View.GONE);
		return ret;



	}

	/**
	 * Switches to answer state: button1 hides, while the next button and the bookmark button show.
	 * The bookmark label is refreshed for the current key. For example, ret {"薔薇","ばら"} gives
	 * TextView1 "【薔薇】", and TextView2 shows a navy label with "ばら" on the next line.
	 */
	private void show_ans (CharSequence[] ret){


		button1.setVisibility(View.INVISIBLE);
		button2.setVisibility(View.VISIBLE);
		fav.setVisibility(View.VISIBLE);
		check_fav(key);
		TextView3.setVisibility(View.VISIBLE);

		TextView1.setText("【"+ ret[0] + "】");
		TextView2.setText(Html.fromHtml("<font color=navy size=2>読み方:</font><br>" + ret[1]));
		TextView1.setTextSize(26);
		TextView1.setGravity(Gravity.CENTER);
		TextView2.setTextSize(22);
		TextView2.setGravity(Gravity.CENTER);

		TextView2.setLineSpacing(1.0f, 1.0f);
		TextView1.setTextColor(Color.rgb(0, 0, 0));

	}



	
	
	/**
	 * Counts favorite rows matching this word and genre; zero rows gives the unregistered label,
	 * and one or more gives the registered label.
	 */
	private void check_fav(int key) {

		Button fav;
		fav = (Button) findViewById(R.id.fav);

		int count=0;
		String query = "select count(_id) from favorite where word_id=" + key + " and kind_id=" + genre + ";";
		Cursor c = db2.rawQuery(query,null);

		c.moveToFirst();

		// count(_id) always returns exactly one row, so this loop reads a single value.
		for ( int i=0; i<c.getCount(); i++){
			count = c.getInt(0);
			c.moveToNext();
		}



		c.close();

		if(count < 1){
			fav.setText("★登録");

		}else{
			fav.setText("登録済");

		}
	}

	/**
	 * Toggles the bookmark: with no matching row it inserts one, and otherwise it deletes every
	 * matching row. SQL errors are only logged, so check_fav, which runs next, still shows what
	 * the table actually holds.
	 */
	private void insert_fav(int key) {

		int count=0;
		String query = "select count(_id) from favorite where word_id=" + key + " and kind_id=" + genre + ";";
		Cursor c = db2.rawQuery(query,null);

		c.moveToFirst();

		for ( int i=0; i<c.getCount(); i++){
			count = c.getInt(0);
			c.moveToNext();
		}



		c.close();

		if(count < 1){
			// インサート実行

			String fav = "insert into favorite  (word_id, kind_id) values(" + key + ", " + genre + ");" ;
			try {
				db2.execSQL(fav);
			} catch(SQLException e) {
				Log.e("ERROR", e.toString());
			}

		}else{
			// デリート実行

			String fav = "delete from favorite where word_id=" + key + " and kind_id=" + genre + ";";
			try {
				db2.execSQL(fav);
			} catch(SQLException e) {
				Log.e("ERROR", e.toString());
			}
		}
	}
	/**
	 * order by random() with limit 1 picks one row of the given kind. The kind is bound as a
	 * parameter rather than concatenated. The _id is stored in the field key instead of in the
	 * array, and the returned array's third slot stays null.
	 */
	private String[] sql_showq () {
        String[] ret2  = new String[3];
			
			String sql = "SELECT kanji,yomi,_id FROM nandoku where kind = ? order by random() limit 1";

			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(index)});

			c.moveToFirst();

			if (c.getCount() > 0) {
				ret2[0] = c.getString(0);
				ret2[1] = c.getString(1);
				key = c.getInt(2);
				c.close();
			} else {
				c.close();
				ret2 = null;
			}

        return ret2;

			
	}

	/**
	 * Shuffles the array in place with Fisher–Yates and returns the same instance. For length 3,
	 * step i=2 swaps slot 2 with a random j in 0..2, step i=1 picks j in 0..1, and step i=0 always
	 * swaps slot 0 with itself.
	 */
	public static JSONArray shuffleJsonArray (JSONArray array) throws JSONException
	{
		// Implementing Fisher–Yates shuffle
		Random rnd = new Random();
		for (int i = array.length() - 1; i >= 0; i--)
		{
			int j = rnd.nextInt(i + 1);
			// Simple swap
			Object object = array.get(j);
			array.put(j, array.get(i));
			array.put(i, object);
		}
		return array;
	}


	/**
	 * Same order as the list fragment: the bundled database is prepared before it is opened, an
	 * IOException becomes an Error, and an SQLException is rethrown.
	 */
	private void setDatabase(){
		mDbHelper = new DataBaseHelper(this);

		try {

			mDbHelper.createEmptyDataBase();
			db = mDbHelper.openDataBase();
		}catch (IOException e) {
			throw new Error("Unable to create database");
		}catch(SQLException sqle){
			throw sqle;
		}

	}
	@Override
	public void onDestroy() {

		// Both handles were opened in onCreate and are closed before the activity is torn down.
		db2.close();
		db.close();
		super.onDestroy();

	}
}
