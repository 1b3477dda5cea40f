/*
 * Shows a list of kana rows for the genre given in the launching intent, and opens Koto_dic2 for
 * whichever cell is tapped, passing that cell's text, its row and its column. onCreate reads the
 * int extra "genre" into a field that both the title and every cell click use, builds one ItemBean
 * per kana row and binds them through the inner ListAdapter. Koto_dic2 is started with request
 * code 999. onActivityResult passes a "gomenu" or "goback" answer on to this screen's own caller
 * and then finishes, so a menu or back request made deeper down unwinds through here. The menu
 * button sends "gomenu" itself.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Koto_dic1 extends Activity {

    private ListView listView;
    /**
     * Set once in onCreate from the "genre" extra and read again by every cell listener, which
     * forwards it unchanged to Koto_dic2; only 1 and 2 get a title label here.
     */
    private int genre;
    private AlertDialog alert;
    private AdView mAdView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koto_dic1);

        // On API 29 and above the AppCompat default night mode is pinned to off, a process-wide
        // setting, and the navigation bar appearance is changed; older versions skip both steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            WindowInsetsControllerCompat windowInsetsController =
                    ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController != null) {
                // Navigation barの文字色を変える
                windowInsetsController.setAppearanceLightNavigationBars(false);
            }

        }


        // A fresh banner request is made each time the activity is created; the layout must
        // contain a view with id adView or loadAd is called on null.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest_A = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest_A);

        String atama = null;
        // getInt yields 0 when the key is absent, which matches neither genre branch below.
        Bundle extras = getIntent().getExtras();
        genre = extras.getInt("genre");

        if(genre == 1){
            atama = "ことわざ";
        }else if(genre == 2){
            atama = "四字熟語";
        }

        this.setTitle(atama+"[辞書モード]");

        // Each inner array is one list row; only indices 0 to 4 reach the five cells, so every row
        // needs at least five entries. "□" marks a slot with no kana, and the adapter hides any
        // cell holding it. Example: row 7 ends with two "□" entries, so that row shows three
        // cells.
        String[][] kana = {
                {"あ","い","う","え","お",
                },
                { "か", "き","く","け","こ",
                        "が","き","ぐ","げ","ご"
                },
                { "さ","し","す","せ","そ",
                        "ざ","じ","ず","ぜ","ぞ"
                },
                { "た","ち","つ","て","と",
                        "だ","ぢ","づ","で","ど"
                },
                { "な","に","ぬ","ね","の"
                },
                { "は","ひ","ふ","へ","ほ",
                        "ば","び","ぶ","べ","ぼ",
                        "ぱ","ぴ","ぷ","ぺ","ぽ",
                },
                { "ま","み","む","め","も"
                },
                { "や","ゆ","よ","□","□"
                },
                { "ら","り","る","れ","ろ"
                },
                { "わ","□","□","□","□"
                }
        };

        List<ItemBean> list = new ArrayList<ItemBean>();

        // The bound 10 must match the number of rows in kana. The row index becomes the list
        // position that is sent as "key".
        for(int i=0;i<10;i++){

            // The five strings go into name1 to name5 in order, which getView maps to the views a,
            // i, u, e and o.
            ItemBean item = new ItemBean();
            item.setName1(kana[i][0]);
            item.setName2(kana[i][1]);
            item.setName3(kana[i][2]);
            item.setName4(kana[i][3]);

            item.setName5(kana[i][4]);


            list.add(item);
        }

        listView = this.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        // The application context is used only to inflate rows; the click listeners reach the
        // activity through Koto_dic1.this, not through this context.
        ListAdapter adapter = new ListAdapter(getApplicationContext(), list);
        listView.setAdapter(adapter);

        Button gomenu = (Button) findViewById(R.id.gomenu);

        // Answers the caller with RESULT_OK and text "gomenu", the same reply onActivityResult
        // passes up when a deeper screen asks for the menu, then closes this screen.
        gomenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                    Intent intent = new Intent();
                    intent.putExtra("text", "gomenu");
                    setResult(RESULT_OK, intent);
                    finish();
                }

        });


    }

    /**
     * Binds one ItemBean to a row_50on row of five TextViews, hides the "□" cells and gives every
     * cell a listener that opens Koto_dic2 for its text.
     */
    class ListAdapter extends ArrayAdapter<ItemBean>{

        private LayoutInflater mInflater;
        /**
         * These fields only hold the views of the row being bound in the current getView call; the
         * listeners read item and position, not these fields, so overwriting them for the next row
         * does not change earlier clicks.
         */
        private TextView text1,text2,text3,text4,text5;

        public ListAdapter(Context context, List<ItemBean> objects) {
            // Resource id 0 is passed because getView inflates row_50on itself and never uses
            // ArrayAdapter's default view creation.
            super(context, 0, objects);
            mInflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps the text, visibility and listeners of the row it last showed,
            // so every cell below is fully reset on each call.
            View view = convertView;
            if (null == view) {
                view = mInflater.inflate(R.layout.row_50on, null);
            }

            ItemBean item = getItem(position);

            if (null != item) {

                text1 = (TextView)view.findViewById(R.id.a);
                // The first cell is never hidden because index 0 of every kana row is a real kana.
                text1.setText(item.getName1());

                text2 = (TextView)view.findViewById(R.id.i);
                text2.setText(item.getName2());
                // Both branches are needed for recycled rows: a view last used for the わ row has
                // cells 2 to 5 hidden, and without the VISIBLE branch they would stay hidden when
                // the view is reused for the ら row.
                if(item.getName2().equals("□")){
                    text2.setVisibility(View.INVISIBLE);
                }else{
                    text2.setVisibility(View.VISIBLE);
                }
                text3 = (TextView)view.findViewById(R.id.u);
                text3.setText(item.getName3());
                if(item.getName3().equals("□")){
                    text3.setVisibility(View.INVISIBLE);
                }else{
                    text3.setVisibility(View.VISIBLE);
                }

                text4 = (TextView)view.findViewById(R.id.e);
                text4.setText(item.getName4());
                Log.v("text", ""+item.getName4());
                if(item.getName4().equals("□")){
                    text4.setVisibility(View.INVISIBLE);
                }else{
                    text4.setVisibility(View.VISIBLE);
                }

                text5 = (TextView)view.findViewById(R.id.o);
                text5.setText(item.getName5());
                if(item.getName5().equals("□")){
                    text5.setVisibility(View.INVISIBLE);
                }else{
                    text5.setVisibility(View.VISIBLE);
                }

                // Each cell sends its text as "atama", the row position as "key", its column 0 to
                // 4 as "key2" and the current genre. Example: tapping す, row 2 and column 2, sends
                // key 2 and key2 2. Hidden cells also get listeners, but INVISIBLE views receive
                // no touch events.
                text1.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Koto_dic1.this, Koto_dic2.class);
                                intent.putExtra("atama", item.getName1());
                                intent.putExtra("key",position);
                                intent.putExtra("key2", 0);
                                intent.putExtra("genre",genre);
                                // 999 is the request code onActivityResult checks, so both must
                                // change together.
                                startActivityForResult(intent, 999);
                                Log.v("list", item.getName1()+position);
                            }
                        });

                text2.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Koto_dic1.this, Koto_dic2.class);
                                intent.putExtra("atama", item.getName2());
                                intent.putExtra("key",position);
                                intent.putExtra("key2", 1);
                                intent.putExtra("genre",genre);
                                startActivityForResult(intent, 999);
                                Log.v("list", item.getName2()+position);
                            }
                        });

                text3.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Koto_dic1.this, Koto_dic2.class);
                                intent.putExtra("atama", item.getName3());
                                intent.putExtra("key",position);
                                intent.putExtra("key2", 2);
                                intent.putExtra("genre",genre);
                                startActivityForResult(intent, 999);
                                Log.v("list", item.getName3()+position);
                            }
                        });

                text4.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Koto_dic1.this, Koto_dic2.class);
                                intent.putExtra("atama", item.getName4());
                                intent.putExtra("key",position);
                                intent.putExtra("key2", 3);
                                intent.putExtra("genre",genre);
                                startActivityForResult(intent, 999);
                                Log.v("list", item.getName4()+position);
                            }
                        });

                text5.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Koto_dic1.this, Koto_dic2.class);
                                intent.putExtra("atama", item.getName5());
                                intent.putExtra("key",position);
                                intent.putExtra("key2", 4);
                                intent.putExtra("genre",genre);
                                startActivityForResult(intent, 999);
                                Log.v("list", item.getName5()+position);
                            }
                        });

            }
            return view;
        }
    }

    /**
     * Only RESULT_OK answers to request 999 are handled. "gomenu" and "goback" are each sent on to
     * this screen's caller as the same text before finishing, so a chain of such screens closes
     * one by one. Any other text, missing extras or a cancelled result leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 999 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String text = extras.getString("text");
                if (("gomenu").equals(text)) {
                    Intent intent = new Intent();
                    intent.putExtra("text", "gomenu");
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (("goback").equals(text)) {
                    Intent intent = new Intent();
                    intent.putExtra("text", "goback");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }
}
