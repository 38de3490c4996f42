/*
 * Request body with the token and a gold amount starting at 1, serialized to JSON.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

public class csCustomGold {
    public String token = "";
    public int gold = 1;
    public String ToJson(){
        return JSON.toJSONString(this);
    }

}
