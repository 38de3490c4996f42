/*
 * Request body with the token and an int task type starting at 0, serialized to JSON.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

public class csUpUserTask {
    public String token = "";
    public int type = 0;

    public  String ToJson(){
        return JSON.toJSONString(this);
    }

}
