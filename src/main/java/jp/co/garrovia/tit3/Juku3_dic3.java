/*
 * Shows one dictionary entry handed over in the fragment arguments and lets the user toggle it in
 * the favorite table. onCreateView reads the key, genre and the three text fields, opens both
 * databases, and labels the bookmark button through check_fav. It then fills the text views with a
 * layout chosen by genre. A button click runs insert_fav to add or delete the row, then check_fav
 * again to relabel the button. onCreate registers a back handler that removes this fragment, and
 * onDestroy closes both databases and unregisters that handler.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class Juku3_dic3 extends Fragment {
    private SQLiteDatabase db;
    private SQLiteDatabase db2;
    private DataBaseHelper mDbHelper;
    private String yomi;
    private String imi;
    private TextView TextView1;
    private TextView TextView2;
    private TextView TextView3;
    private TextView TextView4;
    private String kanji;
    private AdView mAdView;
    private int genre;
    private Button fav;
    private AlertDialog alert;
    private OnBackPressedCallback
            mBackButtonCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View myFragmentView = inflater.inflate(R.layout.koto_dic3, container, false);
        fav = myFragmentView.findViewById(R.id.fav);
        Button share = myFragmentView.findViewById(R.id.share);
        // The share button keeps its layout space but is hidden on this screen.
        share.setVisibility(View.INVISIBLE);


        // The arguments bundle must be present; key is final so the click listener below can
        // capture it, and genre is stored in a field because both SQL helpers build their queries
        // from it.
        final int key = getArguments().getInt("key");
        genre= getArguments().getInt("genre");
        kanji = getArguments().getString("kanji");
        yomi= getArguments().getString("yomi");
        imi= getArguments().getString("imi");

        // Opens db through DataBaseHelper; onDestroy closes it, so this call must run before the
        // fragment is destroyed.
        setDatabase();
        MyDBHelper dbHelper2 = new MyDBHelper(getActivity());
        // db2 holds the favorite table and must be open before check_fav runs, which in turn needs
        // fav assigned above because it sets that button's label.
        db2 = dbHelper2.getWritableDatabase();
        check_fav(key);
        TextView1 = (TextView) myFragmentView.findViewById(R.id.textView1);
        TextView2 = (TextView) myFragmentView.findViewById(R.id.textView2);
        TextView3 = (TextView) myFragmentView.findViewById(R.id.textView3);
        TextView4 = (TextView) myFragmentView.findViewById(R.id.textView4);

        // Genre 3 shows the word, its reading and its meaning; any other genre shows only a
        // bracketed, centered heading (kanji "X" becomes "【X】") with the reading on a new line,
        // and TextView3 is left untouched.
        if(genre == 3){
            TextView1.setText(kanji);
            TextView2.setText(Html.fromHtml("<font color=red>読み方:</font>"+yomi));
            TextView3.setText(Html.fromHtml("<font color=red>意味:</font>"+imi));
        }else{
            TextView1.setText("【"+kanji+"】");
            TextView2.setText(Html.fromHtml("<font color=navy size=2>読み方:</font><br>"+yomi));

            TextView1.setTextSize(26);
            TextView1.setGravity(Gravity.CENTER);
            TextView2.setTextSize(22);
            TextView2.setGravity(Gravity.CENTER);

            // Adds one extra pixel between lines with a multiplier of 1.
            TextView2.setLineSpacing(1,1);
        }

        Button fav = myFragmentView.findViewById(R.id.fav);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle first, then recount, so the label always reflects what the table holds
                // after the insert or delete.
                insert_fav(key);
                check_fav(key);
            }
        });
        return myFragmentView;
    }

    //お気に入り状態をチェック
    private void check_fav(final int key) {
        // count(_id) returns a single row, so the loop below reads one value; for key 12 and genre
        // 3 the query is "select count(_id) from favorite where word_id=12 and kind_id=3;".
        String sql = "select count(_id)" +
                " from favorite" +
                " where word_id=" + key +
                " and kind_id="+genre+";";
    Log.e("myarg", "genre:"+sql);

    Cursor cursor = db2.rawQuery(sql, null);
    int count = 0;
    cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            count = cursor.getInt(0);
            cursor.moveToNext();
        }
    cursor.close();
        // A count of zero gives the "register" label; one or more matching rows give the
        // "registered" label.
        if (count < 1) {
        fav.setText("★登録");
    } else {
        fav.setText("登録済");
    }
}

    //お気に入りをDBに登録
    private void insert_fav(final int key) {

        String sql = "select count(_id)" +
                " from favorite" +
                " where word_id=" + key +
                " and kind_id="+genre+";";
        Log.e("myarg", "genre:"+genre);
        Cursor cursor = db2.rawQuery(sql, null);
        int count=0;
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            count=cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        // No matching row means insert one; otherwise every row with this word_id and kind_id is
        // deleted, so duplicates are cleared together. SQL errors are only logged, and the
        // following check_fav shows the real state.
        if(count <1){
            String insert_sql="insert into favorite " +
                    " (word_id, kind_id) values(" +
                    key + ", " +
                    genre+");";
            try {
                db2.execSQL(insert_sql);
            }
            catch (SQLException ex) {
                Log.e("ERROR", ex.toString());
            }
        }else{
            String insert_sql="delete from favorite where word_id=" + key +
                    " and kind_id="+genre+";";
            try {
                db2.execSQL(insert_sql);
            }
            catch (SQLException ex) {
                Log.e("ERROR", ex.toString());
            }
        }

    }

    //DataBaseHelper使う系
    private void setDatabase() {
        mDbHelper = new DataBaseHelper(getActivity());
        try{
            // createEmptyDataBase runs before openDataBase; an IOException becomes an Error that
            // stops the app, and an SQLException is rethrown unchanged.
            mDbHelper.createEmptyDataBase();
            db = mDbHelper.openDataBase();
        }catch (IOException e) {
            throw new Error("Unable to create database");
        }
        catch (SQLException sqle) {
            throw sqle;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Removing the fragment uncovers whatever lies below it in the container; in Juku3_fav
        // that is the bookmark list, because the detail is added on top rather than replacing it.
        mBackButtonCallback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                getFragmentManager()
                        .beginTransaction()
                        .remove(Juku3_dic3.this)
                        .commit();
            }
        };
        // Passing this fragment as lifecycle owner keeps the handler active only while the
        // fragment is at least started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, mBackButtonCallback);
    }


    @Override
    public void onDestroy() {
        db.close();
        db2.close();
        // The back handler is detached here, so later back presses reach the next handler or the
        // activity.
        mBackButtonCallback.remove();

        super.onDestroy();
    }
}
