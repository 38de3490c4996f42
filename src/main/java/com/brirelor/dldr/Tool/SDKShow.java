/*
 * Routes a numeric choice to one of several third-party task-wall SDKs and opens it, passing the
 * logged-in user's token from UserCtrl as the user identifier. ShowSDK is the only public way into
 * the walls; its private helpers each read the token at call time rather than storing it. Numbers
 * 1 to 8 each open a wall, and any other number does nothing. Separately, the instance method
 * InitSDK creates a reward-video ad whose listener plays the video once loading succeeds.
 */
package com.brirelor.dldr.Tool;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.appcpx.sdk.category.gaoead.JieTuAd;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.duoyou.ad.openapi.DyAdApi;
import com.zalsafen.moku.planet.MokuConfigured;
import com.mob68.ad.RewardVideoAd;
import com.mob68.ad.listener.IRewardVideoAdListener;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.cpa_list;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.elririo.sdk.XQApiFactory;
import com.elririo.sdklibrary.helper.XQADPage;
import com.elririo.sdklibrary.helper.XQADPageConfig;

import java.util.HashMap;

public class SDKShow {
    /**
     * Instance needed only for InitSDK and its ad field; the wall methods are static.
     */
    public static SDKShow Self = new SDKShow();

    //按编号打开对应的任务墙SDK
    public static void ShowSDK(int _index, Activity _this){
        // Cases 3 and 8 do not use the activity because their page builders take only the token.
        switch (_index){
            case 1:
                DDGameSdk(_this);
                break;
            case 2:
                // 项挖网
                XiangWSdk(_this);
                break;
            case 3:
                // 嘻趣
                XiQSdk();
                break;
            case 4:
                // 闲鱼
                XianYSdk(_this);
                break;
            case 5:
                XiQCapSdk(_this);
                break;
            case 6:
                YuWanSdk(_this);
                break;
            case 7:
                MoGuSdk(_this);
                break;
            case 8:
                XianWSdk();
                break;
            default:
                break;
        }
    }

    ///鱼丸SDK
    private  static void YuWanSdk(Activity  _this){
        YwSDK_WebActivity.Companion.open(_this);
    }


    private static void MoGuSdk(Activity _this){
        MokuConfigured.startSDK(_this, UserCtrl.Self.GetUserInfo().token);
    }

    //项挖网
    private static void XiangWSdk(Activity _this){
        // The device ID is ToolsMgr's cached value, which stays empty unless getDeviceId has
        // already run.
        PceggsWallUtils.loadAd(_this,"YOUR_PCEGGS_APP_ID","YOUR_PCEGGS_APP_KEY",UserCtrl.Self.GetUserInfo().token, ToolsMgr.Self.sDeviceID);
    }

    ///闲鱼WEB
    private static void XianYSdk(Activity _this){
        // The token is split on "-" and its second piece becomes the user ID, so "a-42-x" gives
        // "42".
        String []strlist = UserCtrl.Self.GetUserInfo().token.split("-");
        // A token with no dash yields a single piece, and the wall is not opened.
        if(strlist.length < 2)return ;
        String userId = strlist[1];
        new JieTuAd(_this,null,"YOUR_JIETU_APP_KEY", userId,
                null, false);

    }

    ///西趣SDK
    private static void XiQSdk(){
        String token = UserCtrl.Self.GetUserInfo().token;
        XQADPageConfig config = new XQADPageConfig.Builder(token)
                .pageType(0).actionBarTitle("嘻趣")
                .msaOAID(null)
                .build();
        XQADPage.jumpToAD(config);

    }

    private static void XiQCapSdk(Activity _this){
        // The XQ API is initialised with the current token on every call, before the cpa_list
        // activity is started.
        XQApiFactory.getInstance().init(_this, "YOUR_XQ_APP_ID", UserCtrl.Self.GetUserInfo().token, "YOUR_XQ_APP_SECRET");
        _this.startActivity(new Intent(_this,cpa_list.class));
    }

    private static void XianWSdk(){
        String token = UserCtrl.Self.GetUserInfo().token;
        XWADPageConfig config = new XWADPageConfig.Builder(token)
                .pageType(0)
                .msaOAID("")
                .build();
        XWADPage.jumpToAD(config);
    }

    private static void DDGameSdk(Activity _this){
        String openId = UserCtrl.Self.GetUserInfo().token;
        DyAdApi.getDyAdApi().jumpAdList(_this, openId, 0);
    }

    /**
     * Kept in a field so the listener can check readiness and show the ad later; each InitSDK call
     * replaces the previous ad.
     */
    private RewardVideoAd _mRVad ;
    public void InitSDK(Activity _this){
        _mRVad = new RewardVideoAd(_this, "YOUR_REWARD_APP_ID", "YOUR_REWARD_PLACEMENT_ID",
                "YOUR_REWARD_CHANNEL_ID", new IRewardVideoAdListener() {
            @Override
            public void onAdPreSuccess() {
                //视频预加载成功
            }

            @Override
            public void onAdSuccess() {
                //视频预加载成功回调，isReady为true //可调用视频播放
                if (_mRVad.isReady()) {
                    _mRVad.showAd();
                } else {
                    // The toast uses the activity passed to InitSDK; nothing retries the load
                    // after it.
                    Toast.makeText(_this, "请稍后", Toast.LENGTH_LONG).show();
                }
            }

            // The remaining callbacks are empty, so failures, clicks, play events and rewards
            // trigger no action here.
            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdClick(long l) {

            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayComplete() {
                //视频播放完成
            }

            @Override
            public void onVideoPlayClose(long l) {

            }

            @Override
            public void onVideoPlayError(String s) {

            }

            @Override
            public void onReward(HashMap<String, String> hashMap) {

            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }
        });
    }


}
