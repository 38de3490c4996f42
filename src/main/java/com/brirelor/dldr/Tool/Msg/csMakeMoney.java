/*
 * Request body with the token and a per-click cash price held as a float, serialized to JSON.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

//点击赚现金
public class csMakeMoney {
    public String token = "";
    public float price = 0 ;        //每次点击现金的价格

    public String ToJson(){
        return JSON.toJSONString(this);
    }

}
