/*
 * Shows one idiom, taken from the "kanji" extra, with its meaning from "imi" behind a red label;
 * the title is fixed. Either button ends the screen and reports which one was pressed.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * One idiom with its meaning, from the extras kanyouku_page2 sends. gomenu and goback are returned
 * to it.
 */
public class kanyouku_page3 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);
        Bundle extras = getIntent().getExtras();
        setTitle("慣用句");

        ((TextView) findViewById(R.id.textView1)).setText(extras.getString("kanji"));
        ((TextView) findViewById(R.id.textView2)).setText(Html.fromHtml("<font color=red>意味：</font>" + extras.getString("imi")));

        // Both buttons finish with RESULT_OK, and the "text" extra carries gomenu or goback to
        // tell the caller which one it was.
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

    private void finishWith(String text) {
        Intent intent = new Intent();
        intent.putExtra("text", text);
        setResult(RESULT_OK, intent);
        finish();
    }
}
