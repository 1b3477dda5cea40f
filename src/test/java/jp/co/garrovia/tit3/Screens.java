/*
 * Acts as a user would on activities run under Robolectric: it starts screens, taps views, reads
 * text and list rows, and presses Back. After each start or tap it idles the main looper, so
 * posted work is done before the next read. follow and fromTab chain screens by starting the
 * intent that the previous screen sent. List reading always targets the last shown ListView found
 * in a depth-first walk of the window, and row text is read from the adapter's freshly built
 * views.
 */
package jp.co.garrovia.tit3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** What the screen tests do as a user would: start, tap, read, go back. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The screen class is set on the intent, so callers can pass a bare intent with extras,
        // and setup runs the activity up to resumed.
        T activity = Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen, String key, int value) {
        return start(screen, new Intent().putExtra(key, value));
    }

    /** Starts the screen that `from` started last, with the intent it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        // Fails unless the intent names exactly the expected class.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** Starts the tab home, selects the tab, taps the button and starts the screen it asks for. */
    static <T extends Activity> T fromTab(int tab, int button, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        idle();
        tap(main, button);
        return follow(main, screen);
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows the topmost list of the screen shows, as their text. */
    static List<String> rows(Activity activity) {
        // A list with no adapter gives an empty list. Each row is built with getView and a null
        // convertView, so rows off screen are read too.
        ListAdapter adapter = topList(activity).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(rowText(adapter.getView(i, null, topList(activity))));
        }
        return rows;
    }

    /** Taps the row of the topmost list that shows this text. */
    static void tapRow(Activity activity, String row) {
        // Fails with the rows shown if the text is absent; with duplicate texts, the first one is
        // tapped.
        int position = rows(activity).indexOf(row);
        if (position < 0) {
            throw new AssertionError(row + " is not among " + rows(activity));
        }
        ListView list = topList(activity);
        // The position also serves as the row id passed to the click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Sends the screen's Back key. */
    static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    /** The result text ("gomenu", "goback") a finished screen hands back, or null. */
    static String result(Activity activity) {
        Intent data = shadowOf(activity).getResultIntent();
        // Returns null unless the activity is finishing and has set a result intent.
        return activity.isFinishing() && data != null ? data.getStringExtra("text") : null;
    }

    private static ListView topList(Activity activity) {
        List<ListView> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lists);
        // The last shown list in depth-first order counts as the topmost, for example a detail
        // list over the kana grid. If no list is shown, this throws.
        return lists.get(lists.size() - 1);
    }

    private static void collect(View view, List<ListView> lists) {
        // Hidden lists are skipped, and the walk does not descend into a ListView.
        if (view instanceof ListView && view.isShown()) {
            lists.add((ListView) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lists);
            }
        }
    }

    /**
     * A TextView row gives its text. Otherwise the text of its direct TextView children is joined
     * with " / ", so the kana-grid row 0 reads "あ / い / う / え / お". Nested groups are not read.
     */
    private static String rowText(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        android.view.ViewGroup group = (android.view.ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                text.append(text.length() > 0 ? " / " : "").append(((TextView) group.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }
}
