/*
 * Lists the dictionary entries whose reading begins with one kana row and sends a tapped entry to
 * the host activity. onCreateView loads 3juku3.json from assets only when the genre argument is 3.
 * It keeps the objects whose yomi starts with a kana in the row chosen by the key argument and
 * shows the matches by kanji. A back-press callback registered in onCreate removes this fragment
 * and is unregistered in onDestroy.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Juku3_dic2 extends Fragment {


    private ListView listView;

    private int genre;
    private AlertDialog alert;
    private AdView mAdView;
    private OnBackPressedCallback mBackButtonCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.koto_dic2, container, false);
        // key picks a row of item below and must be 0 to 9; any other value throws once the first
        // JSON object is checked.
        int key = getArguments().getInt("key");
        final int genre = getArguments().getInt("genre");

        List<Jsonlist> exampleList = new ArrayList<Jsonlist>();
        // ListView の取得
        listView = (ListView) root.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);

        StringBuffer stringBuffer = new StringBuffer();
        InputStream is;
        BufferedReader br = null;
        String line;
        // For any other genre nothing is read and the buffer stays empty; new JSONArray of an
        // empty string then throws JSONException, and the list is shown empty.
        if (genre == 3) try {
            try {
                is = getActivity().getAssets().open("3juku3.json");
                br = new BufferedReader(new InputStreamReader(is));
                while ((line = br.readLine()) != null) {
                    stringBuffer.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 読みの先頭文字（行ごと）
        String item1[] = {"あ", "い", "う", "え", "お"};
        // Rows include their voiced and half-voiced kana, so e.g. key 1 matches readings starting
        // with か through こ and が through ご.
        String item2[] = {"か", "き", "く", "け", "こ", "が", "ぎ", "ぐ", "げ", "ご"};
        String item3[] = {"さ", "し", "す", "せ", "そ", "ざ", "じ", "ず", "ぜ", "ぞ"};
        String item4[] = {"た", "ち", "つ", "て", "と", "だ", "ぢ", "づ", "で", "ど"};
        String item5[] = {"な", "に", "ぬ", "ね", "の"};
        String item6[] = {"は", "ひ", "ふ", "へ", "ほ", "ば", "び", "ぶ", "べ", "ぼ", "ぱ", "ぴ", "ぷ", "ぺ", "ぽ"};
        String item7[] = {"ま", "み", "む", "め", "も"};
        // The "0" entries pad short rows to five and match only a reading whose first character is
        // the digit 0.
        String item8[] = {"や", "ゆ", "よ", "0", "0"};
        String item9[] = {"ら", "り", "る", "れ", "ろ"};
        String item10[] = {"わ", "0", "0", "0", "0"};
        String item[][] = {item1, item2, item3, item4, item5, item6, item7, item8, item9, item10};


        String json = stringBuffer.toString();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject info = jsonArray.getJSONObject(i);

                // Each object is tested against every kana of the chosen row; the kana in a row
                // differ, so an entry is added at most once, in JSON order. A missing field throws
                // JSONException, which stops the scan and keeps the entries added so far.
                for (int j = 0; j < item[key].length; j++) {
                    if (info.getString("yomi").substring(0, 1)
                            .equals(item[key][j])) {
                        exampleList.add(new Jsonlist(info.getInt("id"), info.getString("kanji"), info.getString("yomi"), info.getString("imi")));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<Jsonlist> adapter = new ArrayAdapter<Jsonlist>(
                getActivity(),
                R.layout.row_one,
                R.id.genrename,
                exampleList);

        // リストビューに ArrayAdapter を設定
        listView.setAdapter(adapter);
        // AdapterView.OnItemClickListener をセット
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // リストアイテムがクリックされた時に呼び出されるコールバックメソッド
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // タッチされた項目のデータを取得
                ListView listView = (ListView) parent;
                // The full entry is forwarded to categoryclick2, so the host must be a Juku3_dic1.
                Jsonlist item = (Jsonlist) listView.getItemAtPosition(position);

                ((Juku3_dic1) getActivity()).categoryclick2(genre, item.getId(), item.getKanji(), item.getYomi(), item.getImi());
            }

        });


        return root;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBackButtonCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Only this fragment is removed; because the callback is registered with this
                // fragment as lifecycle owner, it takes back presses only while the fragment is at
                // least started.
                getFragmentManager().beginTransaction().remove(Juku3_dic2.this).commit();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, mBackButtonCallback);
    }

    @Override
    public void onDestroy() {
        // Detaches the callback from the dispatcher; addCallback with this owner would also drop
        // it when the fragment is destroyed.
        mBackButtonCallback.remove();
        super.onDestroy();
    }
}
