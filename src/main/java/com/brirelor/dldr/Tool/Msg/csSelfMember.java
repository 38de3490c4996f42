/*
 * Member-data request body with the token and a page index starting at 0, serialized to JSON.
 */
package com.brirelor.dldr.Tool.Msg;

import com.alibaba.fastjson.JSON;

//客户端请求会员数据
public class csSelfMember  {
    public String token = "";
    public int page = 0 ;         //第几页

    //转为json数据
    public String ToJson(){
        return JSON.toJSONString(this);
    }
}
