/*
 * Request body with two tokens, both null until set; by default fastjson leaves null fields out of
 * the output.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

public class csFixClick {
    public String token;
    public String childtoken;
    public String ToJson(){
        return JSON.toJSONString(this);
    }
}
