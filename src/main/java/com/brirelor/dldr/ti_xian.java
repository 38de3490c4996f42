/*
 * Withdrawal screen: shows the user's rmb balance and bound Alipay account, validates the amount
 * typed, and sends it through InitNetMessage.callMakeMoney with handler receiving the reply. Init
 * and InitButton run in onStart, so coming back from bindAliActivity re-reads the shared UserInfo,
 * hides the bind link once an account exists and re-attaches the listeners. A touch outside the
 * focused EditText closes the soft keyboard, and onCreate makes the status bar transparent.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.InitNetMessage;
import com.brirelor.dldr.Tool.RecvMsg.scMakeMoney;
import com.brirelor.dldr.Tool.User.Result;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.Tool.User.UserInfo;

//提现
public class ti_xian extends AppCompatActivity {

    private Activity _this;
    private EditText _Rmb;
    private TextView _myRmb;
    private RadioButton _rquren;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        setStatusBarFullTransparent();
        _this = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Init();
        InitButton();
    }

    void Init(){
        _Rmb = findViewById(R.id.editText8);
        _myRmb = findViewById(R.id.je_rmb);
        String s = String.valueOf(UserCtrl.Self.GetUserInfo().rmb);
        _myRmb.setText(s);
        //绑定的支付宝账号
        TextView alitxt = findViewById(R.id.alitxt);
        alitxt.setText(UserCtrl.Self.GetUserInfo().ali);
        _rquren = findViewById(R.id.radioButton2);
        View bindLink = findViewById(R.id.qwbangding);//去绑定
        // An already bound account hides the link. Otherwise tapping it opens bindAliActivity, and
        // onStart refreshes this screen on return.
        if (!UserCtrl.Self.GetUserInfo().ali.isEmpty()){
            //已经绑定了
            bindLink.setVisibility(View.GONE);
        }else{
            //还没有绑定
            ButtonAction.Self.IntoViewAlpha(bindLink);
            bindLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(_this, bindAliActivity.class);
                    _this.startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag or a lift never closes the keyboard by itself.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev ) ) {
                // The touch is consumed only when hideKeyboard returns true; otherwise it reaches
                // the view underneath as usual.
                if (hideKeyboard(v.getWindowToken())) return true; //收起键盘时直接返回 , 事件将不再向下传递.
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //必不可少, 用于判断是否收起键盘.
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // bounds. The tests are strict, so a point on the edge counts as outside: with left 100
        // and width 200, right is 300, and a touch at x = 300 hides the keyboard.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = l[0] + v.getWidth();
            return  !(event.getX() > left) ||
                    !(event.getX() < right) ||
                    !(event.getY() > top) ||
                    !(event.getY() < bottom);
        }
        return false;
    }

    private boolean hideKeyboard(IBinder token) {
        // A null window token means there is nothing to hide; it is reported as false, so the
        // touch passes on.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * 全局透明状态栏
     */
    protected void setStatusBarFullTransparent() {
        // From API 21 the content is laid out under the status and navigation bars and the status
        // bar is painted transparent. On API 19 and 20 only the translucent-status flag is set,
        // and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            //还需要设置这个才能设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void InitButton(){
        View fh=findViewById(R.id.fhaa);
        ButtonAction.Self.IntoView(fh);
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _this.finish();
            }
        });
        Button tj = findViewById(R.id.button4);
        ButtonAction.Self.IntoButton(tj);
        tj.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty input, non-integer
                // text, balance, the 20 minimum, the confirmation RadioButton, then an Alipay
                // account of at least two characters. An entry equal to the balance passes, and
                // with a balance of 5 an entry of 10 reports insufficient balance, not the
                // minimum.
                UserInfo info = UserCtrl.Self.GetUserInfo();
                String s = _Rmb.getText().toString();
                if (s.isEmpty()){
                    Toast.makeText(_this, "请输入金额!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The amount is parsed as a whole number and widened to float for the balance
                // comparison and the request. Anything else, or a number too large for an int, is
                // refused here.
                float tXR;
                try {
                    tXR = Integer.parseInt(s);
                }catch (NumberFormatException e){
                    Toast.makeText(_this, "金额不合法!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断余额
                if (info.rmb< tXR){
                    Toast.makeText(_this,"你的余额不足!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断最小提现
                if (tXR < 20){
                    Toast.makeText(_this,"小于了最少提现金额20!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断是否勾选内容
                if (!_rquren.isChecked()){
                    Toast.makeText(_this,"请勾选账号正确选项", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断支付宝账号
                if (info.ali.isEmpty() || info.ali.length() < 2){
                    Toast.makeText(_this,"请绑定支付宝!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //全部通过
                InitNetMessage.Self.callMakeMoney(tXR,handler);
            }
        });
    }

    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any code other than Result.Success.Code is a failure, and only its Data text is
            // shown. On success the new balance is written to the shared UserInfo and the label,
            // and Data is shown as well.
            scMakeMoney sc = AppManager.ToObject((String) msg.obj,scMakeMoney.class);
            if (sc.ret.Code != Result.Success.Code){
                Toast.makeText(_this,sc.ret.Data, Toast.LENGTH_SHORT).show();
            }else{
                UserCtrl.Self.GetUserInfo().rmb = sc.rmb;
                String s = String.valueOf(sc.rmb);
                _myRmb.setText(s);
                Toast.makeText(_this, sc.ret.Data, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
