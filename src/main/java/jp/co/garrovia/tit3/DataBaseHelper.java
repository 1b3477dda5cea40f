/*
 * Installs a read-only SQLite database named kotowaza_andro by unzipping a bundled asset into the
 * app's database path, then serves it through SQLiteOpenHelper. Callers run createEmptyDataBase
 * before openDataBase. It keeps an existing file whose stored version equals DATABASE_VERSION.
 * Otherwise it deletes the file, lets the helper create an empty one, overwrites that with the
 * unzipped asset and stamps the version. onCreate and onUpgrade do nothing, so schema and rows
 * come only from the asset.
 */
package jp.co.garrovia.tit3;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DataBaseHelper extends SQLiteOpenHelper {
    private final Context mContext;
    private static String DB_NAME = "kotowaza_andro";
    private static String DB_NAME_ASSET = "kotowaza_andro.db.zip";
    /**
     * Raising this makes checkDataBaseExists reject the stored file on its next run, so the asset
     * is copied again; e.g. a device holding version 15 has its file deleted and replaced once
     * this is 16.
     */
    private static final int DATABASE_VERSION = 16;
    private final File mDatabasePath;

    private SQLiteDatabase mDatabase;

    public DataBaseHelper(final Context context) {
        // デフォルトのデータベースの保存場所を取得
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.mContext = context;

        // Resolved once here; the check, the copy and the version stamp all use this same file,
        // which matches the name passed to super.
        mDatabasePath = mContext.getDatabasePath(DB_NAME);
    }

    /*
     * データベース作成
     *
     * 無ければassetsのDBを参照して作成する
     */
    public void createEmptyDataBase() throws IOException {
        Log.v("koko", "createEmptyDataBase_start");
        // データベースが無ければコピーを作成
        boolean dbExist = checkDataBaseExists();
        Log.v("koko", "after checkDataBaseExists");
        if (dbExist) {
            Log.v("koko", "すでにデータベースは作成されている");
        } else {
            // データベースがなければ空のデータベースが作られる
            this.getReadableDatabase().close();
            Log.v("koko", "after getReadableDatabase");
            Log.v("koko", "空のデータベースがアプリのデフォルトシステムパスに作られる");
            // コピーを作成
            try {
                // Runs after getReadableDatabase has created the databases directory and an empty
                // file, so the FileOutputStream has a place to write; that helper connection is
                // already closed and does not hold the file while it is overwritten.
                copyDataBaseFromAsset();
                // バージョン修正のためにopenしてclose
                final String myPath = mDatabasePath.getAbsolutePath();
                SQLiteDatabase db = null;
                try {
                    // The copied file carries whatever version the asset had; setting
                    // DATABASE_VERSION keeps the next checkDataBaseExists from deleting it and
                    // keeps SQLiteOpenHelper from seeing a version change when it opens the file.
                    db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
                } catch (SQLiteException e) {
                    // DB has not been created
                }
                if (db != null) {
                    db.setVersion(DATABASE_VERSION);
                    db.close();
                }

            } catch (IOException e) {
                // The IOException is rethrown as an Error, so it is not caught by callers that
                // only handle IOException or Exception.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * データベースのデフォルトパスに作成されるように
     */
    private String getDatabaseDir() {
        return Environment.getDataDirectory() + "/data/" + mContext.getPackageName()
                + "/databases/";

    }

    /**
     * Check if the database exists to avoid re-copy the data
     *
     */
    private boolean checkDataBaseExists() {
        final String myPath = mDatabasePath.getAbsolutePath();
        Log.v("koko", myPath);
        SQLiteDatabase db = null;

        try {
            Log.v("koko", "checkDb1");
            // A missing or unreadable file throws SQLiteException, leaving db null so the method
            // returns false.
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            Log.v("koko", "checkDb2" + db);
        } catch (SQLiteException e) {
            // DB does not exist
        }

        if (db == null) {
            return false;
        }

        if (db.getVersion() == DATABASE_VERSION) {
            db.close();
            return true;
        }

        // バージョンが違うDBは削除する
        db.close();
        // Closed first so no open handle remains on the file the caller is about to recreate.
        new File(myPath).delete();

        return false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty
     * database in the system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     */
    private void copyDataBaseFromAsset() throws IOException {
        Log.v("koko000", "000");
        final InputStream mInput = mContext.getAssets().open(DB_NAME_ASSET,
                AssetManager.ACCESS_BUFFER);
        ZipEntry ze = null;
        Log.v("koko222", "222");

        final ZipInputStream zis = new ZipInputStream(mInput);
        // Each entry is written from the start of mDatabasePath, so the file ends up holding the
        // bytes of the last entry in the zip.
        while ((ze = zis.getNextEntry()) != null) {
            Log.v("koko111", ze.getName());
            final FileOutputStream fout = new FileOutputStream(mDatabasePath);
            int size;
            final byte[] buffer = new byte[1024];

            while ((size = zis.read(buffer, 0, buffer.length)) > -1) {
                fout.write(buffer, 0, size);
            }

            fout.flush();
            fout.close();
            zis.closeEntry();
        }
        zis.close();

        Log.v("koko", "コピー");
        mInput.close();
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        return this.getReadableDatabase();
    }

    @Override
    public synchronized void close() {
        if (mDatabase != null)
            mDatabase.close();

        super.close();
    }

    /**
     * Unzips every entry of the given archive into files named after the entries, in the archive's
     * own directory; existing files are overwritten, and IO failures are only printed, not
     * reported to the caller.
     */
    public void extract(File file) {

        try (final ZipInputStream zis = new ZipInputStream(new FileInputStream(file))) {
            ZipEntry ze = null;
            while ((ze = zis.getNextEntry()) != null) {
                final File res = new File(file.getParentFile(), ze.getName());
                try (final BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(res))) {
                    int size;
                    final byte[] buffer = new byte[1024];
                    while ((size = zis.read(buffer)) != -1) {
                        bos.write(buffer, 0, size);
                    }
                }
                zis.closeEntry();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
