/*
 * Builds the list of kana rows for Koto_dic1_activity and forwards each cell tap to that
 * activity's categoryclick with the cell text, row position and column 0 to 4. onCreateView
 * inflates the layout, makes one ItemBean per row of the kana table and binds them through the
 * inner ListAdapter, which hides cells holding "□". The fragment keeps no state beyond the list
 * view, so the host activity owns the genre and all further navigation.
 */
package jp.co.garrovia.tit3;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class Koto_dic1_fragment extends Fragment {

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.koto_dic1_fragment,container,false);

        // Each inner array is one list row; only indices 0 to 4 reach the five cells, so every row
        // needs at least five entries. "□" marks a slot with no kana, and the adapter hides cells
        // holding it.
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

        // Row i of kana becomes list position i; for example the ま row is position 6, the value
        // categoryclick later receives as position.
        for(int i=0;i<10;i++){

            ItemBean item = new ItemBean();
            item.setName1(kana[i][0]);
            item.setName2(kana[i][1]);
            item.setName3(kana[i][2]);
            item.setName4(kana[i][3]);

            item.setName5(kana[i][4]);


            list.add(item);
        }

        listView = view.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        // The application context only inflates rows; clicks reach the host through getActivity()
        // when they happen.
        ListAdapter adapter = new ListAdapter(getActivity().getApplicationContext(), list);
        listView.setAdapter(adapter);

        return view;
    }



    /**
     * Binds one ItemBean to a row_50on row of five TextViews and wires each cell to the host's
     * categoryclick.
     */
    class ListAdapter extends ArrayAdapter<ItemBean>{

        private LayoutInflater mInflater;
        /**
         * These fields only hold the views of the row being bound in the current getView call; the
         * listeners read item and position instead.
         */
        private TextView text1,text2,text3,text4,text5;

        public ListAdapter(Context context, List<ItemBean> objects) {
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
                text1.setText(item.getName1());

                text2 = (TextView)view.findViewById(R.id.i);
                text2.setText(item.getName2());
                // Both branches are needed for recycled rows: without the VISIBLE branch, a view
                // last used for the わ row would keep cells 2 to 5 hidden when reused for another
                // row.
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

                // The cast requires the host to be Koto_dic1_activity; under any other activity
                // the click throws ClassCastException. Each cell passes its own column number 0 to
                // 4, for example tapping す in row 2 calls categoryclick with す, 2 and 2.
                text1.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ((Koto_dic1_activity) getActivity()).categoryclick(item.getName1(), position,0);
                                Log.v("list", item.getName1()+position);
                            }
                        });

                text2.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ((Koto_dic1_activity) getActivity()).categoryclick(item.getName2(), position,1);
                                Log.v("list", item.getName2()+position);
                            }
                        });

                text3.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ((Koto_dic1_activity) getActivity()).categoryclick(item.getName3(), position,2);
                                Log.v("list", item.getName3()+position);
                            }
                        });

                text4.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ((Koto_dic1_activity) getActivity()).categoryclick(item.getName4(), position,3);
                                Log.v("list", item.getName4()+position);
                            }
                        });

                text5.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ((Koto_dic1_activity) getActivity()).categoryclick(item.getName5(), position,4);
                                Log.v("list", item.getName5()+position);
                            }
                        });

            }
            return view;
        }
    }
}
