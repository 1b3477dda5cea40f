/*
 * Lists the hundred poems read from the carta.json asset and opens a detail screen for the tapped
 * one. The parsed entries live in genredata. The shuffle and sort buttons reorder that list in
 * place, and set_adapter then rebuilds the list adapter over it. Detail and kimariji screens are
 * started with request code 999. onActivityResult passes a "gomenu" or "goback" result from them
 * back up to this screen's caller by finishing.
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
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Carta extends Activity {

    private AdView mAdView;//鉄板広告
    private SQLiteDatabase db;
    private DataBaseHelper mDbHelper;
    private String myjsonstring;
    /**
     * Parsed poems in display order; the shuffle and sort handlers change this list directly, so
     * the adapter must be rebuilt afterwards.
     */
    private List<String_6_list> genredata;
    private ListView listView;
    private MyListAdapter_carta adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.carta);
        // ダークテーマを強制的に無効にする(AndroidX対応版)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);
            WindowInsetsControllerCompat windowInsetsController =
                    ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController != null) {
                // ナビゲーションバーのアイコンを明るい色にする
                windowInsetsController.setAppearanceLightNavigationBars(false);
            }
        }

        // 鉄板広告
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        this.setTitle("百人一首");

        genredata = new ArrayList<String_6_list>();
        listView  = (ListView) findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);

        BufferedReader reader = null;
        StringBuffer buf = new StringBuffer();
        try {
            // Lines are appended without their line breaks, which does not affect JSON that only
            // breaks lines between tokens.
            reader = new BufferedReader(new InputStreamReader(getAssets().open("carta.json")));
            String str;
            while((str = reader.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        myjsonstring = buf.toString();
        //JSONオブジェクトを取得
        try
        {
            // Each array element must carry id, ue, shimo, ueyomi, shimoyomi, author and imi. A
            // missing key or wrong type throws a JSONException, caught below, so the list keeps
            // only the poems parsed before the failing element.
            JSONArray jsonobj = new JSONArray(myjsonstring);

            for (int i = 0; i < jsonobj.length(); i++)
            {
                //JSONArrayを一つJSONObjectに取得
                JSONObject jsondata = jsonobj.getJSONObject(i);

                //JSONObjectから値を取得
                genredata.add(new String_6_list(jsondata.getInt("id"),
                        jsondata.getString("ue"),
                        jsondata.getString("shimo"),
                        jsondata.getString("ueyomi"),
                        jsondata.getString("shimoyomi"),
                        jsondata.getString("author"),
                        jsondata.getString("imi")
                ));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        set_adapter();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ListView listView = (ListView) parent; //タップされたlistview
                String_6_list mList = (String_6_list)listView.getItemAtPosition(position);
                Intent intent = new Intent(Carta.this , Carta_page2.class);
                // from = 0 tells Carta_page2 to take the poem text from these extras instead of
                // rereading carta.json.
                intent.putExtra("from", 0);
                intent.putExtra("id", mList.get_id());
                intent.putExtra("ue", mList.get_string_1());
                intent.putExtra("shimo", mList.get_string_2());
                intent.putExtra("ueyomi", mList.get_string_3());
                intent.putExtra("shimoyomi", mList.get_string_4());
                intent.putExtra("author", mList.get_string_5());
                intent.putExtra("imi", mList.get_string_6());

                // Request code 999 is the only one onActivityResult acts on.
                startActivityForResult(intent,999);
            }
        });

        final Button button = (Button) findViewById(R.id.kimariji);
        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                Intent intent = new Intent(Carta.this , Carta_kimariji.class);
                startActivityForResult(intent,999);

            }
        });

        final Button button1 = (Button) findViewById(R.id.random);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shuffles genredata in place; a fresh adapter is then set so the list shows the
                // new order.
                Collections.shuffle(genredata);
                set_adapter();
            }
        });
        final Button button2 = (Button) findViewById(R.id.sort);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reorders the same list with IDComparator, so a shuffle can be undone without
                // parsing the JSON again.
                Collections.sort(genredata, new IDComparator());
                set_adapter();
            }
        });
    }
    /**
     * Replaces the adapter with a new one over genredata rather than notifying the old one, so it
     * must run after parsing and after every reorder.
     */
    private void set_adapter(){
        adapter = new MyListAdapter_carta(this, genredata);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){

        // Handles only results from screens started here with code 999 that finished with
        // RESULT_OK. A back press normally yields RESULT_CANCELED and leaves this screen open.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // 受け取ったインテントからデータを取得
            if (extras != null){
                String text = extras.getString("text");
                // Sends the same text on to this screen's caller and finishes, so a "gomenu" from
                // a deeper screen closes every screen in the chain that relays it. Any other text
                // leaves this screen showing.
                if ("gomenu".equals(text)) {
                    Intent intent = new Intent();
                    intent.putExtra("text","gomenu");
                    setResult(RESULT_OK, intent);
                    finish();//この行で、あなたを呼び出したActivityに制御が戻ります。

                } else if ("goback".equals(text)) {
                    Intent intent = new Intent();
                    intent.putExtra("text","goback");
                    setResult(RESULT_OK, intent);
                    finish();//この行で、あなたを呼び出したActivityに制御が戻ります。

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();//この行が先頭に来るようにしてください

    }
}
