/*
 * Bridges the Cocos2d-x game's Lua side to the MiCommplatform game-center SDK and the MiMoNewSdk
 * ad mediation SDK, covering user consent, login, payment, order reporting, exit, store review and
 * several ad formats. Everything hangs off one lazily created instance whose gameContext activity
 * is passed to each SDK call, so init() or getInstance() must run before any static entry point.
 * Results go back to Lua as JSON strings through ToolUtils, either to per-call success and failure
 * handler ids or to a single registered ad-event handler. Ads load only after initSdk's mediation
 * callback has set isInitAd, and each loaded ad is kept in a static field until shown or
 * destroyed.
 */
package com.seltedor.xiaomi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.belsanex.glzpxmddz.mi.App;
import com.seltedor.utils.ToolUtils;
import com.seltedor.utils.Utils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiUtils {
    /**
     * Single shared object; the static methods reach gameContext through it, so they fail with a
     * null dereference if it has not been created yet.
     */
    private static XiaoMiUtils instance;
    private static final String TAG = "XiaoMiUtils";
    /**
     * Lua handler id for ad events; -1 means none has been registered, and runRegisterAdEventFunc
     * then drops events.
     */
    private static int _funcId = -1;
    private static String appId = "YOUR_XIAOMI_APP_ID";
    private static String appName = "熊猫斗地主";
    /**
     * Stays false until the mediation init callback reports success; every play*Ad method returns
     * early while it is false.
     */
    private static Boolean isInitAd = false;
    /**
     * Parent view shared by the banner, splash and template ads; playBannerAd clears it before
     * each new load.
     */
    private static ViewGroup mContainer;
    //banner广告
    private static String BANNER_POS_ID = "";
    static MMBannerAd mBannerAd = null;
    //插屏广告
    private static String INTERSTITAL_POS_ID = "";
    private static MMFullScreenInterstitialAd fullScreenInterstitialAd = null;
    //激励视频广告
    private static String REWARD_POS_ID = "YOUR_REWARD_POS_ID";
    private static MMRewardVideoAd mRewardVideoAd = null;
    //闪屏广告
    private static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    private static MMAdSplash mSplashAd = null;
    //信息流广告
    private static String TEMPLATE_POS_ID = "";
    private static MMTemplateAd mTemplateAd = null;

    /**
     * The activity handed to every SDK call; it is filled once by init() and kept afterwards.
     */
    private Cocos2dxActivity gameContext = null;

    /**
     * Calls init() every time, so the first caller creates the object and any later caller also
     * refills gameContext if it is still null.
     */
    public static XiaoMiUtils getInstance() {
        init();
        return instance;
    }

    /**
     * Both checks are idempotent: a second call neither replaces the instance nor overwrites an
     * already set context.
     */
    public static void init() {
        if (instance == null) {
            instance = new XiaoMiUtils();
        }
        if (instance.gameContext == null) {
            instance.gameContext = App.getInstance().getContext();
        }
    }

    //初始化SDK资源
    public void initSdk() {
        // Consent is reported to the game-center SDK before the ad SDK is started, so the two SDK
        // setups run in this order on every call.
        MiCommplatform.getInstance().onUserAgreed(XiaoMiUtils.instance.gameContext);
        // The ads' container is laid once over the whole game view, so ads show above the game.
        if (mContainer == null) {
            mContainer = new FrameLayout(gameContext);
            gameContext.addContentView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Initialisation is asynchronous; this call returns before the listener fires, so ads
        // requested right after initSdk still see isInitAd false and are skipped.
        MiMoNewSdk.init(gameContext, appId, appName,
                new MIMOAdSdkConfig.Builder().setDebug(false).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        MLog.d(TAG, "mediation config init success");
                        // The only place the flag becomes true; it is never reset, so one success
                        // enables ads for the rest of the process.
                        isInitAd = true;
                    }

                    @Override
                    public void onFailed(int code) {
                        // The failure is only logged, without its code, and the flag keeps its
                        // previous value, leaving ad loading disabled if init never succeeded.
                        MLog.d(TAG, "mediation config init failed");
                    }
                });
    }

    //小米登陆
    public static void miLogin(final int succFunc, final int failFunc) {
        // Login runs asynchronously; exactly one of succFunc or failFunc is called for codes 0,
        // -102 and any unlisted code, while -18006 and -12 call neither, so Lua may wait without a
        // reply in those cases.
        MiCommplatform.getInstance().miLogin(XiaoMiUtils.instance.gameContext,
                new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int errorCode, MiAccountInfo session) {
                        switch (errorCode) {
                            // On success the account's uid, session id and nickname are packed
                            // into one JSON object under the keys uid, session and nikeName.
                            case 0: {
                                String uid = session.getUid();
                                String sessionId = session.getSessionId();
                                String nikeName = session.getNikename();
                                JSONObject jsObj = new JSONObject();
                                // A JSONException here is only printed, and the possibly partial
                                // object is still sent to Lua.
                                try {
                                    jsObj.put("uid", uid);
                                    jsObj.put("session", sessionId);
                                    jsObj.put("nikeName", nikeName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The success handler receives the JSON text, for example a uid of
                                // 42 gives a string whose uid field is "42".
                                ToolUtils.getInstance()
                                        .runLuaFunc(succFunc, jsObj.toString());
                            }
                            break;
                            // Shows a toast and sends the failure handler a JSON built by
                            // packageJsonData with the same message and this error code as
                            // resultCode.
                            case -102: {
                                Toast.makeText(XiaoMiUtils.instance.gameContext,
                                        "获取 uid and token 失败", Toast.LENGTH_SHORT).show();
                                ToolUtils.getInstance().runLuaFunc(
                                        failFunc, packageJsonData("获取 uid and token 失败", errorCode, "", ""));
                            }
                            break;
                            // This code is accepted silently: no toast and no Lua callback.
                            case -18006: {

                            }
                            break;
                            // Only a toast is shown; failFunc is not called for this code.
                            case -12: {
                                Toast.makeText(XiaoMiUtils.instance.gameContext,
                                        "用户取消登录", Toast.LENGTH_SHORT).show();
                            }
                            break;
                            // Any other code shows a generic toast and reports the raw errorCode
                            // to failFunc as resultCode.
                            default: {
                                Toast.makeText(XiaoMiUtils.instance.gameContext,
                                        "登录异常", Toast.LENGTH_SHORT).show();
                                ToolUtils.getInstance().runLuaFunc(
                                        failFunc, packageJsonData("登录异常", errorCode, "", ""));
                            }
                            break;
                        }
                    }
                });

    }

    //支付请求 传参数需要使用jsonString
    public static void miUniPay(String jsonStr, final int succFunc, final int failFunc) throws JSONException {
        // The payment request arrives from Lua as a JSON string whose cpOrderId, cpUserInfo,
        // amount, miBuyInfoVersion and purchaseName fields fill the MiBuyInfo; amount and
        // miBuyInfoVersion are read as ints.
        Map<String, Object> jsonMap = Utils.jsonToMap(jsonStr);
        MiBuyInfo miBuyinfo = new MiBuyInfo();
        miBuyinfo.setCpOrderId(Utils.stringWithMap(jsonMap, "cpOrderId"));
        miBuyinfo.setCpUserInfo(Utils.stringWithMap(jsonMap, "cpUserInfo"));
        miBuyinfo.setAmount(Utils.intWithMap(jsonMap, "amount"));
        miBuyinfo.setMiBuyInfoVersion(Utils.intWithMap(jsonMap, "miBuyInfoVersion"));
        miBuyinfo.setPurchaseName(Utils.stringWithMap(jsonMap, "purchaseName"));
        // An empty Bundle is always attached as extra info; nothing from the input JSON goes into
        // it.
        miBuyinfo.setExtraInfo(new Bundle());
        // Payment finishes asynchronously; the listener maps the result code to one Lua call or to
        // nothing.
        MiCommplatform.getInstance().miUniPay(XiaoMiUtils.instance.gameContext, miBuyinfo,
                new OnPayProcessListener() {
                    @Override
                    public void finishPayProcess(int code) {
                        // Code 0 sends a desc of success to succFunc, -18003 and every unlisted
                        // code send a failure desc to failFunc, and -18004 and -18006 send nothing
                        // to either handler.
                        switch (code) {
                            case 0: {
                                ToolUtils.getInstance().runLuaFunc(
                                        succFunc, Utils.packageJsonData("desc", "购买成功"));
                            }
                            break;
                            case -18003: {
                                ToolUtils.getInstance().runLuaFunc(failFunc,
                                        Utils.packageJsonData("desc", "购买失败"));
                            }
                            break;
                            case -18004: {

                            }
                            break;
                            case -18006: {

                            }
                            break;
                            default: {
                                ToolUtils.getInstance().runLuaFunc(failFunc,
                                        Utils.packageJsonData("desc", "购买异常"));
                            }
                            break;
                        }
                    }
                });
    }


    //上报发放成功的订单信息
    public static void reportOrder(String params) throws JSONException {
        // Reads only cpOrderId from the JSON; delivery is always marked true with a fixed
        // delivered message, so this should be called only after the item for that order has been
        // granted.
        Map<String, Object> jsonMap = Utils.jsonToMap(params);
        MiReportOrder miReportOrder = new MiReportOrder();
        miReportOrder.setCpOrderId(Utils.stringWithMap(jsonMap, "cpOrderId"));
        miReportOrder.setDelivery(true);
        miReportOrder.setErrMsg("发货成功");
        MiCommplatform.getInstance().miReportOrder(miReportOrder);
    }

    public static void miAppExit() {
        // The exit dialog result arrives asynchronously; only code 10001 ends the app, by killing
        // its own process, and every other code returns to the game unchanged.
        MiCommplatform.getInstance().miAppExit(XiaoMiUtils.instance.gameContext, new OnExitListner() {
            @Override
            public void onExit(int code) {
                switch (code) {
                    case 10001: {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    //注册广告函数回调
    public static void registerAdEventFunc(int nHandler) {
        // Only one handler is kept; registering again replaces the previous id, and all ad events
        // from every ad type go to it.
        _funcId = nHandler;

    }

    public void runRegisterAdEventFunc(String str) {
        // Events raised before any registration are discarded rather than queued.
        if (_funcId != -1) {
            ToolUtils.getInstance().runLuaFuncNoRemove(_funcId, str);
        }
    }

    //设置是否投放个性化广告
    public static void setPersonalizedAdEnabled(String enabled) {
        // Only the exact lowercase string true enables personalisation; anything else, including
        // null or True, disables it.
        if ("true".equals(enabled))
            MiMoNewSdk.setPersonalizedAdEnabled(true);
        else
            MiMoNewSdk.setPersonalizedAdEnabled(false);
    }

    //销毁广告
    public static void destroyAd() {
        // Destroys each held ad that exists; the splash ad held in mSplashAd is not among them,
        // and the fields keep their references afterwards.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        if (fullScreenInterstitialAd != null) {
            fullScreenInterstitialAd.onDestroy();
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
        }
        if (mTemplateAd != null) {
            mTemplateAd.destroy();
        }
    }

    //加载轮播图广告
    public static void playBannerAd(String strPos) {
        // An empty strPos selects the class's default position id, otherwise the caller's id is
        // used; a null strPos throws here before the init check.
        if (strPos.equals("")) {
            strPos = BANNER_POS_ID;
        }
        // Loading is refused until the mediation SDK reported success, only logging a message.
        if (!isInitAd) {
            Log.d(TAG, "it is not init xiaomi ad success,please init first!");
            return;
        }
        // Clearing the container first removes any banner shown by an earlier call, so at most the
        // newest banner stays visible.
        mContainer.removeAllViews();
        /**
         * 1.获取activity
         * 2.设置广告配置信息
         * 3.加载广告
         */
        MMAdConfig mAdConfig = new MMAdConfig();
        //设置广告是否支持DeepLink：是否支持直接调起第三方App，true为支持，false为不支持
        mAdConfig.supportDeeplink = true;
        //设置图片宽高
        mAdConfig.imageWidth = 640;
        mAdConfig.imageHeight = 320;
        //设置容器宽高
        mAdConfig.viewWidth = 600;
        mAdConfig.viewHeight = 90;
        // The banner is rendered into mContainer, so the container must already be attached to the
        // layout for it to appear.
        mAdConfig.setBannerContainer(mContainer);
        mAdConfig.setBannerActivity(XiaoMiUtils.instance.gameContext);
        MMAdBanner bannerAd = new MMAdBanner(XiaoMiUtils.instance.gameContext, strPos);
        bannerAd.onCreate();
        // Loading is asynchronous; a load error is ignored, so nothing reaches Lua for banner
        // failures.
        bannerAd.load(mAdConfig, new MMAdBanner.BannerAdListener() {

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first ad of a non-empty list is kept and shown; a null or empty list
                // leaves the previous mBannerAd in place and shows nothing.
                if (ads != null && ads.size() > 0) {
                    mBannerAd = ads.get(0);
                    showBannerAd();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {

            }
        });
    }

    /**
     * Shows whatever banner is currently held; all interaction callbacks are empty, so clicks and
     * dismissals are not reported.
     */
    private static void showBannerAd() {
        if (mBannerAd == null) {
            return;
        }
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdRenderFail(int reason, String message) {

            }
        });
    }

    //加载插屏广告 横屏
    public static void palyInterstitialAd(String strPos) {
        // Same default fallback and init guard as the banner; the method name is used as it stands
        // by callers.
        if (strPos.equals("")) {
            strPos = INTERSTITAL_POS_ID;
        }
        if (!isInitAd) {
            Log.d(TAG, "it is not init xiaomi ad success,please init first!");
            return;
        }
        MMAdConfig mAdConfig = new MMAdConfig();
        /**
         * 1.获取activity
         * 2.设置广告配置信息
         * 3.加载广告
         */
        //设置广告是否支持DeepLink：是否支持直接调起第三方App，true为支持，false为不支持
        mAdConfig.supportDeeplink = true;
        //设置图片宽高
        mAdConfig.imageWidth = 1080;
        mAdConfig.imageHeight = 1920;

        //设置容器宽高
        mAdConfig.viewWidth = 1080;
        mAdConfig.viewHeight = 1920;
        // The interstitial is requested in horizontal orientation while the image and view sizes
        // are given as 1080 by 1920.
        mAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        MMAdFullScreenInterstitial interstitialAd = new MMAdFullScreenInterstitial(XiaoMiUtils.instance.gameContext, strPos);
        mAdConfig.setInsertActivity(XiaoMiUtils.instance.gameContext);
        interstitialAd.onCreate();
        // Load errors and empty fills are only logged; a filled ad is stored and shown at once.
        interstitialAd.load(mAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "加载广告失败, " + mmAdError.toString());
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                if (mmFullScreenInterstitialAd != null) {
                    fullScreenInterstitialAd = mmFullScreenInterstitialAd;
                    showFullScreenInterstitialAd();
                } else {
                    Log.e(TAG, "加载广告失败，无广告填充");
                }
            }
        });
    }

    /**
     * Registers empty interaction callbacks before showing, so no interstitial event is forwarded
     * to Lua.
     */
    private static void showFullScreenInterstitialAd() {
        if (fullScreenInterstitialAd == null) return;
        fullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String message) {

            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }
        });
        // Shown on the game activity; the ad stays in fullScreenInterstitialAd until destroyAd.
        fullScreenInterstitialAd.showAd(XiaoMiUtils.instance.gameContext);
    }

    //加载全屏激励视频广告
    public static void playRewardAd(String strPos) {
        // Default position id fallback and init guard, the same as the other ad loaders.
        if (strPos.equals("")) {
            strPos = REWARD_POS_ID;
        }
        if (!isInitAd) {
            Log.d(TAG, "it is not init xiaomi ad success,please init first!");
            return;
        }
        MMAdConfig mAdConfig = new MMAdConfig();
        /**
         * 1.获取activity
         * 2.设置广告配置信息
         * 3.加载广告
         */
        //设置广告是否支持DeepLink：是否支持直接调起第三方App，true为支持，false为不支持
        mAdConfig.supportDeeplink = true;
        //设置图片宽高
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        //设置容器宽高
        mAdConfig.viewWidth = 1080;
        mAdConfig.viewHeight = 1920;
        //自定义奖励数量
        mAdConfig.rewardCount = 5;
        // The reward video is tied to the game activity before the loader is created and loaded.
        mAdConfig.setRewardVideoActivity(XiaoMiUtils.instance.gameContext);
        MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(XiaoMiUtils.instance.gameContext, strPos);
        rewardVideoAd.onCreate();
        // A load error is only logged and sends nothing to Lua, unlike the no-fill case below,
        // which reports request 0.
        rewardVideoAd.load(mAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "广告加载失败" + mmAdError.toString());
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A filled ad reports request 1 to the registered handler and then shows
                // immediately; the event order Lua sees is request first, then the play and reward
                // events.
                if (mmRewardVideoAd != null) {
                    mRewardVideoAd = mmRewardVideoAd;
                    instance.runRegisterAdEventFunc(Utils.packageJsonData("request", 1));
                    showRewardAd();
                } else {
                    Log.e(TAG, "广告请求成功，但无填充");
                    instance.runRegisterAdEventFunc(Utils.packageJsonData("request", 0));
                }

            }
        });
    }

    private static void showRewardAd() {
        if (mRewardVideoAd == null) {
            return;
        }
        // Maps playback events to the registered handler: completion sends play 1, reward sends
        // reward 1, error play 0, close play 2 and skip play 3, while shown and clicked send
        // nothing.
        mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                instance.runRegisterAdEventFunc(Utils.packageJsonData("play", 1));
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                // The reward is reported separately from completion, so Lua can receive both play
                // 1 and reward 1 for one viewing and must grant the reward only once.
                instance.runRegisterAdEventFunc(Utils.packageJsonData("reward", 1));
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                instance.runRegisterAdEventFunc(Utils.packageJsonData("play", 0));
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                instance.runRegisterAdEventFunc(Utils.packageJsonData("play", 2));
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                instance.runRegisterAdEventFunc(Utils.packageJsonData("play", 3));
            }
        });
        // Shown on the game activity; the ad remains in mRewardVideoAd until destroyAd.
        mRewardVideoAd.showAd(XiaoMiUtils.instance.gameContext);
    }

    //加载全屏开屏广告
    public static void playSplashAd(String strPos) {
        if (strPos.equals("")) {
            strPos = SPLASH_POS_ID;
        }
        if (!isInitAd) {
            Log.d(TAG, "it is not init xiaomi ad success,please init first!");
            return;
        }
        MMAdConfig mAdConfig = new MMAdConfig();
        /**
         * 1.获取activity
         * 2.设置广告配置信息
         * 3.加载广告
         */
        //设置广告是否支持DeepLink：是否支持直接调起第三方App，true为支持，false为不支持
        mAdConfig.supportDeeplink = true;
        //设置图片宽高
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        // The splash ad needs both the activity and mContainer, and is drawn into that container.
        mAdConfig.setSplashActivity(XiaoMiUtils.instance.gameContext);
        mAdConfig.setSplashContainer(mContainer);
        // The splash loader itself is kept in mSplashAd, unlike the other formats, which keep the
        // loaded ad instead.
        mSplashAd = new MMAdSplash(XiaoMiUtils.instance.gameContext, strPos);
        mSplashAd.onCreate();
        // Loading and showing happen through this one listener; every callback is empty, so splash
        // results never reach Lua.
        mSplashAd.load(mAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onError(MMAdError mmAdError) {

            }
        });
    }

    //加载信息流广告
    public static void playTemplateAd(String strPos) {
        if (strPos.equals("")) {
            strPos = TEMPLATE_POS_ID;
        }
        if (!isInitAd) {
            Log.d(TAG, "it is not init xiaomi ad success,please init first!");
            return;
        }
        MMAdConfig mAdConfig = new MMAdConfig();
        /**
         * 1.获取activity
         * 2.设置广告配置信息
         * 3.加载广告
         */
        //设置图片宽高
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        // The template ad is placed in mContainer; no deep link setting or view size is set for
        // this format.
        mAdConfig.setTemplateContainer(mContainer);
        MMAdTemplate templateAd = new MMAdTemplate(XiaoMiUtils.instance.gameContext, strPos);
        templateAd.onCreate();
        templateAd.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "加载广告失败, " + mmAdError.toString());
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first ad of a non-empty list is kept and shown; an empty result is just
                // logged.
                if (list != null && list.size() > 0) {
                    mTemplateAd = list.get(0);
                    showTemplateAd();
                } else {
                    Log.e(TAG, "加载广告失败，无广告填充");
                }
            }
        });
    }

    private static void showTemplateAd() {
        if (mTemplateAd == null) {
            return;
        }
        // All template interaction callbacks are empty, so display, errors and clicks are not
        // reported.
        mTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onError(MMAdError mmAdError) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdRenderFailed() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    //打包返回到lua端json数据
    public static String packageJsonData(String msg, int code, String key, String val) {
        // Builds the JSON sent to Lua failure handlers, holding resultMsg, the given key and
        // value, and resultCode; for example msg x, code 7, key k, value v gives resultMsg x, k v
        // and resultCode 7.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("resultMsg", msg);
            // If key equals resultMsg or resultCode, a later put overwrites the earlier one, since
            // a JSONObject keeps one value per key.
            jsObj.put(key, val);
            jsObj.put("resultCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsObj.toString();
    }

    /**
     * Two string pairs in one object; when key1 equals key0, only val1 remains.
     */
    public static String packageJsonData(String key0, String val0, String key1, String val1) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put(key0, val0);
            jsObj.put(key1, val1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsObj.toString();
    }

    public static void openMarketComment(final int successFunc, final int failFunc) {
        // The market URI asks for this app's details page by its own package name, with the back
        // and ref parameters appended.
        String marketUri = "market://details?id=" + instance.gameContext.getPackageName() + "&back=true&ref=app_comment";
        final Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
        // Restricting the intent to one market package means startActivity throws
        // ActivityNotFoundException when that app is absent, rather than opening another handler.
        toMarket.setPackage("com.xiaomi.market");
        try {
            instance.gameContext.startActivity(toMarket);
            // Success is reported as soon as the activity starts, with an empty string; it says
            // nothing about whether a review was written.
            ToolUtils.getInstance().runLuaFunc(successFunc, "");
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, and the failure handler then gets a plain
            // message string rather than JSON.
            ToolUtils.getInstance().runLuaFunc(failFunc, "跳转评论失败");
        }

    }
}
