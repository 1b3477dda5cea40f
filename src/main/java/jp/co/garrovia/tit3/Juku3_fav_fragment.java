/*
 * Builds the bookmark list for one genre. It reads that genre's JSON asset into a single string.
 * It then queries the favorite word ids of that kind in descending _id order and scans the parsed
 * array for entries whose "id" matches each one. The resulting Jsonlist items feed an
 * ArrayAdapter, and tapping one hands its fields to Juku3_fav.categoryclick2. That call requires
 * the host activity to be Juku3_fav. db2 is opened in onCreateView and closed in onDestroy.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Juku3_fav_fragment extends Fragment {
    private SQLiteDatabase db;
    private SQLiteDatabase db2;
    private DataBaseHelper mDbHelper;
    private ListView listView;
    private AdView mAdView;
    private int genre;
    private AlertDialog alert;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.koto_dic2, container, false);
        // This local genre is what the query, the asset choice and the click listener below all
        // use.
        int genre = getArguments().getInt("genre");
        MyDBHelper dbHelper2 = new MyDBHelper(getActivity());
        db2 = dbHelper2.getWritableDatabase();
        List<Jsonlist> contentList = new ArrayList<Jsonlist>();

        listView = (ListView) myFragmentView.findViewById(R.id.listview);
        // Turning off the scrolling cache makes the list draw rows directly while scrolling
        // instead of using cached bitmaps.
        listView.setScrollingCacheEnabled(false);

        //JSON生データ格納用
        StringBuffer sb = new StringBuffer();


        // Genre 3 reads 3juku3.json and genre 4 reads nandoku_n2.json; for any other genre sb
        // stays empty, parsing then throws JSONException for each favorite row, and the list ends
        // up empty.
        if (genre == 3) {
            //JSONファイルを一行ずつ読み込んで、↑のsbに追記していく。
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(
                                getActivity().getAssets().open("3juku3.json")));
                String str = null;
                // Lines are joined without separators; this works because line breaks in JSON are
                // only whitespace between tokens.
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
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

        }else if (genre == 4){
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(
                                getActivity().getAssets().open("nandoku_n2.json")));
                String str = null;
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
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
        }


        String json = sb.toString();
        // Descending _id order sets the list order: if word 7's row has a higher _id than word
        // 3's, word 7 is listed first.
        String sql = "select word_id" +
                " from favorite" +
                " where kind_id=" + genre +
                " order by _id desc";
        Cursor cursor = db2.rawQuery(sql, null);
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {

            try {
                // The whole array is re-parsed and fully scanned for every favorite row, so every
                // asset entry whose id matches is added, duplicates included; a parse error skips
                // only that row.
                JSONArray array = new JSONArray(json);
                for (int j = 0; j < array.length(); j++) {
                    JSONObject object = array.getJSONObject(j);
                    if(object.getInt("id") == cursor.getInt(0)){
                    if (genre == 3) {
                        contentList.add(new Jsonlist(
                                object.getInt("id"),
                                object.getString("kanji"),
                                object.getString("yomi"),
                                object.getString("imi")));
                    } else {
                        // For genre 4 the "index" field fills the slot later read back through
                        // getImi and passed to the detail screen as its meaning.
                        contentList.add(new Jsonlist(
                                object.getInt("id"),
                                object.getString("kanji"),
                                object.getString("yomi"),
                                object.getString("index")));
                    }}
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cursor.moveToNext();
        }
        cursor.close();


        //リストビュー部分。
        ArrayAdapter<Jsonlist> adapter = new ArrayAdapter<Jsonlist>(getActivity(), R.layout.row_one, R.id.genrename, contentList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                Jsonlist item = (Jsonlist) listView.getItemAtPosition(position);

                // いいね詳細
                ((Juku3_fav) getActivity()).categoryclick2( genre, item.getId(), item.getKanji(), item.getYomi(), item.getImi());
            }
        });

        return myFragmentView;
    }

    @Override
    public void onDestroy() {
        // db2 is released here because this fragment opened it in onCreateView.
        db2.close();
        super.onDestroy();
    }
}
