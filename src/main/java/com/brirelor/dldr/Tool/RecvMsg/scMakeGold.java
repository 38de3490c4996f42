/*
 * Reply carrying a day number and a gold amount.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

public class scMakeGold extends ScBase {
    public int day = 0;
    public int gold = 0;
}
