/*
 * Shows one dictionary entry, chosen by the "key" and "genre" extras, as a full activity with
 * favorite toggle, share and return-to-menu buttons. onCreate sets up window appearance and a
 * banner ad and titles the screen by genre. It opens the dictionary through DataBaseHelper and the
 * favorites database through MyDBHelper, then loads one row into ret and fills four text views.
 * check_fav and insert_fav work on db2, keyed on word id and genre, and onDestroy closes both
 * databases.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class Koto_dic3_activity extends Activity {
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db, db2;
    private AlertDialog alert;
    private String[] ret = new String[5];
    private TextView TextView1, TextView2, TextView3, TextView4;
    private int genre;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koto_dic3_activity);

        // Only on Android 10 and later, night mode is turned off and the navigation bar's light
        // appearance is disabled; the controller can be null, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);

            WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(this.getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.setAppearanceLightNavigationBars(false);
            }
        }

        //広告
        mAdView = (AdView) findViewById(R.id.adView);

        // Loads the banner with a default request built by AdRequest.Builder.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle extras = getIntent().getExtras();
        // "key" is the entry id; genre 1 means proverbs and 2 compounds, and any other value
        // leaves both title and sql null.
        final int key = extras.getInt("key");
        genre = extras.getInt("genre");

        String title = null;
        if (genre == 1) {
            title = "ことわざ";
        } else if (genre == 2) {
            title = "四字熟語";
        }

        setTitle(title);

        setDatabase();
        db2 = new MyDBHelper(this).getWritableDatabase();
        String sql = null;

        // genre is assigned above because check_fav puts it into its query.
        check_fav(key);

        if (genre == 1) {
            sql = "select kotowaza,yomi,imi from kotowaza where _id=" + key + " limit 1";
        } else if (genre == 2) {
            sql = "select kanji,yomi,imi,imi2,ruigi,kanken from jukugo where _id=" + key + " limit 1";
        }

        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst(); //指定されたデータの先頭に移動
        //ループして結果を配列へ格納
        for (int i = 0; i < cursor.getCount(); i++) {
            ret[0] = cursor.getString(0);
            ret[1] = cursor.getString(1);
            ret[2] = cursor.getString(2);
            if (genre == 2) {
                ret[3] = cursor.getString(3);
                ret[4] = cursor.getString(4);
            }

        }
        cursor.close();//カーソルを閉じる


        TextView1 = (TextView) findViewById(R.id.textView1);
        TextView2 = (TextView) findViewById(R.id.textView2);
        TextView3 = (TextView) findViewById(R.id.textView3);
        TextView4 = (TextView) findViewById(R.id.textView4);


        TextView1.setText(ret[0]);
        TextView2.setText(Html.fromHtml("<font color=red>読み方:</font>" + ret[1]));
        TextView3.setText(Html.fromHtml("<font color=red>意味:</font>" + ret[2]));
        if (genre == 2) {
            // A value equal to the text "NULL" is treated as absent; a second meaning is appended
            // on a new line of the meaning view.
            if (!ret[3].equals("NULL")) {
                TextView3.append(Html.fromHtml("<br>" + ret[3]));
            }
            if (!ret[4].equals("NULL")) {
                TextView4.setText(Html.fromHtml("<font color=red>同・類義語:</font>" + ret[4]));
            }
        }


        //戻る
        Button gomenu = (Button) findViewById(R.id.gomenu);
        gomenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Returns RESULT_OK with extra "text"="gomenu", which the caller can tell apart
                // from a back press, which leaves the default RESULT_CANCELED.
                Intent intent = new Intent();
                intent.putExtra("text", "gomenu");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        Button share = (Button) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String title = getResources().getString(R.string.app_title);
                    // The shared text is the headword, the reading in parentheses and the meaning,
                    // followed by the app title and a link on a new line.
                    intent.putExtra(Intent.EXTRA_TEXT, TextView1.getText().toString() + "(" + ret[1] + ")" + ret[2] + "\n" + title + " http://app.example/share");
                    String shtitle = "ことわざをシェア";
                    if (genre == 2) {
                        shtitle = "四字熟語をシェア";
                    }
                    startActivity(Intent.createChooser(intent, shtitle));
                } catch (Exception e) {
                    return;
                }
            }
        });

        final Button fav = (Button) findViewById(R.id.fav);
        fav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Toggles the favorite, then recounts so the label matches the table.
                insert_fav(key);
                check_fav(key);
            }
        });
    }

    private void check_fav(int kid) {
        // The button is looked up on each call because the activity keeps no field for it.
        Button fav = (Button) findViewById(R.id.fav);
        String sql = "select count(_id) from favorite where word_id=" + kid + " and kind_id=" + genre + ";";
        Cursor cursor = db2.rawQuery(sql, null);
        cursor.moveToFirst(); //指定されたデータの先頭に移動
        int num = 0;
        // count(_id) yields one row, so num ends as that count.
        for (int i = 0; i < cursor.getCount(); i++) {
            num = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();//カーソルを閉じる
        // A count of 0 shows "★登録"; 1 or more shows "登録済".
        if (num < 1) {
            fav.setText("★登録");
        } else {
            fav.setText("登録済");
        }
    }

    private void insert_fav(int kid) {

        String sql = "select count(_id) from favorite where word_id=" + kid + " and kind_id=" + genre + ";";
        Cursor cursor = db2.rawQuery(sql, null);
        cursor.moveToFirst(); //指定されたデータの先頭に移動
        int num = 0;
        for (int i = 0; i < cursor.getCount(); i++) {
            num = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();//カーソルを閉じる

        // A count of 0 inserts the pair and anything else deletes it, so repeated taps alternate
        // between the two.
        if (num < 1) {
            sql = "insert into favorite  (word_id, kind_id) values(" + kid + ", " + genre + ");";
            try {
                db2.execSQL(sql);
            } catch (android.database.SQLException e) {
                // Failures are only logged; the following check_fav still reflects the real table.
                Log.e("ERROR", e.toString());
            }
        } else {
            sql = "delete from favorite where word_id=" + kid + " and kind_id=" + genre + ";";
            try {
                db2.execSQL(sql);
            } catch (android.database.SQLException e) {
                Log.e("ERROR", e.toString());
            }
        }


    }

    /**
     * createEmptyDataBase runs before openDataBase; an IOException becomes a fatal Error and an
     * SQLException is rethrown.
     */
    private void setDatabase() {
        mDbHelper = new DataBaseHelper(this);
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
    public void onDestroy() {
        // Closes both handles opened in onCreate.
        db.close();
        db2.close();
        super.onDestroy();
    }
}
