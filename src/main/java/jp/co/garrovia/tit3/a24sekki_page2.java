/*
 * Shows one term entirely from the launching Intent's extras, with no database access: name and
 * reading as the heading, then season, period and solar longitude, each behind a red label, then
 * the description rendered as HTML. Either button ends the screen and reports which one was
 * pressed.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * One term of 二十四節気と雑節, from the extras a24sekki sends. gomenu and goback are returned to it.
 */
public class a24sekki_page2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);
        Bundle extras = getIntent().getExtras();
        // The title is the bare name; the heading below adds the reading in full-width brackets.
        setTitle(extras.getString("name"));

        ((TextView) findViewById(R.id.textView1)).setText(extras.getString("name") + "（" + extras.getString("yomi") + "）");
        ((TextView) findViewById(R.id.textView2)).setText(Html.fromHtml("<font color=red>季節：</font>" + extras.getString("kisetsu")));
        ((TextView) findViewById(R.id.textView3)).setText(Html.fromHtml("<font color=red>時期：</font>" + extras.getString("jiki")));
        ((TextView) findViewById(R.id.textView4)).setText(Html.fromHtml("<font color=red>太陽黄経：</font>" + extras.getString("oukei")));
        ((TextView) findViewById(R.id.textView5)).setText(Html.fromHtml(extras.getString("about")));

        // Both buttons finish with RESULT_OK; only the "text" extra, gomenu or goback, tells the
        // caller which was pressed.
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

    /**
     * Shared by both buttons so each result carries the same key and result code.
     */
    private void finishWith(String text) {
        Intent intent = new Intent();
        intent.putExtra("text", text);
        setResult(RESULT_OK, intent);
        finish();
    }
}
