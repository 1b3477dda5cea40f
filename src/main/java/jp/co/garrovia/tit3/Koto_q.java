/*
 * Runs a quiz built from one random row of kotowaza_quiz. The question state shows the meaning and
 * a hint; the answer state shows the phrase, its reading and its meaning. show_q and show_ans
 * switch between the two states by swapping which buttons are visible. The field ret holds the
 * current row's strings and key holds its _id, which the share and favourite actions use.
 * Favourites are kept in the favorite table of MyDBHelper's writable database, keyed by word_id
 * and by kind_id, which is the genre extra. A banner ad loads in onCreate, and an interstitial is
 * requested then and shown from onDestroy if it has loaded.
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

public class Koto_q extends Activity {

    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private static final String TAG = "MyActivity";

 
    /**
     * This stays null until onAdLoaded sets it. It is set back to null on dismissal or on a failed
     * show, so the same ad is not shown twice.
     */
    private InterstitialAd interstitialAd;

	
	private SQLiteDatabase db;
	private SQLiteDatabase db2;
	private DataBaseHelper mDbHelper;
	private Button button1;
	private Button button2;
	private Button share;
	private Button fav;
	private TextView TextView1;
	private TextView TextView2;
	private TextView TextView3;
	/**
	 * Each show_q replaces this with the array from sql_showq: 0 phrase, 1 reading, 2 meaning, 3
	 * hint.
	 */
	private String[] ret= new String[3];
	private AlertDialog alert;
	/**
	 * The _id of the question on screen, set as a side effect of sql_showq. The favourite button
	 * and check_fav both use it.
	 */
	private int key;
	private AdView mAdView;
	private int genre;
    /**
     * Counts interstitial shows; it is only ever incremented.
     */
    public int cmcount=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.koto_q);
		///////edge-to-edge対応用　navigation Bar更新
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
		    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		    WindowInsetsControllerCompat windowInsetsController =
		            ViewCompat.getWindowInsetsController(getWindow().getDecorView());

		    if (windowInsetsController != null) {
		        windowInsetsController.setAppearanceLightNavigationBars(false);
		    }
		}
		//Admob
    	mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

    	mAdView.loadAd(adRequest);
    	
    	// The field is always null here because onCreate runs once per instance, so one
    	// interstitial is requested each time the activity is created.
    	if (null == interstitialAd) {
            isloadAd();
        }
    	
        getWindow().setSoftInputMode(
        		  WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        		);
		String title;
		Intent p=getIntent();
		// The Intent must carry extras with "genre". Later code uses the value as kind_id for
		// favourites and to choose the share chooser title.
		int temp=p.getExtras().getInt("genre");
		genre=temp;
		if(temp==1)title="ことわざ";
		else if(temp==2) title="四字熟語";
		else title=null;
		
		title+="[クイズモード]";
        setTitle(title);  
		//DBにアクセス
		setDatabase();
		MyDBHelper helper = new MyDBHelper(this);
        db2 = helper.getWritableDatabase();
        
        button1=findViewById(R.id.button1);
        button2=findViewById(R.id.button2);
        share=findViewById(R.id.share);
        fav=findViewById(R.id.fav);
        TextView1=findViewById(R.id.textView1);
        TextView2=findViewById(R.id.textView2);
        TextView3=findViewById(R.id.textView3);
        // Shows the first question and sets key before any button can be pressed.
        ret=show_q();
        
		View.OnClickListener btnListener = new View.OnClickListener() {
            public void onClick(View v) {
            	//採点ボタン
            	//0問題　1よみかた　2いみ
            	show_ans(ret);
            }
            
        };
		View.OnClickListener btnListener2 = new View.OnClickListener() {
            public void onClick(View v) {
            	ret=show_q();
            }
        };
		
		button1.setOnClickListener(btnListener);
		button2.setOnClickListener(btnListener2);
		
		Button fav = (Button)findViewById(R.id.fav);
		fav.setOnClickListener(new View.OnClickListener() { 
	         public void onClick(View v) {
	        	 // Toggles the favourite first and then relabels the button, so the label shows
	        	 // the state after the toggle.
	        	 insert_fav(key);
	        	 check_fav(key);
	         }
	     });
		
		Button share = (Button)findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() { 
	         public void onClick(View v) {
		        	try {
			                Intent intent = new Intent();
			                intent.setAction(android.content.Intent.ACTION_SEND);
			                intent.setType("text/plain");
			                String share_text=getResources().getString(R.string.app_title);
			                // The shared text is built from the current ret as
			                // phrase(reading)meaning, followed by the app title on a new line.
			                intent.putExtra(Intent.EXTRA_TEXT,ret[0]+"("+ret[1]+")"+ret[2] +"\n"+ share_text + " http://app.example/share");
			                String anstitle;
			                if(genre==2)anstitle="四字熟語"; else anstitle="ことわざ";
			                startActivity(Intent.createChooser(intent, anstitle+"をシェア"));

		        	} catch (Exception e) {
		                // 何もしない
		        	}
	        	 
	         }
	     });
		
		Button gback = (Button)findViewById(R.id.gomenu);
		gback.setOnClickListener(new View.OnClickListener() { 
	         public void onClick(View v) {
	        	 Intent data = new Intent();
	        	 data.putExtra("text","gomenu"); 
	        	 // Puts "gomenu" under "text" in the result before finishing. An activity that
	        	 // started this one for a result receives that value.
	        	 setResult(Activity.RESULT_OK,data);
	        	 finish();
	         }
	     });
        
	}

	/**
	 * Switches to the question state, where only the grading button is visible, and then loads a
	 * new row. TextView1 gets a prompt chosen by genre (genre 3 or 4 uses the three-character
	 * wording), TextView2 gets the meaning, and TextView3 gets the hint after a red label. The
	 * text size, colour and gravity are reset here because show_ans changes them.
	 */
	private String[] show_q() {
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.INVISIBLE);
        share.setVisibility(View.INVISIBLE);
        fav.setVisibility(View.INVISIBLE);
    	ret=sql_showq();
    	String qtitle=null;
    	if(genre==1)
    	qtitle="次の文が意味することわざは何?";
    	else if(genre==3 || genre==4)
    	qtitle="次の文が意味する三字熟語は何?";
    	
		TextView1.setText(qtitle);
		TextView1.setTextColor(Color.rgb(0, 0, 128));
		TextView1.setTextSize(18);
		TextView1.setGravity(Gravity.CENTER);
		TextView2.setText(ret[2]);
		TextView3.setText(Html.fromHtml("\u3000<font color=#FF0000>ヒント：</font>"+ret[3]));
		
		return ret;
	}
	
	/**
	 * Switches to the answer state by showing the next, share and favourite buttons. It relabels
	 * the favourite button for key, so the label matches the table before the user presses it.
	 */
	private void show_ans(CharSequence[] ret) {
		button1.setVisibility(View.INVISIBLE);
        button2.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
        fav.setVisibility(View.VISIBLE);
        check_fav(key);
        TextView3.setVisibility(View.VISIBLE);   

        TextView1.setText(ret[0]);
        TextView2.setText(Html.fromHtml("<font color=red>読み方:</font>"+ret[1]));
        TextView3.setText(Html.fromHtml("<font color=red>意味:</font>"+ret[2]));
        TextView1.setTextColor(Color.rgb(0, 0, 0));
		TextView1.setTextSize(22);
		TextView1.setGravity(Gravity.LEFT);
	}
	
	/**
	 * Creates the database if needed, then opens it. An IOException becomes an Error and an
	 * SQLException is rethrown as it is.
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
	
	/**
	 * The count query returns a single row, so the loop reads it once. A count of 0 labels the
	 * button "★登録", and 1 or more labels it "登録済".
	 */
	private void check_fav(int q_no) {
		Button bt_fav=(Button)findViewById(R.id.fav);
		int ans=0;
   		String sql="select count(_id) from favorite where word_id="+q_no+" and kind_id="+genre+";";
    	Cursor c = db2.rawQuery(sql,null);
    	c.moveToFirst();
    	for(int i=0; i<c.getCount(); i++){
    		ans= c.getInt(0);
    		c.moveToNext();
    	}
    	c.close();
    	
    	if(ans<1){
    		bt_fav.setText("★登録");	
    	}else{
    		bt_fav.setText("登録済");
    	}
		
	}
	
	/**
	 * Toggles the favourite. If no row matches, one is inserted; otherwise every matching row is
	 * deleted. For example, if word 42 is already saved under genre 1, pressing the button deletes
	 * it and check_fav then shows "★登録". A failed SQL statement is only logged, so the label
	 * simply reflects whatever the table holds afterwards.
	 */
	private void insert_fav(int q_no) {
		int ans=0;
   		String sql="select count(_id) from favorite where word_id="+q_no+" and kind_id="+genre+";";
    	Cursor c = db2.rawQuery(sql,null);
    	c.moveToFirst();
    	for(int i=0; i<c.getCount(); i++){
    		ans= c.getInt(0);
    		c.moveToNext();
    	}
    	c.close();
    	
    	//登録かキャンセルへ
    	if(ans<1){
    		sql="insert into favorite  (word_id, kind_id) values("+q_no+", "+genre+");";
			try {
				db2.execSQL(sql);
			} catch (SQLException e) {
				Log.e("ERROR", e.toString());
			}
    	}else{
    		sql="delete from favorite where word_id="+q_no+" and kind_id="+genre+";";
			try {
				db2.execSQL(sql);
			} catch (SQLException e) {
				Log.e("ERROR", e.toString());
			}
    	}
	}
	
	private String[] sql_showq() {
		String str[]={null,null,null,null};
		int str2=0;
		//DBへアクセスして問題を取ってくる
		String sql="SELECT kotowaza,yomi,imi,hint,_id FROM kotowaza_quiz order by random() limit 1";
		Cursor c = db.rawQuery(sql,null);
		c.moveToFirst();
		if(c.getCount()>0){
			str[0]=c.getString(0);
			str[1]=c.getString(1);
			str[2]=c.getString(2);
			str[3]=c.getString(3);
			str2=c.getInt(4);
			key=str2;
			c.close();
		}else{
			c.close();
			// When the table is empty this returns null and leaves key unchanged.
			return null; //DBにデータが無かったとき
		}

		return str;
	}

	/**
	 * The databases are closed first, and the interstitial, if loaded, is shown while the activity
	 * is being destroyed.
	 */
	public void onDestroy() {
		db.close();
		db2.close();
        showInterstitial();
		super.onDestroy();
	}

	
    /**
     * Loading is asynchronous and interstitialAd stays null until onAdLoaded runs. If the activity
     * ends before that, showInterstitial shows nothing.
     */
    public void isloadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                            this,
        		AD_UNIT_ID,
			    adRequest,
			    new InterstitialAdLoadCallback() {
			      @Override
			      public void onAdLoaded(InterstitialAd ad) {
			        // The interstitialAd reference will be null until
			        // an ad is loaded.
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
			      public void onAdFailedToLoad(LoadAdError loadAdError) {
			        // Handle the error
			        Log.i(TAG, loadAdError.getMessage());
			        interstitialAd = null;
			        String error =
			          String.format(
			            "domain: %s, code: %d, message: %s",
			            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
			      
			      }
			    });
    }
    
    private void showInterstitial() {
    	// coin is only logged; whether an ad is shown depends only on whether an ad has loaded.
    	int  coin=(int)(Math.random()*3);
    	Log.v("myarg","coin:"+coin);

        if ( interstitialAd != null) {
            interstitialAd.show(this);
            cmcount++;
        }
    }
}
