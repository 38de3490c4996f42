/*
 * Request body with the token and a user-entered numeric ID, which defaults to 0, sent as JSON.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

//客户端请求绑定老板
public class csBindMaster {
    public String token = "";
    public int Id = 0;     //自己填写的ID号

    //转为json数据
    public String ToJson(){
        return JSON.toJSONString(this);
    }
}
