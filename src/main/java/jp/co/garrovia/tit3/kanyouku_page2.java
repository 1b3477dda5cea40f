/*
 * Lists the idioms for one kana row and opens kanyouku_page3 for the chosen idiom. onCreate reads
 * the "atama" extra set by kanyouku, opens the database through DataBaseHelper, loads the matching
 * rows of the kanyouku table into the list, and wires up the two exit buttons. onDestroy closes
 * the database handle opened here. Results that kanyouku_page3 returns under request 999 are
 * forwarded to kanyouku in the same way, so "gomenu" or "goback" from any depth closes each screen
 * above it.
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
import android.widget.AdapterView;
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
public class kanyouku_page2 extends Activity {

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
		
		// getExtras() is used without a null check, so this screen must be started with an intent
		// that carries "atama".
		String atama = extras.getString("atama");
		setTitle("慣用句" + " → " + atama + "行");
		
		// The database has to be open before the query below runs; db is also the handle that
		// onDestroy closes.
		setDatabase();
		String temp[] = new String[2];
		
		List<String_2_list> items = new ArrayList<String_2_list>();
		
		listView = (ListView)findViewById(R.id.listview);
		listView.setScrollingCacheEnabled(false);
		
		// The row head is bound through the ? placeholder, and rows come back in id order. Column
		// 0 is kanji and column 1 is imi.
		String sql = "select kanji,imi from kanyouku where atama=?" + " order by id";		
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(atama)});
		cursor.moveToFirst();
		// After moveToFirst() the loop runs getCount() times, moving one row per pass. When no row
		// matches, the count is 0, the loop body never runs and the list is empty.
		for (int i = 0; i < cursor.getCount(); i++) {
		    temp[0] = cursor.getString(0);
		    temp[1] = cursor.getString(1);
		        
		    items.add(new String_2_list(temp[0],temp[1]));
		    cursor.moveToNext();
		}
		cursor.close();
		
		ArrayAdapter < String_2_list > adapter = new ArrayAdapter < String_2_list>(this,
				R.layout.row_one,
				R.id.genrename,
				items);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new ListView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent,View view,int position,long id){
				ListView listView = (ListView)parent;
			    String_2_list src = (String_2_list)listView.getItemAtPosition(position);

				// The item's first string goes to kanyouku_page3 as "kanji" and its second as
				// "imi".
				String kanji = src.get_string_1();
				String imi = src.get_string_2();
				
				Intent intent = new Intent(kanyouku_page2.this,kanyouku_page3.class);
				intent.putExtra("kanji",kanji);
				intent.putExtra("imi",imi);
				startActivityForResult(intent,999);
			}

		});
		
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
	 * Creates the helper, calls createEmptyDataBase() and only then openDataBase(), and keeps the
	 * handle in db. An IOException from either call becomes an Error with "Unable to create
	 * database", which stops the app if nothing catches it. A SQLException is rethrown unchanged.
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
