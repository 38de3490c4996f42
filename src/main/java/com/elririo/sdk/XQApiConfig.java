/*
 * Holds static SDK settings that XQApiFactory fills during init and changes through its setters.
 */
package com.elririo.sdk;

/**
 * SDK配置
 */
public class XQApiConfig {

    /**
     * SDK分配应用ID
     */
    public static String appId;

    public static String appSign;
    /**
     * SDK分配应用密钥
     */
    public static String appSecret;
    /**
     * 是否展示任务提交完成提示
     */
    public static boolean showTaskSubmitFinishToast = true;
    /**
     * OAID
     */
    public static String msaOaId;
    public static boolean DEBUG_MODE = false;
}
