/*
 * Lists the words under one kana row of the counting dictionary and opens kazoekata_page3 for the
 * chosen word. onCreate takes the "atama" extra from kazoekata, opens the database and reads the
 * id and word of each matching row into Clist items. It then sets up the list and the exit
 * buttons. A tap sends both the word and its row id on to the next screen. onActivityResult relays
 * exit results coming back from that screen, and onDestroy closes the database.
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
public class kazoekata_page2 extends Activity {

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

		// The extras are read without a null check, so the launching intent must carry "atama".
		String atama = extras.getString("atama");
		// The title joins the section name, the head kana and "行", for example "… → か行".
		setTitle("モノの数え方辞典" + " → " + atama + "行");

		// Opens db, which both the query below and onDestroy use.
		setDatabase();

		List<Clist> items = new ArrayList<Clist>();

		listView = (ListView)findViewById(R.id.listview);
		listView.setScrollingCacheEnabled(false);

		// Selects id and word for the given head in id order, with the head bound through ? rather
		// than written into the SQL. A head that matches nothing gives a zero count, the loop is
		// skipped and the list is empty.
		String sql = "select id,word from kazoekata where atama=?" + " order by id";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(atama)});
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {

			// Column 0 is read as an int id and column 1 as the word. The Clist keeps both, so a
			// click can pass the id on without another lookup.
			items.add(new Clist(cursor.getInt(0),cursor.getString(1)));

			cursor.moveToNext();
		}
		cursor.close();

		ArrayAdapter < Clist> adapter = new ArrayAdapter < Clist>(this,
				R.layout.row_one,
				R.id.genrename,
				items);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ListView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent,View view,int position,long id){
				ListView listView = (ListView)parent;
				Clist src = (Clist)listView.getItemAtPosition(position);

				String word = src.getName();
				// The id is sent as an int extra, which kazoekata_page3 reads with getInt and uses
				// to select the detail row.
				int i = src.getId();

				Intent intent = new Intent(kazoekata_page2.this,kazoekata_page3.class);
				intent.putExtra("word",word);
				intent.putExtra("id",i);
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
	 * Creates the helper and runs createEmptyDataBase() before openDataBase(), storing the open
	 * handle in db. An IOException is turned into an Error with "Unable to create database"; a
	 * SQLException is rethrown as it is.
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
