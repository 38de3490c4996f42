/*
 * One member record: id, register time, gx_price, fixclick count and token.
 */
package com.brirelor.dldr.Tool.RecvMsg;

public class SMemeber {
    public int id = 0;
    public String registertime = "";
    public float gx_price = 0;
    public int fixclick = 0;//下级用户贡献浏览量
    public String token = "";
}
