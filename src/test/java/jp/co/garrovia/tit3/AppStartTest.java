/*
 * Robolectric tests of start-up and the tab home: the splash countdown and its hand-off to
 * MainActivity, the buttons each tab shows, taps where the ★登録 button of today's proverb lies
 * under a tab page, back handling across tabs, the quit dialog, and manifest declarations. Time
 * moves only when a test idles the main looper, so the countdown advances exactly as far as each
 * test lets it.
 */
package jp.co.garrovia.tit3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does, lets the countdown run and prints what the tab home shows.
 * README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashCountsDownAndLandsOnTheTabHome() {
        // Launches as the launcher would, by the package's launch intent, after checking that the
        // app object is a MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("jp.co.garrovia.tit3");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        List<String> shown = new ArrayList<>();
        // Reads the timer five times, one second apart: at 0 s it shows 5秒, and each one-second
        // idle steps it down, to 1秒 at 4 s.
        for (int i = 0; i < 5; i++) {
            shown.add(Screens.text(splash, R.id.timer));
            System.out.println(shown.get(i));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(List.of("アプリ起動中: 5秒", "アプリ起動中: 4秒", "アプリ起動中: 3秒", "アプリ起動中: 2秒", "アプリ起動中: 1秒"), shown);

        // Continues on the MainActivity that the splash started once the countdown ran out.
        MainActivity main = Screens.follow(splash, MainActivity.class);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        List<String> screen = new ArrayList<>();
        // Visits every tab in turn, idling the looper so the page is in place before the shown
        // buttons under realtabcontent are collected behind the tab title.
        for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
            tabs.setCurrentTab(i);
            Screens.idle();
            screen.add("[" + tabTitle(tabs.getTabWidget(), i) + "] " + buttons(main.findViewById(R.id.realtabcontent)));
            System.out.println(screen.get(i));
        }
        // Five tabs are expected, each listing only the buttons that are actually shown.
        assertEquals(List.of(
                "[メニュー] [今日のことわざ, アプリを終了]",
                "[ことわざ] [ことわざ辞書, ことわざクイズ, ブックマーク, 検索, おまけ]",
                "[四字熟語] [四字熟語辞書, 四字熟語クイズ, ブックマーク, 検索, おまけ]",
                "[三字熟語] [三字熟語辞書, 三字熟語クイズ, ブックマーク, おまけ]",
                "[難読漢字] [難読漢字辞書, 難読漢字 読みクイズ, 難読漢字 書き取りクイズ, ブックマーク, おまけ]"), screen);
    }

    @Test
    public void leavingTheSplashBeforeTheCountdownEndsOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed two seconds in and the splash is destroyed; five more seconds take the
        // clock to seven, past where the countdown would have ended.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void afterTodaysProverbEachTabTakesItsOwnTaps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // button1 on the menu tab opens today's proverb, leaving its title and its ★登録 button on
        // screen.
        Screens.tap(main, R.id.button1);
        assertEquals("今日のことわざ", main.getTitle().toString());
        Button fav = main.findViewById(R.id.fav);
        assertTrue(fav.isShown());
        int[] at = new int[2];
        // The button's window position is taken while it is shown; the later taps are aimed there.
        fav.getLocationInWindow(at);
        // Goes to tab 1 and then back to tab 0, tapping the same spot after each switch.
        for (int tab : new int[] {1, 0}) {
            tabs.setCurrentTab(tab);
            Screens.idle();
            // A tap beside the menu's buttons, where the proverb's ★登録 lies under it, stays with the menu.
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // The tap point is the button's centre: its left edge plus half its width, and its
                // top plus half its height.
                MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + fav.getWidth() / 2f, at[1] + fav.getHeight() / 2f, 0);
                main.getWindow().getDecorView().dispatchTouchEvent(event);
                event.recycle();
            }
            Screens.idle();
            // The label must still read ★登録; a tap that reached the button underneath would have
            // changed it.
            assertEquals("★登録", fav.getText().toString());
        }
        // The menu still answers afterwards: today's proverb opens again.
        Screens.tap(main, R.id.button1);
        assertEquals("今日のことわざ", main.getTitle().toString());
    }

    @Test
    public void backMovesOneTabLeftAndStopsAtTheFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // From tab 2, each back moves one tab left; a third back at tab 0 changes neither the tab
        // nor the activity.
        tabs.setCurrentTab(2);
        Screens.back(main);
        assertEquals(1, tabs.getCurrentTab());
        Screens.back(main);
        Screens.back(main);
        assertEquals(0, tabs.getCurrentTab());
        assertFalse(main.isFinishing());
    }

    @Test
    public void quitAsksFirstAndOnlyOkCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main, R.id.quit);
        // Quit first raises a confirmation dialog instead of closing at once.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("アプリを終了します。よろしいですか？", shadowOf(dialog).getMessage().toString());
        // The negative button leaves the activity running; on a second try, the positive button
        // finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(main.isFinishing());

        Screens.tap(main, R.id.quit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void manifestDeclaresEveryScreenWithATitleBarAndASplashWithoutHistory() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo splash = pm.getActivityInfo(new ComponentName("jp.co.garrovia.tit3", SplashActivity.class.getName()), 0);
        // The splash must carry noHistory, which keeps it off the back stack once it has handed
        // over.
        assertTrue((splash.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        assertTrue(RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion <= 34);
        for (String screen : ("MainActivity Koto_dic1_activity Koto_fav Koto_s Koto_q Jukugo_q_index Jukugo_q Jukugo_q2 "
                + "Juku3_dic1 Juku3_q Juku3_fav Nandoku_dic1 Nandoku_q Nandoku_fav Omake Carta Carta_page2 Carta_kimariji "
                + "a24sekki a24sekki_page2 kanyouku kanyouku_page2 kanyouku_page3 kazoekata kazoekata_page2 kazoekata_page3 "
                + "nandokuchimei nandokuchimei_page2 q_4jijukugo q_4jijukugo_start q_4jijukugo_random").split(" ")) {
            // getActivityInfo throws NameNotFoundException for any class the manifest does not
            // declare, which fails the test, so its return value is not needed.
            pm.getActivityInfo(new ComponentName("jp.co.garrovia.tit3", "jp.co.garrovia.tit3." + screen), 0);
        }
        // Framework and AppCompat screens alike have an action bar for their titles.
        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get().getActionBar());
        // Omake is checked through the framework action bar, and Koto_fav, started with genre 1,
        // through the AppCompat one.
        assertNotNull(Screens.start(Omake.class, new Intent()).getActionBar());
        assertNotNull(Screens.start(Koto_fav.class, "genre", 1).getSupportActionBar());
    }

    private static String tabTitle(TabWidget widget, int i) {
        // Reads the title TextView that the tab indicator holds under android.R.id.title.
        return ((TextView) widget.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString();
    }

    private static List<String> buttons(View view) {
        // Walks the view tree depth first, collecting the text of every shown Button in layout
        // order and searching each ViewGroup child by child.
        List<String> labels = new ArrayList<>();
        if (view instanceof Button && view.isShown()) {
            labels.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return labels;
    }
}
