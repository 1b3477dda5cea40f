/*
 * Shows the idiom section's top menu: a list of kana row heads and two exit buttons. Tapping a row
 * opens kanyouku_page2 for that row under request code 999, and each button finishes this screen
 * with a "gomenu" or "goback" result. onActivityResult passes the same two results from the child
 * screen up to this screen's caller and then finishes, so a single exit choice made further down
 * closes every screen in the chain.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

public class kanyouku extends Activity {

	private ListView listView;
	private AlertDialog alert;
	
	private AdView mAdView;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.omake_listview);
		
		// From API 29 up, the app forces day mode and gives the navigation bar light icons; older
		// versions keep the system defaults.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
			if (controller != null) {
				controller.setAppearanceLightNavigationBars(false);
			}
		}
		
		mAdView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		setTitle("慣用句");
		
		int k;
		
		// Each item pairs a label such as "か行" with the bare head "か". ArrayAdapter fills
		// R.id.genrename from each item's toString().
		List<String_2_list> items = new ArrayList<String_2_list>();
		
		listView = (ListView)findViewById(R.id.listview);
		listView.setScrollingCacheEnabled(false);
		
		String[] gyou = {"あ","か","さ","た","な","は","ま","や","ら","わ"};
		
		for(k = 0; k < 10; k++) {
			// Indices 8 and 9 (ら and わ) are skipped, so only eight rows are listed, from あ to や.
			if(k == 8 || k == 9)continue;
			items.add(new String_2_list(gyou[k]+"行",gyou[k]));
		}
		
		ArrayAdapter < String_2_list > adapter = new ArrayAdapter < String_2_list>(this,
				R.layout.row_one,
				R.id.genrename,
				items);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new ListView.OnItemClickListener(){
			public void onItemClick(AdapterView < ? > parent,View view,int position,long id) {
				ListView listView = (ListView)parent;
				String_2_list src = (String_2_list)listView.getItemAtPosition(position);
				
				// The second string is the bare head kana, for example "さ" at position 2. It is
				// sent as "atama", which kanyouku_page2 uses both in its title and as its query
				// value.
				String atama = src.get_string_2();
				Intent intent = new Intent(kanyouku.this,kanyouku_page2.class);
				intent.putExtra("atama",atama);
				startActivityForResult(intent,999);
			}
		});
		
		Button btn_next = (Button)findViewById(R.id.gomenu);
		btn_next.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// Both exit buttons finish with RESULT_OK, so the caller can tell them apart only
				// by the "text" extra.
				Intent intent = new Intent();
				intent.putExtra("text", "gomenu");
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		
		Button btn_back = (Button)findViewById(R.id.goback);
		btn_back.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent();
				intent.putExtra("text", "goback");
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int request,int result,Intent intent){
		String text;
		if(request == 999){
			if(result == RESULT_OK){
				Bundle extras = intent.getExtras();
				if(extras != null){
					text = extras.getString("text");
					if("gomenu".equals(text)){
						Intent intent2 = new Intent();
						intent2.putExtra("text", "gomenu");
						setResult(RESULT_OK,intent2);
						finish();
					}
					else if("goback".equals(text)){
						Intent intent2 = new Intent();
						intent2.putExtra("text", "goback");
						setResult(RESULT_OK,intent2);
						finish();
					}
				}
			}
		}
	}
	
}
