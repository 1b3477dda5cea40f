/*
 * Runs the four-character idiom quiz as flashcards: it shows each question whose id is in the
 * received "qlist", reveals the answer on request, then moves on. onCreate opens the database,
 * takes the first id, and uses makelabel to read its Q and A columns from quiz_4jijukugo. button1
 * reveals the answer text and button2. button2 calls afterans, which hides them again and shows
 * the next id, or finishes once the list is empty. The quit button and the back key finish with no
 * result set.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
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
import java.util.ArrayList;

//四字熟語クイズの出題画面
public class q_4jijukugo_random extends Activity {

    /**
     * Opened in setDatabase and closed in onDestroy.
     */
    private SQLiteDatabase db;
    private SQLiteDatabase db2;
    public int icount = 0;
    public int rcount = 0;
    private Button button1;
    private Button button2;
    private Button quit;
    private TextView resultTextView;
    private TextView resultTextView2;
    private DataBaseHelper mDbHelper;
    /**
     * Id of the question currently on screen.
     */
    private int num;
    private String name;
    /**
     * Ids not yet shown, used up from the front.
     */
    private ArrayList<Integer> qlist = new ArrayList<>();
    private AdView mAdView;


    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.q_4jijukugo_random);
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
        //ActionBarにタイトルをセット
        setTitle("四字熟語クイズ");


        setDatabase();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        quit = (Button) findViewById(R.id.quit);
        resultTextView = (TextView) findViewById(R.id.textView1);
        resultTextView2 = (TextView) findViewById(R.id.textView2);
        // The answer and the next button stay hidden until button1 is tapped.
        button2.setVisibility(Button.INVISIBLE);
        resultTextView2.setVisibility(TextView.INVISIBLE);
        //受け取った問題idのリストを先頭から順に出題する

        Bundle bundle = this.getIntent().getExtras();
        // The order is whatever the caller put in the list. Each id is removed once it is shown,
        // so each entry appears once.
        qlist = bundle.getIntegerArrayList("qlist");

        //このやり方で出せば必ず全部の問題が一回表示される


        num = qlist.get(0);
        // With a literal int argument, remove(0) uses the index overload, not remove(Object).
        qlist.remove(0);
        // Slot 0 is the question and slot 1 is the answer; both are set on the views now, and the
        // answer view stays hidden.
        String[] resultList = makelabel(num);
        resultTextView.setText(resultList[0]);
        resultTextView2.setText(resultList[1]);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button2.setVisibility(Button.VISIBLE);
                resultTextView2.setVisibility(TextView.VISIBLE);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //次に進む
                afterans();
            }
        });
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private String[] makelabel(int id) {

        // The integer id is placed in the SQL text to select one row by _id.
        String sql = "select * from quiz_4jijukugo where _id=" + id + ";";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            // Slot 2 stays null; callers read only slots 0 and 1.
            String[] labeln = new String[3];
            labeln[0] = cursor.getString(cursor.getColumnIndex("Q"));
            labeln[1] = cursor.getString(cursor.getColumnIndex("A"));
            cursor.close();
            return labeln;
        } else {
            // Returns null when no row has this id.
            cursor.close();
            return null;
        }
    }

    private void setDatabase() {
        //データベース接続
        mDbHelper = new DataBaseHelper(this);
        try {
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
     * Trace with qlist [5, 7, 3]: onCreate shows 5 and leaves [7, 3]; the first tap shows 7, the
     * second shows 3, and the third finds the list empty and finishes.
     */
    private void afterans() {
        //次の問題を表示、qlistが空なら終了
        if (qlist.size() == 0) {
            finish();
        } else {

            // Hides the answer again so the next question starts with the answer hidden.
            button2.setVisibility(Button.INVISIBLE);
            resultTextView2.setVisibility(TextView.INVISIBLE);
            // Reads the id before removing it, so the question shown and num refer to the same id.
            String[] resultList = makelabel(qlist.get(0));

            num = qlist.get(0);
            qlist.remove(0);
            resultTextView.setText(resultList[0]);
            resultTextView2.setText(resultList[1]);
        }
    }

    @Override
    public void onBackPressed() {
        Log.v("on", "BackPressed");
        finish();
    }

    @Override
    public void onDestroy() {
        // Closes the connection opened in setDatabase.
        db.close();
        super.onDestroy();

    }
}
