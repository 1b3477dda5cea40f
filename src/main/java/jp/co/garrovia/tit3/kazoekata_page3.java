/*
 * Shows the stored counting forms for one word. It reads the "word" and "id" extras from
 * kazoekata_page2, opens the database, selects columns v1 to v7 of the kazoekata row with that id,
 * and lists each non-empty value. The list has no click handler. The two exit buttons end the
 * screen with "gomenu" or "goback" for the caller, and onDestroy closes the database.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class kazoekata_page3 extends Activity {

	private ListView listView;
	private AlertDialog alert;

	private AdView mAdView;
	private SQLiteDatabase db;
	private DataBaseHelper mDbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.omake_listview);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
			if (controller != null) {
				controller.setAppearanceLightNavigationBars(false);
			}
		}

		mAdView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		String word = extras.getString("word");
		// Bundle.getInt returns 0 when "id" is absent, so in that case the query asks for id 0.
		int id = extras.getInt("id");
		// Only the word appears in the title, not the row head.
		setTitle("モノの数え方辞典" + " → " + word);

		setDatabase();
		int k;

		List<String> items = new ArrayList<String>();

		listView = (ListView)findViewById(R.id.listview);
		listView.setScrollingCacheEnabled(false);

		// This screen sets its own selector drawable and uses the row_one_noicon layout for its
		// rows.
		listView.setSelector(R.drawable.list_selector);

		// id is an int, so it is appended to the SQL as a number rather than bound through ?.
		// Columns v1 to v7 come back at indices 0 to 6.
		String sql = "select v1,v2,v3,v4,v5,v6,v7 from kazoekata where id=" + id;
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		String temp;
		// For each returned row, all seven columns are checked. When no row matches, getCount() is
		// 0 and the list stays empty.
		for (int i = 0; i < cursor.getCount(); i++) {

			// list every non-empty column v1..v7
			for(k = 0; k < 7;k++){
				temp = cursor.getString(k);
				// Empty strings are dropped; for example, a row with v1 and v2 filled and v3 to v7
				// empty yields two entries. Unused columns are expected to hold empty strings
				// rather than NULL.
				if(temp.length() != 0) {
					items.add(cursor.getString(k));
				}
			}

			cursor.moveToNext();
		}
		cursor.close();

		ArrayAdapter < String> adapter = new ArrayAdapter <String>(this,
				R.layout.row_one_noicon,
				R.id.genrename,
				items);
		listView.setAdapter(adapter);

		Button btn_next = (Button)findViewById(R.id.gomenu);
		btn_next.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent();
				intent.putExtra("text", "gomenu");
				setResult(RESULT_OK,intent);
				finish();
			}
		});

		Button btn_back = (Button)findViewById(R.id.goback);
		btn_back.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent();
				intent.putExtra("text", "goback");
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	/**
	 * Runs createEmptyDataBase() and then openDataBase() on a new helper and keeps the handle in
	 * db. An IOException becomes an Error with "Unable to create database", and a SQLException is
	 * rethrown.
	 */
	private void setDatabase(){

		mDbHelper = new DataBaseHelper(this);

		try {
			mDbHelper.createEmptyDataBase();
			db = mDbHelper.openDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		} catch (SQLException sqle){
			throw sqle;
		}
	}

	@Override
	protected void onActivityResult(int request,int result,Intent intent){
		String text;
		if(request == 999){
			if(result == RESULT_OK){
				Bundle extras = intent.getExtras();
				if(extras != null){
					text = extras.getString("text");
					if("gomenu".equals(text)){
						Intent intent2 = new Intent();
						intent2.putExtra("text", "gomenu");
						setResult(RESULT_OK,intent2);
						finish();
					}
					else if("goback".equals(text)){
						Intent intent2 = new Intent();
						intent2.putExtra("text", "goback");
						setResult(RESULT_OK,intent2);
						finish();
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		db.close();
		super.onDestroy();
	}

}
