/*
 * Lists the hard-to-read place names for one prefecture from a bundled SQLite database and shows a
 * tapped name's kanji and reading in a dialog. onCreate takes "pref" and "flag" from the starting
 * intent and opens the database through setDatabase. It then loads the rows of table nandoku whose
 * pref starts with that name, ordered by id, into Select_list2 entries. set_adapter copies flag
 * into MyListAdapter2's static field before the list is shown. The database opened in onCreate is
 * closed in onDestroy. The buttons and onActivityResult use the same "gomenu"/"goback" result
 * convention as the prefecture list.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class nandokuchimei_page2 extends Activity {

    private List<Select_list2> genredata;
    private ListView listView;
    private SQLiteDatabase db;
    /**
     * Received from the caller and handed to MyListAdapter2 in set_adapter.
     */
    private int flag;
    private static MyListAdapter2 adapter;
    private AdView mAdView;

    private DataBaseHelper_chimei mDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.omake_listview);
        // Android 10以上の場合
        if (Build.VERSION.SDK_INT >=29) {
            // ライトモードに固定
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (controller != null) {
                // ナビゲーションバーのアイコンを明るい色にする
                controller.setAppearanceLightNavigationBars(false);
            }
        }
        //バナー広告
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //都道府県名とflagを受け取る
        Bundle bundle = getIntent().getExtras();
        // This is the row text from the prefecture list; it drives both the title and the query.
        String tagetname = bundle.getString("pref");
        flag = bundle.getInt("flag");

        // Must run before the query below, since db is only set here.
        setDatabase();

        genredata = new ArrayList<>();
        listView = (ListView) findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);

        setTitle(tagetname + "の難読地名");


        // The trailing % added to the argument makes this a prefix match: "Ab" matches pref values
        // "Ab" and "Abc" but not "cAb". The ? binding keeps the name out of the SQL text.
        String sql = "select * from nandoku where pref like ? order by id ";


        Cursor cursor = db.rawQuery(sql, new String[]{tagetname + "%"});
        cursor.moveToFirst();


        // The loop runs getCount times from the first row, so a prefix with no matches adds
        // nothing and the list is empty.
        for (int i = 0; i < cursor.getCount(); i++) {
            // Columns are looked up by name, so their order in the table does not matter.
            genredata.add(new Select_list2(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("pref")), cursor.getString(cursor.getColumnIndex("area")), cursor.getString(cursor.getColumnIndex("kanji")), cursor.getString(cursor.getColumnIndex("yomi"))));
            cursor.moveToNext();
        }
        //カーソル解放
        cursor.close();

        //アダプタ作って流し込む
        set_adapter();
        listView.setAdapter(adapter);

        //タップイベントリスナ設定
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Select_list2 item = (Select_list2) ((ListView) parent).getItemAtPosition(position);
                //漢字と読みをダイアログで表示
                AlertHelper.showMessage(nandokuchimei_page2.this, item.get_kanji(), item.get_yomi());
            }
        });

        Button button1 = (Button) findViewById(R.id.gomenu);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("text", "gomenu");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        Button button2 = (Button) findViewById(R.id.goback);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("text", "goback");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void set_adapter() {
        adapter = new MyListAdapter2(this, genredata);
        //flagをMyListadapterにもたせる
        MyListAdapter2.flag = flag;
        listView.setAdapter(adapter);
    }

    /**
     * Returns true for null or "" only; a string of spaces counts as not empty.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    private void setDatabase() {
        //データベース接続
        mDbHelper = new DataBaseHelper_chimei(this);
        try {
            // The helper prepares the database file, then opens it. An IOException becomes an
            // Error that ends the app, and an SQLException is rethrown unchanged.
            mDbHelper.createEmptyDataBase();
            //DBへopenで接続
            db = mDbHelper.openDataBase();

        } catch (IOException e) {
            throw new Error("Unable to create database");
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    /**
     * Passes a child's "gomenu" or "goback" result up unchanged by finishing this screen with the
     * same value.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();

                if (extras != null) {
                    String value = extras.getString("text");
                    if ("gomenu".equals(value)) {

                        Intent intent = new Intent();
                        intent.putExtra("text", "gomenu");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if ("goback".equals(value)) {
                        Intent intent = new Intent();
                        intent.putExtra("text", "goback");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy(){
        // Closes the connection opened in setDatabase before the activity is torn down.
        db.close();
        super.onDestroy();
    }
}
