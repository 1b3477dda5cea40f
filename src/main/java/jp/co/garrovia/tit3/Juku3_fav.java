/*
 * Hosts the bookmark list for the genre given in the starting intent. On first creation it adds
 * Juku3_fav_fragment to the main frame. That fragment calls categoryclick2, which stacks a
 * Juku3_dic3 detail on top of the list. The menu button, and results from request 999, end this
 * activity with a "text" extra telling the caller whether to go to the menu or go back. On API 29
 * and above it also forces the light theme, and it always loads a banner ad.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Juku3_fav extends AppCompatActivity {
    private SQLiteDatabase db;
    private SQLiteDatabase db2;
    private DataBaseHelper mDbHelper;
    private ListView listView;
    private AdView mAdView;
    private int genre;
    private AlertDialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koto_dic1_activity);

        // Night mode is switched off for the app, and the navigation bar is set to non-light
        // appearance, meaning light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Light Mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            final WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(
                    getWindow().getDecorView()
            );
            if (windowInsetsController != null) {
                windowInsetsController.setAppearanceLightNavigationBars(false);
            }
        }

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);


        // The intent must carry extras; a missing "genre" key reads as 0, which the list fragment
        // loads no data for.
        Bundle extras = getIntent().getExtras();
        genre = extras.getInt("genre");

        Bundle args;
        args  = new Bundle();
        args.putInt("genre", genre);
        Juku3_fav_fragment koto_dic_detail = new Juku3_fav_fragment();
        koto_dic_detail.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager restores the existing list fragment, so adding it
        // again would stack a second copy; the commit then runs on an empty transaction.
        if (savedInstanceState == null) {
            transaction.add(R.id.mainframe, koto_dic_detail);
        }
        transaction.commit();


        setTitle("三字熟語[ブックマーク]");




        Button gomenu = findViewById(R.id.gomenu);
        gomenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "gomenu" value tells the calling activity to return to the menu as well.
                Intent intent = new Intent();
                intent.putExtra("text", "gomenu");
                setResult(RESULT_OK, intent);
                finish();
            }
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode には startActivityForReult() の第２引数に指定した値、
        // resultCode は終了した画面で設定した値、 data には Intent が入ってる
        if(requestCode == 999){
            if(resultCode == RESULT_OK){
                Bundle bundle = data.getExtras();
                if(bundle != null){
                    String str = bundle.getString("text");

                    if("gomenu".equals(str)){
                        Intent intent = new Intent();
                        intent.putExtra("text", "gomenu");
                        setResult(RESULT_OK, intent);
                        finish();
                    }else if ("goback".equals(str)) {
                        Intent intent = new Intent();
                        intent.putExtra("text", "goback");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    //カテゴリー選択
    public void categoryclick2(int genre, int key, String kanji, String yomi, String imi){
        // Genre 3 and genre 4 each get their own title; any other genre sets a null title.
        String pagetitle = null;
        if (genre == 3) {
            pagetitle = "三字熟語";
        }else if (genre == 4){
            pagetitle = "難読漢字";
        }
        setTitle(pagetitle);

        Juku3_dic3 juku3dic3 = new Juku3_dic3();
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        bundle.putInt("genre", genre);
        bundle.putString("kanji", kanji);
        bundle.putString("yomi", yomi);
        bundle.putString("imi", imi);
        juku3dic3.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Added over the list instead of replacing it and not put on the back stack; Juku3_dic3's
        // own back handler removes it to reveal the list again.
        ft.add(R.id.mainframe, juku3dic3);
        ft.commit();
    }


}
