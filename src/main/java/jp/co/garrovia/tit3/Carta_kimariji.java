/*
 * Lists kimariji entries parsed from the kimariji.json asset. A tap opens Carta_page2 with only
 * the entry's id, and that screen looks the poem up itself. Each row shows the Clist name through
 * ArrayAdapter, which calls toString. The gomenu button and onActivityResult both finish with a
 * "gomenu" or "goback" text, so Carta, which starts this screen with code 999, can relay the
 * result further.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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

public class Carta_kimariji extends Activity {

    private AlertDialog alert;
    private AdView mAdView;//鉄板広告
    private SQLiteDatabase db;
    private DataBaseHelper mDbHelper;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.kimariji);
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

        this.setTitle("百人一首 \u2192 決まり字");

        // A local list is enough because nothing here reorders it later; it stays empty if parsing
        // fails at the first element.
        List<Clist> genredata = new ArrayList<Clist>();
        listView = (ListView) findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);

        BufferedReader reader = null;
        StringBuffer buf = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("kimariji.json")));
            String str;
            while((str = reader.readLine()) != null) {
                // Lines are joined without separators, which is harmless for JSON broken only
                // between tokens.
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
        String myjsonstring = buf.toString();
        //JSONオブジェクトを取得
        try
        {
            // Each element needs an int id and a kimariji string; on a JSONException the entries
            // parsed before the failing one are still shown.
            JSONArray jsonobj = new JSONArray(myjsonstring);

            for (int i = 0; i < jsonobj.length(); i++)
            {
                //JSONArrayを一つJSONObjectに取得
                JSONObject jsondata = jsonobj.getJSONObject(i);

                //JSONObjectから値を取得
                genredata.add(new Clist(jsondata.getInt("id"),
                        jsondata.getString("kimariji")
                ));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // ArrayAdapter writes each Clist's toString, which is its name, into the genrename view of
        // row_one, so that id must be a TextView in the layout.
        ArrayAdapter<Clist> adapter = new ArrayAdapter<Clist>(
                this,
                R.layout.row_one,
                R.id.genrename,
                genredata);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ListView listView = (ListView) parent; //タップされたlistview
                // The cast holds because the adapter's items are the Clist objects in genredata.
                Clist mList = (Clist)listView.getItemAtPosition(position);

                Intent intent = new Intent(Carta_kimariji.this , Carta_page2.class);
                // from = 1 makes Carta_page2 reread carta.json and pick the entry whose id equals
                // this one, so the ids in both assets must match.
                intent.putExtra("from", 1);
                intent.putExtra("id", mList.getId());

                startActivityForResult(intent,999);
            }
        });

        final Button gomenu = (Button) findViewById(R.id.gomenu);
        gomenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("text", "gomenu");
                // "gomenu" is a text Carta relays upward, so this closes both this screen and
                // Carta.
                setResult(RESULT_OK, intent);
                finish();//この行で、あなたを呼び出したActivityに制御が戻ります。

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){

        // Same relay as in Carta. A "gomenu" or "goback" returned by Carta_page2 under code 999 is
        // passed to this screen's caller and this screen finishes; other results leave it open.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // 受け取ったインテントからデータを取得
            if (extras != null){
                String text = extras.getString("text");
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
