/*
 * Provides the keyword search for Koto_s: it reads the genre from its arguments, opens the
 * database through DataBaseHelper when its view is built, and runs a LIKE query when the search
 * button is pressed. Genre 1 searches the kotowaza table and any other genre the jukugo table,
 * matching the input against both the word column and yomi. Matches become Clist items in the list
 * view, and tapping one hands its id to the host's categoryclick2, so the host must be a Koto_s.
 * The database handle opened in onCreateView is closed in onDestroy.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Koto_s_fragment extends Fragment {
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase db, db2;

	private ListView listView;
	private AlertDialog alert;
	private int genre;
	private Button gosearch;
	private EditText edittext;

	private AdView mAdView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.koto_s_fragment, container, false);

		Bundle bundle = getArguments();
		// Arguments must be set before the fragment is shown; Koto_s supplies the genre.
		genre = bundle.getInt("genre");
		bundle.getString("sptostring");
		setDatabase();

		// When the keyboard opens, the window pans to keep the input visible instead of resizing
		// the layout.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		gosearch = (Button) view.findViewById(R.id.gosearch);
		edittext = (EditText) view.findViewById(R.id.edittext);
		listView = (ListView) view.findViewById(R.id.listview);
		listView.setScrollingCacheEnabled(false);


		gosearch.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				List<Clist> list = new ArrayList<Clist>();
				InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				//キーボードを閉じる
				SpannableStringBuilder mEditText = (SpannableStringBuilder) edittext.getText();
				Log.v("onCreate", mEditText.toString());

				// Empty input runs no query and leaves the previous results on screen.
				if (!mEditText.toString().equals("")) {


					String sqlstring;
					if (genre == 1) {
						sqlstring = "SELECT _id,kotowaza  FROM kotowaza where kotowaza like ? or yomi like ?;";
					} else {
						sqlstring = "SELECT _id,kanji  FROM jukugo where kanji like ? or yomi like ?;";
					}
					// Input 猫 gives %猫%, matching the text anywhere in either column; it is bound
					// as a parameter, but % or _ typed by the user still act as wildcards.
					String pattern = "%" + mEditText.toString() + "%";


					Cursor c = db.rawQuery(sqlstring, new String[] { pattern, pattern });
					// Column 0 is _id and column 1 the word; an empty result yields an empty list,
					// which clears the view.
					c.moveToFirst();
					for (int i = 0; i < c.getCount(); i++) {
						Clist item = new Clist(c.getInt(0), c.getString(1));
						list.add(item);
						c.moveToNext();
					}
					c.close();
					showlist(list);
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				ListView listView = (ListView)parent;
				// The row's stored database id is passed on, not its list position.
				Clist item2 = (Clist) listView.getItemAtPosition(pos);
				((Koto_s) getActivity()).categoryclick2(item2.getId());
			}
		});


		return view;
	}

	private void showlist(List<Clist> list) {
		// ArrayAdapter shows each Clist's toString() in the genrename view of row_one.
		ArrayAdapter<Clist> adapter = new ArrayAdapter<Clist>(getActivity(), R.layout.row_one, R.id.genrename, list);
		listView.setAdapter(adapter);
	}

	private void setDatabase(){
		mDbHelper = new DataBaseHelper(getActivity());
		try {
			// createEmptyDataBase runs before openDataBase; an IOException becomes an Error, so
			// the view is never built without a database.
			mDbHelper.createEmptyDataBase();
			db = mDbHelper.openDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		catch(SQLException sqle){
			throw sqle;
		}

	}

	@Override
	public void onDestroy(){
		// Closes the handle opened in setDatabase before the fragment is torn down.
		db.close();
		super.onDestroy();
	}




}
