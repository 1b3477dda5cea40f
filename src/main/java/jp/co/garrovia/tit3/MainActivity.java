/*
 * Runs the main screen as a TabHost with five tabs, each shown by a fragment in
 * R.id.realtabcontent whose tag equals the tab id. On each tab change the listener detaches every
 * tagged tab fragment, then adds the selected one on first use or reattaches it, and recolours the
 * strip so only the current tab is dark. A banner ad and a full-screen ImobileSdkAd spot are set
 * up in onCreate, and the SDK is released in onDestroy. Back moves to the previous tab, endapp
 * asks before finishing, and categoryclick2 overlays a Koto_dic3 detail.
 */
package jp.co.garrovia.tit3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

public class MainActivity extends FragmentActivity {
	TabHost tHost;
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			//基本コントローラー取得
			WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
			if (controller != null) {
				//ナビゲーションバーの背景を黒に、アイコンを白に
				controller.setAppearanceLightNavigationBars(false);
			}
		}

		mAdView = (AdView)findViewById(R.id.adView); //ADView取得
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);


		tHost=(TabHost)findViewById(android.R.id.tabhost);
		// setup() must run before any tab is added, because this TabHost is found by id rather
		// than hosted by a TabActivity.
		tHost.setup();


		// ローカル変数宣言
		TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {
			// Runs when the first tab is added and again on each switch; it is registered before
			// addTab so the menu fragment is created for the first tab.
			public void onTabChanged(String tabId) {
				// 全てのFragmentを未選択に戻す
				FragmentManager fragmentManager = getSupportFragmentManager();
				// Lookups return null for tabs never opened; the three Koto_menu tabs differ only
				// by tag, since no arguments are given here.
				topmenu topmenu = (topmenu)fragmentManager.findFragmentByTag("メニュー");
				Koto_menu koto_menu = (Koto_menu)fragmentManager.findFragmentByTag("ことわざ");
				Koto_menu yon_menu = (Koto_menu)fragmentManager.findFragmentByTag("四字熟語");
				Koto_menu san_menu = (Koto_menu)fragmentManager.findFragmentByTag("三字熟語");
				Nandoku_menu nandoku_menu = (Nandoku_menu)fragmentManager.findFragmentByTag("難読漢字");
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// Detaching keeps each fragment in the manager with its state, so returning to a
				// tab reattaches it instead of building a new one.
				if (topmenu != null) fragmentTransaction.detach(topmenu);
				if (koto_menu != null) fragmentTransaction.detach(koto_menu);
				if (yon_menu != null) fragmentTransaction.detach(yon_menu);
				if (san_menu != null) fragmentTransaction.detach(san_menu);
				if (nandoku_menu != null) fragmentTransaction.detach(nandoku_menu);
				// タブの選択に応じたFragmentを選択状態として生成または復帰する
				if(tabId.equalsIgnoreCase("メニュー")){
					// The tag given on add is what findFragmentByTag matches on the next change,
					// so it must equal the tab id.
					if (topmenu == null) fragmentTransaction.add(R.id.realtabcontent, new topmenu(), "メニュー");
					else fragmentTransaction.attach(topmenu);
				}else if(tabId.equalsIgnoreCase("ことわざ")){
					if (koto_menu == null) fragmentTransaction.add(R.id.realtabcontent, new Koto_menu(), "ことわざ");
					else fragmentTransaction.attach(koto_menu);
				}else if(tabId.equalsIgnoreCase("四字熟語")){
					if (yon_menu == null) fragmentTransaction.add(R.id.realtabcontent, new Koto_menu(), "四字熟語");
					else fragmentTransaction.attach(yon_menu);
				}else if(tabId.equalsIgnoreCase("三字熟語")){
					if (san_menu == null) fragmentTransaction.add(R.id.realtabcontent, new Koto_menu(), "三字熟語");
					else fragmentTransaction.attach(san_menu);
				}else if(tabId.equalsIgnoreCase("難読漢字")){
					if (nandoku_menu == null) fragmentTransaction.add(R.id.realtabcontent, new Nandoku_menu(), "難読漢字");
					else fragmentTransaction.attach(nandoku_menu);
				}

				// Every tab is reset to the light colour first and then only getCurrentTab is
				// darkened, so exactly one tab stands out.
				for (int i = 0; i < tHost.getTabWidget().getChildCount(); i++) {
					TextView tv = (TextView) tHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
					tv.setTextColor(Color.WHITE); //全部白
					tHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#0288D1")); //全部のタブを薄い青に

				}
				tHost.getTabWidget().getChildAt(tHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#0277BD")); //選択中のタブを濃い青に
				TextView tv = (TextView) tHost.getTabWidget().getChildAt(tHost.getCurrentTab()).findViewById(android.R.id.title);
				tv.setTextColor(Color.WHITE); //選択中は白

				// The detach, add and attach steps take effect together when this commit runs.
				fragmentTransaction.commit();
			}
		};
		// タブが選択されたときのイベントリスナーを設定
		tHost.setOnTabChangedListener(tabChangeListener);

//		タブの順番を変更したいときは、この並び順を変える



		TabHost.TabSpec spec1, spec2, spec3, spec4, spec5;

		// Tabs appear in the order added, and each tabId string must match a tag checked in the
		// listener.
		spec1 = tHost.newTabSpec("メニュー");
		spec1.setIndicator("メニュー");
		// Every tab gets DummyTabContent; what the user sees comes from the fragment the listener
		// puts in realtabcontent.
		spec1.setContent(new DummyTabContent(getBaseContext()));
		tHost.addTab(spec1);

		spec2 = tHost.newTabSpec("ことわざ");
		spec2.setIndicator("ことわざ");
		spec2.setContent(new DummyTabContent(getBaseContext()));
		tHost.addTab(spec2);

		spec3 = tHost.newTabSpec("四字熟語");
		spec3.setIndicator("四字熟語");
		spec3.setContent(new DummyTabContent(getBaseContext()));
		tHost.addTab(spec3);

		spec4 = tHost.newTabSpec("三字熟語");
		spec4.setIndicator("三字熟語");
		spec4.setContent(new DummyTabContent(getBaseContext()));
		tHost.addTab(spec4);

		spec5 = tHost.newTabSpec("難読漢字");
		spec5.setIndicator("難読漢字");
		spec5.setContent(new DummyTabContent(getBaseContext()));
		tHost.addTab(spec5);

		// Initial styling for all tabs: light colour, white title, and a height from
		// R.dimen.tabheight written into each tab's existing layout params object.
		for (int i = 0; i < tHost.getTabWidget().getChildCount(); i++) {
			tHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#0288D1")); //全部のタブを薄い青に
			TextView tv = (TextView) tHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(Color.WHITE);
			final ViewGroup.LayoutParams params = tHost.getTabWidget().getChildAt(i).getLayoutParams();
			params.height = getResources().getDimensionPixelSize(R.dimen.tabheight); //高さを少し伸ばす
		}
		// Marks tab 0 as current in the widget and darkens it, matching the fragment the listener
		// attached when the first tab was added.
		tHost.getTabWidget().setCurrentTab(0);
		tHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#0277BD")); //1番目のタブを濃い青に
		TextView tv = (TextView) tHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
		tv.setTextColor(Color.WHITE);

		// The full-screen spot is registered first and then started with the same spot id.
		ImobileSdkAd.registerSpotFullScreen(this, "PUBLISHER_ID", "MEDIA_ID", "SPOT_ID");


		ImobileSdkAd.start("SPOT_ID");
	}

	@Override
	public void onBackPressed() {
		Log.v("backpressed","back");
		tHost=(TabHost)findViewById(android.R.id.tabhost);
		// Back steps one tab left, for example from tab 3 to tab 2; on tab 0 nothing happens, and
		// since super is not called back does not close the activity here.
		int tabnumber = tHost.getCurrentTab();
		if (tabnumber != 0) {
			tHost.setCurrentTab(tabnumber - 1);
		}
	}

	/**
	 * Asks before closing: OK finishes the activity, while キャンセル only dismisses the dialog.
	 */
	public void endapp() {
		// 確認ダイアログ生成
		AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
		alertDlg.setTitle(
				"ことわざ・四字熟語・難読漢字");
		alertDlg.setMessage("アプリを終了します。よろしいですか？");
		alertDlg.setPositiveButton(
				"OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// OK ボタンクリック処理
						finish();
					}
				});
		alertDlg.setNegativeButton(
				"キャンセル",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancel ボタンクリック処理
					}
				});
		// 表示
		alertDlg.create();
		alertDlg.show();
	}

	@Override
	protected void onDestroy() {
		// The ImobileSdkAd cleanup runs before the activity's own teardown.
		ImobileSdkAd.activityDestory();
		super.onDestroy();
	}

	/**
	 * Shows a Koto_dic3 with genre fixed at 1 for the given id, added over the current content in
	 * realtabcontent and not put on the back stack.
	 */
	public void categoryclick2(int index) { //fragment から呼び出し
		setTitle("今日のことわざ");

		Koto_dic3 fragmentXfirst = new Koto_dic3();
		Bundle bundle = new Bundle();
		bundle.putInt("id", index);
		bundle.putInt("genre", 1);

		fragmentXfirst.setArguments(bundle);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.realtabcontent,fragmentXfirst);
		ft.commit();
	}

	public void showad(){
	}
}
