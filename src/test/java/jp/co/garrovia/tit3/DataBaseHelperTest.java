/*
 * Checks both bundled-database helpers against their assets: a first open gives the expected
 * version with each listed table holding rows, a later open keeps the existing file, and a file
 * stamped with another version is overwritten from the asset. It also checks that quiz rows reuse
 * the _id of the word they ask about, and that extract unpacks a zip beside it. Both helpers are
 * always used through createEmptyDataBase followed by openDataBase.
 */
package jp.co.garrovia.tit3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bundled databases are copied on first use, kept afterwards and replaced when outdated. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dictionaryDatabaseIsCopiedKeptAndReplaced() throws Exception {
        checkCopyKeepReplace(new DataBaseHelper(context), "kotowaza_andro", 16,
                "kotowaza", "jukugo", "kotowaza_quiz", "jukugo_quiz", "nandoku", "kanyouku", "kazoekata", "quiz_4jijukugo");
    }

    @Test
    public void placeNameDatabaseIsCopiedKeptAndReplaced() throws Exception {
        checkCopyKeepReplace(new DataBaseHelper_chimei(context), "chimei", 2, "nandoku");
    }

    @Test
    public void quizRowsShareTheIdOfTheSameWord() throws Exception {
        SQLiteDatabase db = open(new DataBaseHelper(context));
        // A left join with "is not" counts quiz rows whose word differs from the word row with the
        // same _id, and also those with no such row, whose joined value is null: quiz row 5 with
        // no kotowaza row 5 counts as one.
        assertEquals(0, count(db, "kotowaza_quiz q left join kotowaza k on k._id = q._id where k.kotowaza is not q.kotowaza"));
        assertEquals(0, count(db, "jukugo_quiz q left join jukugo k on k._id = q._id where k.kanji is not q.kanji"));
        db.close();
    }

    @Test
    public void extractWritesEachEntryBesideTheArchiveAndLeavesTheArchive() throws Exception {
        File zip = new File(context.getCacheDir(), "words.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("words.txt"));
            out.write("蛙の子は蛙".getBytes(StandardCharsets.UTF_8));
        }
        long size = zip.length();
        new DataBaseHelper(context).extract(zip);
        // The archive keeps its size, and the entry is written into the same cache directory under
        // its own name.
        assertEquals(size, zip.length());
        assertEquals("蛙の子は蛙", new String(Files.readAllBytes(new File(context.getCacheDir(), "words.txt").toPath()), StandardCharsets.UTF_8));
    }

    private void checkCopyKeepReplace(SQLiteOpenHelper helper, String name, int version, String... tables) throws Exception {
        File file = context.getDatabasePath(name);
        SQLiteDatabase db = open(helper);
        assertEquals(version, db.getVersion());
        for (String table : tables) {
            assertTrue(table + " is empty", count(db, table) > 1);
        }
        db.close();

        // A second start keeps the copy: a mark made in it stays.
        SQLiteDatabase writable = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The mark is made through a direct connection, outside the helper, so only the helper's
        // copy logic decides whether it survives.
        writable.execSQL("create table mark (x)");
        writable.close();
        db = open(helper);
        // count() on mark would throw if the table were gone, so a result of zero proves the file
        // was kept.
        assertEquals(0, count(db, "mark"));
        db.close();

        // A copy of another version is replaced by the asset.
        writable = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Stamping the file one version lower makes it outdated for the helper.
        writable.setVersion(version - 1);
        writable.close();
        db = open(helper);
        assertEquals(version, db.getVersion());
        // With mark missing from sqlite_master, the whole file was replaced rather than changed in
        // place.
        assertEquals(0, count(db, "sqlite_master where name = 'mark'"));
        db.close();
    }

    private static SQLiteDatabase open(SQLiteOpenHelper helper) throws Exception {
        // Each helper type needs createEmptyDataBase before openDataBase; the cast picks the
        // matching pair.
        if (helper instanceof DataBaseHelper) {
            ((DataBaseHelper) helper).createEmptyDataBase();
            return ((DataBaseHelper) helper).openDataBase();
        }
        ((DataBaseHelper_chimei) helper).createEmptyDataBase();
        return ((DataBaseHelper_chimei) helper).openDataBase();
    }

    private static int count(SQLiteDatabase db, String from) {
        // The argument is appended after "from", so it may carry a where clause, as in the
        // sqlite_master check.
        Cursor c = db.rawQuery("select count(*) from " + from, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
