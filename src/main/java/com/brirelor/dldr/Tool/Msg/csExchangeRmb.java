/*
 * Request body with the token and a gold amount starting at 0, serialized to JSON.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

public class csExchangeRmb {
    public String token = "";
    public int gold = 0;
    public String ToJson(){
        return JSON.toJSONString(this);
    }
}
