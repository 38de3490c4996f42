/*
 * Per-task completion state paired with its task type, both int codes.
 */
package com.brirelor.dldr.Tool.RecvMsg;

public class UserTaskState {
    public int state = 0;//任务完成状态
    public int type = 0;//任务类型
}
