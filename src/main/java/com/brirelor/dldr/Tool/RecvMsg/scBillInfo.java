/*
 * Reply carrying one page of bill entries plus the base ret result.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

import java.util.ArrayList;
import java.util.List;

public class scBillInfo  extends ScBase{

    public int page = 0;
    public List<BillInfo> info = new ArrayList<>();
}
