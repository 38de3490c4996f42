/*
 * Password-reset request body with account, verification code and password, all empty by default,
 * serialized to JSON.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

//重置密码
public class csResetPassWord {
    public String acc = "";
    public String sCode = "";
    public String pwd = "";

    public String ToJson(){
        return JSON.toJSONString(this);
    }
}
