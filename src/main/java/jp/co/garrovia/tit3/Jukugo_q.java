/*
 * Runs a compound quiz screen backed by SQLite: a random jukugo row, optionally filtered by the
 * kanken level passed in, is shown as its reading and meaning, and a button reveals the kanji. Two
 * databases are held: db, the bundled word database prepared by setDatabase, and db2, the writable
 * store of favorites toggled per word id and genre. The fields ret and key carry the current entry
 * between the question, answer, share and favorite handlers. A banner ad loads on create, and an
 * interstitial requested at the same time is shown from onDestroy if it has arrived.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;

public class Jukugo_q extends Activity {

    // アクティビティ名をログ用に定数で定義
    private static final String TAG = "MyActivity";
    // 広告ユニットID
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Null until a load succeeds, and set back to null after the ad is dismissed or fails to show;
     * showInterstitial checks it before showing.
     */
    private InterstitialAd interstitialAd;

    /**
     * Counts the interstitials this instance has shown.
     */
    public int cmcount = 0;
    private AdView mAdView;
    private DataBaseHelper mDbHelper;
    /**
     * Word database opened by setDatabase and read only by sql_showq.
     */
    private SQLiteDatabase db;
    /**
     * Favorites database, separate from the word database.
     */
    private SQLiteDatabase db2;
    private TextView TextView1;
    private TextView TextView2;
    private  TextView  TextView3 ;
    /**
     * Level selector from the key extra: 0 means no filter, and 1 to 3 map to level text in
     * sql_showq.
     */
    private  int  kanken ;
    /**
     * _id of the row on screen, set by sql_showq and used as word_id for favorites.
     */
    private int key;
    private String[]  ret = new String[3] ;
    private AlertDialog alert;
    private  Button button1 ;
    private  Button button2 ;
    private  Button share ;
    private  Button fav;

    private int genre;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.koto_q);
        // APIバージョンが29（Android 10)以上は、ライトテーマとする
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.
                    MODE_NIGHT_NO);
            WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow()
                    .getDecorView());
            if (windowInsetsController != null) {
                // ナビゲーションバーを明るい外観にしない
                windowInsetsController.setAppearanceLightNavigationBars(false);
            }
        }

        mAdView = findViewById(R.id.adView);
        // リクエストオブジェクトの生成
        AdRequest adRequest = new AdRequest.Builder().build();
        // 読み込み開始
        mAdView.loadAd(adRequest);
        // Starts the interstitial load early, so it has the life of the screen to arrive before
        // onDestroy tries to show it.
        if (interstitialAd == null) {
            isloadAd();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // インテントからデータを受け取る
        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();
        kanken=bundle.getInt("key");
        genre =bundle.getInt("genre");

        // Must run before show_q below, which queries db.
        setDatabase() ;
        db2 = new MyDBHelper(this).getWritableDatabase();

        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        share = (Button) findViewById(R.id.share);
        fav = (Button) findViewById(R.id.fav);

        TextView1 = (TextView) findViewById(R.id.textView1);
        TextView2 = (TextView) findViewById(R.id.textView2);
        TextView3 = (TextView) findViewById(R.id.textView3);

        ret =show_q();
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_ans(ret);

            }});

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ret =show_q();
            }});

        Button button = (Button) findViewById(R.id.fav);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggle first, then query again so the label shows the state just written.
                insert_fav(key);
                check_fav(key);

            }});
        Button button_share = (Button) findViewById(R.id.share);

        button_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 共有する項目
                    Intent intent = new Intent();
                    //暗黙的インテントであることをシステムに伝える
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String title;
                    //タイトルをリソースから取得
                    title = getResources().getString(R.string.app_title);
                    // Shares the entry as compound(reading)meaning, a newline, the app title and a
                    // fixed link; kanji A, reading b and meaning c give A(b)c followed by the
                    // title.
                    String str=ret[0]+"("+ret[1]+")"+ret[2]+"\n"+title;
                    intent.putExtra(Intent.EXTRA_TEXT, str +" http://app.example/share");

                    // チューザーダイアログのカスタマイズ
                    // アプリの選択ダイアログの表示　引数(CharSequence型)はダイアログのタイトル
                    String gstr;
                    // Only genre 2 gets the four-character compound label; every other genre uses
                    // the proverb label.
                    if(genre==2){
                        gstr="四字熟語を";
                    }
                    else{
                        gstr="ことわざを";
                    }
                    startActivity(Intent.createChooser(intent, gstr+"シェア"));

                } catch (Exception e) {
                }
            }
        });


        // This local shadows the field button2; it holds the menu button, while the field still
        // holds the next-question button.
        Button button2 = (Button) findViewById(R.id.gomenu);

        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("text","gomenu");
                // RESULT_OKとしてResultを設定
                setResult(Activity.RESULT_OK, intent);
                finish();
            }});

    }

    /**
     * Question mode: the reading and meaning are shown as hints for writing the kanji, and the
     * share and favorite buttons stay hidden until the answer is revealed.
     */
    private  String[]  show_q(){
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.INVISIBLE);
        share.setVisibility(View.INVISIBLE);
        fav.setVisibility(View.INVISIBLE);
        ret = sql_showq();
        TextView1.setText("次の四字熟語を漢字でどう書く?");
        TextView2.setText(ret[1]);
        TextView3.setText(Html.fromHtml("【意味】"+ret[2]) );

        TextView1.setTextColor(Color.rgb(0,0,128));
        TextView1.setTextSize(18);
        TextView1.setGravity(Gravity.CENTER);
        TextView2.setTextSize(20);
        TextView2.setGravity(Gravity.CENTER);

        TextView3.setTextColor(Color.rgb(85,107,47));

        return ret;
    }

    /**
     * Answer mode: the favorite label is refreshed for key, the share button appears, and the text
     * styles from question mode are reset.
     */
    private void show_ans(CharSequence[] str){
        button1.setVisibility(View.INVISIBLE);
        button2.setVisibility(View.VISIBLE);
        fav.setVisibility(View.VISIBLE);
        check_fav(key);
        share.setVisibility(View.VISIBLE);
        TextView3.setVisibility(View.VISIBLE);
        TextView1.setText(str[0]);
        TextView2.setText(Html.fromHtml("<font color=red>読み方:</font>"+str[1]));
        TextView3.setText(Html.fromHtml("<font color=red>意味:</font>"+str[2]));

        TextView1.setTextColor(Color.rgb(0,0,0));
        TextView1.setTextSize(22);
        TextView1.setGravity(Gravity.CENTER);
        TextView2.setGravity(Gravity.LEFT);

        TextView2.setTextSize(18);
        TextView3.setTextColor(Color.rgb(0,0,0));

    }

    private void check_fav(int num){
        Button button = (Button) findViewById(R.id.fav);
        int cnt=0;
        int ii=0;

        // count() returns exactly one row, so the loop below reads that single value; zero means
        // the entry is not yet a favorite.
        String sql = "select count(_id) from favorite where word_id="+num+" and kind_id="+genre+";";
        Cursor c1 =db2.rawQuery(sql,null) ;
        c1.moveToFirst();

        while (ii<c1.getCount()) {
            cnt=c1.getInt(0);

            c1.moveToNext();		 ii++;

        }	c1.close();
        if(cnt<1){
            button.setText("★登録");

        }
        else
            button.setText("登録済");
    }

    /**
     * Toggles the favorite: inserts a (word_id, kind_id) row when none exists, otherwise deletes
     * every matching row. SQL errors are only logged, so the label refresh that follows still
     * runs.
     */
    private void insert_fav(int num){

        int cnt=0;
        int ii=0;
        String sql = "select count(_id) from favorite where word_id="+num+" and kind_id="+genre+";";
        Cursor c1 =db2.rawQuery(sql,null) ;
        c1.moveToFirst();

        while (ii<c1.getCount()) {
            cnt=c1.getInt(0);

            c1.moveToNext();		 ii++;

        }  	c1.close();

        if(cnt<1){
            sql = "insert into favorite  (word_id, kind_id) values("+num+", "+genre+");";
            try {

                db2.execSQL(sql);

            } catch (SQLException e) {
                Log.e("ERROR", e.toString());
            }


        }else{
            sql = "delete from favorite where word_id="+num+" and kind_id="+genre+";";
            try {

                db2.execSQL(sql);

            } catch (SQLException e) {
                Log.e("ERROR", e.toString());
            }

        }

    }

    /**
     * Prepares the bundled database with createEmptyDataBase and then opens it into db. An
     * IOException is turned into an Error that propagates uncaught, and an SQLException is
     * rethrown unchanged.
     */
    private void setDatabase() {
        mDbHelper = new DataBaseHelper(this);
        try {
            mDbHelper.createEmptyDataBase();
            db = mDbHelper.openDataBase();
        } catch (IOException mIOException) {
            throw new Error("Unable to create database");
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
    }

    private String[] sql_showq(){

        String kanken_level = null;
        // Maps the numeric level to the text stored in the kanken column; kanken 2 gives 準1 and so
        // the filter kanken='準1'.
        if(kanken==1){
            kanken_level="1";
        }
        else if(kanken==2){
            kanken_level="準1";
        }
        else if(kanken==3){
            kanken_level="2";
        }
        Log.v("kanken=",""+kanken);

        String sql = null;
        // Level 0 draws from the whole table; any other value filters by the mapped text, and a
        // value outside 1 to 3 leaves kanken_level null, which the concatenation writes as the
        // text null.
        if(kanken==0){

            // order by random() limit 1 lets SQLite choose a single random row.
            sql = "SELECT kanji,yomi,imi,_id FROM jukugo order by random() limit 1";
        }
        else{

            sql = "SELECT kanji,yomi,imi,_id FROM jukugo where kanken='"
                    + kanken_level + "' order by random() limit 1";

        }
        Cursor cursor = db.rawQuery(sql, null);

        cursor.moveToFirst();

        // A fresh local array that shadows the field, so each question gets its own array.
        String[] ret = new String[3];

        if (cursor.getCount() > 0) {
            ret[0] = cursor.getString(0);
            ret[1] = cursor.getString(1);
            ret[2] = cursor.getString(2);
            // key changes only when a row is found, so it stays paired with the returned text.
            key = cursor.getInt(3);
            cursor.close();
            return ret;
        } else {
            cursor.close();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Both databases are closed first; the interstitial, if one has loaded, is then shown as
        // the screen ends.
        db.close();
        db2.close();
        showInterstitial();
        super.onDestroy();
    }

    /**
     * Requests an interstitial asynchronously; the ad arrives through the callback, not as a
     * return value.
     */
    public void isloadAd() {
        // リクエストを作成
        AdRequest adRequest = new AdRequest.Builder().build();

        //インタースティシャル広告のロード
        InterstitialAd.load(Jukugo_q.this, AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        // The full-screen callback clears the field once the ad is dismissed or
                        // fails to show, so an ad object is not shown a second time.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }


                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }


                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // Keeps the field null so that showInterstitial shows nothing.
                        interstitialAd = null;


                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the interstitial only when one has loaded, and adds one to cmcount for each show.
     */
    private void showInterstitial() {

        int coin =(int)(Math.random()*3);
        Log.v("myarg","coin:"+coin);
        // Show the ad if it's ready.
        if (interstitialAd != null) {

            interstitialAd.show(Jukugo_q.this);
            cmcount+=1;
        }
    }

}
