/*
 * Reply base: ret defaults to Result.Faile; ToJson serializes via fastjson.
 */
package com.brirelor.dldr.Tool.User;

import com.alibaba.fastjson.JSON;

public class ScBase {
    public Result ret = Result.Faile;

    public String ToJson()
    {
        return  JSON.toJSONString(this);
    }
}
