package jp.co.garrovia.tit3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does and prints what the tab home shows. README's start command
 * runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashCountsDownAndLandsOnTheTabHome() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        TextView timer = splash.get().findViewById(R.id.timer);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            shown.add(timer.getText().toString());
            System.out.println(timer.getText());
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals(List.of("アプリ起動中: 5秒", "アプリ起動中: 4秒", "アプリ起動中: 3秒", "アプリ起動中: 2秒", "アプリ起動中: 1秒"), shown);

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        TabWidget widget = tabs.getTabWidget();
        for (int i = 0; i < widget.getTabCount(); i++) {
            tabs.setCurrentTab(i);
            ShadowLooper.idleMainLooper();
            System.out.println("[" + ((TextView) widget.getChildTabViewAt(i).findViewById(android.R.id.title)).getText() + "] " + buttons(main.findViewById(R.id.realtabcontent)));
        }
    }

    private static List<String> buttons(View view) {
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
