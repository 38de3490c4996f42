/*
 * Request body holding only the token, empty by default, serialized to JSON by fastjson.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

public class csToken {
    public String token = "";

    public String ToJson(){
        return JSON.toJSONString(this);
    }
}
