/*
 * Collects the account and password, plus a repeated password and a security code when
 * registering, and checks their lengths before sending a login or register message through
 * InitNetMessage. Both requests reply to the same handler. On success that handler stores the
 * token with UserSave and the user in UserCtrl, then opens MainMenu and closes itself. One text
 * view toggles between the login button and the register panel, and another opens
 * ResetPwdActivity.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.DataUser.UserSave;
import com.brirelor.dldr.Tool.InitNetMessage;
import com.brirelor.dldr.Tool.Msg.Protocol;
import com.brirelor.dldr.Tool.Msg.csLogin;
import com.brirelor.dldr.Tool.Msg.csRegister;
import com.brirelor.dldr.Tool.ToolsMgr;
import com.brirelor.dldr.Tool.User.Result;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.Tool.User.UserInfo;

/**
 * Login with account and password, or registration with a second password and the security code
 * that a reset asks for later. On success the token is saved and MainMenu opens.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText _Acc, _Pwd, _Pwd2, _SCode;
    private View _RegPanel;
    private Button _Login;

    private Activity _this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        _this = this;
        // UserSave is set up here because the reply handler calls UserSave.Set after a successful
        // login or register.
        UserSave.Init(getApplication());

        _Acc = findViewById(R.id.editAcc);
        _Pwd = findViewById(R.id.editPwd);
        _Pwd2 = findViewById(R.id.editPwd2);
        _SCode = findViewById(R.id.editSCode);
        _RegPanel = findViewById(R.id.regPanel);
        RegisterButton();
    }

    private void RegisterButton() {
        _Login = findViewById(R.id.btnLogin);
        ButtonAction.Self.IntoButton(_Login);
        _Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ac = _Acc.getText().toString();
                String pw = _Pwd.getText().toString();
                // Each field needs at least six characters, so a five-digit account such as
                // "12345" stops here with a toast and no request.
                if (ac.length() < 6 || pw.length() < 6) {
                    Toast.makeText(_this, "错误,手机号、密码，少于6位!", Toast.LENGTH_SHORT).show();
                    return;
                }
                csLogin cs = new csLogin();
                cs.Acc = ac;
                cs.Pwd = pw;
                InitNetMessage.Self.Send(Protocol.LoginNo, cs.ToJson(), handler);
            }
        });

        Button reg = findViewById(R.id.btnRegister);
        ButtonAction.Self.IntoButton(reg);
        reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ac = _Acc.getText().toString();
                String Pw1 = _Pwd.getText().toString();
                String Pw2 = _Pwd2.getText().toString();
                String AnQ = _SCode.getText().toString();
                // All four fields must reach six characters before the passwords are compared, so
                // two matching passwords with a five-character security code still fail here.
                if (ac.length() < 6 || AnQ.length() < 6 || Pw1.length() < 6 || Pw2.length() < 6) {
                    Toast.makeText(_this, "错误,手机号、密码、安全码，少于6位!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Pw1.equals(Pw2)) {
                    Toast.makeText(_this, "错误,两次密码不一致!", Toast.LENGTH_SHORT).show();
                    return;
                }
                csRegister cs = new csRegister();
                cs.Acc = ac;
                cs.Pwd = Pw1;
                cs.SCode = AnQ;
                // The IP and device id come from ToolsMgr and go with the registration; the
                // account, password and code come from the form.
                cs.IP = ToolsMgr.Self._Ip;
                cs.DeviceId = ToolsMgr.Self.getDeviceId(_this);
                InitNetMessage.Self.Send(Protocol.RegisterNo, cs.ToJson(), handler);
            }
        });

        //切换 登录/注册
        View toReg = findViewById(R.id.textReg);
        ButtonAction.Self.IntoViewAlpha(toReg);
        toReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel's current visibility decides the mode: when it is hidden, a tap shows
                // it and hides the login button, and the next tap reverses both.
                boolean reg = _RegPanel.getVisibility() != View.VISIBLE;
                _RegPanel.setVisibility(reg ? View.VISIBLE : View.GONE);
                _Login.setVisibility(reg ? View.GONE : View.VISIBLE);
            }
        });

        View forget = findViewById(R.id.textForget);
        ButtonAction.Self.IntoViewAlpha(forget);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(_this, ResetPwdActivity.class);
                startActivity(it);
            }
        });
    }

    /**
     * Login and register reply alike with the user; a failure shows the server's text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any code other than Result.Success.Code counts as failure and leaves the stored
            // token and UserCtrl untouched.
            UserInfo user = AppManager.ToObject((String) msg.obj, UserInfo.class);
            if (user.ret.Code != Result.Success.Code) {
                Toast.makeText(_this, user.ret.Data, Toast.LENGTH_SHORT).show();
                return;
            }
            // Both stores happen before MainMenu opens, because MainMenu's LoginInit reads the
            // token from UserCtrl's user.
            UserSave.Set(user.token);
            UserCtrl.Self.SetUserInfo(user);

            Intent it = new Intent();
            it.setClass(_this, MainMenu.class);
            startActivity(it);
            // finish removes the login screen, so pressing back from MainMenu does not return to
            // it.
            finish();
        }
    };
}
