/*
 * Binds the current user to an inviter by numeric id. The entered text is parsed, put with the
 * user's token into a csBindMaster, and sent through HttpClient as a map holding a message number
 * and data. The reply arrives in handler, which turns it into an scBindMaster and, on success,
 * writes the returned parent into the shared user info held by UserCtrl. That stored Parent value
 * also gates the button: once it is above 3, later taps stop at the first check. A tap outside a
 * focused EditText hides the soft keyboard.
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
import com.brirelor.dldr.Tool.HttpClient;
import com.brirelor.dldr.Tool.Msg.Protocol;
import com.brirelor.dldr.Tool.Msg.csBindMaster;
import com.brirelor.dldr.Tool.RecvMsg.scBindMaster;
import com.brirelor.dldr.Tool.User.Result;
import com.brirelor.dldr.Tool.User.UserCtrl;

import java.util.HashMap;
import java.util.Map;

public class YaoQinActivity extends AppCompatActivity {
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
        setContentView(R.layout.activity_yao_qin);

        _this = this;

        View fanhui = this.findViewById(R.id.Fanhui);
        ButtonAction.Self.IntoView(fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YaoQinActivity.this.finish();
            }
        });

        // Captured by the click listener below, so it must stay effectively final.
        EditText yqr = this.findViewById(R.id.editText11);
        Button btn1 = this.findViewById(R.id.button);
        ButtonAction.Self.IntoButton(btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Parent above 3 is taken to mean an inviter is already bound. For example, 3
                // lets the bind continue and 4 stops it.
                if(UserCtrl.Self.GetUserInfo().Parent > 3){
                    Toast.makeText(_this,"错误,已经绑定了邀请人!",Toast.LENGTH_SHORT).show();
                    return;
                }
                String input = yqr.getText().toString();
                // Empty input gets the same message as a parse failure, before parseInt is
                // reached.
                if(input.length() < 1){
                    Toast.makeText(_this,"填写邀请码错误，id不正确!",Toast.LENGTH_SHORT).show();
                    return;
                }
                int yqid;
                try {
                    // parseInt accepts an optional sign, so "-5" parses. Text such as "12a", or a
                    // number beyond the int range, throws and is reported below.
                    yqid = Integer.parseInt(input);
                }catch (NumberFormatException e){
                    Toast.makeText(_this,"填写邀请码错误，id不正确!",Toast.LENGTH_SHORT).show();
                    return;
                }

                Map<String,String> msg = new HashMap<>();
                csBindMaster bm = new csBindMaster();
                // The stored user's token is sent along with the inviter id.
                bm.token = UserCtrl.Self.GetUserInfo().token;
                bm.Id = yqid;
                // msgNo selects the bind-master request and msgData carries the text produced by
                // bm.ToJson.
                msg.put(Protocol.msgNo, Protocol.BindMasterNo);
                msg.put(Protocol.msgData,bm.ToJson());

                // The reply is delivered to handler, which was created on the main thread when
                // this activity was built.
                HttpClient.Self.Send(msg,handler);
            }
        });

    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            scBindMaster res = AppManager.ToObject((String)msg.obj,scBindMaster.class);
            // On failure the server's Data text is shown and the stored Parent is left unchanged.
            if(res.ret.Code != Result.Success.Code){
                Toast.makeText(_this,res.ret.Data,Toast.LENGTH_SHORT).show();
                return;
            }

            // parent comes back as a string. It is parsed and stored so that the Parent check in
            // the click listener blocks repeat binds.
            int i = Integer.parseInt(res.parent);
            UserCtrl.Self.GetUserInfo().Parent = i;

            // Success also shows the server's Data text to the user.
            Toast.makeText(_this,res.ret.Data,Toast.LENGTH_SHORT).show();
        }
    };

    //隐藏软键盘控制
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a tap outside the focused field hides the keyboard once.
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
     * Edges count as outside because the comparisons are strict. For example, a field at top 400
     * with height 50 gives bottom 450, and a touch at y 450 hides the keyboard.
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
     * A null token returns false, so the touch is passed on as usual.
     */
    private boolean hideKeyboard(IBinder token){
        if(token != null){
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }
}
