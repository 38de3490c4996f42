/*
 * Configuration request body holding only the token, emitted as JSON by fastjson.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

//请求配置信息
public class csConfig {
    public String token = "";
    public  String ToJson(){
        return JSON.toJSONString(this);
    }
}
