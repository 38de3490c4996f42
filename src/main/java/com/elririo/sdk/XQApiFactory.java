/*
 * Entry point for the SDK, kept as one lazily created instance. init stores the application
 * context, loads the saved appId, appSign and appSecret from SpHelper into the static XQApiConfig
 * fields, and requests the OAID; the callback writes XQApiConfig.msaOaId. The setters update
 * XQApiConfig and save through SpHelper under the same keys init reads, so the next init restores
 * them. init must run before the setters or getMsaOaid, because they use the stored context, which
 * is null until then.
 */
package com.elririo.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elririo.sdk.cpa.activity.CpaAdDetailActivity;
import com.elririo.sdk.cpa.activity.CpaAdListActivity;
import com.elririo.sdk.net.api.CpaApi;
import com.elririo.sdk.oaid.OaidHelper;
import com.elririo.sdk.util.SpHelper;

import org.json.JSONObject;

/**
 * SDK入口
 */
public class XQApiFactory {

    private static final String KEY_APP_ID = "appId";
    private static final String KEY_APP_SIGN = "appSign";
    private static final String KEY_APP_SECRET = "appSecret";
    /**
     * volatile so that a thread which sees a non-null INSTANCE outside the lock also sees a fully
     * constructed object.
     */
    private static volatile XQApiFactory INSTANCE = null;
    private Context context;
    private OnRewardNoticeListener onRewardNoticeListener;

    public static String getSdkVersion() {
        return "1.2.7";
    }

    public static int getSdkVersionCode() {
        return 11;
    }

    /**
     * Double-checked locking: the lock is taken only while INSTANCE is still null. The second
     * check stops two threads that both passed the first check from creating two instances.
     */
    public static XQApiFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (XQApiFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new XQApiFactory();
                }
            }
        }
        return INSTANCE;
    }

    private XQApiFactory() {
    }

    public Context getContext() {
        return context;
    }

    public Call<JSONObject> getCpaList(Integer type, Integer page, Integer pageSize) {
        return CpaApi.getCpaList(type, page, pageSize);
    }

    /**
     * Returns whatever msaOaId holds at the moment of the call. When it is empty, this also asks
     * OaidHelper again, and the callback stores the result whether or not loading succeeded.
     */
    public String getMsaOaid() {
        if (TextUtils.isEmpty(XQApiConfig.msaOaId)) {
            OaidHelper.loadOaid(context, new OaidHelper.OaidCallback() {
                @Override
                public void onOaidResult(boolean success, String oaId) {
                    XQApiConfig.msaOaId = oaId;
                }
            });
        }
        return XQApiConfig.msaOaId;
    }

    public OnRewardNoticeListener getOnRewardNoticeListener() {
        return onRewardNoticeListener;
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's context, so the singleton does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
        //init application info
        XQApiConfig.appId = SpHelper.getInstance(context).getString(KEY_APP_ID);
        XQApiConfig.appSign = SpHelper.getInstance(context).getString(KEY_APP_SIGN);
        XQApiConfig.appSecret = SpHelper.getInstance(context).getString(KEY_APP_SECRET);
        //init oaid
        OaidHelper.init(context.getApplicationContext());
        OaidHelper.loadOaid(context.getApplicationContext(), new OaidHelper.OaidCallback() {
            @Override
            public void onOaidResult(boolean success, String oaId) {
                XQApiConfig.msaOaId = oaId;
            }
        });
    }

    /**
     * init runs first so the context is set before the setters save, and the given values then
     * replace the ones just loaded from storage.
     */
    public void init(Context context, String appId, String appSign, String appSecret) {
        init(context);
        setAppId(appId);
        setAppSign(appSign);
        setAppSecret(appSecret);
    }

    public void registerRewardNoticeListener(OnRewardNoticeListener listener) {
        this.onRewardNoticeListener = listener;
    }

    public void setAppId(String appId) {
        XQApiConfig.appId = appId;
        SpHelper.getInstance(context).putString(KEY_APP_ID, appId);
    }

    public void setAppSecret(String appSecret) {
        XQApiConfig.appSecret = appSecret;
        SpHelper.getInstance(context).putString(KEY_APP_SECRET, appSecret);
    }

    public void setAppSign(String appSign) {
        XQApiConfig.appSign = appSign;
        SpHelper.getInstance(context).putString(KEY_APP_SIGN, appSign);
    }

    public void setShowTaskSubmitFinishToast(boolean showTaskSubmitFinishToast) {
        XQApiConfig.showTaskSubmitFinishToast = showTaskSubmitFinishToast;
    }

    public void startCpaAdDetailActivity(Activity activity, String adId) {
        CpaAdDetailActivity.start(activity, adId);
    }

    public void startCpaAdListActivity(Activity activity) {
        CpaAdListActivity.start(activity, 0, "嘻趣悬赏任务");
    }

    public void startCpaAdListActivity(Activity activity, String title) {
        CpaAdListActivity.start(activity, 0, title);
    }

    public void startCpaAdRecordActivity(Activity activity) {
        CpaAdListActivity.start(activity, 1, "参与记录");
    }
}
