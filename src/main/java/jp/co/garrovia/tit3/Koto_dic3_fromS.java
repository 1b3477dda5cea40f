/*
 * Shows one dictionary entry and lets the user bookmark and share it. The id and genre come from
 * the fragment arguments, and the entry is read from the database that DataBaseHelper prepares.
 * Bookmarks are rows in a favorite table in a second, writable database from MyDBHelper, keyed by
 * word id and genre. onCreateView opens both databases, labels the bookmark button, runs a one-row
 * query and fills four text views from the ret array. onDestroy closes both databases.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class Koto_dic3_fromS extends Fragment {
	private TextView TextView1, TextView2, TextView3, TextView4;
	/**
	 * Holds the shown entry's columns by position: 0 headword, 1 reading, 2 meaning, and 3 and 4
	 * (imi2 and ruigi) for genre 2 only.
	 */
	private String[] ret = new String[5];
	private Button fav;
	/**
	 * db serves entry lookups and db2 holds the favorite table; both stay open until onDestroy.
	 */
	private SQLiteDatabase db;
	private SQLiteDatabase db2;
	private DataBaseHelper mDbHelper;
	private AdView mAdView;
	private int genre;
	private AlertDialog alert;
	private OnBackPressedCallback mBackButtonCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.koto_dic3, container,
				false);
		fav = view.findViewById(R.id.fav);
		int key = getArguments().getInt("id");
		// genre must be stored before check_fav runs, because the bookmark queries read this field
		// rather than a parameter.
		genre = getArguments().getInt("genre");
		setDatabase();//DB
		MyDBHelper dbHelper = new MyDBHelper(getActivity());
		db2 = dbHelper.getWritableDatabase();
		check_fav(key);
		String sql = null;
		// Genre 1 reads three columns from kotowaza and genre 2 reads six from jukugo; only these
		// two values build a query, so the arguments must carry one of them.
		if (genre == 1) {
			sql = "select kotowaza,yomi,imi from kotowaza where _id=" + key
					+ " limit 1";
		} else if (genre == 2) {
			sql = "select kanji,yomi,imi,imi2,ruigi,kanken from jukugo where _id="
					+ key + " limit 1";
		}
		Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();

		for (int i = 0; i < c.getCount(); i++) {
			ret[0] = c.getString(0);
			ret[1] = c.getString(1);
			ret[2] = c.getString(2);
			if (genre == 2) {
				ret[3] = c.getString(3);
				ret[4] = c.getString(4);
			}
		}
		c.close();
		TextView1 = view
				.findViewById(R.id.textView1);
		TextView2 = view
				.findViewById(R.id.textView2);
		TextView3 = view
				.findViewById(R.id.textView3);
		TextView4 = view
				.findViewById(R.id.textView4);
		TextView1.setText(ret[0]);
		TextView2.setText(Html
				.fromHtml("<font color=red>読み方:</font>" + ret[1]));
		TextView3.setText(Html
				.fromHtml("<font color=red>意味:</font>" + ret[2]));
		if (genre == 2) {
			// A column whose text is the word NULL counts as absent, so its line is left out: the
			// second meaning is not appended, or textView4 is not set.
			if (!ret[3].equals("NULL")) {
				TextView3.append(Html.fromHtml("<br>" + ret[3]));
			}
			if (!ret[4].equals("NULL")) {
				TextView4.setText(Html
						.fromHtml("<font color=red>同・類義語:</font>" + ret[4]));
			}
		}
		fav = view.findViewById(R.id.fav);
		fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("myarg", "favclick!");
				// The toggle runs first and check_fav then re-reads the table, so the label shows
				// the stored state after the change.
				insert_fav(key);
				check_fav(key);

			}

		});
		Button share = view
				.findViewById(R.id.share);

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Intent mlsharei = new Intent();
					mlsharei.setAction(Intent.ACTION_SEND);
					mlsharei.setType("text/plain");
					String mlshare = getResources().getString(
							R.string.app_title);
					// Builds the shared text as headword, reading in parentheses, meaning, then a
					// new line with the app title and a link; mlshare is then reused for the
					// chooser title.
					mlsharei.putExtra(Intent.EXTRA_TEXT,
							TextView1.getText().toString()
									+ "("
									+ ret[1]
									+ ")"
									+ ret[2]
									+ "\n"
									+ mlshare
									+ " http://goo.gl/SF8V1a");
					if (genre == 2) {
						mlshare = "四字熟語をシェア";
					} else {
						mlshare = "ことわざをシェア";
					}
					startActivity(Intent.createChooser(mlsharei, mlshare));
				} catch (Exception e) {
				}
			}
		});
		return view;
	}

	/* favoriteかチェックしてボタンを変える */
	private void check_fav(int id) {
		// Counts bookmark rows for this word and genre; for id 12 in genre 2 the query filters on
		// word_id=12 and kind_id=2, and a count of one or more gives the registered label.
		String sql = "select count(_id) from favorite where word_id="
				+ id + " and kind_id=" + genre
				+ ";";
		Cursor ck = db2.rawQuery(sql, null);
		ck.moveToFirst();
		int count = 0;
		for (int i = 0; i < ck.getCount(); i++) {
			count = ck.getInt(0);
			ck.moveToNext();
		}
		ck.close();
		if (count < 1) {
			fav.setText("★登録");
		} else {
			fav.setText("登録済");
		}

	}

	/* favorite登録ボタンの押したときのcheck処理 */
	private void insert_fav(int id) {
		int count = 0;
		String sql = "select count(_id) from favorite where word_id="
				+ id + " and kind_id=" + genre
				+ ";";
		Cursor ck = db2.rawQuery(sql, null);
		ck.moveToFirst();
		for (int k = 0; k < ck.getCount(); k++) {
			count = ck.getInt(0);
			ck.moveToNext();
		}
		ck.close();
		// Toggles the bookmark. With no matching row one is inserted; otherwise every row for this
		// word and genre is deleted. SQL errors are only logged.
		if (count < 1) {
			sql = "insert into favorite "
					+ " (word_id, kind_id) "
					+ "values(" + id + ", " + genre + ");";
			Log.e("myarg", sql);
			try {
				db2.execSQL(sql);
			} catch (SQLException ex) {
				Log.e("myarg", ex.toString());
			}
		} else {
			sql = "delete from favorite where word_id="
					+ id + " and kind_id="
					+ genre + ";";
			Log.e("myarg", sql);
			try {
				db2.execSQL(sql);
			} catch (SQLException ex) {
				Log.e("myarg", ex.toString());
			}
		}
	}

	/* DB */
	private void setDatabase() {
		mDbHelper = new DataBaseHelper(getActivity());
		try {
			// An IOException ends the app with an Error, and an SQLException is passed on
			// unchanged.
			mDbHelper.createEmptyDataBase();
			db = mDbHelper.openDataBase();
		} catch (IOException mIOException) {
			throw new Error("Unable to create database");
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);

		mBackButtonCallback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// Back removes this fragment and then asks the host to show an interstitial; the
				// cast requires the host activity to be Koto_s.
				Koto_dic3_fromS.this.getFragmentManager()
						.beginTransaction()
						.remove(Koto_dic3_fromS.this)
						.commit();
				Log.v("myarg", "backpress2!!");
				((Koto_s) getActivity()).showInterstitial();
			}
		};

		// Tying the callback to this fragment's lifecycle means the dispatcher calls it only while
		// the fragment is started.
		requireActivity().getOnBackPressedDispatcher().addCallback(
				this, mBackButtonCallback);
	}

	public void onDestroy() {
		db.close();
		db2.close();
		mBackButtonCallback.remove();
		super.onDestroy();
	}
}
