/*
 * Reply carrying a single rmb amount plus the base ret.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

public class scMakeMoney extends ScBase {
    public float rmb = 0;
}
