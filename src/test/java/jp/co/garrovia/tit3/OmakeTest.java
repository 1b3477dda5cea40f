/*
 * Opens the おまけ list and each screen it leads to, and checks their lists, detail pages, dialog and
 * quiz against the expected data. Navigation is followed through Screens.follow, which starts the
 * activity that the last tap asked for. returnTo hands a finished child's result to its parent, so
 * the tests can check how gomenu and goback travel up the chain. qlist taps the quiz start button
 * and reads the id list it sends; each call uses up one started intent.
 */
package jp.co.garrovia.tit3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The おまけ list and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class OmakeTest {

    @Test
    public void omakeListsTheExtrasAndOpensEach() {
        // Tab 2 of the home screen holds the omake button.
        Omake omake = Screens.fromTab(2, R.id.omake, Omake.class);
        assertEquals(List.of("百人一首", "二十四節気と雑節", "慣用句", "モノの数え方辞典", "難読地名", "四字熟語クイズ"), Screens.rows(omake));
        List<Class<? extends Activity>> screens = List.of(Carta.class, a24sekki.class, kanyouku.class, kazoekata.class, nandokuchimei.class, q_4jijukugo.class);
        // Taps each row in list order and checks that it starts the matching class at the same
        // index.
        for (int i = 0; i < screens.size(); i++) {
            Screens.tapRow(omake, Screens.rows(omake).get(i));
            Screens.follow(omake, screens.get(i));
        }
    }

    @Test
    public void gomenuUnwindsToTheTabHomeAndGobackToTheOmakeList() {
        Omake omake = Screens.start(Omake.class, new Intent());
        Screens.tapRow(omake, "慣用句");
        kanyouku rows = Screens.follow(omake, kanyouku.class);
        Screens.tapRow(rows, "か行");
        kanyouku_page2 list = Screens.follow(rows, kanyouku_page2.class);
        Screens.tapRow(list, "顔が広い");
        kanyouku_page3 page = Screens.follow(list, kanyouku_page3.class);

        // goback is passed up by the list and the row screen, but the omake list, the first screen
        // of the chain, ends with no result.
        Screens.tap(page, R.id.goback);
        assertEquals("goback", returnTo(list, page));
        assertEquals("goback", returnTo(rows, list));
        assertNull(returnTo(omake, rows));

        // gomenu is passed up through every level, including the omake list, so the whole chain
        // closes back to the tab home.
        Screens.tap(page, R.id.gomenu);
        assertEquals("gomenu", returnTo(list, page));
        assertEquals("gomenu", returnTo(rows, list));
        assertEquals("gomenu", returnTo(omake, rows));
    }

    @Test
    public void cartaShufflesSortsAndOpensAPoem() {
        Carta carta = Screens.start(Carta.class, new Intent());
        List<String> byNumber = Screens.rows(carta);
        assertEquals("1. 秋の田の かりほの庵の 苫をあらみ / わが衣手は 露にぬれつつ", byNumber.get(0));
        // A shuffle can leave the order unchanged, so the test taps up to 20 times until it
        // changes.
        for (int tries = 0; Screens.rows(carta).equals(byNumber) && tries < 20; tries++) {
            Screens.tap(carta, R.id.random);
        }
        assertFalse(Screens.rows(carta).equals(byNumber));
        // The shuffle only reorders: the same rows remain.
        assertEquals(new HashSet<>(byNumber), new HashSet<>(Screens.rows(carta)));
        Screens.tap(carta, R.id.sort);
        assertEquals(byNumber, Screens.rows(carta));

        // Index 3 of the numbered list is poem 4, which the kimariji screen also opens through たご.
        Screens.tapRow(carta, byNumber.get(3));
        Carta_page2 page = Screens.follow(carta, Carta_page2.class);
        assertPoem4(page);

        Screens.tap(carta, R.id.kimariji);
        Carta_kimariji kimariji = Screens.follow(carta, Carta_kimariji.class);
        assertEquals(List.of("あし", "あきの", "おく", "たご", "はるす"), Screens.rows(kimariji));
        Screens.tapRow(kimariji, "たご");
        assertPoem4(Screens.follow(kimariji, Carta_page2.class));
    }

    @Test
    public void sekkiTermOpensItsPage() {
        a24sekki terms = Screens.start(a24sekki.class, new Intent());
        // Row 1 is 立春, and the list has 7 rows in all.
        assertEquals("立春 / 2月4日ごろ", Screens.rows(terms).get(1));
        assertEquals(7, Screens.rows(terms).size());
        Screens.tapRow(terms, "夏至 / 6月21日ごろ");
        a24sekki_page2 page = Screens.follow(terms, a24sekki_page2.class);
        assertEquals("夏至", page.getTitle().toString());
        assertEquals("夏至（げし）", Screens.text(page, R.id.textView1));
        assertEquals("季節：夏", Screens.text(page, R.id.textView2));
        assertEquals("時期：6月21日ごろ", Screens.text(page, R.id.textView3));
        assertEquals("太陽黄経：90度", Screens.text(page, R.id.textView4));
        assertEquals("一年で最も昼が長い日。", Screens.text(page, R.id.textView5));
    }

    @Test
    public void idiomRowListsItsIdiomsAndAnIdiomShowsItsMeaning() {
        kanyouku rows = Screens.start(kanyouku.class, new Intent());
        assertEquals(List.of("あ行", "か行", "さ行", "た行", "な行", "は行", "ま行", "や行"), Screens.rows(rows));
        Screens.tapRow(rows, "あ行");
        kanyouku_page2 list = Screens.follow(rows, kanyouku_page2.class);
        assertEquals(List.of("足が出る", "油を売る"), Screens.rows(list));
        Screens.tapRow(list, "油を売る");
        kanyouku_page3 page = Screens.follow(list, kanyouku_page3.class);
        assertEquals("油を売る", Screens.text(page, R.id.textView1));
        assertEquals("意味：仕事の途中でむだ話をして怠けること。", Screens.text(page, R.id.textView2));
    }

    @Test
    public void countingWordListsItsCounters() {
        kazoekata rows = Screens.start(kazoekata.class, new Intent());
        assertEquals(10, Screens.rows(rows).size());
        Screens.tapRow(rows, "は行");
        kazoekata_page2 words = Screens.follow(rows, kazoekata_page2.class);
        assertEquals(List.of("箸"), Screens.rows(words));
        Screens.tapRow(words, "箸");
        kazoekata_page3 counters = Screens.follow(words, kazoekata_page3.class);
        assertEquals(List.of("膳", "本", "揃い"), Screens.rows(counters));
    }

    @Test
    public void placeNamesByPrefectureWhoseHeadingsDoNotOpen() {
        nandokuchimei prefs = Screens.start(nandokuchimei.class, new Intent());
        assertEquals(List.of("北海道・東北", "北海道", "関東", "東京都", "近畿", "京都府", "大阪府"), Screens.rows(prefs));
        Screens.tapRow(prefs, "近畿");
        // A region heading starts nothing; only prefecture rows open a list.
        assertNull(shadowOf(prefs).getNextStartedActivity());
        Screens.tapRow(prefs, "大阪府");
        nandokuchimei_page2 names = Screens.follow(prefs, nandokuchimei_page2.class);
        assertEquals(List.of("放出　(大阪市鶴見区)", "喜連瓜破　(大阪市平野区)", "十三　(大阪市淀川区)"), Screens.rows(names));
        Screens.tapRow(names, "十三　(大阪市淀川区)");
        // Tapping a place name opens a dialog with the kanji and the reading, not a new screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("十三", ((TextView) dialog.findViewById(R.id.kanji)).getText().toString());
        assertEquals("じゅうそう", ((TextView) dialog.findViewById(R.id.yomi)).getText().toString());
    }

    @Test
    public void idiomQuizRunsTheLevelsQuestionsInShuffledOrder() {
        q_4jijukugo levels = Screens.start(q_4jijukugo.class, new Intent());
        assertEquals(6, Screens.rows(levels).size());
        Screens.tapRow(levels, "全て");
        // 全て sends 10 question ids; 漢検3級レベル sends only ids 5 and 6.
        assertEquals(10, qlist(Screens.follow(levels, q_4jijukugo_start.class)).size());

        Screens.tapRow(levels, "漢検3級レベル");
        q_4jijukugo_start start = Screens.follow(levels, q_4jijukugo_start.class);
        assertEquals(Set.of(5, 6), new HashSet<>(qlist(start)));
        Set<List<Integer>> orders = new HashSet<>();
        // Each of the 30 taps draws a fresh order, and both orders of the two ids must appear.
        // Missing one of them by chance has odds of about 2 in 2^30.
        for (int i = 0; i < 30; i++) {
            orders.add(qlist(start));
        }
        assertEquals(2, orders.size());

        Screens.tap(start, R.id.button1);
        q_4jijukugo_random quiz = Screens.follow(start, q_4jijukugo_random.class);
        List<String> asked = new ArrayList<>();
        // For each question, the answer view stays hidden until button1 reveals it, and button2
        // moves on. After the second question, the quiz finishes.
        for (int question = 0; question < 2; question++) {
            assertEquals(View.INVISIBLE, quiz.findViewById(R.id.textView2).getVisibility());
            Screens.tap(quiz, R.id.button1);
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.textView2).getVisibility());
            asked.add(Screens.text(quiz, R.id.textView2));
            Screens.tap(quiz, R.id.button2);
        }
        assertEquals(Set.of("生（起死回生）", "心（以心伝心）"), new HashSet<>(asked));
        assertTrue(quiz.isFinishing());

        Screens.tap(start, R.id.button1);
        quiz = Screens.follow(start, q_4jijukugo_random.class);
        // The quit button finishes the quiz part way through.
        Screens.tap(quiz, R.id.quit);
        assertTrue(quiz.isFinishing());
    }

    private static void assertPoem4(Carta_page2 page) {
        assertEquals("＜4番歌＞", Screens.text(page, R.id.textView0));
        assertEquals("田子の浦に うち出でてみれば 白妙の", Screens.text(page, R.id.textView1));
        assertEquals("富士の高嶺に 雪は降りつつ", Screens.text(page, R.id.textView2));
        assertEquals("山部赤人", Screens.text(page, R.id.textView3));
        assertEquals("たごのうらに うちいでてみれば しろたへの", Screens.text(page, R.id.textView4));
        assertEquals("ふじのたかねに ゆきはふりつつ", Screens.text(page, R.id.textView5));
        assertTrue(Screens.text(page, R.id.textView6).startsWith("意味："));
    }

    /** Hands the child's result to the parent as Android does, and says what the parent passes on. */
    private static String returnTo(Activity parent, Activity child) {
        // The child's result code and intent go to the parent, and the parent's own result text
        // comes back, or null if the parent is not finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        return Screens.result(parent);
    }

    /** The question list the start button sends. */
    private static List<Integer> qlist(q_4jijukugo_start start) {
        // Every call taps the button again, so each list is a new draw.
        Screens.tap(start, R.id.button1);
        return shadowOf(start).getNextStartedActivity().getIntegerArrayListExtra("qlist");
    }
}
