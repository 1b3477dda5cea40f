package jp.co.garrovia.tit3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * 三字熟語 dictionary. It hosts the kana rows in R.id.mainframe and stacks the row's word list and a
 * word's detail over them; each removes itself on back.
 */
public class Juku3_dic1 extends AppCompatActivity {
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koto_dic1_activity);

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        Bundle args = new Bundle();
        args.putInt("genre", getIntent().getExtras().getInt("genre"));
        if (savedInstanceState == null) {
            add(new Juku3_dic1_fragment(), args);
        }
        setTitle("三字熟語[辞書モード]");

        findViewById(R.id.gomenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("text", "gomenu");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /** Called from the kana rows with the row index 0 to 9. */
    public void categoryclick(int key, int genre) {
        Bundle args = new Bundle();
        args.putInt("key", key);
        args.putInt("genre", genre);
        add(new Juku3_dic2(), args);
    }

    /** Called from the word list with the tapped word. */
    public void categoryclick2(int genre, int key, String kanji, String yomi, String imi) {
        Bundle args = new Bundle();
        args.putInt("key", key);
        args.putInt("genre", genre);
        args.putString("kanji", kanji);
        args.putString("yomi", yomi);
        args.putString("imi", imi);
        add(new Juku3_dic3(), args);
    }

    private void add(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.mainframe, fragment).commit();
    }
}
