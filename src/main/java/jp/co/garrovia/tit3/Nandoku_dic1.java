/*
 * Runs a two-level list on one ListView backed by the nandoku table: first the distinct kinds,
 * then, in dictionary mode, the kanji and readings of one kind. The click listener tells the
 * levels apart by the item's type, so swapping the adapter in showWords is all it takes to change
 * level. One connection, opened in onCreate through setDatabase, serves both queries and is closed
 * in onDestroy.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the kinds of the nandoku table. With pp 1 (dictionary) a kind lists its words and a word
 * shows its kanji and reading; with pp 2 (reading quiz) or 3 (writing quiz) a kind starts
 * Nandoku_q on that kind.
 */
public class Nandoku_dic1 extends Activity {
	private AdView mAdView;
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase db;
	private ListView listView;
	private int genre;
	private int pp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.koto_dic2_activity);

		mAdView = findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());

		Bundle extras = getIntent().getExtras();
		genre = extras.getInt("genre");
		pp = extras.getInt("pp");
		setTitle(pp == 1 ? "難読漢字[辞書モード]" : "難読漢字[クイズモード]");
		setDatabase();

		List<String> kinds = new ArrayList<String>();
		// One row per kind, ordered by that kind's lowest _id, so kinds appear in the order they
		// first occur: if 動物 first shows up at _id 1 and 植物 at _id 4, 動物 is listed first.
		Cursor c = db.rawQuery("select kind from nandoku group by kind order by min(_id)", null);
		while (c.moveToNext()) {
			kinds.add(c.getString(0));
		}
		c.close();

		listView = findViewById(R.id.listview);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.row_one, R.id.genrename, kinds));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// Only showWords puts String_2_list items in the list, so this branch runs on the
				// word level; every other item is a kind string.
				if (item instanceof String_2_list) {
					String_2_list word = (String_2_list) item;
					AlertHelper.showMessage(Nandoku_dic1.this, word.get_string_1(), word.get_string_2());
				} else if (pp == 1) {
					showWords((String) item);
				} else {
					// Quiz modes pass the kind as "index" along with genre and pp; request code
					// 999 is what onActivityResult checks for.
					Intent intent = new Intent(Nandoku_dic1.this, Nandoku_q.class);
					intent.putExtra("genre", genre);
					intent.putExtra("index", (String) item);
					intent.putExtra("pp", pp);
					startActivityForResult(intent, 999);
				}
			}
		});

		findViewById(R.id.gomenu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("text", "gomenu");
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/** Replaces the kinds with the words of one kind, kanji over reading. */
	private void showWords(String kind) {
		setTitle("難読漢字 → " + kind);
		List<String_2_list> words = new ArrayList<String_2_list>();
		Cursor c = db.rawQuery("select kanji,yomi from nandoku where kind = ? order by _id", new String[]{kind});
		while (c.moveToNext()) {
			words.add(new String_2_list(c.getString(0), c.getString(1)));
		}
		c.close();
		listView.setAdapter(new MyListAdapter(this, words));
	}

	private void setDatabase() {
		mDbHelper = new DataBaseHelper(this);
		try {
			// The database is prepared before it is opened; an IOException from that step becomes
			// an Error, while an SQLException passes on unchanged.
			mDbHelper.createEmptyDataBase();
			db = mDbHelper.openDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	/** A quiz's "gomenu" closes this screen too, back to the menu. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, or one with a different request code, leaves this screen open as it
		// was.
		if (requestCode == 999 && resultCode == RESULT_OK && "gomenu".equals(data.getStringExtra("text"))) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// Closes the connection setDatabase opened, which both list levels used.
		db.close();
		super.onDestroy();
	}
}
