/*
 * Fragment whose whole view is a centred TextView showing the "name" string from its arguments;
 * that string is also written to the debug log.
 */
package jp.co.garrovia.tit3;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TabFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the view is created, because the bundle is read here and
        // read again below.
        Log.d("TabFragment.onCreateVie", getArguments().getString("name"));
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(getArguments().getString("name"));
        return view;
    }
}
