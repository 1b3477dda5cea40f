/*
 * Adapts Select_list2 items to row_one_arrow rows, each showing the kanji with the area in
 * parentheses and an arrow image chosen by a static flag.
 */
package jp.co.garrovia.tit3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MyListAdapter2 extends BaseAdapter {
	private List<Select_list2> list;
	private Context context;
	private LayoutInflater layoutInflater = null;
	/**
	 * Static, so one value applies to every MyListAdapter2 at once; 2 switches the arrow image to
	 * arrow2.
	 */
	static int flag;

	public MyListAdapter2(Context context, List<Select_list2> list) {
		this.context = context;
		this.list = list;
		this.layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return list.size(); // 表示するデータ数
	}

	public Object getItem(int position) {

		return list.get(position); // 指定された位置のデータ
	}

	public long getItemId(int position) {
		return position; // データ・アイテムのID
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// 行開始
		// 指定された位置のリスト・アイテムのデータ
		Select_list2 item = (Select_list2) getItem(position);
		// XMLからViewのインスタンスを作成する
		convertView = layoutInflater.inflate(R.layout.row_one_arrow, null);

		// Viewの項目に値を設定

		if (flag ==2) {
			((ImageView)convertView.findViewById(R.id.arrow)).setImageResource(R.drawable.arrow2);
		}
		((TextView)convertView.findViewById(R.id.genrename)).setText(item.get_kanji()+"　("+item.get_area()+")");


		return convertView; // 指定した位置のアイテムViewを返す
	}

}
