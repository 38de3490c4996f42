/*
 * Holds the key names that label a packet's number and body, and the string codes that identify
 * each client request type, from "99" to "116".
 */
package com.brirelor.dldr.Tool.Msg;

public class Protocol {
    ///协议包体的打包标签
    public static String msgNo = "msgNum";
    public static String msgData = "msgData";

    ///协议号
    //cs

    public static String CheckVersionNo = "99"; //查看版本号
    public static String LoginNo = "100";   //登录
    public static String RegisterNo = "101";//注册
    public static String TokenNo = "102";   //使用Token登录
    public static String BindaliNo = "103"; //绑定支付宝
    public static String BindMasterNo = "104"; //绑定徒弟
    public static String SelfMemberNo = "105"; //会员
    public static String MakeMoneyNo = "106";    //点击赚现金
    public static String ConfigNo = "107";  //返回一些配置信息
    public static String SigininDay7No = "108"; //签到7日金币
    public static String BillInfoNo = "109"; //查看充值/消耗/提现
    public static String ResetPwdNo = "110"; //重置密码
    public static String UpUserTaskNo = "111"; //添加玩家完成任务数量
    public static String UserTaskListNo = "112"; //获取玩家任务列表
    /**
     * Codes 113 to 116 have no description here; request classes with matching names exist, such
     * as csCustomGold and csSeacrhGX, but nothing in this class ties a code to its body.
     */
    public static String CustomGoldNo = "113";
    public static String ExChangeRmbNo = "114";
    public static String FixClickNo = "115";
    public static String SeacrhGX = "116";
}
