/*
 * Request body with a day number and the token, serialized to JSON; day is 0 and token null until
 * assigned.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

public class csMakeGold {
    public int day;      //今天是第几天
    public String token;

    public  String ToJson(){
        return JSON.toJSONString(this);
    }
}
