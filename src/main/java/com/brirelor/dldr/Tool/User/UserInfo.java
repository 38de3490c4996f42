/*
 * User profile reply: token, gold and rmb balances, ali account, inviter value Parent, sign-in day
 * count and running totals.
 */
package com.brirelor.dldr.Tool.User;

public class UserInfo extends ScBase{
    public String token = "";
    public float gold = 0.0f;//知识币
    public float rmb = 0.0f;//人民币
    public String ali = "";//支付宝
    public float allRmb = 0.0f;
    public  int Parent = 0;//邀请人
    public int Signinday = 0;//签到天数
    public float allProfit = 0;//累计阅读收益,会员页面的阅读收益上要加上这个数值
    public float allContribute = 0;//累计阅读收益贡献给一级下级用户的,会员页面的贡献值要加上这个数值
}
