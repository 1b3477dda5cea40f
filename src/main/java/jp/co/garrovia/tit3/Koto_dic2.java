/*
 * Lists every entry under one kana heading from the bundled dictionary database as a tappable
 * list, showing either proverbs or four-character compounds according to the genre argument.
 * onCreateView reads the arguments and opens the database through setDatabase. It then builds a
 * query from the kana table, copies each row into a Clist and hands the list to an ArrayAdapter. A
 * tap passes the row's id to the host activity. The handle opened in onCreateView is closed in
 * onDestroy, and the back-press callback registered in onCreate is removed there too.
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

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Koto_dic2 extends Fragment {
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;
    private ListView listView;
    private AlertDialog alert;
    private AdView mAdView;
    private int genre;
    private OnBackPressedCallback mBackButtonCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.koto_dic2, container, false);

        // key selects a row of the kana table below and key2 a column in it, so key2 must be 0–4
        // for the offsets used by the queries to stay inside a row.
        int key = getArguments().getInt("key");
        String atama = getArguments().getString("atama");
        int key2 = getArguments().getInt("key2");
        // Only genre 1 (kotowaza table) and genre 2 (jukugo table) build a query; any other value
        // leaves sql null when it reaches rawQuery.
        int genre = getArguments().getInt("genre");

        setDatabase();
        String sql = null;
        // Each row is one consonant group: five base kana in columns 0–4, then voiced kana at +5
        // and, in row 5 only, semi-voiced kana at +10; "0" cells pad rows that have fewer than
        // five kana.
        String list[][] =
                {{"あ", "い", "う", "え", "お"},
                        {"か", "き", "く", "け", "こ", "が", "ぎ", "ぐ", "げ", "ご"},
                        {"さ", "し", "す", "せ", "そ", "ざ", "じ", "ず", "ぜ", "ぞ"},
                        {"た", "ち", "つ", "て", "と", "だ", "ぢ", "づ", "で", "ど"},
                        {"な", "に", "ぬ", "ね", "の"},
                        {"は", "ひ", "ふ", "へ", "ほ", "ば", "び", "ぶ", "べ", "ぼ", "ぱ", "ぴ", "ぷ", "ぺ", "ぽ"},
                        {"ま", "み", "む", "め", "も"},
                        {"や", "ゆ", "よ", "0", "0"},
                        {"ら", "り", "る", "れ", "ろ"},
                        {"わ", "0", "0", "0", "0"}};

        List<Clist> conversation = new ArrayList<Clist>();

        listView = (ListView) view.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);

        // Rows 1–3 also match the voiced kana at key2+5, and row 5 also matches +10; for example
        // key=1, key2=2 gives atama='く' or atama='ぐ'. Every other row matches one kana only.
        if (genre == 1) {
            if (key == 1 || key == 2 || key == 3) {
                sql = "select _id,kotowaza from kotowaza where atama='" + list[key][key2] + "' or atama='" + list[key][key2 + 5] + "' order by _id";
            } else if (key == 5) {
                sql = "select _id,kotowaza from kotowaza where atama='" + list[key][key2] + "' or atama='" + list[key][key2 + 5] + "' or atama='" + list[key][key2 + 10] + "' order by _id";
            } else {
                sql = "select _id,kotowaza from kotowaza where atama='" + list[key][key2] + "' order by _id";
            }
        } else if (genre == 2) {
            // Compounds use the same kana selection but are ordered by sortid rather than _id, and
            // they fetch the reading as a third column.
            if (key == 1 || key == 2 || key == 3) {
                sql = "select _id,kanji,yomi from jukugo where atama='" + list[key][key2] + "' or atama='" + list[key][key2 + 5] + "' order by sortid";
            } else if (key == 5) {
                sql = "select _id,kanji,yomi from jukugo where atama='" + list[key][key2] + "' or atama='" + list[key][key2 + 5] + "' or atama='" + list[key][key2 + 10] + "' order by sortid";
            } else {
                sql = "select _id,kanji,yomi from jukugo where atama='" + list[key][key2] + "' order by sortid";
            }
        }

        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst(); //指定されたデータの先頭に移動
        //ループして結果をリストへ追加
        for (int i = 0; i < cursor.getCount(); i++) {
            if (genre == 1) {
                conversation
                        .add(new Clist(
                                cursor.getInt(0),
                                cursor.getString(1)));
            } else {
                // A compound's label becomes "kanji (reading)", for example a kanji string
                // followed by its reading in parentheses.
                conversation
                        .add(new Clist(
                                cursor.getInt(0),
                                cursor.getString(1) + " (" + cursor.getString(2) + ")"));
            }
            cursor.moveToNext();//カーソルを次に移動
        }
        cursor.close();//カーソルを閉じる


        //リストビューアダプター
        ArrayAdapter<Clist> adapter = new ArrayAdapter<Clist>(
                getActivity(),
                R.layout.row_one,
                R.id.genrename,
                conversation);
        // ArrayAdapter fills the genrename view of each row_one row with the item's toString text.
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                ListView listView = (ListView) parent;
                Clist wordst = (Clist) listView.getItemAtPosition(position);

                // The host must be Koto_dic1_activity; its categoryclick2 gets the tapped entry's
                // id, and any other host makes the cast fail, which is rethrown as a
                // ClassCastException with its own message.
                try {
                    ((Koto_dic1_activity) getActivity()).categoryclick2(wordst.getId());
                } catch (ClassCastException e) {
                    throw new ClassCastException("activity が OnOkBtnClickListener を実装していません.");
                }
            }
        });

        return view;
    }


    /**
     * createEmptyDataBase runs before openDataBase. An IOException becomes a fatal Error and an
     * SQLException propagates unchanged, so onCreateView never goes on without db.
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


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created enabled, the callback takes every back press while this fragment is alive and
        // removes only this fragment instead of letting the activity handle it.
        mBackButtonCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 戻るボタンでこのフラグメントを取り除く
                getFragmentManager().beginTransaction().remove(Koto_dic2.this).commit();
            }
        };

        // Passing this as the lifecycle owner ties the callback to the fragment's lifecycle.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, mBackButtonCallback);
    }

    @Override
    public void onDestroy() {
        // Closes the handle opened in onCreateView; removing the callback lets later back presses
        // reach other handlers.
        db.close();
        mBackButtonCallback.remove();
        super.onDestroy();
    }

}
