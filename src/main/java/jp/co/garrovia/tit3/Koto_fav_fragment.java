/*
 * Lists the favourites saved for one genre and lets the user open one. It reads word ids from the
 * favorite table in the writable database from MyDBHelper, newest first, and looks each one up in
 * the dictionary database opened by setDatabase. The genre comes from the fragment's "genre"
 * argument: 1 selects the kotowaza table and 2 the jukugo table. Tapping a row passes that row's
 * dictionary id to the host activity's categoryclick2, so the fragment must be attached to a
 * Koto_fav. Both database handles stay open until onDestroy.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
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

public class Koto_fav_fragment extends Fragment{
	
	private SQLiteDatabase db;
	private SQLiteDatabase db2;
	private DataBaseHelper mDbHelper;
	private ListView listView;
	private AlertDialog alert;
	private AdView mAdView;
	private int genre;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.koto_dic2, container, false);
		Bundle args = getArguments();
		// The arguments Bundle is used directly, so the fragment must be created with arguments
		// that contain "genre".
		int myarg = args.getInt("genre");

		// This must run before the loop below, because the loop queries db once for each
		// favourite.
		setDatabase();
		MyDBHelper helper = new MyDBHelper(getActivity());
        db2 = helper.getWritableDatabase();
        List<Clist> mylist = new ArrayList<>(); 
        listView = (ListView) myView.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);

    	// Sorting by the favorite row's _id puts the latest saves first. For example, saving word
    	// 10 and then word 7 lists 7 above 10.
    	String sql="select word_id from favorite where kind_id="+myarg+" order by _id desc";
    	Log.e("myarg","genre:"+myarg+","+sql);
        Cursor c = db2.rawQuery(sql,null);
        Log.e("myarg","c.getCount:"+c.getCount()+","+sql);
        c.moveToFirst();
		// Each favourite gets its own lookup limited to one row. An id with no row in the
		// dictionary table adds nothing, so the list can be shorter than c.getCount().
		for(int i=0; i<c.getCount(); i++){
	    	if(myarg==1){
	    	sql="select _id,kotowaza from kotowaza where _id="+c.getInt(0)+" limit 1";
            }else if(myarg==2){
	    	sql="select _id,kanji from jukugo where _id="+c.getInt(0)+" limit 1";
            }else{
	    	sql=null;
            }
	    	Log.e("myarg","genre"+myarg+sql);
	    	Cursor c2 = db.rawQuery(sql,null);
			c2.moveToFirst();
	    	for(int j=0; j<c2.getCount(); j++){
	       	mylist.add(new Clist(c2.getInt(0),c2.getString(1)));
	       	c2.moveToNext();
    		}
    		c2.close();
    		c.moveToNext();
    	}
    	c.close();
    	
		// ArrayAdapter shows each Clist through its toString in the genrename view of row_one.
		ArrayAdapter<Clist> adapter = new ArrayAdapter<>(getActivity(), R.layout.row_one, R.id.genrename, mylist);
        listView.setAdapter(adapter);
		listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				ListView listView = (ListView) parent;
				// The item is the Clist held by the adapter, so getId gives the dictionary _id,
				// not the favorite row's _id.
				Clist item = (Clist) listView.getItemAtPosition(position);
				((Koto_fav)getActivity()).categoryclick2(item.getId());
			}
		});
		
        return myView;
	}
	
	/**
	 * The database is created if needed before it is opened. An IOException becomes an Error,
	 * which stops the app instead of showing an empty screen; an SQLException is rethrown as it
	 * is.
	 */
	private void setDatabase() {
        mDbHelper = new DataBaseHelper(getActivity());
        try {
        	mDbHelper.createEmptyDataBase();
        	db = mDbHelper.openDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

	/**
	 * Closes both handles that onCreateView opened.
	 */
	public void onDestroy() {
		db.close();
		db2.close();
		super.onDestroy();
	}
	
	
}
