/*
 * Reply holding the ali account string alongside the base ret result.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

public class scBindAli extends ScBase {
    public String ali = "";
}
