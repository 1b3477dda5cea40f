/*
 * Drives the proverb and four-character idiom screens as a user would, through the Screens
 * helpers, and checks what they show against the dictionary database and the bookmark database.
 * The tests cover the kana-grid dictionary, bookmarks, sharing, search, the quizzes, today's
 * proverb, and screen recreation. Several tests seed the databases before they start a screen,
 * because each screen reads its data when it loads. The helpers at the end open the dictionary
 * through DataBaseHelper and read single rows or columns from it. Other helpers insert and list
 * rows of the favorite table through MyDBHelper, and every helper closes what it opens.
 */
package jp.co.garrovia.tit3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The ことわざ (genre 1) and 四字熟語 (genre 2) tabs, and today's proverb. */
@RunWith(RobolectricTestRunner.class)
public class KotowazaTabsTest {

    @Test
    public void dictionaryListsAKanaCellAndShowsAnEntry() {
        // Genre 1 picks the proverb dictionary, and the title check confirms that the screen read
        // the extra.
        Koto_dic1_activity dic = Screens.start(Koto_dic1_activity.class, "genre", 1);
        assertEquals("ことわざ[辞書モード]", dic.getTitle().toString());
        // Row 1, column 0 of the kana grid is the か cell, so its list holds か and が heads (かえる,
        // かちゅう, がりょう).
        tapKana(dic, 1, 0);
        assertEquals(List.of("蛙の子は蛙", "火中の栗を拾う", "画竜点睛を欠く"), Screens.rows(dic));
        Screens.tapRow(dic, "画竜点睛を欠く");
        assertEquals("画竜点睛を欠く", Screens.text(dic, R.id.textView1));
        assertEquals("読み方:がりょうてんせいをかく", Screens.text(dic, R.id.textView2));
        assertEquals("意味:全体はよくできているのに、最後の大事な仕上げが欠けていること。", Screens.text(dic, R.id.textView3));

        // The first Back leaves the detail, so textView1 is gone and the three rows remain; the
        // second Back returns to the kana grid, whose row 0 is the あ row.
        Screens.back(dic);
        assertNull(dic.findViewById(R.id.textView1));
        assertEquals(3, Screens.rows(dic).size());
        Screens.back(dic);
        assertEquals("あ / い / う / え / お", Screens.rows(dic).get(0));
        // gomenu finishes the screen with the text extra "gomenu", and Screens.result reads that
        // extra only once the activity is finishing.
        Screens.tap(dic, R.id.gomenu);
        assertEquals("gomenu", Screens.result(dic));
    }

    @Test
    public void idiomDictionaryListsBySortidAndShowsSecondMeaningAndSynonyms() {
        Koto_dic1_activity dic = Screens.start(Koto_dic1_activity.class, "genre", 2);
        tapKana(dic, 1, 0);
        // Idiom rows show the kanji followed by the reading in parentheses.
        assertEquals(List.of("花鳥風月 (かちょうふうげつ)", "臥薪嘗胆 (がしんしょうたん)", "画竜点睛 (がりょうてんせい)"), Screens.rows(dic));
        Screens.back(dic);
        // Row 0, column 1 is the い cell.
        tapKana(dic, 0, 1);
        Screens.tapRow(dic, "以心伝心 (いしんでんしん)");
        // A second meaning is joined to the first by a newline in textView3, and synonyms go in
        // textView4 after the 同・類義語 label.
        assertEquals("意味:言葉を使わなくても、気持ちが通じ合うこと。\n禅宗で、言葉によらず悟りを伝えること。", Screens.text(dic, R.id.textView3));
        assertEquals("同・類義語:不立文字", Screens.text(dic, R.id.textView4));
        Screens.back(dic);
        Screens.tapRow(dic, "異口同音 (いくどうおん)");
        assertEquals("意味:多くの人が口をそろえて同じことを言うこと。", Screens.text(dic, R.id.textView3));
        // With no synonyms, textView4 is empty rather than showing the label alone.
        assertEquals("", Screens.text(dic, R.id.textView4));
    }

    @Test
    public void kanaCellMatchesPlainVoicedAndSemiVoicedHeads() {
        // Adds a proverb whose last value is ぱ, so that the は cell (row 5, column 0) must gather
        // plain, voiced and semi-voiced heads: は, ば and ぱ. The database is closed before the
        // screen opens its own.
        SQLiteDatabase db = dictionary();
        db.execSQL("insert into kotowaza values (100, 'ぱっとしない', 'ぱっとしない', '見ばえがしないこと。', 'ぱ')");
        db.close();
        Koto_dic1_activity dic = Screens.start(Koto_dic1_activity.class, "genre", 1);
        tapKana(dic, 5, 0);
        assertEquals(List.of("花より団子", "馬鹿につける薬はない", "ぱっとしない"), Screens.rows(dic));
        Screens.back(dic);
        // Row 1, column 4 is the こ cell, which gathers こ and ご heads.
        tapKana(dic, 1, 4);
        assertEquals(List.of("弘法にも筆の誤り", "ごまめの歯ぎしり"), Screens.rows(dic));
        Screens.back(dic);
        tapKana(dic, 0, 0);
        assertEquals(List.of("青は藍より出でて藍より青し", "悪事千里を走る"), Screens.rows(dic));
    }

    @Test
    public void bookmarkTogglesPerGenre() {
        Koto_dic1_activity proverbs = Screens.start(Koto_dic1_activity.class, "genre", 1);
        // categoryclick2 opens word id 4 straight away, without the kana grid, and idle lets the
        // posted work finish before the label is read.
        proverbs.categoryclick2(4);
        Screens.idle();
        assertEquals("★登録", Screens.text(proverbs, R.id.fav));
        Screens.tap(proverbs, R.id.fav);
        assertEquals("登録済", Screens.text(proverbs, R.id.fav));
        // The bookmark is stored as word_id 4 with kind_id 1, the genre.
        assertEquals(List.of("4:1"), bookmarks());

        // Id 4 in genre 2 is not bookmarked, so bookmarks are keyed by both word id and genre.
        Koto_dic1_activity idioms = Screens.start(Koto_dic1_activity.class, "genre", 2);
        idioms.categoryclick2(4);
        Screens.idle();
        assertEquals("★登録", Screens.text(idioms, R.id.fav));

        // Tapping the proverb screen's button again deletes its row, which leaves the table empty.
        Screens.tap(proverbs, R.id.fav);
        assertEquals("★登録", Screens.text(proverbs, R.id.fav));
        assertEquals(List.of(), bookmarks());
    }

    @Test
    public void shareSendsWordReadingMeaningTitleAndLink() {
        Koto_dic1_activity dic = Screens.start(Koto_dic1_activity.class, "genre", 2);
        dic.categoryclick2(4);
        Screens.idle();
        // The shared text is the word, the reading in parentheses and the meaning, followed on a
        // new line by the app title and a link.
        Screens.tap(dic, R.id.share);
        assertShared(dic, "四字熟語をシェア", "一石二鳥(いっせきにちょう)一つのことをして、二つの利益を得ること。");
    }

    @Test
    public void bookmarksListNewestFirstAndOpenADetailThatCanRemoveAndShare() {
        // Two bookmarks are in genre 1 (ids 6, then 16) and one is in genre 2. The list shows only
        // genre 1, newest first, so id 16 (花より団子) comes before id 6 (蛙の子は蛙).
        bookmark(6, 1);
        bookmark(4, 2);
        bookmark(16, 1);
        Koto_fav fav = Screens.start(Koto_fav.class, "genre", 1);
        assertEquals("ことわざ[ブックマーク]", fav.getTitle().toString());
        assertEquals(List.of("花より団子", "蛙の子は蛙"), Screens.rows(fav));
        Screens.tapRow(fav, "蛙の子は蛙");
        assertEquals("蛙の子は蛙", Screens.text(fav, R.id.textView1));
        assertEquals("登録済", Screens.text(fav, R.id.fav));
        // Removing id 6 from the detail leaves 16:1 and 4:2, newest first.
        Screens.tap(fav, R.id.fav);
        assertEquals(List.of("16:1", "4:2"), bookmarks());
        Screens.tap(fav, R.id.share);
        assertShared(fav, "ことわざをシェア", "蛙の子は蛙(かえるのこはかえる)子は親に似るものだということ。");
        Screens.back(fav);
        assertNull(fav.findViewById(R.id.textView1));
    }

    @Test
    public void searchMatchesTextOrReadingAndOpensAHit() {
        Koto_s search = Screens.start(Koto_s.class, "genre", 1);
        assertEquals("ことわざ[検索]", search.getTitle().toString());
        // An empty query lists nothing rather than every entry.
        search(search, "");
        assertEquals(List.of(), Screens.rows(search));
        search(search, "猿");
        assertEquals(List.of("猿も木から落ちる"), Screens.rows(search));
        // ねこ matches the reading of 猫に小判, not its text.
        search(search, "ねこ");
        assertEquals(List.of("猫に小判"), Screens.rows(search));
        Screens.tapRow(search, "猫に小判");
        assertEquals("猫に小判", Screens.text(search, R.id.textView1));

        Koto_s idioms = Screens.start(Koto_s.class, "genre", 2);
        search(idioms, "いっせき");
        assertEquals(List.of("一石二鳥"), Screens.rows(idioms));
        // 鳥 matches anywhere in the kanji: it is last in 一石二鳥 and second in 花鳥風月.
        search(idioms, "鳥");
        assertEquals(List.of("一石二鳥", "花鳥風月"), Screens.rows(idioms));
    }

    @Test
    public void proverbQuizShowsMeaningAndHintThenTheAnswer() {
        Koto_q quiz = Screens.start(Koto_q.class, "genre", 1);
        assertEquals("次の文が意味することわざは何?", Screens.text(quiz, R.id.textView1));
        // The question is random, so the expected answer and hint are looked up by the meaning the
        // screen shows.
        String meaning = Screens.text(quiz, R.id.textView2);
        String[] row = row("select kotowaza, yomi, hint from kotowaza_quiz where imi = ?", meaning);
        assertTrue(Screens.text(quiz, R.id.textView3).endsWith("ヒント：" + row[2]));
        // The next-question button stays hidden until the answer is shown.
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.button2).getVisibility());

        // button1 reveals the answer: word, reading and meaning fill the three views, and the
        // next, share and bookmark buttons appear.
        Screens.tap(quiz, R.id.button1);
        assertEquals(row[0], Screens.text(quiz, R.id.textView1));
        assertEquals("読み方:" + row[1], Screens.text(quiz, R.id.textView2));
        assertEquals("意味:" + meaning, Screens.text(quiz, R.id.textView3));
        for (int id : new int[]{R.id.button2, R.id.share, R.id.fav}) {
            assertEquals(View.VISIBLE, quiz.findViewById(id).getVisibility());
        }
        Screens.tap(quiz, R.id.button2);
        assertEquals("次の文が意味することわざは何?", Screens.text(quiz, R.id.textView1));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.button1).getVisibility());
    }

    @Test
    public void quizBookmarkButtonShowsTheStateOfTheWordAnswered() {
        // Every id in the table is bookmarked under the genre before each quiz starts, so
        // whichever word comes up first shows 登録済. The repeat before the third quiz restores the
        // bookmark that the second check removed.
        bookmarkAll("kotowaza_quiz", 1);
        checkBookmarkLabel(Screens.start(Koto_q.class, "genre", 1));
        bookmarkAll("jukugo", 2);
        checkBookmarkLabel(Screens.start(Jukugo_q2.class, "genre", 2));
        bookmarkAll("jukugo", 2);
        // Jukugo_q is given a key extra as well as the genre.
        checkBookmarkLabel(Screens.start(Jukugo_q.class, new Intent().putExtra("genre", 2).putExtra("key", 0)));
    }

    /**
     * With every word bookmarked, the answer shows 登録済; once the word is unbookmarked, the next
     * other word answered shows 登録済 again.
     */
    static void checkBookmarkLabel(Activity quiz) {
        Screens.tap(quiz, R.id.button1);
        String first = Screens.text(quiz, R.id.textView1);
        // The class name is the assertion message, so a failure names the quiz that failed.
        assertEquals(quiz.getClass().getSimpleName(), "登録済", Screens.text(quiz, R.id.fav));
        Screens.tap(quiz, R.id.fav);
        assertEquals("★登録", Screens.text(quiz, R.id.fav));
        // Questions are random, so the loop asks and answers until a different word appears,
        // giving up after 100 tries. The next word must still show 登録済 after the first one was
        // unbookmarked.
        for (int tries = 0; Screens.text(quiz, R.id.textView1).equals(first) && tries < 100; tries++) {
            Screens.tap(quiz, R.id.button2);
            Screens.tap(quiz, R.id.button1);
        }
        assertEquals(quiz.getClass().getSimpleName(), "登録済", Screens.text(quiz, R.id.fav));
    }

    @Test
    public void idiomQuizMenuOpensTheBasicQuizAndTheLevelQuizzes() {
        Jukugo_q_index index = Screens.start(Jukugo_q_index.class, new Intent().putExtra("genre", 2));
        // The first row opens Jukugo_q2; the level rows open Jukugo_q.
        assertEquals(List.of("基本四字熟語クイズ", "全て", "漢検１級レベル", "漢検準１級レベル"), Screens.rows(index));
        Screens.tapRow(index, "基本四字熟語クイズ");
        Jukugo_q2 basic = Screens.follow(index, Jukugo_q2.class);
        assertEquals("次の意味を表わす四字熟語は?", Screens.text(basic, R.id.textView1));
        // The basic quiz's random question is looked up by its meaning in jukugo_quiz to get the
        // kanji and the hint.
        String[] row = row("select kanji, hint from jukugo_quiz where imi = ?", Screens.text(basic, R.id.textView2));
        assertEquals("【ヒント】" + row[1], Screens.text(basic, R.id.textView3));
        Screens.tap(basic, R.id.button1);
        assertEquals(row[0], Screens.text(basic, R.id.textView1));

        // The index is still live after it was followed, so another row can be tapped. This
        // level's answer is the jukugo row with kanken '準1' and the reading shown.
        Screens.tapRow(index, "漢検準１級レベル");
        Jukugo_q level = Screens.follow(index, Jukugo_q.class);
        assertEquals("次の四字熟語を漢字でどう書く?", Screens.text(level, R.id.textView1));
        String reading = Screens.text(level, R.id.textView2);
        Screens.tap(level, R.id.button1);
        assertEquals(row("select kanji from jukugo where yomi = ? and kanken = '準1'", reading)[0], Screens.text(level, R.id.textView1));

        Screens.tap(level, R.id.gomenu);
        // Delivers the level quiz's result to the index by hand, as the platform would once the
        // quiz finishes. The index must then pass gomenu on.
        shadowOf(index).receiveResult(level.getIntent(), Activity.RESULT_OK, shadowOf(level).getResultIntent());
        assertEquals("gomenu", Screens.result(index));
    }

    @Test
    public void todaysProverbOpensFromTheMenuTab() {
        // Today's proverb lives in the tab home, so MainActivity is built directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main, R.id.button1);
        assertEquals("今日のことわざ", main.getTitle().toString());
        Calendar today = Calendar.getInstance();
        String[] all = column("select kotowaza from kotowaza order by _id");
        // The expected entry is at index (year × 366 + day of year) modulo the number of proverbs,
        // taken in _id order. For example, with 50 proverbs, two consecutive days in the same year
        // pick neighbouring entries, and the index wraps from 49 to 0.
        assertEquals(all[(today.get(Calendar.YEAR) * 366 + today.get(Calendar.DAY_OF_YEAR)) % all.length],
                Screens.text(main, R.id.textView1));
    }

    /**
     * Builds the grid row afresh from the adapter (a null convertView) and clicks one of its five
     * cells, which runs whatever listener the adapter attached. Column 0 to 4 maps to R.id.a, i,
     * u, e, o.
     */
    private static void tapKana(Activity dic, int row, int column) {
        ListView grid = dic.findViewById(R.id.listview);
        View cells = grid.getAdapter().getView(row, null, grid);
        cells.findViewById(new int[]{R.id.a, R.id.i, R.id.u, R.id.e, R.id.o}[column]).performClick();
        Screens.idle();
    }

    private static void search(Activity screen, String text) {
        ((android.widget.EditText) screen.findViewById(R.id.edittext)).setText(text);
        Screens.tap(screen, R.id.gosearch);
    }

    private static void assertShared(Activity from, String title, String text) {
        // The share button starts a chooser, and the intent it wraps carries the text.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String appTitle = RuntimeEnvironment.getApplication().getString(R.string.app_title);
        // Only the start of the link is checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\n" + appTitle + " http"));
    }

    /**
     * Calls createEmptyDataBase before opening the database for writing. Its IOException becomes
     * an AssertionError, so a test that cannot open the dictionary fails. The caller must close
     * the returned database.
     */
    static SQLiteDatabase dictionary() {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        try {
            helper.createEmptyDataBase();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return helper.getWritableDatabase();
    }

    /**
     * Returns the first row's columns as strings and fails when the query finds no row; any
     * further rows are ignored.
     */
    static String[] row(String sql, String... args) {
        SQLiteDatabase db = dictionary();
        Cursor c = db.rawQuery(sql, args);
        assertTrue("no row for " + sql, c.moveToFirst());
        String[] row = new String[c.getColumnCount()];
        for (int i = 0; i < row.length; i++) {
            row[i] = c.getString(i);
        }
        c.close();
        db.close();
        return row;
    }

    /**
     * The array is sized from getCount, and each value goes at the cursor's position, so the
     * values keep the query's order.
     */
    static String[] column(String sql) {
        SQLiteDatabase db = dictionary();
        Cursor c = db.rawQuery(sql, null);
        String[] values = new String[c.getCount()];
        while (c.moveToNext()) {
            values[c.getPosition()] = c.getString(0);
        }
        c.close();
        db.close();
        return values;
    }

    @Test
    public void recreatedScreensKeepTheirFragmentsAndAddNoSecondList() {
        checkRecreatedKeepsItsFragments(Koto_dic1_activity.class, 1);
        checkRecreatedKeepsItsFragments(Koto_fav.class, 1);
        checkRecreatedKeepsItsFragments(Koto_s.class, 2);
    }

    /** A screen recreated, as on rotation, gets back the fragments it had and adds its list once. */
    static <T extends AppCompatActivity> void checkRecreatedKeepsItsFragments(Class<T> screen, int genre) {
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("genre", genre)).setup();
        Screens.idle();
        // Exactly one fragment is expected before and after recreate. A screen that added its list
        // on every onCreate would hold two: the restored one and the new one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        controller.recreate();
        Screens.idle();
        assertEquals(screen.getSimpleName(), 1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * bookmarks() orders by _id descending, so later calls here count as newer bookmarks.
     */
    static void bookmark(int wordId, int genre) {
        SQLiteDatabase fav = new MyDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        fav.execSQL("insert into favorite (word_id, kind_id) values (?, ?)", new Object[]{wordId, genre});
        fav.close();
    }

    /**
     * The table name is joined into the SQL as text, so callers pass fixed table names.
     */
    static void bookmarkAll(String table, int genre) {
        for (String id : column("select _id from " + table)) {
            bookmark(Integer.parseInt(id), genre);
        }
    }

    /** The bookmarks as "word_id:kind_id", newest first. */
    static List<String> bookmarks() {
        // Each row comes back as one "word_id:kind_id" string built in SQL.
        SQLiteDatabase fav = new MyDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = fav.rawQuery("select word_id || ':' || kind_id from favorite order by _id desc", null);
        List<String> rows = new java.util.ArrayList<>();
        while (c.moveToNext()) {
            rows.add(c.getString(0));
        }
        c.close();
        fav.close();
        return rows;
    }
}
