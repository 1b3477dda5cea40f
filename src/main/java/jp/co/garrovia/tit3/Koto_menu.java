/*
 * Menu fragment whose buttons open the dictionary, quiz, favourites, extra-mode and omake screens
 * for the tab selected in the host activity. It reads the tab index once, from the activity's
 * android.R.id.tabhost, so the host must contain that TabHost. The index is kept in mytab and
 * shared by every click listener, and each launched Intent except omake carries it as the "genre"
 * extra. Tab 2 is labelled as four-character idioms, tab 3 as three-character idioms, and any
 * other index as proverbs.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

public class Koto_menu extends Fragment {
	
	private AlertDialog alert;
	private AdView mAdView;
	private int mytab;
	TabHost tHost;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View myView = inflater.inflate(R.layout.koto_menu, container, false);
        tHost = (TabHost)getActivity().findViewById(android.R.id.tabhost);
        // mytab is captured only when the view is created, so a later tab change that does not
        // recreate the view keeps the old index.
        mytab=tHost.getCurrentTab();
        Log.v("mytab", ""+tHost.getCurrentTab());
		Button b=(Button)myView.findViewById(R.id.button1);
		Button b2=(Button)myView.findViewById(R.id.button2);

		// This block sets only the labels. Each listener below chooses its target class
		// separately, so supporting a new tab means changing the labels and the listeners.
		if(mytab==2){
			b.setText("四字熟語辞書");
			b2.setText("四字熟語クイズ");
		}
		else if(mytab==3){
			b.setText("三字熟語辞書");
			b2.setText("三字熟語クイズ");
		}
		else{
			b.setText("ことわざ辞書");
			b2.setText("ことわざクイズ");
		}
        
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent;
            	// Only tab 3 has its own dictionary screen. Tab 2 and the proverb tabs share
            	// Koto_dic1_activity and differ only in the genre extra.
            	if(mytab==3)
            		intent = new Intent(getActivity(), Juku3_dic1.class);
            	else
                	intent = new Intent(getActivity(), Koto_dic1_activity.class);
            	intent.putExtra("genre",mytab);
                startActivity(intent);
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent;
            	// On tab 2 this opens Jukugo_q_index and on tab 3 Juku3_q. Any other tab opens
            	// Koto_q; for example, tab 1 sends genre 1, which Koto_q titles as a proverb quiz.
            	if(mytab==2)
                	intent = new Intent(getActivity(), Jukugo_q_index.class);
            	else if(mytab==3)
                	intent = new Intent(getActivity(), Juku3_q.class);
            	else
                	intent = new Intent(getActivity(), Koto_q.class);
            	
            	intent.putExtra("genre",mytab);
                startActivity(intent);
            }
        });
        myView.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent;
            	// Unlike the other buttons, this test uses >= 3, so any index from 3 up opens
            	// Juku3_fav.
            	if(mytab>=3)
            		intent = new Intent(getActivity(), Juku3_fav.class);
            	else
            		intent = new Intent(getActivity(), Koto_fav.class);
            	intent.putExtra("genre", mytab);
                startActivity(intent);
            }
        });
        Button b4=(Button)myView.findViewById(R.id.button4);
        // button4 is hidden from tab 3 upward, so Koto_s can be reached only from lower tabs, even
        // though its listener is still attached.
        if(mytab>=3){
        	b4.setVisibility(View.GONE);
        }
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent(getActivity(), Koto_s.class);
            	intent.putExtra("genre", mytab);
                startActivity(intent);
            }
        });
        // Omake is started without a genre extra.
        myView.findViewById(R.id.omake).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent(getActivity(), Omake.class);
                startActivity(intent);
            }
        });
		
		return myView;
	}
	
	View.OnClickListener viewOpenListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
	};
	
}
