/*
 * Lists the idiom quiz categories and starts the matching quiz screen. The first item opens
 * Jukugo_q2, and the others open Jukugo_q with a key derived from the item id; both get genre 2
 * and request code 999. Results coming back with "gomenu" or "goback" are passed up to this
 * screen's own caller, and this screen then finishes, so a menu request from a quiz closes both
 * screens.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Jukugo_q_index extends Activity {
	private ListView listView;
	private AdView mAdView;
	private AlertDialog alert;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.koto_dic2_activity);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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

		List list    = new ArrayList();
        ArrayAdapter adapter;
        listView = (ListView) findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        int id = 0;
        // Five names are defined, but the loop adds only the first four, so item ids 0 to 3 match
        // their list positions.
        String names[] = {"基本四字熟語クイズ","全て","漢検１級レベル","漢検準１級レベル","漢検２級レベル"};
        // 先頭4件のみ一覧に表示する
        for(;id < 4;){
        	list.add(new Clist(id, names[id]));
            id++;
        }

        // ArrayAdapter fills the genrename view in row_one with each Clist's toString().
        adapter = new ArrayAdapter(this,R.layout.row_one, R.id.genrename, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //この第1引数 (AdapterView<?> parent) にはイベントの発生したAdapterViewが入ってくる
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //parentで型を指定して、クリックされた要素をClist型に代入する
            ListView listView = (ListView)parent;
            Clist item = (Clist) listView.getItemAtPosition(position);
            // Id 0 opens the random basic quiz. Any other id opens Jukugo_q with key id - 1, so
            // "全て" gets 0, 漢検１級 1 and 漢検準１級 2.
            if (item.getId()==0) {
	            	Log.v("kanken=","漢検じゃないモード");
            		Intent intent = new Intent(Jukugo_q_index.this,Jukugo_q2.class);//スタート
	                intent.putExtra("genre", 2);
	    	        // Request code 999 is the only one onActivityResult acts on.
	    	        startActivityForResult(intent, 999);//スタート
            } else {
                Intent intent = new Intent(Jukugo_q_index.this,Jukugo_q.class);//スタート
                intent.putExtra("key",item.getId()-1);
                intent.putExtra("genre", 2);
        	    startActivityForResult(intent, 999);//スタート
            }
            }
        });
        
        Button gomenuButton = (Button) findViewById(R.id.gomenu);
        gomenuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
		        Intent mIntent = new Intent();
		        mIntent.putExtra("text", "gomenu");
		        setResult(RESULT_OK, mIntent);
				finish();
            }
        });
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a child started with 999 that returned RESULT_OK is handled; a result without
        // extras, or one that was cancelled, leaves this list open.
        if (requestCode == 999) {
		    if (resultCode == RESULT_OK) {
		        Bundle extras = data.getExtras();
		        if (extras == null) {
		            return;
		        }else{
		            String text = extras.getString("text");
		            // The same text is forwarded to this screen's caller before finishing, so the
		            // caller decides where navigation ends; any other text leaves the list open.
		            if ("gomenu".equals(text)) {
				        Intent mIntent = new Intent();
				        mIntent.putExtra("text", "gomenu");
				        setResult(RESULT_OK, mIntent);
						finish();
		            }else if ("goback".equals(text)) {
		            	Intent mIntent = new Intent();
				        mIntent.putExtra("text", "goback");
				        setResult(RESULT_OK, mIntent);
						finish();
		            }
		        }
		    }
		}
    }
}
