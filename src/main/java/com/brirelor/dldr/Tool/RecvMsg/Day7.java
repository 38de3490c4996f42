/*
 * One sign-in reward row: day number, display name and gold amount.
 */
package com.brirelor.dldr.Tool.RecvMsg;

public class Day7 {
    public Integer Day = 0;//第几天
    public String Name = "";
    public  int Gold = 0;

    public  Integer GetDay()
    {
        return this.Day;
    }
}
