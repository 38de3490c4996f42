package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

//客户端 请求注册
public class csRegister {
    public String Acc = "";      //手机号
    public String Pwd = "";      //密码
    public String SCode = "";    //验证码
    /**
     * IP and DeviceId default to empty strings and are sent even when unset.
     */
    public String IP = "" ;      //本机IP
    public String DeviceId = ""; //设备号

    //转为json数据
    public  String ToJson(){
        return JSON.toJSONString(this);
    }
}
