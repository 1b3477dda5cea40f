/*
 * Shows the ten kana rows あ行 through わ行 as a list and reports a tapped row to the host activity.
 * The genre argument is captured by the click listener and sent with the row's id to
 * categoryclick, so the host must be a Juku3_dic1.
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

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Juku3_dic1_fragment extends Fragment {


    private ListView listView;

    private int genre;
    private AlertDialog alert;
    private AdView mAdView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.koto_dic2, container, false);

        // Arguments must be set; a missing Bundle throws here, while a missing genre key yields 0.
        final int genre = getArguments().getInt("genre");

        List<Clist> exampleList = new ArrayList<Clist>();
        // ListView の取得
        listView = (ListView) root.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        // リストに項目を追加
        String yomi[] = {"あ", "か", "さ", "た", "な", "は", "ま", "や", "ら", "わ"};
        // Index i, 0 for あ through 9 for わ, goes to Clist with its label; e.g. index 3 becomes た行.
        for (int i = 0; i < 10; i++) {
            exampleList.add(new Clist(i, yomi[i]+"行"));
        }
        // ArrayAdapter fills the genrename TextView of row_one with each item's toString().
        ArrayAdapter<Clist> adapter = new ArrayAdapter<Clist>(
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
                Clist item = (Clist) listView.getItemAtPosition(position);

                ((Juku3_dic1) getActivity()).categoryclick(item.getId(),genre);
            }

        });


        return root;

    }


}
