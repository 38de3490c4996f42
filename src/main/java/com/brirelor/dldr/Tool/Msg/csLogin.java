package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

//客户端 请求登录
public class csLogin {
    /**
     * Field names Acc and Pwd become the JSON keys exactly as written.
     */
    public String  Acc = "";   //手机号
    public String Pwd = "";  //密码

    //转为json数据
    public  String ToJson(){
        return JSON.toJSONString(this);
    }
}
