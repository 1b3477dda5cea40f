/*
 * Installs a read-only chimei database from the asset chimei.db, which is copied byte for byte
 * with no unzipping. createEmptyDataBase must run before openDataBase. A stored file at
 * DATABASE_VERSION is kept; any other file is deleted, recreated empty through the helper,
 * overwritten from the asset and stamped with the version. onCreate and onUpgrade are empty, so
 * all content comes from the asset.
 */
package jp.co.garrovia.tit3;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper_chimei extends SQLiteOpenHelper {
    private static String DB_NAME = "chimei";
    private static String DB_NAME_ASSET = "chimei.db";
    /**
     * Bumping this makes the next createEmptyDataBase delete the stored file and copy chimei.db
     * again, since checkDataBaseExists keeps only a file whose version equals it.
     */
    private static final int DATABASE_VERSION = 2;
    private SQLiteDatabase mDatabase;
    private final Context mContext;
    private final File mDatabasePath;

    public DataBaseHelper_chimei(Context context) {
        // デフォルトのデータベースの保存場所を取得
        super(context, DB_NAME, null, DATABASE_VERSION);

        mContext = context;

        mDatabasePath = mContext.getDatabasePath(DB_NAME);

    }

    /*
     * データベース作成
     *
     * 無ければassetsのDBを参照して作成する
     */
    public void createEmptyDataBase() throws IOException {
        boolean dbExist = checkDataBaseExists();
        if (dbExist) {
            Log.v("koko", "すでにデータベースは作成されている");
        } else {
            // Lets SQLiteOpenHelper create the databases directory and an empty file before the
            // raw copy writes over it.
            this.getReadableDatabase().close(); // データベースがなければ空のデータベースが作られる
            Log.v("koko", "空のデータベースがアプリのデフォルトシステムパスに作られる");
            // コピーを作成
            try {
                copyDataBaseFromAsset();
                // バージョン修正のためにopenしてclose
                String myPath = mDatabasePath.getAbsolutePath();
                SQLiteDatabase db = null;
                try {
                    // Stamps the copy with DATABASE_VERSION; if the asset's own version differed,
                    // the next existence check would fail and trigger another delete and copy.
                    db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
                } catch (SQLiteException e) {
                    // DB has not been created
                }
                if (db != null) {
                    db.setVersion(DATABASE_VERSION);
                    db.close();
                }

            } catch (IOException e) {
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
        String myPath = mDatabasePath.getAbsolutePath();
        Log.v("koko", myPath);
        SQLiteDatabase db = null;

        try {
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // DB does not exist
        }
        if (db == null) {
            return false;
        }

        // Example: a stored file at version 1 with DATABASE_VERSION 2 is deleted here, and the
        // caller copies the asset again.
        if (db.getVersion() == DATABASE_VERSION) {
            db.close();
            return true;
        } else {
            // バージョンが違うDBは削除する
            db.close();
            new File(myPath).delete();

            return false;
        }
    }

    /**
     * Copies your database from your local assets-folder to the just created empty
     * database in the system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copyDataBaseFromAsset() throws IOException {
        InputStream mInput = mContext.getAssets().open(DB_NAME_ASSET);
        OutputStream mOutput = new FileOutputStream(mDatabasePath);
        byte[] buffer = new byte[1024];
        int size = 0;
        // Copies in 1024-byte chunks until read reports no more bytes; opening the
        // FileOutputStream truncated the empty helper-made file, so none of its bytes remain.
        while ((size = mInput.read(buffer)) > 0) {
            mOutput.write(buffer, 0, size);
        }
        Log.v("koko", "コピー");
        mOutput.flush();
        mOutput.close();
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

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
