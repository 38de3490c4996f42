/*
 * Member reply split into first-level and second-level lists of SMemeber records.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

import java.util.ArrayList;
import java.util.List;

public class scMember extends ScBase {
    public List<SMemeber> first = new ArrayList<>();
    public List<SMemeber> second = new ArrayList<>();
}
