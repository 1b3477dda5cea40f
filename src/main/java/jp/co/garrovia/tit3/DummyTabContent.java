/*
 * Supplies each TabHost tab with a blank View built from the stored Context, so this factory adds
 * no tab-specific content.
 */
package jp.co.garrovia.tit3;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class DummyTabContent implements TabHost.TabContentFactory {

   private Context mContext;

   public DummyTabContent(Context context) {
      mContext = context;
   }

   @Override
   public View createTabContent(String tag) {
      View v = new View(mContext);
      return v;
   }
}
