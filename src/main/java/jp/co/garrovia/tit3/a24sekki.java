/*
 * Lists the entries of the asset 24sekki.json and opens a detail page for whichever entry is
 * tapped. onCreate loads a banner ad, reads the whole asset into one string, parses it as a JSON
 * array into String_6_list rows, and hands those rows to MyListAdapter_24sekki. A tap sends the
 * row's id and six fields to a24sekki_page2 with request code 999. Both buttons, and any "gomenu"
 * or "goback" reply from that page, end this screen with RESULT_OK and the same word in the "text"
 * extra.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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

public class a24sekki extends Activity {
    private AlertDialog alert;
    private ListView listView;
    private ListView listView2;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.omake_listview);
        // On API 29 and later this forces light mode and turns off the light navigation bar
        // appearance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (controller != null) {
                controller.setAppearanceLightNavigationBars(false);
            }
        }
        // A banner request with default settings is built and loaded as soon as the screen is
        // created.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        setTitle("二十四節気と雑節");
        // The asset's lines are joined with no separator, so line breaks are dropped; the JSON
        // parser below does not need them.
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("24sekki.json")));
            String str;
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
        } catch (IOException e) {
            // If reading fails partway, the text read so far is kept, and the parser below works
            // on that partial string.
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String json = sb.toString();
        listView = (ListView) findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        List<String_6_list> item = new ArrayList<>();
        try {
            // Each element must have all six keys. getString throws on a missing key, the catch
            // then ends the loop, and the rows parsed before it are kept.
            JSONArray json_array = new JSONArray(json);
            for (int i = 0; i < json_array.length(); i++) {
                JSONObject json_data = json_array.getJSONObject(i);
                // The array index becomes the row id, so ids run 0, 1, 2 in file order; for
                // example, the third element gets id 2.
                item.add(new String_6_list(i, json_data.getString("name"), json_data.getString("yomi"), json_data.getString("kisetsu"), json_data.getString("jiki"), json_data.getString("oukei"), json_data.getString("about")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the asset is unreadable, or parsing fails at the first element, the list is empty and
        // the adapter shows no rows.
        MyListAdapter_24sekki myAdapter = new MyListAdapter_24sekki(this, item);
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row is read back from the adapter, so it matches what is shown at that
                // position.
                String_6_list item2 = (String_6_list) ((ListView) adapterView).getItemAtPosition(position);
                Intent intent = new Intent(a24sekki.this, a24sekki_page2.class);
                intent.putExtra("id", item2.get_id());
                intent.putExtra("name", item2.get_string_1());
                intent.putExtra("yomi", item2.get_string_2());
                intent.putExtra("kisetsu", item2.get_string_3());
                intent.putExtra("jiki", item2.get_string_4());
                intent.putExtra("oukei", item2.get_string_5());
                intent.putExtra("about", item2.get_string_6());
                // Request code 999 lets onActivityResult recognise the reply from the detail page.
                startActivityForResult(intent, 999);
            }
        });
        Button btn = (Button) findViewById(R.id.gomenu);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("text", "gomenu");
                // The "text" extra names where the caller should go next.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        Button btn2 = (Button) findViewById(R.id.goback);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Same reply shape as the menu button, but with "goback", so the caller can tell
                // the two apart.
                data.putExtra("text", "goback");
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    // Pass the detail page's navigation request on to the caller
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        // Only a RESULT_OK reply to request 999 that carries extras is handled; any other reply
        // leaves this list open.
        if (requestCode == 999 && resultCode == RESULT_OK && (bundle = data.getExtras()) != null) {
            // A missing or unknown "text" value matches neither test below, so nothing happens and
            // the list stays open.
            String text = bundle.getString("text");
            // Sending the same word back lets one tap on the detail page close both screens.
            if ("gomenu".equals(text)) {
                Intent intent = new Intent();
                intent.putExtra("text", "gomenu");
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            if ("goback".equals(text)) {
                Intent intent2 = new Intent();
                intent2.putExtra("text", "goback");
                setResult(RESULT_OK, intent2);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
