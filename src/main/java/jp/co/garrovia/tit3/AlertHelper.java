/*
 * Builds and shows a dialog whose inflated layout puts the first string in the kanji view and the
 * second in the yomi view.
 */
package jp.co.garrovia.tit3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class AlertHelper {
    public static Activity owner;

    public static void showMessage(Context cont, String str1, String str2)
    {
        View layout =LayoutInflater.from(cont).inflate(R.layout.message_alert,null);
        ((TextView) layout.findViewById(R.id.kanji)).setText(str1);
        ((TextView) layout.findViewById(R.id.yomi)).setText(str2);
        AlertDialog.Builder alert = new AlertDialog.Builder(cont);
        // A null listener means the OK button only dismisses the dialog.
        alert.setPositiveButton("OK", null);
        alert.setView(layout);
        alert.show();
    }
}
