/*
 * Request body carrying the client version string, empty by default, serialized to JSON.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

//客户端请求检查版本号
public class csChechVersion {
    public  String version = "";

    //转为json数据
    public  String ToJson(){
        return JSON.toJSONString(this);
    }
}
