/*
 * Code and message pair; the shared static instances cover common outcomes: Faile is code 0,
 * Success is 1, and both error kinds are -1.
 */
package com.brirelor.dldr.Tool.User;

public class Result {
    public int Code = 0;
    public String Data = "";

    public static Result Faile = new Result(0,"网络连接失败!");
    public static Result Success = new Result(1,"成功!");
    public static Result PwdError = new Result(-1,"密码错误!");
    public static Result RegisterError = new Result(-1,"注册数据有误!");

    public Result() {

    }

    public Result(int code,String d){
        Code = code;
        Data = d;
    }
}
