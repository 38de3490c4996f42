package com.brirelor.dldr.Tool;

import com.alibaba.fastjson.JSON;

/**
 * Turns the server's JSON replies into the sc* and UserInfo classes.
 */
public class AppManager {

    public static <T> T ToObject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}
