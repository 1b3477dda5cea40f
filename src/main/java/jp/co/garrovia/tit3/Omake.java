/*
 * Lists extra screens defined in the asset omake.json, an array of objects with "title" and "url"
 * keys. The file is read into one string, parsed, and each entry becomes a row. Tapping a row
 * turns "url" into a class in this package and starts it under request code 999. A "gomenu" result
 * coming back closes this screen and passes "gomenu" to its own caller, while the gomenu button
 * just finishes without setting a result.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Omake extends Activity {


	private AlertDialog alert;
	private ListView listView;
	private AdView mAdView;
	private AdView mAdView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.koto_dic2_activity);


		// ライトモードに固定し、ナビゲーションバーのアイコンを明色にする
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
			if (windowInsetsController != null) {
				windowInsetsController.setAppearanceLightNavigationBars(false);
			}
		}

		// Adビューの取得
		mAdView = findViewById(R.id.adView);

		// ここでAdMobより広告をロード
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);



		// Lines are appended without separators; JSON tolerates this because line breaks are only
		// whitespace between tokens.
		StringBuffer data = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(getAssets().open("omake.json")));

			// 最後まで読み込む
			String line = null;
			while ((line = reader.readLine()) != null) {
				data.append(line);
			}

		} catch (IOException e) {
			// On a read failure, data keeps whatever was read so far; an empty or cut-off text
			// then fails in new JSONArray, and the list stays empty.
			e.printStackTrace();

		} finally {
			// 最後は必ず閉じる
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// StringBuffer→String へ変換
		String jsonText = data.toString();

		// JSONオブジェクトに変換
		JSONArray json = null;
		List<String_2_list> listItems = new ArrayList<String_2_list>();
		try {
			// An entry missing "title" or "url" throws JSONException, which ends the loop, so only
			// the entries before it are listed.
			json = new JSONArray(jsonText);
			String key = "title";
			String key2 = "url";
			for (int i = 0; i < json.length(); i++) {
				JSONObject object = json.getJSONObject(i);
				// ArrayAdapter shows each item's toString() in R.id.genrename of the row_one
				// layout.
				listItems.add(new String_2_list(object.getString(key), object.getString(key2)));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}


		listView = (ListView) findViewById(R.id.listview);

		listView.setScrollingCacheEnabled(false);
		// 選択肢を設定するアダプターを生成
		ArrayAdapter<String_2_list> adapter = new ArrayAdapter<String_2_list>(this,
				R.layout.row_one, R.id.genrename, listItems);

		listView.setAdapter(adapter);
		// 選択肢がクリックされた時の処理
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Class cls=null;
				ListView listView = (ListView) parent;
				// クリックされたアイテムを取得
				String_2_list listItem = (String_2_list) listView.getItemAtPosition(position);

				// "url" holds a class name relative to this package. For example, "Foo" becomes
				// "jp.co.garrovia.tit3.Foo", which must be an activity declared for this app.
				String str = "jp.co.garrovia.tit3." + listItem.get_string_2();
				try {
					// Class.forName resolves the full name built above; if the name matches no
					// class, cls stays null.
					cls = Class.forName(str);

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				Intent i = new Intent(Omake.this,cls);
				// Request code 999 is the value that onActivityResult here checks, and so does
				// Nandoku_fav's when it is started from this list.
				startActivityForResult(i, 999);
			}
		});

		Button gomenu = (Button) findViewById(R.id.gomenu);
		gomenu.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {

				finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only "gomenu" is passed on; any other text, "goback" included, leaves this list open.
		if (requestCode == 999 && resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			// 値を取り出す
			if (extras != null) {
				String str = extras.getString("text");
				if ("gomenu".equals(str)) {
					Intent i = new Intent();
					i.putExtra("text", "gomenu");
					setResult(RESULT_OK, i);
					finish();
				}

			}
		}
	}




	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
