/*
 * Shows the menu for one tab of a TabHost that belongs to the host activity. The tab index current
 * when the view is built is passed as "genre" to each screen these buttons start. Three buttons
 * open Nandoku_dic1 and differ only in the "pp" extra (1, 2 or 3). Another opens the bookmark list
 * Nandoku_fav, and the omake button opens Omake with no extras.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

public class Nandoku_menu extends Fragment {
	private AdView mAdView;
	private AlertDialog alert;
	TabHost tHost;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// フラグメントで表示するレイアウトを生成
		View root = inflater.inflate(R.layout.nandoku_menu, container, false);


		//タブ指定
		tHost = (TabHost) getActivity().findViewById(android.R.id.tabhost);

		// The index is read once, when the view is created; the listeners keep this value even if
		// the selected tab changes later without rebuilding the view.
		final int mytab = tHost.getCurrentTab();


		Button button = (Button) root.findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent i = new Intent(getActivity(),Nandoku_dic1.class);

				i.putExtra("genre", mytab);
				// Buttons 1, 2 and 2a start the same activity, and pp alone tells it which button
				// was pressed.
				i.putExtra("pp",1);
				startActivity(i);




			}
		});



		Button button2 = (Button) root.findViewById(R.id.button2);
		button2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(getActivity(),Nandoku_dic1.class);
				i.putExtra("genre", mytab);
				i.putExtra("pp",2);
				startActivity(i);
			}
		});



		Button button2a = (Button) root.findViewById(R.id.button2a);
		button2a.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(getActivity(),Nandoku_dic1.class);
				i.putExtra("genre", mytab);
				i.putExtra("pp",3);
				startActivity(i);
			}
		});



		Button button3 = (Button) root.findViewById(R.id.button3);
		button3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Nandoku_fav reads "genre" from its extras and passes it to its list fragment as
				// the favorite kind_id filter.
				Intent i = new Intent(getActivity(),Nandoku_fav.class);
				i.putExtra("genre", mytab);
				startActivity(i);
			}
		});


		Button omake = (Button) root.findViewById(R.id.omake);
		omake.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {


				Intent i = new Intent(getActivity(),Omake.class);
				startActivity(i);
			}
		});


		return root;
	}






}
