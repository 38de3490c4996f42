package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

/**
 * Reply to binding an inviter, carrying the parent; ret starts as Result.Faile.
 */
public class scBindMaster extends ScBase {
     public String parent = ""; // 代表手机号
}
