package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

/**
 * Request carrying the parent to bind; ret starts as Result.Faile.
 */
public class csbindMaster extends ScBase {
     public String parent = ""; // 代表手机号
}
