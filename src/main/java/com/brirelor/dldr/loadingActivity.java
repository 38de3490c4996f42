/*
 * Startup screen: it checks runtime permissions, shows a splash ad, then logs the user in with a
 * saved token or sends them to LoginActivity. Control runs from InitPower through initPermission,
 * possibly onRequestPermissionsResult, then initSDK, whose splash listener calls InitUser when the
 * ad closes or fails. InitUser sends the stored token over HttpClient with handler as the reply
 * target. handler either stores the returned user and opens MainMenu or falls back to login, and
 * both paths finish this activity.
 */
package com.brirelor.dldr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.kc.openset.OSETListener;
import com.kc.openset.OSETSplash;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.DataUser.UserSave;
import com.brirelor.dldr.Tool.HttpClient;
import com.brirelor.dldr.Tool.Msg.Protocol;
import com.brirelor.dldr.Tool.Msg.csToken;
import com.brirelor.dldr.Tool.ToolsMgr;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.Tool.User.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class loadingActivity extends Activity {
    private Activity _this;
    private int threadnum = 0;//线程数
    private String token = "";//临时令牌
    String AppID = "YOUR_OSET_SPLASH_ID";
    int State = 0;
    /**
     * Permissions checked at startup; a denial of any of them still lets startup continue.
     */
    String [] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    List<String> mPermissionList = new ArrayList<>();
    /**
     * Tags the permission request so onRequestPermissionsResult ignores results that carry other
     * codes.
     */
    private final int mRequestCode = 100;//权限请求码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);

        ToolsMgr.Self.SendGetIP();

        // Registers the app's FileProvider authority string with the Pceggs wall library.
        PceggsWallUtils.setAuthorities("com.brirelor.dldr.fileprovider");
        _this = this;
        InitPower();
    }

    //启动权限检测
    private void InitPower(){
        // Before API 23 permissions are granted at install, so the runtime check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        }else{
            initSDK();
        }
    }

    private void initPermission(){
        mPermissionList.clear();//清空没有通过的权限
        for (int i = 0;i<permissions.length;i++){
            if (ContextCompat.checkSelfPermission(this,permissions[i])!= PackageManager.PERMISSION_GRANTED){
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0){//有权限没有通过，需要申请
            // When anything is missing, the flow pauses here and resumes in
            // onRequestPermissionsResult, which calls initSDK whatever the user chose.
            ActivityCompat.requestPermissions(this,permissions,mRequestCode);
        }else{
           initSDK();
        }
    }
    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRequestCode == requestCode){
            boolean hasPermissionDismiss = false;
            for (int i = 0;i<grantResults.length;i++){
                // An empty result array, which the system delivers when the request is interrupted,
                // counts as fully granted.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                    hasPermissionDismiss = true;
                }
            }
            //有权限被拒绝时提示，但仍然继续（新系统总是拒绝存储写入权限）
            if(hasPermissionDismiss){
                Toast.makeText(_this, "部分权限未开启", Toast.LENGTH_SHORT).show();
            }
            initSDK();
        }
    }

    void initSDK(){
        FrameLayout view=_this.findViewById(R.id.fl);
        // Both onError and onClose lead to InitUser, so startup moves on whether the splash ad
        // plays or fails; onShow and onClick do nothing.
        OSETSplash.getInstance().show(_this, view, AppID, new OSETListener() {
            @Override
            public void onError(String adInfo, String errorInfo) {
               InitUser();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                InitUser();
            }
        });
    }

    void InitUser(){
        // UserSave must be initialised with the application before Get reads the stored token.
        UserSave.Init(getApplication());
        token = UserSave.Get();
        // A stored token longer than six characters is treated as a saved login: it is wrapped in
        // csToken, sent as message TokenNo, and the result arrives in handler. Shorter values send
        // the user straight to LoginActivity.
        if (token.length() > 6){
            Map<String, String> map = new HashMap<String, String>();
            csToken cs= new csToken();
            cs.token = token;
            map.put(Protocol.msgNo,Protocol.TokenNo);
            map.put(Protocol.msgData, cs.ToJson());
            HttpClient.Self.Send(map,handler);
        }else {
            Intent intent = new Intent();
            intent.setClass(_this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * On success the returned token is saved before the user info is stored and MainMenu opens. On
     * a code below 1 the message is toasted and LoginActivity opens, closing this screen.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            // message.obj is the JSON reply text; its ret.Code decides the branch, and the token
            // is stored again so the next start uses the value the server returned.
            UserInfo info = AppManager.ToObject((String) message.obj,UserInfo.class);
            if (info.ret.Code < 1){
                Toast.makeText(_this, info.ret.Data, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(_this, LoginActivity.class);
                startActivity(intent);
                finish();
            }else{
                UserSave.Set(info.token);
                UserCtrl.Self.SetUserInfo(info);
                Intent intent = new Intent();
                intent.setClass(_this, MainMenu.class);
                startActivity(intent);
                finish();
            }
        }
    };
}
