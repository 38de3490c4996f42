/*
 * Task row: Type selects its dashboard icon; IsTitle >= 1 marks reward-row tasks.
 */
package com.brirelor.dldr.Tool.RecvMsg;

public class Task {
    public int Id = 0;
    public String Name = "";
    public int Type = 0;
    public String Des = "";
    public int Gold = 0;
    public String GoTo = "";
    public Integer IsTitle = 0;//是不是奖励特殊任务
    public String TitleName;
}
