/*
 * Reply listing each task's state as UserTaskState entries.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

import java.util.ArrayList;
import java.util.List;

public class scUserTaskList extends ScBase {
    public List<UserTaskState> utaskState = new ArrayList<>();
}
