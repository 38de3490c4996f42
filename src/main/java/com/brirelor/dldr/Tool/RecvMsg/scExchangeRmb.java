/*
 * Exchange reply carrying an rmb amount and a gold count.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

public class scExchangeRmb extends ScBase {
    public float rmb = 0;
    public int gold = 0;
}
