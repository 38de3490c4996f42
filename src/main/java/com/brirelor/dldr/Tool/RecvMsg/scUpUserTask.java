/*
 * Task-update reply returning a task's state and type codes.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

public class scUpUserTask extends ScBase {
    public int state = 0;//任务完成状态
    public int type = 0;//任务类型
}
