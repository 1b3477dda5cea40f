/*
 * Shows one poem: its number, the upper and lower verses with their readings, the author as a
 * tappable Wikipedia link, and its meaning. The "from" extra picks the source of the text. A value
 * of 1 means only an id was passed, so the poem is found by scanning the carta.json asset. Any
 * other value reads the six texts from the intent extras. The gomenu button finishes with a
 * "gomenu" result that the calling screens pass on to their own callers.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Carta_page2 extends Activity {

    private AlertDialog alert;
    private AdView mAdView;//鉄板広告
    private TextView TextView0,TextView1,TextView2,TextView3,TextView4,TextView5,TextView6;

    private String myjsonstring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.carta_page2);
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

        // Both shown callers put extras, so getExtras is non-null when the screen is started from
        // them.
        Bundle extras = getIntent().getExtras();
        int id = extras.getInt("id");
        // getInt yields 0 when the key is absent, so a missing "from" takes the extras branch,
        // just like a start from Carta.
        int from = extras.getInt("from");//carta,carta_kimarijiのどちらから呼び出されたかチェック

        //上の句、下の句などをいれる変数定義
        String ue = null, shimo = null, ueyomi = null, shimoyomi = null, author = null, imi = null;

        Log.v("koko0",""+id+from);

        if(from == 1){
            //遷移元が決まり字の場合はデータが渡されていないので、改めてJSONから情報を取り出す。
            BufferedReader reader = null;
            StringBuffer buf = new StringBuffer();
            Log.v("koko1","from");
            try {
                reader = new BufferedReader(new InputStreamReader(getAssets().open("carta.json")));
                String str;
                while ((str = reader.readLine()) != null) {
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
            try {
                JSONArray jsonobj = new JSONArray(myjsonstring);


                // The loop does not stop at the first match, so if two elements share an id, the
                // later one's values are kept.
                for (int i = 0; i < jsonobj.length(); i++) {
                    //JSONArrayを一つJSONObjectに取得
                    JSONObject jsondata = jsonobj.getJSONObject(i);

                    //idが一致する歌の値を取得
                    if(jsondata.getInt("id")== id) {
                        ue = jsondata.getString("ue");
                        shimo = jsondata.getString("shimo");
                        ueyomi = jsondata.getString("ueyomi");
                        shimoyomi = jsondata.getString("shimoyomi");
                        author = jsondata.getString("author");
                        imi = jsondata.getString("imi");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            //それ以外（cartaのリストでの遷移）の場合は前の画面から情報を受け取る。
            ue = extras.getString("ue");
            shimo = extras.getString("shimo");
            ueyomi = extras.getString("ueyomi");
            shimoyomi = extras.getString("shimoyomi");
            author = extras.getString("author");
            imi = extras.getString("imi");
        }

        this.setTitle("百人一首");

        TextView0 = (TextView) findViewById(R.id.textView0);
        TextView1 = (TextView) findViewById(R.id.textView1);
        TextView2 = (TextView) findViewById(R.id.textView2);
        TextView3 = (TextView) findViewById(R.id.textView3);
        TextView4 = (TextView) findViewById(R.id.textView4);
        TextView5 = (TextView) findViewById(R.id.textView5);
        TextView6 = (TextView) findViewById(R.id.textView6);

        // Html.fromHtml renders markup in the strings, so tags in the JSON texts show as
        // formatting rather than literal text; for id 7 the header reads ＜7番歌＞.
        TextView0.setText(Html.fromHtml("＜" + id + "番歌＞"));
        TextView1.setText(Html.fromHtml(ue));
        TextView2.setText(Html.fromHtml(shimo));
        TextView4.setText(Html.fromHtml(ueyomi));
        TextView5.setText(Html.fromHtml(shimoyomi));
        // The label is wrapped in a red font tag, and the meaning follows it in the same span.
        TextView6.setText(Html.fromHtml("<font color=red>意味：</font>" + imi));

        //ウィキペディアの作者のページにリンクを飛ばす。
        String html = "<a href=\"http://ja.wikipedia.org/wiki/" + author + "\">" + author + "</a>";//wikiのurl
        Spanned urlspan = Html.fromHtml(html);
        TextView3.setText(urlspan);//文字列を設定
        // リンクをタップ可能にする
        MovementMethod mMovementMethod = LinkMovementMethod.getInstance();
        // Without LinkMovementMethod the anchor would render styled, but taps would not open it.
        TextView3.setMovementMethod(mMovementMethod);

        final Button gomenu = (Button) findViewById(R.id.gomenu);
        gomenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("text", "gomenu");
                // Carta and Carta_kimariji both react to this text by finishing with it too.
                setResult(RESULT_OK, intent);
                finish();//この行で、あなたを呼び出したActivityに制御が戻ります。

            }
        });
    }
}
