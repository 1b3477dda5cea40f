/*
 * Feeds a ListView a mixed list in which some entries are region headings and the rest
 * prefectures, picking each row's layout from the item itself and showing its toString in
 * genrename.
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
 * Adapter for the prefectures: a region heading (get_head() == 1) gets nandoku_listheader, a
 * prefecture a plain row.
 */
public class MyListAdapter_pref extends BaseAdapter {
	private List<Pref_list> list;
	private LayoutInflater layoutInflater;

	public MyListAdapter_pref(Context context, List<Pref_list> list) {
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
		Pref_list item = list.get(position);
		// get_head() == 1 picks the header layout and any other value the plain row; both layouts
		// must hold a genrename view, since the next line looks it up in whichever was inflated.
		convertView = layoutInflater.inflate(item.get_head() == 1 ? R.layout.nandoku_listheader : R.layout.row_one, null);
		((TextView) convertView.findViewById(R.id.genrename)).setText(item.toString());
		return convertView;
	}
}
