/*
 * Shows the day and gold from the starting intent. Tapping sign in sends a sign-in request for
 * that day with the user's token. A successful reply writes the new gold and Signinday into
 * UserCtrl's UserInfo and closes the screen. A failed one shows the server's text and stays open,
 * so the user can try again.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.InitNetMessage;
import com.brirelor.dldr.Tool.Msg.Protocol;
import com.brirelor.dldr.Tool.Msg.csMakeGold;
import com.brirelor.dldr.Tool.RecvMsg.scMakeGold;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.Tool.User.UserInfo;

/**
 * Sign-in tip for one day. The extras Gold and Sday arrive as strings; signing in sends that day and
 * takes the server's gold and day.
 */
public class tips_signin extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_signin);

        String gold = getIntent().getStringExtra("Gold");
        String day = getIntent().getStringExtra("Sday");
        ((TextView) findViewById(R.id.textDay)).setText("第" + day + "天");
        ((TextView) findViewById(R.id.textGold)).setText("+" + gold + " 金币");

        Button qd = findViewById(R.id.btnSignin);
        ButtonAction.Self.IntoButton(qd);
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                csMakeGold cs = new csMakeGold();
                // The day string is parsed only when the button is tapped; "3" becomes 3 in the
                // request.
                cs.day = Integer.parseInt(day);
                cs.token = UserCtrl.Self.GetUserInfo().token;
                InitNetMessage.Self.Send(Protocol.SigininDay7No, cs.ToJson(), handler);
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scMakeGold sc = AppManager.ToObject((String) msg.obj, scMakeGold.class);
            // Codes below 1 are failures, the same rule that InitNetMessage's Fill uses.
            if (sc.ret.Code < 1) {
                Toast.makeText(tips_signin.this, sc.ret.Data, Toast.LENGTH_SHORT).show();
                return;
            }
            // gold and Signinday are overwritten with the server's values, not added to, so the
            // reply decides the totals.
            UserInfo info = UserCtrl.Self.GetUserInfo();
            info.gold = sc.gold;
            info.Signinday = sc.day;
            // On success the server's text is shown too, before finish closes the tip.
            Toast.makeText(tips_signin.this, sc.ret.Data, Toast.LENGTH_SHORT).show();
            finish();
        }
    };
}
