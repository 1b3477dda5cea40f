/*
 * Robolectric tests of the 三字熟語 and 難読漢字 tabs, opened from a tab button or started directly.
 * Dictionaries step from rows to words to one word and back, quizzes show a prompt and then its
 * answer, and bookmark lists put the newest first. Bookmarks are set through
 * KotowazaTabsTest.bookmark with an _id and a genre, and expected readings are looked up in the
 * bundled database.
 */
package jp.co.garrovia.tit3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The 三字熟語 (genre 3) and 難読漢字 (genre 4) tabs. */
@RunWith(RobolectricTestRunner.class)
public class Juku3AndNandokuTabsTest {

    @Test
    public void threeCharacterDictionaryListsARowAndShowsAWord() {
        // button1 on tab 3 opens the dictionary, whose first level is the ten kana rows.
        Juku3_dic1 dic = Screens.fromTab(3, R.id.button1, Juku3_dic1.class);
        assertEquals("三字熟語[辞書モード]", dic.getTitle().toString());
        assertEquals(List.of("あ行", "か行", "さ行", "た行", "な行", "は行", "ま行", "や行", "ら行", "わ行"), Screens.rows(dic));
        Screens.tapRow(dic, "か行");
        assertEquals(List.of("皮算用", "金字塔", "外来語"), Screens.rows(dic));
        Screens.tapRow(dic, "外来語");
        assertEquals("外来語", Screens.text(dic, R.id.textView1));
        assertEquals("読み方:がいらいご", Screens.text(dic, R.id.textView2));
        assertEquals("意味:外国語から取り入れて日本語になった言葉。", Screens.text(dic, R.id.textView3));
        // The first back removes the word detail, so textView1 no longer exists; the second
        // removes the word list and brings back all ten rows.
        Screens.back(dic);
        assertNull(dic.findViewById(R.id.textView1));
        Screens.back(dic);
        assertEquals(10, Screens.rows(dic).size());
        Screens.tap(dic, R.id.gomenu);
        assertEquals("gomenu", Screens.result(dic));
    }

    @Test
    public void kanaRowTakesVoicedAndSemiVoicedReadings() {
        Juku3_dic1 dic = Screens.start(Juku3_dic1.class, "genre", 3);
        // Rows also take voiced readings: た行 holds 醍醐味 beside 登竜門, and は行 holds 微生物.
        Screens.tapRow(dic, "た行");
        assertEquals(List.of("醍醐味", "登竜門", "猪口才"), Screens.rows(dic));
        Screens.back(dic);
        Screens.tapRow(dic, "は行");
        assertEquals(List.of("破天荒", "微生物"), Screens.rows(dic));
    }

    @Test
    public void threeCharacterQuizShowsAMeaningThenTheWord() {
        Juku3_q quiz = Screens.fromTab(3, R.id.button2, Juku3_q.class);
        assertEquals("次の文が意味する三字熟語は何?", Screens.text(quiz, R.id.textView1));
        String meaning = Screens.text(quiz, R.id.textView2);
        // button1 reveals the answer: the meaning moves to textView3 behind 意味:, textView2 starts
        // with 読み方:, and button2 brings the next prompt.
        Screens.tap(quiz, R.id.button1);
        assertEquals("意味:" + meaning, Screens.text(quiz, R.id.textView3));
        assertTrue(Screens.text(quiz, R.id.textView2).startsWith("読み方:"));
        Screens.tap(quiz, R.id.button2);
        assertEquals("次の文が意味する三字熟語は何?", Screens.text(quiz, R.id.textView1));

        // Bookmarks _ids 1 to 14 in genre 3 before the shared label check runs on this quiz.
        for (int id = 1; id <= 14; id++) {
            KotowazaTabsTest.bookmark(id, 3);
        }
        KotowazaTabsTest.checkBookmarkLabel(quiz);
    }

    @Test
    public void threeCharacterBookmarksListNewestFirstAndCanBeRemoved() {
        KotowazaTabsTest.bookmark(5, 3);
        KotowazaTabsTest.bookmark(10, 3);
        Juku3_fav fav = Screens.fromTab(3, R.id.button3, Juku3_fav.class);
        // Newest first: _id 10 (醍醐味) was added after _id 5 (皮算用).
        assertEquals(List.of("醍醐味", "皮算用"), Screens.rows(fav));
        Screens.tapRow(fav, "皮算用");
        assertEquals("読み方:かわざんよう", Screens.text(fav, R.id.textView2));
        assertEquals("登録済", Screens.text(fav, R.id.fav));
        // Tapping 登録済 removes this bookmark, leaving only _id 10 in genre 3.
        Screens.tap(fav, R.id.fav);
        assertEquals("★登録", Screens.text(fav, R.id.fav));
        assertEquals(List.of("10:3"), KotowazaTabsTest.bookmarks());
    }

    @Test
    public void hardKanjiDictionaryListsKindsThenWordsThenShowsOne() {
        Nandoku_dic1 dic = Screens.fromTab(4, R.id.button1, Nandoku_dic1.class);
        assertEquals(List.of("動物", "植物", "魚"), Screens.rows(dic));
        Screens.tapRow(dic, "動物");
        // Each word row shows the kanji and reading joined by " / ", and tapping one opens a
        // dialog with kanji and yomi views.
        assertEquals(List.of("海豹 / あざらし", "海驢 / あしか", "駱駝 / らくだ"), Screens.rows(dic));
        Screens.tapRow(dic, "海驢 / あしか");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("海驢", ((TextView) dialog.findViewById(R.id.kanji)).getText().toString());
        assertEquals("あしか", ((TextView) dialog.findViewById(R.id.yomi)).getText().toString());
    }

    @Test
    public void readingAndWritingQuizzesRunOnTheChosenKind() {
        // Each pair is a tab button and the pp it must send: button2 sends 2 (reading), button2a
        // sends 3 (writing).
        int[][] modes = {{R.id.button2, 2}, {R.id.button2a, 3}};
        for (int[] mode : modes) {
            Nandoku_dic1 kinds = Screens.fromTab(4, mode[0], Nandoku_dic1.class);
            Screens.tapRow(kinds, "植物");
            Intent started = shadowOf(kinds).peekNextStartedActivity();
            assertEquals("植物", started.getStringExtra("index"));
            assertEquals(4, started.getIntExtra("genre", 0));
            assertEquals(mode[1], started.getIntExtra("pp", 0));
            Nandoku_q quiz = Screens.follow(kinds, Nandoku_q.class);
            String shown = Screens.text(quiz, R.id.textView2);
            Screens.tap(quiz, R.id.button1);
            // After button1, textView1 holds the kanji between 【 and 】; stripping them gives the
            // key for looking up its reading within 植物.
            String kanji = Screens.text(quiz, R.id.textView1).replaceAll("[【】]", "");
            String yomi = KotowazaTabsTest.row("select yomi from nandoku where kanji = ? and kind = '植物'", kanji)[0];
            assertEquals("読み方:\n" + yomi, Screens.text(quiz, R.id.textView2));
            // pp 2 must have shown the kanji as its prompt and pp 3 the reading.
            if (mode[1] == 2) {
                assertEquals("難読漢字[クイズモード【読み】]", quiz.getTitle().toString());
                assertEquals(kanji, shown);
            } else {
                assertEquals(yomi, shown);
            }
        }
        Nandoku_q quiz = Screens.start(Nandoku_q.class, new Intent().putExtra("genre", 4).putExtra("index", "魚").putExtra("pp", 2));
        assertEquals("この漢字の読み方は?", Screens.text(quiz, R.id.textView1));
        // Every nandoku _id is bookmarked in genre 4, so whichever word the quiz shows is
        // bookmarked.
        for (String id : KotowazaTabsTest.column("select _id from nandoku")) {
            KotowazaTabsTest.bookmark(Integer.parseInt(id), 4);
        }
        KotowazaTabsTest.checkBookmarkLabel(quiz);
    }

    @Test
    public void hardKanjiBookmarksListNewestFirstAndOpenTheDetail() {
        KotowazaTabsTest.bookmark(7, 4);
        KotowazaTabsTest.bookmark(1, 4);
        Nandoku_fav fav = Screens.fromTab(4, R.id.button3, Nandoku_fav.class);
        assertEquals("難読漢字[ブックマーク]", fav.getTitle().toString());
        // Newest first: _id 1 (海豹) was added after _id 7 (秋刀魚).
        assertEquals(List.of("海豹 (あざらし)", "秋刀魚 (さんま)"), Screens.rows(fav));
        Screens.tapRow(fav, "秋刀魚 (さんま)");
        assertTrue(Screens.text(fav, R.id.textView1).contains("秋刀魚"));
        assertEquals("読み方:\nさんま", Screens.text(fav, R.id.textView2));
        assertEquals("登録済", Screens.text(fav, R.id.fav));
    }

    @Test
    public void recreatedScreensKeepTheirFragmentsAndAddNoSecondList() {
        // Each screen is checked with its genre: 3 for both 三字熟語 screens and 4 for the 難読漢字
        // bookmarks.
        KotowazaTabsTest.checkRecreatedKeepsItsFragments(Juku3_dic1.class, 3);
        KotowazaTabsTest.checkRecreatedKeepsItsFragments(Juku3_fav.class, 3);
        KotowazaTabsTest.checkRecreatedKeepsItsFragments(Nandoku_fav.class, 4);
    }
}
