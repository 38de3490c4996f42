/*
 * Request body with the token plus the Alipay account and account name, written by fastjson under
 * these field names.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

//客户端请求绑定支付宝
public class csBindAli {
    public String token = "";
    public String ali = "";    //支付宝
    public String aliname = "";   //支付宝名字

    //转为json
    public  String ToJson(){
        return JSON.toJSONString(this);
    }
}
