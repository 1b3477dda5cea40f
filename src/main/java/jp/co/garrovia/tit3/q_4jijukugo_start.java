/*
 * Start screen for a quiz over one level named by the "kanken" extra. Each Start tap queries
 * quiz_4jijukugo again for that level's _ids in random order and hands the list to
 * q_4jijukugo_random, so repeated starts give different orders. gomenu and goback return a "text"
 * result to the caller. One connection, opened in onCreate, is used by every tap and closed in
 * onDestroy.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Start screen of the four-character idiom quiz for one level ("kanken": "全て" or a level such as
 * "3級"). Start runs q_4jijukugo_random over that level's questions in a new random order.
 */
public class q_4jijukugo_start extends Activity {
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;
    private String kanken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q_4jijukugo_start);
        kanken = getIntent().getExtras().getString("kanken");
        setTitle("四字熟語クイズ[" + kanken + "]");
        setDatabase();

        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(q_4jijukugo_start.this, q_4jijukugo_random.class);
                // qlist() runs at tap time, not once in onCreate, so each run gets a fresh
                // shuffle.
                intent.putIntegerArrayListExtra("qlist", qlist());
                // Started without a request code, so nothing the quiz returns comes back to this
                // screen.
                startActivity(intent);
            }
        });
        findViewById(R.id.gomenu).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishWith("gomenu");
            }
        });
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishWith("goback");
            }
        });
    }

    /** The _ids of the level's questions (of all of them for 全て), shuffled. */
    private ArrayList<Integer> qlist() {
        Cursor c;
        // 全て drops the level filter; any other value must match the kanken column exactly, and a
        // level with no rows gives an empty list.
        if ("全て".equals(kanken)) {
            c = db.rawQuery("select _id from quiz_4jijukugo order by random()", null);
        } else {
            c = db.rawQuery("select _id from quiz_4jijukugo where kanken = ? order by random()", new String[]{kanken});
        }
        ArrayList<Integer> qlist = new ArrayList<>();
        while (c.moveToNext()) {
            qlist.add(c.getInt(0));
        }
        c.close();
        return qlist;
    }

    private void finishWith(String text) {
        Intent intent = new Intent();
        intent.putExtra("text", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setDatabase() {
        mDbHelper = new DataBaseHelper(this);
        try {
            mDbHelper.createEmptyDataBase();
            db = mDbHelper.openDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    @Override
    public void onDestroy() {
        // Closes the connection every qlist() call relies on.
        db.close();
        super.onDestroy();
    }
}
