/*
 * Shows the full entry for one dictionary id and lets the user toggle it as a favorite and share
 * it. onCreateView opens the dictionary through setDatabase and a separate favorites database
 * through MyDBHelper. It loads one row into ret and fills four text views. check_fav sets the
 * favorite button's label from a count in the favorite table, and insert_fav inserts or deletes
 * that row; both key on word id plus genre, so the same id is tracked separately per genre. A back
 * press removes the fragment and asks the host for an interstitial, and onDestroy closes both
 * databases.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class Koto_dic3 extends Fragment {
    private DataBaseHelper mDbHelper;
    /**
     * db holds the dictionary content and db2 the favorite table; both are opened in onCreateView
     * and closed in onDestroy.
     */
    private SQLiteDatabase db, db2;
    private AlertDialog alert;
    private TextView TextView1, TextView2, TextView3, TextView4;
    private Button fav;
    private int genre;
    private AdView mAdView;
    /**
     * Slots: 0 headword, 1 reading, 2 meaning, and for genre 2 only, 3 second meaning and 4
     * synonyms.
     */
    private String[] ret = new String[5];
    private OnBackPressedCallback mBackButtonCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.koto_dic3, container, false);
        fav = (Button) view.findViewById(R.id.fav);

        final int key = getArguments().getInt("id");
        genre = getArguments().getInt("genre");

        // genre and fav are assigned before check_fav runs, because it reads the genre field and
        // writes the button's label.
        setDatabase();
        db2 = new MyDBHelper(getActivity()).getWritableDatabase();
        String sql = null;

        check_fav(key);

        // Genre 1 reads three columns from kotowaza; genre 2 reads from jukugo, of which the first
        // five columns are copied into ret.
        if (genre == 1) {
            sql = "select kotowaza,yomi,imi from kotowaza where _id=" + key + " limit 1";
        } else if (genre == 2) {
            sql = "select kanji,yomi,imi,imi2,ruigi,kanken from jukugo where _id=" + key + " limit 1";
        }

        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst(); //指定されたデータの先頭に移動
        //ループして結果を配列へ格納
        for (int i = 0; i < cursor.getCount(); i++) {
            ret[0] = cursor.getString(0);
            ret[1] = cursor.getString(1);
            ret[2] = cursor.getString(2);
            if (genre == 2) {
                ret[3] = cursor.getString(3);
                ret[4] = cursor.getString(4);
            }

        }
        cursor.close();//カーソルを閉じる


        TextView1 = (TextView) view.findViewById(R.id.textView1);
        TextView2 = (TextView) view.findViewById(R.id.textView2);
        TextView3 = (TextView) view.findViewById(R.id.textView3);
        TextView4 = (TextView) view.findViewById(R.id.textView4);


        TextView1.setText(ret[0]);
        // Html.fromHtml renders a red label before the reading, and the next line does the same
        // for the meaning.
        TextView2.setText(Html.fromHtml("<font color=red>読み方:</font>" + ret[1]));
        TextView3.setText(Html.fromHtml("<font color=red>意味:</font>" + ret[2]));
        if (genre == 2) {
            // A value equal to the text "NULL" is treated as absent and not shown; a second
            // meaning is appended on a new line of the meaning view.
            if (!ret[3].equals("NULL")) {
                TextView3.append(Html.fromHtml("<br>" + ret[3]));
            }
            if (!ret[4].equals("NULL")) {
                TextView4.setText(Html.fromHtml("<font color=red>同・類義語:</font>" + ret[4]));
            }
        }

        fav = (Button) view.findViewById(R.id.fav);
        fav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("myarg", "favclick!");
                // Toggles first, then recounts so the label shows the new state: an unsaved entry
                // counts 0, is inserted, then counts 1 and shows "登録済".
                insert_fav(key);
                check_fav(key);
            }
        });

        Button share = (Button) view.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String title = getResources().getString(R.string.app_title);
                    // The shared text is the displayed headword, the reading in parentheses and
                    // the meaning, then the app title and a link on a new line.
                    intent.putExtra(Intent.EXTRA_TEXT, TextView1.getText().toString() + "(" + ret[1] + ")" + ret[2] + "\n" + title + " http://app.example/share");
                    String shtitle = "ことわざをシェア";
                    if (genre == 2) {
                        shtitle = "四字熟語をシェア";
                    }
                    startActivity(Intent.createChooser(intent, shtitle));
                } catch (Exception e) {
                    return;
                }
            }
        });

        return view;
    }

    private void check_fav(int kid) {
        // count(_id) yields exactly one row, so num ends as that count; 0 means not saved.
        String sql = "select count(_id) from favorite where word_id=" + kid + " and kind_id=" + genre + ";";
        Cursor cursor = db2.rawQuery(sql, null);
        cursor.moveToFirst(); //指定されたデータの先頭に移動
        int num = 0;
        for (int i = 0; i < cursor.getCount(); i++) {
            num = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();//カーソルを閉じる
        // A count of 0 shows "★登録"; 1 or more shows "登録済".
        if (num < 1) {
            fav.setText("★登録");
        } else {
            fav.setText("登録済");
        }
    }

    private void insert_fav(int kid) {

        // Repeats check_fav's count to choose between insert and delete, which makes the button a
        // toggle.
        String sql = "select count(_id) from favorite where word_id=" + kid + " and kind_id=" + genre + ";";
        Cursor cursor = db2.rawQuery(sql, null);
        cursor.moveToFirst(); //指定されたデータの先頭に移動
        int num = 0;
        for (int i = 0; i < cursor.getCount(); i++) {
            num = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();//カーソルを閉じる

        if (num < 1) {
            sql = "insert into favorite  (word_id, kind_id) values(" + kid + ", " + genre + ");";
            Log.e("myarg", sql);
            try {
                db2.execSQL(sql);
            } catch (android.database.SQLException e) {
                // A failed insert or delete is only logged; the check_fav call that follows still
                // shows what the table actually holds.
                Log.e("myarg", e.toString());
            }
        } else {
            sql = "delete from favorite where word_id=" + kid + " and kind_id=" + genre + ";";
            Log.e("myarg", sql);
            try {
                db2.execSQL(sql);
            } catch (android.database.SQLException e) {
                Log.e("myarg", e.toString());
            }
        }


    }

    /**
     * createEmptyDataBase runs before openDataBase; an IOException becomes a fatal Error and an
     * SQLException is rethrown, so db is set whenever this returns.
     */
    private void setDatabase() {
        mDbHelper = new DataBaseHelper(getActivity());
        try {
            mDbHelper.createEmptyDataBase();
            db = mDbHelper.openDataBase();

        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        } catch (SQLException sqle) {

            throw sqle;

        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The removal is committed first, then the host, which must be Koto_dic1_activity, is
        // asked to show its interstitial.
        mBackButtonCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 戻るボタンでこのフラグメントを取り除き、インタースティシャル広告を表示
                getFragmentManager().beginTransaction().remove(Koto_dic3.this).commit();
                Log.v("myarg","backpress2!!");

                ((Koto_dic1_activity) getActivity()).showInterstitial();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, mBackButtonCallback);
    }

    @Override
    public void onDestroy() {
        // Closes both handles opened in onCreateView, then detaches the back callback.
        db.close();
        db2.close();
        mBackButtonCallback.remove();
        super.onDestroy();
    }

}
