/*
 * Shows a single bookmarked entry, taking its id and genre from the fragment arguments, and lets
 * the user toggle the bookmark or share the entry. Entry text comes from the DataBaseHelper
 * database, while the favorite table lives in a writable MyDBHelper database. Both bookmark
 * methods read the genre field, so onCreateView sets it before the first label check. Pressing
 * back removes this fragment and asks the hosting Koto_fav activity to show its interstitial ad.
 * onDestroy closes both databases and unregisters the back callback.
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

public class Koto_dic3_fromfav extends Fragment {
	private TextView TextView1, TextView2, TextView3, TextView4;
	/**
	 * Holds entry columns by position: headword, reading and meaning first, then the second
	 * meaning and synonyms, which are filled only for genre 2.
	 */
	private String[] ret = new String[5];
	private Button fav;
	private SQLiteDatabase db;
	/**
	 * Holds the writable bookmark database; reads of the word entries go through db instead.
	 */
	private SQLiteDatabase db2;
	private DataBaseHelper mDbHelper;
	private AdView mAdView;
	private int genre;
	private AlertDialog alert;
	private OnBackPressedCallback mBackButtonCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.koto_dic3, container, false);
		fav = view.findViewById(R.id.fav);

		int key = getArguments().getInt("id");
		// The genre argument decides both the entry table and the kind_id used in every bookmark
		// query.
		genre = getArguments().getInt("genre");
		setDatabase();// DB
		MyDBHelper dbHelper = new MyDBHelper(getActivity());
		db2 = dbHelper.getWritableDatabase();
		check_fav(key);
		String sql = null;
		// Only genres 1 and 2 produce a query: the kotowaza table for 1 and the jukugo table for
		// 2.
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
		TextView1 = (TextView) view.findViewById(R.id.textView1);
		TextView2 = (TextView) view.findViewById(R.id.textView2);
		TextView3 = (TextView) view.findViewById(R.id.textView3);
		TextView4 = (TextView) view.findViewById(R.id.textView4);
		TextView1.setText(ret[0]);
		TextView2.setText(Html.fromHtml("<font color=red>読み方:</font>" + ret[1]));
		TextView3.setText(Html.fromHtml("<font color=red>意味:</font>" + ret[2]));
		if (genre == 2) {
			// Text equal to the word NULL marks an empty column, and its line is skipped.
			if (!ret[3].equals("NULL")) {
				TextView3.append(Html.fromHtml("<br>" + ret[3]));
			}
			if (!ret[4].equals("NULL")) {
				TextView4.setText(Html
						.fromHtml("<font color=red>同・類義語:</font>" + ret[4]));
			}
		}
		fav = (Button) view.findViewById(R.id.fav);
		fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("myarg", "favclick!");
				// Toggles the stored bookmark first and then recounts it, so the button text
				// matches the table after each tap.
				insert_fav(key);
				check_fav(key);

			}

		});

		Button share = view.findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Intent mlsharei = new Intent();
					mlsharei.setAction(Intent.ACTION_SEND);
					mlsharei.setType("text/plain");
					String mlshare = getResources().getString(
							R.string.app_title);
					// The share text joins headword, reading in parentheses and meaning, then adds
					// the app title and a link on a second line. The chooser title is chosen by
					// genre only after this text is built.
					mlsharei.putExtra(Intent.EXTRA_TEXT,
							TextView1.getText().toString() + "(" + ret[1]
									+ ")" + ret[2] + "\n" + mlshare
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
		// With id 7 and genre 1 this counts rows where word_id=7 and kind_id=1. Zero gives the ★登録
		// label; any other count gives 登録済.
		String sq = "select count(_id) from favorite where word_id=" + id
				+ " and kind_id=" + genre + ";";
		Cursor ck = db2.rawQuery(sq, null);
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
		String sq = "select count(_id) from favorite where word_id=" + id
				+ " and kind_id=" + genre + ";";
		Cursor ck = db2.rawQuery(sq, null);
		ck.moveToFirst();
		for (int k = 0; k < ck.getCount(); k++) {
			count = ck.getInt(0);
			ck.moveToNext();
		}
		ck.close();
		// No existing row means insert; otherwise all rows for this word and genre are deleted. A
		// failing statement is logged and the label check still runs afterwards.
		if (count < 1) {
			String sql = "insert into favorite " + " (word_id, kind_id) "
					+ "values(" + id + ", " + genre + ");";
			Log.e("myarg", sql);
			try {
				db2.execSQL(sql);
			} catch (SQLException ex) {
				Log.e("myarg", ex.toString());
			}
		} else {
			String sq3 = "delete from favorite where word_id=" + id
					+ " and kind_id=" + genre + ";";
			Log.e("myarg", sq3);
			try {
				db2.execSQL(sq3);
			} catch (SQLException ex) {
				Log.e("myarg", ex.toString());
			}
		}
	}

	/* DB */
	private void setDatabase() {
		mDbHelper = new DataBaseHelper(getActivity());
		try {
			// The helper creates the database before it is opened. An IOException becomes an
			// Error, and an SQLException is rethrown.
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
				// Removes this detail fragment, then casts the host to Koto_fav to request an
				// interstitial; any other host fails at the cast.
				Koto_dic3_fromfav.this.getFragmentManager()
						.beginTransaction()
						.remove(Koto_dic3_fromfav.this)
						.commit();
				Log.v("myarg", "backpress2!!");
				((Koto_fav) getActivity()).showInterstitial();
			}
		};

		// Registering with this fragment as lifecycle owner limits the callback to the time while
		// the fragment is started.
		requireActivity().getOnBackPressedDispatcher().addCallback(
				this, mBackButtonCallback);
	}

	public void onDestroy() {
		// Both databases opened in onCreateView are closed here, and the explicit remove detaches
		// the back callback before destruction completes.
		db.close();
		db2.close();
		mBackButtonCallback.remove();
		super.onDestroy();
	}
}
