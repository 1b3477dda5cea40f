/*
 * Runs a three-character compound quiz screen: a random entry is taken from a JSON asset chosen by
 * the genre extra, its meaning is shown as the prompt, and a button reveals the compound, its
 * reading and its meaning. The fields ret and key carry the current entry between the question,
 * answer and favorite handlers, so sql_showq must run before any favorite call for key to match
 * the word on screen. Favorites are toggled in a favorite table keyed by word id and genre,
 * through a writable database held open until onDestroy.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Juku3_q extends Activity {

	private AdView mAdView;
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase db2;
	private TextView TextView1;
	private TextView TextView2;
	private TextView TextView3;

	/**
	 * Id of the entry on screen, set by sql_showq from the JSON id field and stored as word_id
	 * when the entry is added to favorites.
	 */
	private int key;
	/**
	 * Current entry: index 0 is the compound, 1 the reading, 2 the meaning; sql_showq fills this
	 * same array in place and returns it.
	 */
	private String[] ret = new String[3];
	private String[] ret2 = new String[3];

	private AlertDialog alert;
	private Button button1;
	private Button button2;
	private Button share;
	private Button fav;
	/**
	 * Picks the asset in sql_showq (3 or 4) and is stored as kind_id, so the same word id under
	 * another genre is a separate favorite.
	 */
	private int genre;
	private int pp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.koto_q);
		// APIバージョンが29（Android 10)以上は、ライトテーマとする
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.
					MODE_NIGHT_NO);
			WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow()
					.getDecorView());
			if (windowInsetsController != null) {
				// ナビゲーションバーを明るい外観にしない
				windowInsetsController.setAppearanceLightNavigationBars(false);
			}
		}

		mAdView = findViewById(R.id.adView);
		// リクエストオブジェクトの生成
		AdRequest adRequest = new AdRequest.Builder().build();
		// 読み込み開始
		mAdView.loadAd(adRequest);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// インテントからデータを受け取る
		Intent intent = getIntent();

		Bundle bundle = intent.getExtras();
		genre = bundle.getInt("genre");
		pp = bundle.getInt("pp");
		setTitle("三字熟語[クイズモード]");

		db2 = new MyDBHelper(this).getWritableDatabase();

		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		share = (Button) findViewById(R.id.share);
		fav = (Button) findViewById(R.id.fav);
		share.setVisibility(View.INVISIBLE);

		TextView1 = (TextView) findViewById(R.id.textView1);
		TextView2 = (TextView) findViewById(R.id.textView2);
		TextView3 = (TextView) findViewById(R.id.textView3);

		// The first question is loaded before the listeners are attached; the reveal handler reads
		// the field ret when clicked, so it sees whatever show_q loaded last.
		ret = show_q();
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				show_ans(ret);

			}});

		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ret = show_q();
			}});

		Button button = (Button) findViewById(R.id.fav);

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Toggle first, then query again so the label shows the state just written.
				insert_fav(key);
				check_fav(key);

			}});

		// This local shadows the field button2; it holds the menu button, while the field still
		// holds the next-question button.
		Button button2 = (Button) findViewById(R.id.gomenu);

		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("text", "gomenu");
				// RESULT_OKとしてResultを設定
				setResult(Activity.RESULT_OK, intent);
				finish();
			}});

	}

	/**
	 * Question mode: only the reveal button is visible, a new entry is loaded, its meaning becomes
	 * the prompt, and the third text view is removed from layout.
	 */
	private String[] show_q(){
		button1.setVisibility(View.VISIBLE);
		button2.setVisibility(View.INVISIBLE);
		fav.setVisibility(View.INVISIBLE);
		ret = sql_showq();
		TextView1.setText("次の文が意味する三字熟語は何?");
		TextView1.setTextColor(Color.rgb(0,0,128));
		TextView1.setTextSize(18);
		TextView1.setGravity(Gravity.CENTER);
		TextView2.setText(ret[2]);
		TextView3.setVisibility(View.GONE);
		return ret;
	}

	/**
	 * Answer mode: the favorite label is refreshed for key before the compound, reading and
	 * meaning are shown, the last two with red labels through Html.fromHtml.
	 */
	private void show_ans(CharSequence[] str){
		button1.setVisibility(View.INVISIBLE);
		button2.setVisibility(View.VISIBLE);
		fav.setVisibility(View.VISIBLE);
		check_fav(key);
		TextView3.setVisibility(View.VISIBLE);
		TextView1.setText(str[0]);
		TextView2.setText(Html.fromHtml("<font color=red>読み方:</font>"+str[1]));
		TextView3.setText(Html.fromHtml("<font color=red>意味:</font>"+str[2]));

		TextView1.setTextColor(Color.rgb(0,0,0));
		TextView1.setTextSize(22);
		TextView1.setGravity(Gravity.LEFT);
	}

	private void check_fav(int num){
		Button button = (Button) findViewById(R.id.fav);
		int cnt=0;
		int ii=0;

		// count() returns exactly one row, so the loop below reads that single value; zero means
		// the entry is not yet a favorite.
		String sql = "select count(_id) from favorite where word_id="+num+" and kind_id="+genre+";";
		Cursor c1 =db2.rawQuery(sql,null) ;
		c1.moveToFirst();

		while (ii<c1.getCount()) {
			cnt=c1.getInt(0);

			c1.moveToNext();

			ii++;

		}
		c1.close();
		if(cnt<1){
			button.setText("★登録");

		}
		else
			button.setText("登録済");
	}

	/**
	 * Toggles the favorite: inserts a (word_id, kind_id) row when none exists, otherwise deletes
	 * every matching row. SQL errors are only logged, so the label refresh that follows still
	 * runs.
	 */
	private void insert_fav(int num){

		int cnt=0;
		int ii=0;
		String sql = "select count(_id) from favorite where word_id="+num+" and kind_id="+genre+";";
		Cursor c1 =db2.rawQuery(sql,null) ;
		c1.moveToFirst();

		while (ii<c1.getCount()) {
			cnt=c1.getInt(0);

			c1.moveToNext();		 ii++;

		}  	c1.close();

		if(cnt<1){
			sql = "insert into favorite  (word_id, kind_id) values("+num+", "+genre+");";
			try {

				db2.execSQL(sql);

			} catch (SQLException e) {
				Log.e("ERROR", e.toString());
			}


		}else{
			sql = "delete from favorite where word_id="+num+" and kind_id="+genre+";";
			try {

				db2.execSQL(sql);

			} catch (SQLException e) {
				Log.e("ERROR", e.toString());
			}

		}

	}



	private String[] sql_showq(){

		StringBuffer jsonText = new StringBuffer();
		String strLine;
		BufferedReader br = null;

		if(genre==3){

			try {
				br = new BufferedReader(new InputStreamReader(getAssets().open(
						"3juku3.json")));

				// Lines are joined without newline characters; JSON treats newlines only as
				// whitespace between tokens.
				while ((strLine = br.readLine()) != null) {
					jsonText.append(strLine);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else if(genre==4){
			try {
				br = new BufferedReader(new InputStreamReader(getAssets().open(
						"nandoku_n2.json")));

				while ((strLine = br.readLine()) != null) {
					jsonText.append(strLine);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String json = jsonText.toString();

		try {
			JSONArray array2 = new JSONArray(json);// JSONArray、jarrayに変換



			Random r = new Random(); // 乱数の作成
			// Uniform index from 0 to length minus 1; a 500-element array gives 0 to 499.
			int ran = r.nextInt(array2.length());

			JSONObject object2 = array2.getJSONObject(ran);//要素取得
			// key is set together with the text fields so that favorites refer to the entry on
			// screen; a missing field jumps to the catch and skips the assignments after it.
			key = object2.getInt("id");
			ret[0] = object2.getString("kanji");
			ret[1] = object2.getString("yomi");
			ret[2] = object2.getString("imi");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public void onDestroy() {
		// Closes the favorites database opened in onCreate.
		db2.close();
		super.onDestroy();

	}

}
