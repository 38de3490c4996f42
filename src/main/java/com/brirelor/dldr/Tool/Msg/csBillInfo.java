/*
 * Request body holding only the token, serialized to JSON by fastjson.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

//充值 消耗 提现信息
public class csBillInfo {
    public String token = "";
    public  String ToJson(){
        return JSON.toJSONString(this);
    }
}
