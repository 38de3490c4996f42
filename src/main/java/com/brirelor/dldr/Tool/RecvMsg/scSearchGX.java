/*
 * Reply listing bill entries for the gx search, empty by default.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

import java.util.ArrayList;
import java.util.List;

public class scSearchGX extends ScBase{
    public  List<BillInfo> bills = new ArrayList<>();
}
