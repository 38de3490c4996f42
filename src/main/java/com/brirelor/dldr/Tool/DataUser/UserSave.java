/*
 * Keeps the login token in the private "login" preferences under key "token" and caches it in a
 * static field; Init must run before Set or Get, which otherwise use a null preferences field.
 */
package com.brirelor.dldr.Tool.DataUser;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class UserSave {

    private static SharedPreferences _SharedPfs;

    //缓存的Token
    private static String _token = "";

    //初始化
    public  static void Init(Application _this){
        _SharedPfs =_this.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    //登录成功后保存下Token
    public static void Set(String _tk){
        SharedPreferences.Editor  ed =  _SharedPfs.edit();
        ed.putString("token",_tk);
        ed.commit();
        // A null token is cached as "", so the length check in Get never meets null.
        _token = _tk == null ? "" : _tk;
    }
    //取出Token
    public static String Get(){

        // A cached token of zero or one character counts as missing, so preferences are read
        // again.
        if(_token.length() > 1 )return _token;
        _token = _SharedPfs.getString("token","");
        return _token;
    }

}
