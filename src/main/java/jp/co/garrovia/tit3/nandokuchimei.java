/*
 * Shows a list of prefectures read from a bundled JSON asset and opens the place-name screen for
 * the one tapped. onCreate reads pref.json into one string and parses each object's "pref" and
 * "header" into a Pref_list. The list goes to a MyListAdapter_pref shown in the ListView. Tapping
 * a row whose header is not 1 starts nandokuchimei_page2 with request code 999. The two buttons
 * and onActivityResult all end the same way: finish with RESULT_OK and a "text" extra of "gomenu"
 * or "goback", so a choice made on a deeper screen is passed up one screen at a time.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.content.Intent;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class nandokuchimei extends Activity {

    /**
     * One entry per JSON object, in file order; the adapter is built on this same list.
     */
    private List<Pref_list> genredata;
    private ListView listView;
    private SQLiteDatabase db;
    /**
     * Never assigned in this class, so the flag sent to the next screen is always 0.
     */
    private int flag;
    /**
     * Static, so one field is shared by every instance of this activity; set_adapter overwrites it
     * on each onCreate.
     */
    private static MyListAdapter_pref adapter;
    private String myjsonstring;
    private DataBaseHelper mDbHelper;
    private AdView mAdView;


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

        //ActionBarにタイトルをセット
        setTitle("難読地名 - 都道府県選択");

        genredata = new ArrayList<>();
        listView = (ListView) findViewById(R.id.listview);
        //スクロールキャッシュを無効化する
        listView.setScrollingCacheEnabled(false);

        //jsonから文字列を読み込む

        BufferedReader reader = null;
        // Lines are appended with no separator, which drops the file's line breaks; JSON ignores
        // whitespace between tokens, so parsing is unaffected.
        StringBuffer str = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("pref.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                //バッファに追加
                str.append(line);
            }
        } catch (IOException e) {
            // On a read error the text read so far stays in the buffer, and parsing below still
            // runs on it.
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Parsing stops at the first bad element but keeps what came before; if element 3 has no
        // "header", getInt throws and elements 0 to 2 stay in genredata.
        myjsonstring = str.toString();
        try {
            //都道府県データをリストに入れる
            JSONArray jsonArray = new JSONArray(myjsonstring);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String prefname = jsonObject.getString("pref");
                int header = jsonObject.getInt("header");
                // Only a header value of 1 blocks taps in the click handler below.
                genredata.add(new Pref_list(prefname, header));
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        //アダプタ作って流し込む
        set_adapter();
        listView.setAdapter(adapter);

        //タップイベントリスナ設定
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast holds because the adapter is built from Pref_list objects.
                Pref_list item = (Pref_list) ((ListView) parent).getItemAtPosition(position);
                // A header of 1 does nothing; any other value, such as 0, opens the detail screen.
                if(item.get_head()!=1){
                    //インテント作る

                    Intent intent = new Intent(nandokuchimei.this, nandokuchimei_page2.class);
                    // The next screen uses this string both in its title and as the prefix for its
                    // database query.
                    intent.putExtra("pref", item.toString());
                    //flg判定
                    intent.putExtra("flag",flag);
                    // Request code 999 is the one onActivityResult checks.
                    startActivityForResult(intent, 999);

                }
            }
        });
        Button button1 = (Button) findViewById(R.id.gomenu);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller reads "text" to decide whether to return to the menu or go back one
                // step.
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
        adapter = new MyListAdapter_pref(this, genredata);
        listView.setAdapter(adapter);
    }


    /**
     * Relays a child's choice upward. If page2 finishes with "goback", this screen also finishes
     * with "goback", so both close. A child closed by the back key returns RESULT_CANCELED, and
     * this screen stays open.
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
        super.onDestroy();
    }
}
