/*
 * Request body with only the token, null until set, serialized to JSON.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

public class csUserTaskList {
    public String token;
    public String ToJson(){
        return JSON.toJSONString(this);
    }
}
