/*
 * Request body with the token and an int id, serialized to JSON; the token stays null until
 * assigned.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

public class csSeacrhGX {
    public String token;
    public int id;
    public String ToJson(){
        return JSON.toJSONString(this);
    }

}
