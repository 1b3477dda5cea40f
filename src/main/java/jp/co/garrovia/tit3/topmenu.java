package jp.co.garrovia.tit3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.Calendar;

/**
 * Page of the メニュー tab: today's proverb and the quit button.
 */
public class topmenu extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.topmenu, container, false);

		root.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MainActivity) getActivity()).categoryclick2(todaysKotowaza());
			}
		});
		root.findViewById(R.id.quit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MainActivity) getActivity()).endapp();
			}
		});
		return root;
	}

	/**
	 * The _id of today's proverb: the proverbs in _id order, taken at the day's number, so the
	 * choice stays the same all day and moves on at midnight.
	 */
	private int todaysKotowaza() {
		DataBaseHelper mDbHelper = new DataBaseHelper(getActivity());
		try {
			mDbHelper.createEmptyDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		SQLiteDatabase db = mDbHelper.openDataBase();
		Cursor c = db.rawQuery("select _id from kotowaza order by _id", null);
		Calendar today = Calendar.getInstance();
		c.moveToPosition((today.get(Calendar.YEAR) * 366 + today.get(Calendar.DAY_OF_YEAR)) % c.getCount());
		int id = c.getInt(0);
		c.close();
		db.close();
		return id;
	}
}
