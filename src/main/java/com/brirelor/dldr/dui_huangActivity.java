/*
 * Exchanges gold for rmb: the screen shows the user's gold, checks the amount typed, and sends the
 * request through InitNetMessage with handler as the reply target. The shared UserInfo from
 * UserCtrl is read for the balance check and written back when the reply succeeds, so other
 * screens reading it see the new gold and rmb.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.InitNetMessage;
import com.brirelor.dldr.Tool.RecvMsg.scExchangeRmb;
import com.brirelor.dldr.Tool.User.UserCtrl;

public class dui_huangActivity extends Activity {

    TextView jbtxt = null;
    EditText jbNum = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dui_huang);
        initView();
    }

    void initView(){
        jbtxt = findViewById(R.id.textView85);
        // Gold is read once here, so the label only changes again when handler gets a successful
        // reply.
        String s = String.valueOf(UserCtrl.Self.GetUserInfo().gold);
        jbtxt.setText(s);
        jbNum = findViewById(R.id.editTextNumber);
        //开始兑换
        View btn = findViewById(R.id.button3);
        ButtonAction.Self.IntoView(btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = jbNum.getText().toString();
                if (text.isEmpty()){
                    Toast.makeText(dui_huangActivity.this,"兑换的金币不合法!", Toast.LENGTH_SHORT).show();
                    return;
                }
                int num;
                // A number too large for an int is refused like any other bad amount.
                try {
                    num = Integer.parseInt(text);
                }catch (NumberFormatException e){
                    Toast.makeText(dui_huangActivity.this,"兑换的金币不合法!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepted amounts are whole thousands of at least 1000: 2500 fails the remainder
                // test (500 > 0), 3000 passes, and negatives fail this first test.
                if (num < 1000){
                    Toast.makeText(dui_huangActivity.this,"兑换的金币不合法!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (num % 1000 > 0){
                    Toast.makeText(dui_huangActivity.this,"兑换的金币不合法!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The amount is compared with the held gold only after the format checks, so 5000
                // against 3000 gold gets the not-enough message.
                if(UserCtrl.Self.GetUserInfo().gold < num){
                    Toast.makeText(dui_huangActivity.this,"你没有这么多金币!", Toast.LENGTH_SHORT).show();
                    return;
                }
                InitNetMessage.Self.callExchangRmb(num,handler);
            }
        });

        View btnback = findViewById(R.id.Fanhui);
        ButtonAction.Self.IntoView(btnback);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dui_huangActivity.this.finish();
            }
        });
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.obj carries the reply as a JSON string; a Code below 1 means failure, and its
            // Data text is shown as is.
            scExchangeRmb sc = AppManager.ToObject((String) msg.obj,scExchangeRmb.class);
            if (sc.ret.Code < 1){
                Toast.makeText(dui_huangActivity.this,sc.ret.Data, Toast.LENGTH_SHORT).show();
            }else{
                UserCtrl.Self.GetUserInfo().rmb = sc.rmb;
                UserCtrl.Self.GetUserInfo().gold = sc.gold;
                String s = String.valueOf(UserCtrl.Self.GetUserInfo().gold);
                jbtxt.setText(s);
                // Resetting the input to 0 means a second tap without retyping fails the 1000
                // minimum.
                jbNum.setText("0");
            }
        }
    };
}
