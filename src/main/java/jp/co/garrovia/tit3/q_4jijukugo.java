/*
 * Lets the user pick a level for the four-character idiom quiz and starts the quiz's start screen
 * with that choice. onCreate pairs each display label with a level key and wraps the pairs in
 * String_2_list items. It shows them through an ArrayAdapter and, on a tap, starts
 * q_4jijukugo_start with the item's get_string_2() value as the "kanken" extra and request code
 * 999. The two buttons and onActivityResult finish with RESULT_OK and a "text" extra of "gomenu"
 * or "goback", passing the user's choice on to the caller.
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

//4字熟語オリジナルクイズの親ページ
public class q_4jijukugo extends Activity {

    private AlertDialog alert;
    private ListView listView;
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
        setTitle("四字熟語クイズ");


        List<String_2_list> genredata = new ArrayList<String_2_list>();
        listView = (ListView) findViewById(R.id.listview);
        //スクロールキャッシュを無効化する
        listView.setScrollingCacheEnabled(false);

        //出題レベルの一覧

        String[] qgenre
                = new String[]{
                "全て",
                "5級",
                "4級",
                "3級",
                "準2級",
                "2級",};


        // Parallel to qgenre: the same index in both arrays is the same level, so index 4 pairs
        // the label "漢検準2級レベル" with the key "準2級".
        String[] qgenrename
                = new String[]{
                "全て",
                "漢検5級レベル",
                "漢検4級レベル",
                "漢検3級レベル",
                "漢検準2級レベル",
                "漢検2級レベル",};


        // The fixed bound of 6 matches both arrays. Adding a level means changing both arrays and
        // this count; otherwise the new row is dropped or the loop indexes past an array's end.
        for (int i = 0; i < 6; i++) {
            // The label is the first constructor argument and the key the second; the tap handler
            // reads get_string_2().
            genredata.add(new String_2_list(qgenrename[i], qgenre[i]));
        }

        //アダプタ作って流し込む

        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.row_one, R.id.genrename, genredata);
        // ArrayAdapter puts each item's toString() into the R.id.genrename view of row_one.
        listView.setAdapter(adapter);

        //タップイベントリスナ設定

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String_2_list item = (String_2_list) ((ListView) parent).getItemAtPosition(position);

                //選んだ級を渡してスタート画面へ
                Intent intent = new Intent(q_4jijukugo.this, q_4jijukugo_start.class);
                // The chosen level key, such as "全て" for all levels, goes to the start screen
                // under "kanken".
                intent.putExtra("kanken", item.get_string_2());
                // Request code 999 is what onActivityResult matches on.
                startActivityForResult(intent, 999);


            }
        });
        Button button1 = (Button) findViewById(R.id.gomenu);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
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


    /**
     * If the quiz screens report "gomenu" or "goback", this list also finishes with the same
     * value. A cancelled result, or one with no extras, leaves it open.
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


}
