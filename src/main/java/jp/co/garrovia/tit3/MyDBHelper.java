/*
 * Creates fav.db with one favorite table holding an autoincrement _id plus word_id and kind_id
 * integers, and rebuilds that table from scratch when the version changes.
 */
package jp.co.garrovia.tit3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDBHelper extends SQLiteOpenHelper {
    private static final String TABLE_NAME = "favorite"; //テーブル名
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
     * file.
     */
    private static final int VERSION =2; // データベース バージョン
    private static final String DB_NAME = "fav.db"; // データベース名

    //コンストラクタ
    public MyDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }
    //テーブルが存在しないときに呼ばれる

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.v("db", "create");
        String sql = "CREATE table " + TABLE_NAME
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,word_id INTEGER ,kind_id integer);";
        db.execSQL(sql);
    }

    //テーブルが存在するが、バージョンに変更があるときに呼ばれる
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading, for example from 1 to 2, drops the table and every stored row before
        // recreating it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
