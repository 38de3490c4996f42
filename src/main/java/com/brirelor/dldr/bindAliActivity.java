/*
 * Binds a payment account by collecting an account and a real name. Both are checked on the
 * device, together with a check that the stored user has no ali value yet, and then sent through
 * InitNetMessage.callBindAli. The reply arrives in handler, which turns it into an scBindAli and,
 * on success, writes the returned ali into the shared user info. Later taps are then refused on
 * the device. Views are wired in onStart, so the listeners are set again whenever the screen
 * returns to the foreground. A tap outside a focused EditText hides the soft keyboard.
 */
package com.brirelor.dldr;

import android.app.Activity;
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
import com.brirelor.dldr.Tool.RecvMsg.scBindAli;
import com.brirelor.dldr.Tool.User.Result;
import com.brirelor.dldr.Tool.User.UserCtrl;

public class bindAliActivity extends AppCompatActivity {
    /**
     * Used as the toast context inside the click listener and the handler.
     */
    private Activity _this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bind_ali);

        _this = this;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart; each call replaces the listeners set by the previous call.
        initView();
    }

    void initView(){
        EditText etxt = this.findViewById(R.id.editText11);
        EditText ntxt = this.findViewById(R.id.editText12);
        Button btn1 = this.findViewById(R.id.button);
        ButtonAction.Self.IntoButton(btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String acc = etxt.getText().toString();
                String nc = ntxt.getText().toString();

                // Both fields need at least 2 characters. For example, "a" is rejected and "ab"
                // passes.
                if(acc.isEmpty() || acc.length() < 2){
                    Toast.makeText(_this,"账号不标准!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(nc.isEmpty() || nc.length() < 2){
                    Toast.makeText(_this,"请填写真实姓名!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-empty stored ali means an account is already bound. ali must be non-null
                // here for isEmpty to be called.
                if(!UserCtrl.Self.GetUserInfo().ali.isEmpty()){
                    Toast.makeText(_this,"已经绑定了支付宝!",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The reply is delivered to handler, which was created on the main thread when
                // this activity was built.
                InitNetMessage.Self.callBindAli(acc,nc,handler);

            }
        });

        View fh = this.findViewById(R.id.Fanhui);
        ButtonAction.Self.IntoViewAlpha(fh);
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAliActivity.this.finish();
            }
        });
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            scBindAli res = AppManager.ToObject((String)msg.obj,scBindAli.class);
            // On failure the server's Data text is shown and the stored ali is left unchanged.
            if(res.ret.Code != Result.Success.Code){
                Toast.makeText(_this,res.ret.Data,Toast.LENGTH_SHORT).show();
                return;
            }

            // Storing the returned ali makes the isEmpty check in the click listener refuse a
            // second bind.
            UserCtrl.Self.GetUserInfo().ali =res.ali;

            Toast.makeText(_this,res.ret.Data,Toast.LENGTH_SHORT).show();
        }
    };

    //隐藏软键盘控制
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so each tap outside the focused field hides the keyboard
        // once.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isShouldHideKeyboard(v,event)){
                // A successful hide consumes the touch, so it is not also passed to the view
                // underneath.
                if(hideKeyboard(v.getWindowToken())){
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the touch point with the focused field's box in window coordinates. Edges count as
     * outside because the comparisons are strict.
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
     * Returns what hideSoftInputFromWindow reports. A null token gives false, so the touch is
     * passed on as usual.
     */
    private boolean hideKeyboard(IBinder token){
        if(token != null){
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }
}
