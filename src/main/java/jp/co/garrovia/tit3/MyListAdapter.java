/*
 * Adapts a list of String_2_list items for a list view, each row showing get_string_1 and
 * get_string_2 in the two text views of row_wide.
 */
package jp.co.garrovia.tit3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class MyListAdapter extends BaseAdapter {
	private List<String_2_list> list;
	private Context context;
	private LayoutInflater layoutInflater = null;


	public MyListAdapter(Context context, List<String_2_list> list) {
		this.context = context;
		// Keeps the caller's list itself, not a copy, so count and items always reflect that list.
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
		// Ids are just positions, so an item's id changes when items before it are inserted or
		// removed.
		return position; // データ・アイテムのID
	}

	/**
	 * Inflates row_wide anew on each call without reusing convertView, then fills both text views
	 * from the item at this position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// 行開始
		// 指定された位置のリスト・アイテムのデータ
		String_2_list item = (String_2_list) getItem(position);
		// XMLからViewのインスタンスを作成する
		convertView = layoutInflater.inflate(R.layout.row_wide, null);

		// Viewの項目に値を設定

		((TextView)convertView.findViewById(R.id.genrename)).setText(item.get_string_1());

		((TextView)convertView.findViewById(R.id.genrename2)).setText(item.get_string_2());

		return convertView; // 指定した位置のアイテムViewを返す
	}

}
