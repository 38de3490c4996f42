/*
 * One bill entry: name, time, amount and an int state flag.
 */
package com.brirelor.dldr.Tool.RecvMsg;

public class BillInfo {
    public String name = "";
    public String time = "";
    public float money = 0.0f;
    public int state = 0;//是不是支出
}
