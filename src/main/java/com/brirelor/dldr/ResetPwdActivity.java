/*
 * Lets a user reset a password by entering an account (the toast calls it a phone number), a new
 * password twice and a security code. The input is checked on the device first, then sent through
 * InitNetMessage.callResetPwd. The click listener only starts the request; the reply arrives later
 * in the handler field, which turns the reply string into a UserInfo. On success the user is
 * stored in UserCtrl and MainMenu replaces this screen. A tap outside a focused EditText hides the
 * soft keyboard through dispatchTouchEvent.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.InitNetMessage;
import com.brirelor.dldr.Tool.User.Result;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.Tool.User.UserInfo;

public class ResetPwdActivity extends AppCompatActivity {

    private EditText _Acc,_Pwd1,_Pwd2,_AnQ;

    private Activity _this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reset_pwd);

        // Kept so the handler can use the activity as the Intent context when it opens MainMenu.
        _this = this;

        InitView();
        RegisterButton();

    }

    /**
     * Runs after setContentView, so findViewById can find the four input fields in the inflated
     * layout.
     */
    private void InitView(){
        _Acc = this.findViewById(R.id.editText2);
        _Pwd1 = this.findViewById(R.id.editText4);
        _Pwd2 = this.findViewById(R.id.editText5);
        _AnQ = this.findViewById(R.id.editText6);
    }

    private void RegisterButton(){
        View fh = this.findViewById(R.id.resfh);
        ButtonAction.Self.IntoView(fh);
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back view only closes this screen and returns to the previous activity.
                ResetPwdActivity.this.finish();
            }
        });

        Button res = this.findViewById(R.id.button7);
        ButtonAction.Self.IntoButton(res);
        res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Pw1 = _Pwd1.getText().toString();
                String Pw2 = _Pwd2.getText().toString();
                String ac = _Acc.getText().toString();
                String AnQ = _AnQ.getText().toString();

                // Each field needs at least 6 characters. For example, a 5-character security code
                // is rejected here and no request is sent.
                if(ac.length()<6 || AnQ.length()<6 || Pw1.length()<6||Pw2.length()<6){
                    Toast.makeText(ResetPwdActivity.this,"错误,手机号、密码、安全码，少于6位!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checked only after the length test passes; the two entries must match exactly,
                // including case.
                if(!Pw1.equals(Pw2)){
                    Toast.makeText(ResetPwdActivity.this,"错误,两次密码不一致!",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The handler was created on the main thread when this activity was built, so the
                // reply is processed there and can show toasts and start activities.
                InitNetMessage.Self.callResetPwd(ac,Pw1,AnQ,handler);
            }
        });
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is expected to hold the reply as a String.
            UserInfo user = AppManager.ToObject((String)msg.obj,UserInfo.class);
            // Any code other than success shows the server's Data text and leaves the user on this
            // screen.
            if(user.ret.Code != Result.Success.Code){
                Toast.makeText(ResetPwdActivity.this,user.ret.Data,Toast.LENGTH_SHORT).show();
                return;
            }

            // The returned user is stored in the shared UserCtrl before this screen is left.
            UserCtrl.Self.SetUserInfo(user);

            Intent it = new Intent();
            it.setClass(_this,MainMenu.class);
            startActivity(it);
            // Finishing removes this screen, so pressing back from MainMenu does not return to the
            // reset form.
            finish();
        }
    };

    //隐藏软键盘控制
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so each tap hides the keyboard once; move and up events
        // pass straight through.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isShouldHideKeyboard(v,event)){
                // When the keyboard was hidden, the touch is consumed and not passed to super, so
                // the same tap does not also press a view underneath.
                if(hideKeyboard(v.getWindowToken())){
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the touch point with the focused field's box in window coordinates. The comparisons
     * are strict, so edges count as outside: a field at left 100 and width 200 gives right 300,
     * and a touch at x 300 hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event){
        if(v != null && (v instanceof EditText)){
            int[] l = {0,0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Returns what hideSoftInputFromWindow reports. A null token gives false, so the touch
     * continues through normal dispatch.
     */
    private boolean hideKeyboard(IBinder token){
        if(token != null){
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }
}
