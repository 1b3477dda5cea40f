/*
 * Runs a four-character-idiom quiz. Each question is one random row of jukugo_quiz from the
 * database opened through DataBaseHelper, shown as its meaning and hint; the answer button then
 * reveals the kanji, reading and meaning. The shared fields ret and key hold the current row, so
 * show_q must have run before the answer, share or favorite buttons are used. A second database
 * from MyDBHelper holds a favorite table, toggled per word id and genre. A banner ad loads on
 * creation, and an interstitial is loaded then and shown when the activity is destroyed.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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

public class Jukugo_q2 extends Activity {
	private AdView mAdView;
	private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;
    /**
     * Replaced by each show_q call with the current row's values in select order (kanji, yomi,
     * imi, hint); the answer and share buttons read it, so they always use the question on screen.
     */
    private String[] ret = new String[3];
    public int cmcount = 0;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd interstitialAd;
    /**
     * Read from the launching intent; used as kind_id in every favorite query and to choose the
     * share chooser title, where 2 gives the idiom title.
     */
    private int genre;

    /**
     * Separate handle on the MyDBHelper database holding the favorite table, while db is the quiz
     * database.
     */
    private SQLiteDatabase db2;

    /**
     * _id of the current question row, set by sql_showq; together with genre it identifies a
     * favorite.
     */
    private int key;

    private Button button1;
    private Button button2;
    private Button share;
    private Button fav;
    private TextView TextView1;
    private TextView TextView2;
    private TextView TextView3;

    private static final String TAG = "MyActivity";

    private AlertDialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		Log.v("kanken=","漢検じゃないモード2");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koto_q);
        // Day mode and the navigation bar appearance are only forced on API 29 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

            @SuppressWarnings("deprecation")
            WindowInsetsControllerCompat windowInsetsController =
                    ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.setAppearanceLightNavigationBars(false);
            }
        }
        mAdView = (AdView) findViewById(R.id.adView);
        
        AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// The field is always null on a fresh instance, so loading starts here; the ad is only
		// shown later from onDestroy.
		if(interstitialAd == null){
	       	isloadAd();
	       	}   
        //文字入力時に画面が上へスライド　入力しなくなるとデフォルトに戻る
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Expects extras with an int "genre"; Jukugo_q_index always passes 2, and Bundle.getInt
        // yields 0 if the key is absent.
        Bundle bundle = this.getIntent().getExtras();
        genre = bundle.getInt("genre");


        // The quiz database must be open before show_q runs, because sql_showq queries db.
        setDatabase();//DB初期化
        SQLiteOpenHelper KndbHelper = new MyDBHelper(this);
        db2 = KndbHelper.getWritableDatabase();

        button1= (Button) findViewById(R.id.button1);//答えを見る
        button2= (Button) findViewById(R.id.button2);//次の問題へ
        share= (Button) findViewById(R.id.share);//シェアボタン
        fav= (Button) findViewById(R.id.fav);

        TextView1= (TextView) findViewById(R.id.textView1);
        TextView2= (TextView) findViewById(R.id.textView2);
        TextView3= (TextView) findViewById(R.id.textView3);

        // The first question is fetched before any listener can fire, so ret and key are filled
        // when the buttons are first tapped.
        ret = show_q();//問題を出す
        button1.setOnClickListener(new View.OnClickListener() {//答えを見るボタン
            public void onClick(View v) {
            	show_ans(ret);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {//次の問題へボタン
            public void onClick(View v) {
            	// Reassigning ret keeps the answer and share buttons pointed at the new row.
            	ret = show_q();//次の問題
            }
        });
        Button favButton = (Button) findViewById(R.id.fav);
        favButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// insert_fav toggles the row, then check_fav re-counts it so the label matches the
            	// new state.
            	insert_fav(key);
            	check_fav(key);
            }
        });
//シェア
        Button shareButton = (Button) findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    /* シェアメニュー表示 */
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String app_title = getResources().getString(R.string.app_title);
                    // Shared text is kanji, reading in parentheses, meaning, then the app title
                    // and a link on a new line.
                    intent.putExtra(Intent.EXTRA_TEXT, ret[0]+"("+ret[1]+")"+ret[2]+"\n"+app_title+" http://app.example/");
                    String stitle;
                    if(genre==2) {
                    	stitle = "四字熟語"+"を"+"シェア";
                    }else {
                    	stitle = "こと"+"わざ"+"を"+"シェア";
                    }
                    startActivity(Intent.createChooser(intent, stitle));
                } catch(Exception e) {
                    ;
                }


            }
        });

        Button gomenuButton = (Button) findViewById(R.id.gomenu);
        gomenuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("text", "gomenu");
                // Jukugo_q_index sees "gomenu" in its result and finishes too, returning straight
                // to the menu.
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    /**
     * Puts the screen in question state: only the answer button is visible, a new random row is
     * loaded, and the meaning and hint are shown as the clue.
     */
    private String[] show_q(){
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.INVISIBLE);
        share.setVisibility(View.INVISIBLE);
        fav.setVisibility(View.INVISIBLE);
        ret = sql_showq();//randomにsql
        String myrandomstr = "次の意味を表わす四字熟語は?";

        TextView1.setText(myrandomstr);
        String hintstr = "【ヒント】";
        TextView2.setText(ret[2]);
        // The hint goes through Html.fromHtml, so any markup stored in the hint column is
        // rendered.
        TextView3.setText(Html.fromHtml(hintstr+ret[3]));
        //テキストの色をかえる
        TextView1.setTextColor(Color.rgb(0,0,128));//紺色
        TextView1.setTextSize(18);

        //テキストの位置を変える
        TextView1.setGravity(Gravity.CENTER);
        TextView2.setGravity(Gravity.LEFT);
        //テキストの色をかえる
        TextView3.setTextColor(Color.rgb(85,107,47));//ダークオリーブグリーン
        return ret;
    }

    /**
     * Switches to answer state: hides the answer button, shows next, share and favorite, and
     * displays kanji, reading and meaning with red labels.
     */
    private void show_ans(CharSequence str[]){
        button1.setVisibility(View.INVISIBLE);
        button2.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
        fav.setVisibility(View.VISIBLE);
        // The favorite label is refreshed for the current key before the button becomes usable.
        check_fav(key);
        TextView3.setVisibility(View.VISIBLE);

        //答えを表示
        TextView1.setText(str[0]);
        TextView2.setText(Html.fromHtml("<font color=red>読み方:</font>"+str[1]));
        TextView3.setText(Html.fromHtml("<font color=red>意味:</font>"+str[2]));
        //テキストの色をかえる
        TextView1.setTextColor(Color.rgb(0,0,0));//黒色
        TextView1.setTextSize(22);
        //テキストの位置を変える
        TextView1.setGravity(Gravity.CENTER);
        TextView2.setGravity(Gravity.LEFT);
        TextView2.setTextSize(18);
        //テキストの色をかえる
        TextView3.setTextColor(Color.rgb(0,0,0));//黒色
    }

    //お気に入りが登録済みなのかそうじゃないのか
    private void check_fav(int key){
    	Button button = (Button) findViewById(R.id.fav);
        // Both values are ints concatenated into the SQL, so the query is fixed apart from those
        // numbers.
        String sql = "select count(_id) from favorite where word_id="+key+" and kind_id="+genre+";";
        Cursor cur = db2.rawQuery(sql, null);
        cur.moveToFirst();
        int count = 0;
        int colIndex;
        // count(_id) returns a single row, so the loop reads that one value; an empty cursor would
        // leave count at 0.
        for(int i = 0; i<cur.getCount(); i++){
            colIndex = 0;
            count = cur.getInt(colIndex);
            cur.moveToNext();
        }
        cur.close();
        
        // Zero matching rows shows the register label; one or more shows the registered label.
        if(count<1){
        	//未登録
            button.setText("★登録");
        }else{
        	//登録済み
        	button.setText("登録済");
        }
    }

    //お気に入りDB登録・削除
    private void insert_fav(int key){
    	String sql = "select count(_id) from favorite where word_id="+key+" and kind_id="+genre+";";
        Cursor cur = db2.rawQuery(sql, null);
        cur.moveToFirst();
        int count = 0;
        int colIndex;
        for(int i = 0; i<cur.getCount(); i++){
            colIndex = 0;
            count = cur.getInt(colIndex);
            cur.moveToNext();
        }
        cur.close();
        if(count<1){
        	//登録
	        sql = "insert into favorite "+" (word_id, kind_id) values("
	            +key+", "
	            +genre+");"
	            ;
	       // A failed insert or delete is only logged; the following check_fav call shows whatever
	       // state the table is left in.
	       try {
		        db2.execSQL(sql);
		        } catch(SQLException e) {
		        Log.e("ERROR", e.toString());
			}
			     	        	            
        }else{
	       //削除	        	        
	        sql = "delete from favorite where word_id="+key+" and kind_id="+genre+";";
	       try {
	       	db2.execSQL(sql);
	       } catch(SQLException e) {
	       	  Log.e("ERROR", e.toString());
	        }
        }
    }

    /**
     * Has DataBaseHelper create the database if needed, then opens it into db. An IOException
     * becomes an Error that stops the activity, and an SQLException is rethrown.
     */
    private void setDatabase(){
	    mDbHelper= new DataBaseHelper(this);
	     try {
	         mDbHelper.createEmptyDataBase();
	         db = mDbHelper.openDataBase();
	     }catch(IOException ioe){
	         throw new Error("Unable to create database");
	     }catch(SQLException sqle){
	         throw sqle;
	     }
    }

    private String[] sql_showq(){
    	// Four slots for the text columns; the fifth column, _id, goes into key instead of the
    	// array.
    	String[] rets = new String[4];
        // order by random() limit 1 picks one row at a time, so the same question can come up
        // again.
        Cursor cur = db.rawQuery("SELECT kanji,yomi,imi,hint,_id FROM jukugo_quiz order by random() limit 1", null);
        cur.moveToFirst();
        if(cur.getCount()>0) {
            rets[0] = cur.getString(0);
            rets[1] = cur.getString(1);
            rets[2] = cur.getString(2);
            rets[3] = cur.getString(3);
            key = cur.getInt(4);
            cur.close();
        }else{
        	cur.close();
        	rets = null;
        }
        return rets;
    }

    @Override
    public void onDestroy(){
        // Both databases are closed before the interstitial is shown and before the superclass
        // teardown.
        db.close();
        db2.close();
        showInterstitial();
        super.onDestroy();
    }

    /**
     * Loads an interstitial asynchronously; on success the callback stores it in interstitialAd
     * and clears the field once it is dismissed or fails to show, so one ad is never shown twice.
     */
    public void isloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                AD_UNIT_ID,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // After a failed load the field stays null, so showInterstitial shows
                        // nothing.
                        interstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

    /**
     * coin never affects the outcome; showing depends only on whether an ad has loaded.
     * cmcount counts the ads shown by this instance.
     */
    private void showInterstitial(){
        int coin=(int)(Math.random()*3);
        Log.v("myarg","coin:"+coin);

        if (interstitialAd != null) {
            interstitialAd.show(Jukugo_q2.this);
            cmcount+=1;
        }
    }
}
