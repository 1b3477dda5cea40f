/*
 * Feeds a ListView one two-line row per String_6_list from row_wide: the numbered upper verse on
 * top and get_string_2 below, one row per list entry in list order.
 */
package jp.co.garrovia.tit3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for the poems (row_wide): the upper verse over the lower one.
 */
public class MyListAdapter_carta extends BaseAdapter {
	private List<String_6_list> list;
	private LayoutInflater layoutInflater;

	public MyListAdapter_carta(Context context, List<String_6_list> list) {
		this.list = list;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		String_6_list item = list.get(position);
		// The upper text is the item's id, a dot and a space, then get_string_1, so an item with
		// id 3 shows "3. " before its verse; a new row is inflated on each call.
		convertView = layoutInflater.inflate(R.layout.row_wide, null);
		((TextView) convertView.findViewById(R.id.genrename)).setText(item.get_id() + ". " + item.get_string_1());
		((TextView) convertView.findViewById(R.id.genrename2)).setText(item.get_string_2());
		return convertView;
	}
}
