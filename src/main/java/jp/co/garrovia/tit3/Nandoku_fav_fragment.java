/*
 * Builds the bookmark list for one genre. Word rows come from the nandoku table in the database
 * opened through DataBaseHelper, and bookmarks come from the favorite table in MyDBHelper's
 * writable database. Each favorite word_id for the genre is looked up in nandoku and shown as
 * "kanji (yomi)". Tapping a row passes its data to the hosting Nandoku_fav, so this fragment only
 * works inside that activity. Both database handles are opened in onCreateView and closed in
 * onDestroy.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Nandoku_fav_fragment extends Fragment {
	private ListView listView;
	private int genre;
	private AdView mAdView;
	private AlertDialog alert;
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase db;
	private SQLiteDatabase db2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// フラグメントで表示するレイアウトを生成

		View root = inflater.inflate(R.layout.koto_dic2, container, false);

		Bundle args = getArguments();
		// 引数を受け取る
		genre = args.getInt("genre");



		setDatabase();
		MyDBHelper dbHelper2 = new MyDBHelper(getActivity());
		db2 = dbHelper2.getWritableDatabase();

		String favQuery;
		Cursor favCursor;

		List<Jsonlist> listItems = new ArrayList<Jsonlist>();
		listView = (ListView) root.findViewById(R.id.listview);

		listView.setScrollingCacheEnabled(false);

		// genre is an int, so plain concatenation gives a numeric literal; order by _id desc lists
		// the most recently added bookmarks first.
		favQuery = "select word_id from favorite where kind_id=" + genre + " order by _id desc" ;
		favCursor = db2.rawQuery(favQuery, null);
		favCursor.moveToFirst();
		for ( int j=0; j<favCursor.getCount(); j++){
			// There is one lookup per bookmark; limit 1 caps it at one row, and a word_id with no
			// matching nandoku row adds nothing to the list.
			String sql = "select _id,kanji,yomi from nandoku where _id=" + favCursor.getInt(0) + " limit 1";
			Cursor c = db.rawQuery(sql, null);

			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {

				// The second argument is the row text shown by ArrayAdapter; for example, kanji 薔薇
				// with yomi ばら is shown as "薔薇 (ばら)".
				listItems.add(new Jsonlist(c.getInt(0), c.getString(1) + " (" + c.getString(2) + ")", c.getString(2), c.getString(1)));
				c.moveToNext();
			}
			c.close();
			favCursor.moveToNext();

		}
		favCursor.close();
		// 選択肢を設定するアダプターを生成
		ArrayAdapter<Jsonlist> adapter = new ArrayAdapter<Jsonlist>(getActivity(),
				R.layout.row_one, R.id.genrename, listItems);

		listView.setAdapter(adapter);
		// 選択肢がクリックされた時の処理
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListView listView = (ListView) parent;
				// クリックされたアイテムを取得
				Jsonlist listItem = (Jsonlist) listView.getItemAtPosition(position);

				((Nandoku_fav) getActivity()).categoryclick2(genre, listItem.getId(),listItem.getKanji(),listItem.getYomi(),listItem.getImi());

			}
		});


		return root;
	}



	/**
	 * createEmptyDataBase runs before openDataBase; an IOException becomes an Error that stops the
	 * app, and an SQLException is rethrown unchanged.
	 */
	private void setDatabase(){
		mDbHelper = new DataBaseHelper(getActivity());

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
		// Both handles were opened in onCreateView, so they are released here along with the
		// fragment.
		db.close();
		db2.close();
		super.onDestroy();
	}

}
