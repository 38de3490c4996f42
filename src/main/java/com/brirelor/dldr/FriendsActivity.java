/*
 * Fills two lists with team rows, first-level members into firstList and second-level members into
 * secondList, by inflating one row per member. The back view closes the screen.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.RecvMsg.SMemeber;
import com.brirelor.dldr.Tool.User.UserCtrl;

import java.util.List;

/**
 * Team page: first- and second-level members from UserCtrl, one bill-style row each (id,
 * register time, contribution).
 */
public class FriendsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);

        View fanhui = findViewById(R.id.Fanhui);
        ButtonAction.Self.IntoViewAlpha(fanhui);
        fanhui.setOnClickListener(v -> finish());

        AddRows(findViewById(R.id.firstList), UserCtrl.Self.GetFirstMember());
        AddRows(findViewById(R.id.secondList), UserCtrl.Self.GetSecondMember());
    }

    /**
     * Rows are only appended, so each call adds to what the list already holds; onCreate calls it
     * once per list, and an empty member list adds nothing.
     */
    void AddRows(LinearLayout list, List<SMemeber> members) {
        LayoutInflater inflater = getLayoutInflater();
        for (SMemeber m : members) {
            // Inflating with a null parent drops the row root's layout parameters, so addView
            // gives the row the LinearLayout's defaults.
            View view = inflater.inflate(R.layout.bill_info_item, null, false);
            ((TextView) view.findViewById(R.id.textView57)).setText("ID: " + m.id);
            ((TextView) view.findViewById(R.id.textView58)).setText(m.registertime);
            ((TextView) view.findViewById(R.id.textView28)).setText(String.valueOf(m.gx_price));
            list.addView(view);
        }
    }
}
