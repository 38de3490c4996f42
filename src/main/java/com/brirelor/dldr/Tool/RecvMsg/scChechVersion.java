/*
 * Version-check reply; download holds the download location string.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

public class scChechVersion extends ScBase {
    public String download = "";//下载地址
}
