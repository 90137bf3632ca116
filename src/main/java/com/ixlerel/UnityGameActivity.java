/*
 * Hosts the Unity player and bridges it to the FeedAdLoader SDK in both directions. Calls from the
 * game land on the public methods, which forward to FeedAdLoader.getInstance(), either directly or
 * wrapped in a Runnable for MainThread.run. Results come back as AdEvent, AdCardView or String
 * objects posted on EventBus; the three subscribers turn them into UnityPlayer.UnitySendMessage
 * calls, and PayResultCallUnity also records successful purchases in three lists that the game
 * polls and clears. Activity lifecycle calls are forwarded to GameLifecycleManager, which also
 * supplies the Lifecycle the loader observes. onCreate must run before anything that reads
 * gameManager, and EventBus stays registered from onCreate to onDestroy.
 */
package com.ixlerel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.core.common.common.StringDecoder;
import sdk.core.core.common.common.StringDecoder2;
import sdk.game.bridge.AdCardView;
import sdk.game.bridge.AdEvent;
import sdk.game.bridge.FeedAdLoader;
import sdk.game.bridge.GameLifecycleManager;
import sdk.game.bridge.support.DebugPanel;
import sdk.game.core.common.ads.AdViewHolder;
import sdk.game.core.common.ads.view.AdController;
import sdk.game.core.common.ads.view.SplashAdView;
import sdk.game.core.common.support.DisplayUtil;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.common.util.MainThread;
import sdk.game.core.common.util.PayloadDecoder;
import sdk.game.core.core.bridge.GameConfig;
import sdk.game.core.core.config.ConfigStore;

public class UnityGameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    /**
     * Assigned in init() from FeedAdLoader.getInstance(), so it is null until onCreate has run.
     * onResume, onPause, onKeyDown, onKeyUp and isExistModule read this field directly, while most
     * other methods call getInstance() again.
     */
    public FeedAdLoader gameManager;//游戏接入的实例
    /**
     * Built while the activity is constructed, with the activity passed in. getLifecycle() returns
     * this manager's lifecycle, and init() adds an observer to it during onCreate, so it has to
     * exist first; a field initializer guarantees that.
     */
    public GameLifecycleManager gameLifecycle = new GameLifecycleManager(this);//SDK生命周期管理者

    /**
     * Log tag used by most Logger2 and Log calls in this class. A few methods pass their own tag
     * from StringDecoder or StringDecoder2 instead.
     */
    private String TAG = StringDecoder2.decodeString(new byte[]{}, 21);
    //记录支付结果，供unity查询
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    /**
     * Each entry is the user ID, a separator and the item count, appended by PayResultCallUnity on
     * a successful payment. GetLostTradeIdList reads it and ClearTradeIdList removes entries. It
     * grows alongside payList and tradeInfoList, but each list is cleared by its own method, so
     * their sizes can drift apart.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Same text as a tradeList entry plus a second separator and the outTradeNo. This lets
     * ClearTradeInfoList target one order by passing its order number as the substring to match.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    //权限申请结果通知unity
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int type) {
        // One try covers the whole build. Any exception, whether from parsing an element or from
        // an index past the end of grantResults, drops the whole message, so Unity hears nothing
        // about that request.
        try {
            JSONObject msg = new JSONObject();
            JSONArray array = new JSONArray();
            //循环添加到 JSONArray 里面
            for (int i = 0; i < permissions.length; i++) {
                // Each element is built as text from a prefix, the permission name, a middle
                // piece, the grant int and a suffix, all from StringDecoder. The text is then
                // parsed with new JSONObject, so the joined pieces must form valid JSON.
                // grantResults is read at the same index as permissions, so it must be at least as
                // long.
                String jsonStr = StringDecoder.decodeString(new byte[]{},9) + permissions[i] +
                        StringDecoder.decodeString(new byte[]{},61) + grantResults[i] +
                        StringDecoder.decodeString(new byte[]{},79);
                JSONObject obj = new JSONObject(jsonStr);
                array.put(obj);
            }
            // The top-level object holds the request code, the type value picked by
            // onRequestPermissionsResult (0, 1, 2 or 3) and the array of per-permission objects,
            // each under a key from the decoders.
            msg.put(StringDecoder.decodeString(new byte[]{},76), requestCode);
            msg.put(StringDecoder2.decodeString(new byte[]{},7), type);
            msg.put(StringDecoder2.decodeString(new byte[]{},31), array);

            Logger2.debug(TAG, StringDecoder.decodeString(new byte[]{},170)+ msg.toString());
            // UnitySendMessage delivers one string to a named method on a named GameObject in the
            // Unity scene. Both names come from StringDecoder, and the payload is the JSON text of
            // msg.
            UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},34), StringDecoder.decodeString(new byte[]{},41), msg.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登录
    public void login(int loginType) {
        // The result is not sent to Unity from here. The callback wraps it in AdEvent code 0 and
        // posts it on EventBus, and event(AdEvent) receives it on the main thread and calls
        // loginResultCallUnity. The code string the callback receives is not passed on.
        FeedAdLoader.getInstance().login(loginType, new FeedAdLoader.ResultCallback() {
            @Override
            public void onResult(boolean result, String code) {
                AdEvent adEvent = new AdEvent(0, result);
                EventBus.getDefault().post(adEvent);
            }
        });
    }

    //登录与获取用户信息
    public void loginAndGetUserInfo(int loginType) {
        // Posts AdEvent code 2 with the login flag and user info. event(AdEvent) handles codes 1
        // and 2 with the same branch, so Unity receives this through getUserInfoResultCallUnity
        // exactly as it would a plain getUserInfo result.
        FeedAdLoader.getInstance().loginAndGetUserInfo(loginType, new FeedAdLoader.ResultCallback() {
            @Override
            public void onResult(boolean loginResult, String userInfo) {
                AdEvent adEvent = new AdEvent(2, loginResult, userInfo);
                EventBus.getDefault().post(adEvent);
            }
        });
    }

    //登录结果通知
    public void loginResultCallUnity(boolean result) {
        // Only one of two fixed strings reaches Unity, picked by result. No code or detail from
        // the SDK is included.
        String str = (result) ? StringDecoder.decodeString(new byte[]{},173) : StringDecoder2.decodeString(new byte[]{},86);
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},140), StringDecoder.decodeString(new byte[]{},217), str);
    }

    //获取用户信息
    public void getUserInfo(int loginType) {
        // Posts AdEvent code 1, which event(AdEvent) routes to getUserInfoResultCallUnity, the
        // same path as loginAndGetUserInfo.
        FeedAdLoader.getInstance().getUserInfo(loginType, new FeedAdLoader.ResultCallback() {
            @Override
            public void onResult(boolean result, String userInfo) {
                AdEvent adEvent = new AdEvent(1, result, userInfo);
                EventBus.getDefault().post(adEvent);
            }
        });
    }

    //获取用户信息结果回调unity
    public void getUserInfoResultCallUnity(boolean status, String info) {
        String str;
        // status only chooses which suffix is appended; info passes through unchanged. A null info
        // becomes the text "null" through Java string concatenation.
        if (status) {
            str = info + StringDecoder2.decodeString(new byte[]{},159);
        } else {
            str = info + StringDecoder.decodeString(new byte[]{},228);
        }
        Logger2.debugAlt(StringDecoder2.decodeString(new byte[]{},40), StringDecoder2.decodeString(new byte[]{},14) + str);
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},121), StringDecoder2.decodeString(new byte[]{},204), str);
    }

    /**
     * Steps run in this order: the debug panel is attached to this activity, the loader gets its
     * context, and then the loader is added as an observer of getLifecycle(). addObserver only
     * accepts a LifecycleObserver, so FeedAdLoader implements that interface. The lifecycle it
     * observes belongs to gameLifecycle, not to the activity base class.
     */
    public void init() {
        DebugPanel.getInstance().attach(this);
        gameManager = FeedAdLoader.getInstance();
        gameManager.initContext(this);
        //设置游戏生命周期管理接口
        getLifecycle().addObserver(gameManager);
    }

    /*--------------------------生命周期---------------------------*/
    @Override
    public void onCreate(final Bundle saveInstanceBundle) {
        //强制屏幕方向
        try {
            // Set before super.onCreate so the Unity player starts in the configured orientation.
            // Any exception from reading the config is swallowed and the manifest or default
            // orientation stays in place.
            setRequestedOrientation(GameConfig.getInstance().getOrientation());
        } catch (Exception e) {

        }
        //重置连点变量
        clickStartTime = 0;
        // The hotspot counters in test() start from zero on every onCreate, including when the
        // activity is recreated.
        clickTime = 0;
        // super.onCreate sets up mUnityPlayer, which the exit callback registered below destroys.
        super.onCreate(saveInstanceBundle);
        // Fully qualified because it names a different class that happens to share the simple name
        // FeedAdLoader. onWindowFocusChanged calls advance(3) on the same class later.
        app.config.model.core.flags.FeedAdLoader.advance(2);
        // Registered before init() and gameLifecycle.onCreate, so events the SDK posts during its
        // startup reach this activity's subscribers. No sticky delivery is used, so anything
        // posted earlier is not replayed. onDestroy unregisters.
        EventBus.getDefault().register(this);

        // init() runs before gameLifecycle.onCreate, so the loader is already observing the
        // lifecycle when the manager starts dispatching.
        init();
        // Adds the transparent tap hotspot described at test() on top of the Unity content.
        test();
        gameLifecycle.onCreate(saveInstanceBundle, this);

        // The update checks have their own try, so a config exception here does not stop the exit
        // callback below from being registered.
        try {
            if (GameConfig.getInstance().isUpdateRequired()) {
                hideUpdateWin();
            }
            boolean force_update = GameConfig.getInstance().isForceUpdate();
            // Only a true value is pushed to the loader; false leaves whatever setting the loader
            // already holds.
            if (force_update) {
                FeedAdLoader.getInstance().setForceUpdate(force_update);
            }
        } catch (Exception ignored) {
        }
        //sdk退出回调
        FeedAdLoader.getInstance().setExitCallBack(new FeedAdLoader.ExitCallback() {
            @Override
            public void onExit() {
                Logger2.debug(TAG, StringDecoder.decodeString(new byte[]{},215));
                mUnityPlayer.destroy();
            }
        });

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded after super, with the activity and the new intent, so Unity handles the intent
        // first.
        gameLifecycle.onNewIntent(this, intent);
    }


    @Override
    public void onResume() {
        // Key handling comes back on resume: the loader's isKey value is passed back through
        // setKeyEnable together with 600. onPause later sets it to false with 0, and onKeyDown and
        // onKeyUp consult the resulting flag.
        super.onResume();
        boolean key = gameManager.isKey();
        gameManager.setKeyEnable(key, 600);
        gameLifecycle.onResume(this);
        // Calling onWindowFocusChanged(true) directly means the focus-gained work (advance(3), the
        // gameLifecycle notice and the log) runs on every resume, after gameLifecycle.onResume,
        // even if the system sends no focus change.
        onWindowFocusChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the disabled flag makes onKeyDown and onKeyUp return false until onResume
        // enables keys again.
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onPause(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwarded after super with no arguments, unlike onResume and onPause, which pass the
        // activity.
        gameLifecycle.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwarded after super, with no arguments, like onStart.
        gameLifecycle.onStop();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach Unity through super first, then the manager gets them with the activity
        // for its own request codes.
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregistering comes after super.onDestroy, so EventBus deliveries are still possible
        // during Unity's teardown. gameLifecycle.onDestroy runs last.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish the activity by
        // itself; what happens is left entirely to gameLifecycle.
        gameLifecycle.onBackPressed();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the loader's key flag is false, returning false marks the event unhandled and skips
        // Unity's own key handling. The flag is set by onResume, onPause and setKeyEnable.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same gate as onKeyDown, so a key release while disabled is also kept from Unity.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than 1 is reported to Unity at once with type 3. The early return
        // means super.onRequestPermissionsResult is not called for these codes.
        if (1 != requestCode) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        if (1 == requestCode){
            // On API levels below M, request code 1 sends nothing to Unity, and only the super
            // call at the end runs.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int openFlag = 0;
                String deniedPermission = null;
                // The loop keeps the last denied permission. For permissions [A, B, C] with
                // results [granted, denied, denied], deniedPermission ends as C and openFlag is 1.
                // Empty arrays leave openFlag at 0, which reports type 0.
                for(int i=0; i<permissions.length; i++) {
                    if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        openFlag = 1;
                        deniedPermission = permissions[i];
                    }
                }
                //如果没有被拒绝则开启
                if(openFlag == 0) {
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);

                } else {
                    // The rationale check covers only that last denied permission: false leads to
                    // type 1 and true to type 2, whatever the other permissions returned.
                    boolean isCancel = shouldShowRequestPermissionRationale(deniedPermission);
                    //区分不再询问与普通拒绝
                    if(!isCancel) {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                    } else{
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                    }
                }
            }
        }

        // Reached only for request code 1, because every other code returned early.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // advance(3) runs only when focus is gained. Losing focus is still forwarded to
            // gameLifecycle and logged.
            app.config.model.core.flags.FeedAdLoader.advance(3);
        }
        gameLifecycle.onWindowFocusChanged(hasFocus);
        Logger2.debug(TAG, StringDecoder2.decodeString(new byte[]{},96));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both AdViewHolder fields are static and may be null. On a configuration change, a
        // showing splash view is passed a back press and the ad controller is re-laid out, so ad
        // views follow the new screen size.
        SplashAdView splashView = AdViewHolder.splashView;
        if (splashView != null) {
            splashView.onBackPressed();
        }
        AdController adController = AdViewHolder.adController;
        if (adController != null) {
            adController.relayout();
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returning the manager's Lifecycle instead of the activity's own means the observer added
        // in init() is driven by GameLifecycleManager.
        return gameLifecycle.getLifecycle();
    }

    //是否支持游戏退出广告
    public boolean isSupportExit() {
        return FeedAdLoader.getInstance().isSupportExit();
    }

    //--------------------------广告接口---------------------------

    //广告结果回调
    public void AdResultCall(boolean code, AdCardView adCardView) {
        // String.format fills a format string from StringDecoder with eight values in a fixed
        // order: ad ID, success flag, code, icon URL, template type, title, action text and slot
        // index. If the specifiers do not match these values, String.format throws, and the
        // exception reaches the adevent subscriber.
        String msg = String.format(StringDecoder.decodeString(new byte[]{},8), adCardView.getAdId(), code, adCardView.getCode(), adCardView.getIconUrl(), adCardView.getTemplateType(), adCardView.getTitleText(), adCardView.getActionText(), adCardView.getSlotIndex());
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},91), StringDecoder.decodeString(new byte[]{},240), msg);
        // A second message carries adCardView.toString() to another Unity method, so Unity
        // receives two messages for each ad result.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},170), StringDecoder.decodeString(new byte[]{},229), adCardView.toString());
    }

    //广告点击回调
    public void AdClickedCall(String msg) {
        // adevent passes the card's ad ID as msg, so Unity receives only the ID for a click.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},221), StringDecoder2.decodeString(new byte[]{},162), msg);
    }

    //展示广告
    public void openAd(final String adId) {
        // The SDK call is wrapped in a Runnable and handed to MainThread.run instead of being made
        // on the caller's thread. The parameters are final so the anonymous class can capture
        // them. The other wrapped methods in this class follow the same pattern.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openAd(adId);
            }
        });
    }

    public void openAd(final String adId, final int width, final int height, final int x, final int bottom) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Adds size and position to the plain openAd call. Height and bottom are passed
                // straight through; no scaling happens here.
                FeedAdLoader.getInstance().openAd(adId, width, height, x, bottom);
            }
        });
    }

    //关闭广告
    public void closeAd(final String adId) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Runs through MainThread.run like openAd, so a close requested right after an
                // open keeps the order in which they were posted.
                FeedAdLoader.getInstance().closeAd(adId);
            }
        });
    }

    //广告是否准备好
    public boolean isAdReady(String adId) {
        // Queries like this one are not wrapped and run on whatever thread the caller uses,
        // returning the SDK's answer immediately.
        return FeedAdLoader.getInstance().isAdReady(adId);
    }

    //广告是否存在
    public boolean isAdTypeExist(String adId) {
        return FeedAdLoader.getInstance().isAdTypeExist(adId);
    }

    public boolean isAdBeOpenInLevel(String adId, int level) {
        // Passes the level number through; the true or false answer comes from the loader's own
        // config.
        return FeedAdLoader.getInstance().isAdBeOpenInLevel(adId, level);
    }

    public String getAdPositionParam(String dialogId, String mAdFollowPos) {
        return FeedAdLoader.getInstance().getAdPositionParam(dialogId, mAdFollowPos);
    }

    public int getBannerHeight(String adId) {
        // Returns the loader's int unchanged; the unit is the loader's.
        return FeedAdLoader.getInstance().getBannerHeight(adId);
    }

    //height 未传给SDK
    public void openYsAd(String posId, int width, int height, int x, int bottom) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // posId is not declared final but is effectively final, which lets the anonymous
                // Runnable capture it.
                FeedAdLoader.getInstance().openYsAd(posId, width, x, bottom);
            }
        });
    }

    public int openDeepLink(String url) {
        // Returns the loader's int status directly; openZfbDp reuses this same SDK call.
        return FeedAdLoader.getInstance().openDeepLink(url);
    }

    public void openDialogWeb(final String jumpUrl, final String extraJson) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Both strings are captured and passed on unchanged; extraJson is not parsed here.
                FeedAdLoader.getInstance().openDialogWeb(jumpUrl, extraJson);
            }
        });
    }

    public void openYsAd(final String jumpUrl, final int width, final int height, final int x, final int bottom, final int type) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // This overload is chosen by the trailing type argument and goes to
                // openYsAdLimitSize, which does receive height, unlike the five-argument openYsAd.
                FeedAdLoader.getInstance().openYsAdLimitSize(jumpUrl, width, height, x, bottom, type);
            }
        });
    }

    public void showMsgAD(String adId, String jumpUrl){
        // Not wrapped in MainThread.run, unlike openAd; its result returns later as AdEvent code
        // 21 through msgAdResultCall.
        FeedAdLoader.getInstance().showMsgAD(adId, jumpUrl);
    }

    public void closeMSGAD(String adId) {
        FeedAdLoader.getInstance().closeMSGAD(adId);
    }

    public void msgAdResultCall(String msg) {
        // Reached from event(AdEvent) code 21. It logs at error level through android.util.Log
        // rather than Logger2, so the message appears whatever the Logger2 settings are.
        Log.e(StringDecoder.decodeString(new byte[]{},0), StringDecoder2.decodeString(new byte[]{},115) + msg);
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},206), StringDecoder2.decodeString(new byte[]{},153), msg);
    }

    public boolean isMoreGameBtn() {
        return FeedAdLoader.getInstance().isMoreGameBtn();
    }

    public boolean isSupportSocialAgent(int type) {
        // The int type is passed through unchanged; which values are valid is decided by the
        // loader.
        return FeedAdLoader.getInstance().isSupportSocialAgent(type);
    }


    //------------------------------支付---------------------------------------------------

    public void orderPay(final int money) {
        // Every orderPay overload forwards its arguments unchanged inside MainThread.run and
        // returns nothing. A payment result has to come back separately; event(AdEvent) routes
        // code 11 to PayResultCallUnity.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPay(money);
            }
        });
    }

    /**
     * Two-int overload; the second int is passed through unchanged to the loader's matching
     * overload.
     */
    public void orderPay(final int rmbOfPay, final int alipayOrWXpay) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPay(rmbOfPay, alipayOrWXpay);
            }
        });
    }

    /**
     * Adds an extra string, passed through as is.
     */
    public void orderPay(final int rmbOfPay, final int alipayOrWXpay, final String extra) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPay(rmbOfPay, alipayOrWXpay, extra);
            }
        });
    }

    /**
     * Adds an item quantity ahead of the extra string.
     */
    public void orderPay(final int rmbOfPay, final int alipayOrWXpay, final int quantityOfGoods, final String extra) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPay(rmbOfPay, alipayOrWXpay, quantityOfGoods, extra);
            }
        });
    }

    /**
     * Eight-argument overload. The order here, with quantity second and the payment selector
     * fifth, differs from the shorter overloads, so callers must match it exactly.
     */
    public void orderPay(final int rmbOfPay, final int quantityOfGoods, final String orderID, final String url, final int alipayOrWXpay, final String extra, final String goodsname, final String extra2) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPay(rmbOfPay, quantityOfGoods, orderID, url, alipayOrWXpay, extra, goodsname, extra2);
            }
        });
    }

    /**
     * Same as the eight-argument form with one more trailing string.
     */
    public void orderPay(final int rmbOfPay, final int quantityOfGoods, final String orderID, final String url, final int alipayOrWXpay, final String extra, final String goodsname, final String extra2, final String extra3) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPay(rmbOfPay, quantityOfGoods, orderID, url, alipayOrWXpay, extra, goodsname, extra2, extra3);
            }
        });
    }

    /**
     * String-only overload; the item string goes to the loader unchanged.
     */
    public void orderPay(final String iapItem) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPay(iapItem);
            }
        });
    }

    //支付入口是否准备好
    public boolean isPayReady() {
        // Synchronous check; not wrapped.
        return FeedAdLoader.getInstance().isPayReady();
    }

    public boolean isBillingPointExist(String point) {
        // The point string is checked by the loader synchronously.
        return FeedAdLoader.getInstance().isBillingPointExist(point);
    }

    //-----------------------关卡接口-----------------------------------
    public void startLevel(final String levelTag) {
        // Level events are wrapped like the ad calls, so start, fail and finish reach the SDK in
        // the order they were posted.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().startLevel(levelTag);
            }
        });
    }

    public void failLevel(final String levelTag, final String controlString) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // controlString is passed through unchanged alongside the level tag.
                FeedAdLoader.getInstance().failLevel(levelTag, controlString);
            }
        });
    }

    public void finishLevel(final String levelTag, final String controlString) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Same shape as failLevel.
                FeedAdLoader.getInstance().finishLevel(levelTag, controlString);
            }
        });
    }

    public void onPageStart(final String pageName) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Page start and end are wrapped, so a start posted before an end reaches the SDK
                // first.
                FeedAdLoader.getInstance().onPageStart(pageName);
            }
        });
    }

    public void onPageEnd(final String pageName) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Paired with onPageStart by page name; no pairing is checked here.
                FeedAdLoader.getInstance().onPageEnd(pageName);
            }
        });
    }

    //--------------------------统计-------------------------------------

    public void TJCustomEvent(String controlID) {
        // Statistic calls like this are synchronous and not wrapped.
        FeedAdLoader.getInstance().TJCustomEvent(controlID);
    }

    public void TJCustomEvent(String controlID, String value) {
        // Single key and value form of the custom event.
        FeedAdLoader.getInstance().TJCustomEvent(controlID, value);
    }

    public void TJCustomEvent(String controlID, HashMap<String,String> eventKey) {
        // Map form; the map is passed by reference, not copied here.
        FeedAdLoader.getInstance().TJCustomEvent(controlID, eventKey);
    }

    public void TJEventValue(String controlID, HashMap<String,String> eventKey, int value) {
        // Value form; the int is forwarded as given, with no -1 check, unlike the JSON overload
        // below.
        FeedAdLoader.getInstance().TJEventValue(controlID, eventKey, value);
    }

    //jsonStr 转为 map 后上报，value 为 -1 时按自定义事件上报
    public void TJEventValue(String controlID, String jsonStr, int value) {
        // A null or empty jsonStr skips reporting entirely. Any parse or SDK exception is printed
        // and nothing is reported.
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                HashMap<String, String> eventKey = new HashMap<>();
                JSONObject obj = new JSONObject(jsonStr);
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getString in Android's org.json turns non-string values into text, so
                    // {"lv":3} yields "3", and a nested object becomes its JSON text.
                    String val = obj.getString(key);
                    // Entries with empty keys are dropped; empty string values are kept.
                    if (!TextUtils.isEmpty(key)) {
                        eventKey.put(key, val);
                    }
                }
                if (value == -1) {
                    FeedAdLoader.getInstance().TJCustomEvent(controlID, eventKey);
                } else {
                    // Any value other than -1, including 0 and other negatives, goes to the
                    // value-event call.
                    FeedAdLoader.getInstance().TJEventValue(controlID, eventKey, value);
                }
            }
        } catch (Exception e) {
            // A failure partway through discards the partly built map, so nothing from that call
            // is reported.
            e.printStackTrace();
        }
    }

    public void TJProfileSignIn(String userID, String nickName) {
        // Renamed pass-through to profileSignIn.
        FeedAdLoader.getInstance().profileSignIn(userID, nickName);
    }

    public void TJProfileSignOff() {
        // Renamed pass-through to profileSignOff.
        FeedAdLoader.getInstance().profileSignOff();
    }

    //支付事件
    public void TJPay(double payNumber, double coinAmount, int channelNumber) {
        // Double overload; the values are forwarded without checks.
        FeedAdLoader.getInstance().TJPay(payNumber, coinAmount, channelNumber);
    }

    public void TJPay(String payNumber, String coinAmount, int channelNumber) {
        // The string overload parses both amounts with Double.parseDouble, so non-numeric text
        // throws NumberFormatException and null throws NullPointerException, both to the caller,
        // and nothing is reported.
        FeedAdLoader.getInstance().TJPay(Double.parseDouble(payNumber), Double.parseDouble(coinAmount), channelNumber);
    }

    public void TJPayAndBuy(double payCoin, String item, int itemNum, double priceInVCoin, int channelNumber) {
        // Double overload forwarded as is.
        FeedAdLoader.getInstance().TJPayAndBuy(payCoin, item, itemNum, priceInVCoin, channelNumber);
    }

    public void TJPayAndBuy(String payCoin, String item, int itemNum, String priceInVCoin, int channelNumber) {
        // Same parsing rule as the string TJPay: both amounts must be parseable numbers, or the
        // call throws before reaching the SDK.
        FeedAdLoader.getInstance().TJPayAndBuy(Double.parseDouble(payCoin), item, itemNum, Double.parseDouble(priceInVCoin), channelNumber);
    }

    public void TJPayCharge(String item, int money, int result) {
        // The caller gives no pay type; the loader's default pay type is read at call time and
        // passed along with the item, money and result.
        FeedAdLoader.getInstance().reportPayResult(item, FeedAdLoader.getInstance().getDefaultPayType(), money, result);
    }

    public void TJBuy(String Item, int itemNum, double priceInVCoin) {
        // Renamed pass-through to buy.
        FeedAdLoader.getInstance().buy(Item, itemNum, priceInVCoin);
    }

    public void TJUse(String Item, int itemNum, double priceInVCoin) {
        // Renamed pass-through to use.
        FeedAdLoader.getInstance().use(Item, itemNum, priceInVCoin);
    }

    //奖励
    public void TJBonus(double Coin, int bonusType) {
        // Coin bonus form, forwarded to bonus.
        FeedAdLoader.getInstance().bonus(Coin, bonusType);
    }

    public void TJBonus(String item, int itemNum, double priceInVCoin, int bonusType) {
        // Item bonus form, forwarded to the four-argument bonus.
        FeedAdLoader.getInstance().bonus(item, itemNum, priceInVCoin, bonusType);
    }

    public void TJChargeResult(String params) {
        // params goes to the SDK unparsed.
        FeedAdLoader.getInstance().TJChargeResult(params);
    }

    //支付结果通知unity，成功的结果同时记录到列表中
    public void PayResultCallUnity(String payResult, int itemCount, String outTradeNo, String userID) {
        // result starts as a default from StringDecoder2 and is kept when payResult matches none
        // of the three compared values. The user ID suffix at the end is added in every case.
        String result = StringDecoder2.decodeString(new byte[]{},95);
        // equals is called on payResult, so payResult must not be null.
        if (payResult.equals(StringDecoder.decodeString(new byte[]{},129))) {
            // Only this success branch records anything, adding one entry to each list. For
            // itemCount 5, user "u1" and order "o9": payList gets 5, tradeList gets "u1", a
            // separator and "5", and tradeInfoList gets that same text followed by a separator and
            // "o9".
            payList.add(itemCount);
            tradeList.add(userID + StringDecoder2.decodeString(new byte[]{},182) + itemCount);
            tradeInfoList.add(userID + StringDecoder.decodeString(new byte[]{},181) + itemCount + StringDecoder.decodeString(new byte[]{},236) + outTradeNo);
            Log.e(TAG, StringDecoder2.decodeString(new byte[]{},70) + userID + StringDecoder.decodeString(new byte[]{},183) + itemCount + StringDecoder2.decodeString(new byte[]{},158) + outTradeNo);
            result = itemCount + StringDecoder2.decodeString(new byte[]{},80) + outTradeNo;
        } else if (payResult.equals(StringDecoder2.decodeString(new byte[]{},124))) {
            // The other two recognised outcomes only change the message text; none of the lists is
            // touched.
            result = itemCount + StringDecoder2.decodeString(new byte[]{},196) + outTradeNo;
        } else if (payResult.equals(StringDecoder2.decodeString(new byte[]{},28))) {
            result = itemCount + StringDecoder2.decodeString(new byte[]{},187) + outTradeNo;
        }
        // Added after the branch, so every message ends with the user ID, whichever outcome
        // matched.
        result = result + StringDecoder.decodeString(new byte[]{},132) + userID;
        Log.e(TAG, StringDecoder.decodeString(new byte[]{},19) + result);
        // Reached from event(AdEvent) code 11. The message carries the item count and order
        // number, or just the default text, followed by the user ID.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},99), StringDecoder2.decodeString(new byte[]{},213), result);
    }

    //获取当前保存的订单列表
    public int[] GetPayList() {
        // Copies into a new int[] so the caller's array is not tied to the list; an empty list
        // gives a zero-length array, not null.
        int[] requstedPayList = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            requstedPayList[i] = payList.get(i);
        }
        return requstedPayList;
    }

    //清除掉成功的订单
    public void ClearPayList(int payItem) {
        // Removes at most one entry, the first equal to payItem, and then stops. get returns an
        // Integer that is unboxed against the int, so values are compared, not references.
        // Example: [3, 5, 3] with payItem 3 becomes [5, 3]; a missing value changes nothing.
        for (int i = 0; i < payList.size(); i++) {
            if (payList.get(i) == payItem) {
                payList.remove(i);
                break;
            }
        }
    }


    public String[] GetLostTradeIdList() {
        // Copies the list into a new array and logs each entry along the way; an empty list
        // returns a zero-length array.
        String[] innerList = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, StringDecoder.decodeString(new byte[]{},254) + tradeList.get(i));
            innerList[i] = tradeList.get(i);
        }
        return innerList;
    }

    public void ClearTradeIdList(String value) {
        for(int i=0; i<tradeList.size(); i++){
            // Matching uses contains, so the first entry that contains value anywhere in its text
            // is removed, and only that one, because of the break.
            if(tradeList.get(i).contains(value)){
                tradeList.remove(i);
                break;
            }
        }
    }

    public String[] GetLostTradeInfoList() {
        // Plain copy, without the per-entry logging that GetLostTradeIdList does.
        String[] innerList = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            innerList[i] = tradeInfoList.get(i);
        }
        return innerList;
    }

    public void ClearTradeInfoList(String tradeInfo) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            // Same first-substring-match removal as ClearTradeIdList. Passing an outTradeNo
            // matches the entry that ends with that order number.
            if (tradeInfoList.get(i).contains(tradeInfo)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    public void openQuestionH5(String start) {
        // The start string is forwarded unchanged.
        FeedAdLoader.getInstance().openQuestionH5(start);
    }

    public void openSurveyH5(String start) {
        FeedAdLoader.getInstance().openSurveyH5(start);
    }

    public void OpenWebGLGame(String url) {
        // The URL is forwarded unchanged.
        FeedAdLoader.getInstance().OpenWebGLGame(url);
    }

    //--------------------------------设备相关---------------------------------------------------
    public int getNetState() {
        // Device and app queries from here down are synchronous pass-throughs that return the
        // loader's value unchanged.
        return FeedAdLoader.getInstance().getNetState();
    }

    public void getVerForNet() {
        // Returns nothing here; whatever the loader produces has to reach the game some other way.
        FeedAdLoader.getInstance().getVerForNet();
    }

    public int getMarketType() {
        return FeedAdLoader.getInstance().getMarketType();
    }

    public String getLsn() {
        return FeedAdLoader.getInstance().getLsn();
    }

    public String getDnid() {
        return FeedAdLoader.getInstance().getDnid();
    }

    public String getImei() {
        return FeedAdLoader.getInstance().getImei();
    }

    //获取Android id
    public String getAndroidId() {
        return FeedAdLoader.getInstance().getAndroidId();
    }

    public String getBuyChannel() {
        return FeedAdLoader.getInstance().getBuyChannel();
    }

    //获取渠道信息
    public String getChannel() {
        return FeedAdLoader.getInstance().getChannel();
    }

    public String getVerName() {
        return FeedAdLoader.getInstance().getVerName();
    }

    //获取包名
    public String getPkgName() {
        return FeedAdLoader.getInstance().getPkgName();
    }

    public String getPrjid() {
        return FeedAdLoader.getInstance().getPrjid();
    }

    public String getAppid() {
        return FeedAdLoader.getInstance().getAppid();
    }

    public String getCity() {
        return FeedAdLoader.getInstance().getCity();
    }

    public String getBuyUserId() {
        return FeedAdLoader.getInstance().getBuyUserId();
    }

    public String getAppKey() {
        return FeedAdLoader.getInstance().getAppKey();
    }

    public void getUserSysInfo(String info) {
        FeedAdLoader.getInstance().getUserSysInfo(info);
    }

    //获取APP名字
    public String getAppName() {
        return FeedAdLoader.getInstance().getAppName();
    }

    public void showPayFailDialog() {
        FeedAdLoader.getInstance().showPayFailDialog();
    }

    public void initGameConfig(int flag) {
        // flag is passed through unchanged.
        FeedAdLoader.getInstance().initGameConfig(flag);
    }

    public String getWifiSSID() {
        return FeedAdLoader.getInstance().getWifiSSID();
    }

    public String getImsi() {
        return FeedAdLoader.getInstance().getImsi();
    }

    public String getIp() {
        return FeedAdLoader.getInstance().getIp();
    }

    public int getIsHarmonyOs() {
        return FeedAdLoader.getInstance().getIsHarmonyOs();
    }

    //获取oaid
    public String getOaid() {
        return FeedAdLoader.getInstance().getOaid();
    }

    public int getMusicVolume() {
        return FeedAdLoader.getInstance().getMusicVolume();
    }

    public boolean grantedPermission(String permission) {
        // The permission name goes to the loader, which decides; nothing here calls the platform
        // check.
        return FeedAdLoader.getInstance().grantedPermission(permission);
    }

    //震动手机
    public void shockPhone() {
        FeedAdLoader.getInstance().shockPhone();
    }

    public void shockPhoneTime(long time) {
        FeedAdLoader.getInstance().shockPhoneTime(time);
    }

    public void reportUserData(String jsonStr) {
        FeedAdLoader.getInstance().reportUserData(jsonStr);
    }

    public void getReportUserData() {
        FeedAdLoader.getInstance().getReportUserData();
    }

    public void requestPermissions(String callback) {
        // The callback string is forwarded; this method does not request permissions through the
        // activity itself.
        FeedAdLoader.getInstance().requestPermissions(callback);
    }

    public void reportUserGameInfo(String roleId, String roleName, int roleLevel, String zoneId, String zoneName, String balanceCoin, int vipLevel, int power, String partyName) {
        // Nine values are forwarded in the same order; balanceCoin stays a string.
        FeedAdLoader.getInstance().reportUserGameInfo(roleId, roleName, roleLevel, zoneId, zoneName, balanceCoin, vipLevel, power, partyName);
    }

    public void pullLaunchAppList(String info) {
        FeedAdLoader.getInstance().pullLaunchAppList(info);
    }

    public String getNativeData(String funName) {
        // funName goes to the loader, which returns a string for it.
        return FeedAdLoader.getInstance().getNativeData(funName);
    }

    public void showToast(final String msg) {
        // Wrapped like the ad calls.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().showToast(msg);
            }
        });
    }

    public void openUrl(final String data) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Wrapped in the same way; data is passed unchanged.
                FeedAdLoader.getInstance().openUrl(data);
            }

        });
    }

    public void applicationExit() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Wrapped; how the exit happens is up to the loader.
                FeedAdLoader.getInstance().applicationExit();
            }
        });
    }

    public void closeAccount() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().closeAccount();
            }
        });
    }

    public void exposure(String code, String requestId) {
        // Pass-through of code and request ID.
        FeedAdLoader.getInstance().exposure(code, requestId);
    }

    public void updateADCfg() {
        FeedAdLoader.getInstance().updateADCfg();
    }

    //打开客服中心
    public void openClientCenter(final String userid, final String customType, final boolean bIsHandIn) {
        // Not wrapped, although its parameters are declared final.
        FeedAdLoader.getInstance().openClientCenter(userid, customType, bIsHandIn);
    }

    public boolean getKeyEnable() {
        // Reads the key flag through getInstance(); onKeyDown and onKeyUp read the same kind of
        // flag through the gameManager field.
        return FeedAdLoader.getInstance().getKeyEnable();
    }

    public void setKeyEnable(boolean enable) {
        // Passes 0L where onResume passes 600. The next onPause or onResume overwrites whatever is
        // set here.
        FeedAdLoader.getInstance().setKeyEnable(enable, 0L);
    }

    public boolean getAuditSwitch() {
        // Synchronous pass-through.
        return FeedAdLoader.getInstance().getAuditSwitch();
    }

    public void updateOrderState(String orderID) {
        // Order ID forwarded for the loader's update call.
        FeedAdLoader.getInstance().updateOrderState(orderID);
    }

    public void updateOrderStateV3(String orderID) {
        // V3 variant, same argument.
        FeedAdLoader.getInstance().updateOrderStateV3(orderID);
    }

    public String getAutoNodeInfo() {
        return FeedAdLoader.getInstance().getAutoNodeInfo();
    }

    public void setNodeInfo(String sceneId) {
        // Scene ID forwarded.
        FeedAdLoader.getInstance().setNodeInfo(sceneId);
    }

    public void closeAutoPos(String error) {
        // Both closeAutoPos and openAutoPos take one string forwarded as is.
        FeedAdLoader.getInstance().closeAutoPos(error);
    }

    public void openAutoPos(String error) {
        FeedAdLoader.getInstance().openAutoPos(error);
    }

    public void getChatList() {
        FeedAdLoader.getInstance().getChatList();
    }

    public void reportAbTestAction(String type) {
        FeedAdLoader.getInstance().reportAbTestAction(type);
    }

    public void wordFilterUpdate() {
        FeedAdLoader.getInstance().wordFilterUpdate();
    }

    public String wordFilter(String text) {
        // Returns the loader's filtered text.
        return FeedAdLoader.getInstance().wordFilter(text);
    }

    public void reportBalance(int gameCoins, int useCoins) {
        // Two ints forwarded in order.
        FeedAdLoader.getInstance().reportBalance(gameCoins, useCoins);
    }

    public String getTasksActvitys() {
        return FeedAdLoader.getInstance().getTasksActvitys();
    }

    public void setTjParameter(String json) {
        // JSON string forwarded unparsed.
        FeedAdLoader.getInstance().setTjParameter(json);
    }

    public void getOrderData(String iapExtra) {
        // Order data request; the reply, if any, arrives outside this method.
        FeedAdLoader.getInstance().getOrderData(iapExtra);
    }

    public void getOrderDataV3(String iapExtra) {
        // V3 variant of getOrderData.
        FeedAdLoader.getInstance().getOrderDataV3(iapExtra);
    }

    public String getXyxConfigString() {
        return FeedAdLoader.getInstance().getXyxConfigString();
    }

    public String getLaunchOption() {
        // Returns the loader's string directly.
        return FeedAdLoader.getInstance().getLaunchOption();
    }

    public String getSignature() {
        return FeedAdLoader.getInstance().getSignature();
    }

    public int getCurBatteryLev() {
        // Returns the loader's int directly.
        return FeedAdLoader.getInstance().getCurBatteryLev();
    }

    public void cashMoney(int payType, String realName, String idCard, float moneyAll, int withDrawType) {
        // Five withdrawal fields forwarded unchanged, including the float amount.
        FeedAdLoader.getInstance().cashMoney(payType, realName, idCard, moneyAll, withDrawType);
    }

    public void getCashConfig() {
        FeedAdLoader.getInstance().getCashConfig();
    }

    public void certification(String type, String json) {
        // Both strings forwarded; results come back outside this method.
        FeedAdLoader.getInstance().certification(type, json);
    }

    public boolean identityCardVerification(String idCard) {
        // Returns the loader's boolean check for the card string.
        return FeedAdLoader.getInstance().identityCardVerification(idCard);
    }

    public void checkOrderId(String orderId) {
        FeedAdLoader.getInstance().checkOrderId(orderId);
    }

    public boolean redeemEnable() {
        return FeedAdLoader.getInstance().redeemEnable();
    }

    public int authState() {
        // Returns the loader's int state unchanged.
        return FeedAdLoader.getInstance().authState();
    }

    public boolean CDKeyIsSupport() {
        return FeedAdLoader.getInstance().CDKeyIsSupport();
    }

    public void useCDKey(String info) {
        // The CD key info is forwarded; a reply can arrive later as AdEvent code 14 through
        // requestCDKeyCallUnity.
        FeedAdLoader.getInstance().useCDKey(info);
    }

    public void requestCDKeyCallUnity(String state, String title, String msg) {
        // Reached from event(AdEvent) code 14. State, title and message are joined into one string
        // with separators, in that order.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},44), StringDecoder2.decodeString(new byte[]{},218), state + StringDecoder.decodeString(new byte[]{},79) + title + StringDecoder2.decodeString(new byte[]{},255) + msg);
    }

    public int getHideAdFlag() {
        return FeedAdLoader.getInstance().getHideAdFlag();
    }

    public void setHideAdFlag(int flag) {
        // The int flag goes to the loader, which getHideAdFlag then reads back.
        FeedAdLoader.getInstance().setHideAdFlag(flag);
    }

    public String getDefaultFeeInfo() {
        return FeedAdLoader.getInstance().getDefaultFeeInfo();
    }

    public String getFeeInfoByType(int type) {
        return FeedAdLoader.getInstance().getFeeInfoByType(type);
    }

    public String getDefaultFeeItem(int banComparator) {
        // banComparator is forwarded unchanged; the returned string comes from the loader.
        return FeedAdLoader.getInstance().getDefaultFeeItem(banComparator);
    }

    public int getDefaultPayType() {
        return FeedAdLoader.getInstance().getDefaultPayType();
    }

    public int getChargeStatus() {
        return FeedAdLoader.getInstance().getChargeStatus();
    }

    public int getButtonType(int type) {
        return FeedAdLoader.getInstance().getButtonType(type);
    }

    public int getGiftCtrlFlagUse(int type) {
        return FeedAdLoader.getInstance().getGiftCtrlFlagUse(type);
    }

    public void setDomainType(int type) {
        FeedAdLoader.getInstance().setDomainType(type);
    }

    public String getFeeItemByTypeAndId(int payType, int feeId) {
        // Looks up by pay type and fee ID together.
        return FeedAdLoader.getInstance().getFeeItemByTypeAndId(payType, feeId);
    }

    /**
     * Wrapped pay call that names the pay type first; money and extra follow the item ID or code.
     */
    public void orderPayWithType(final int payType, final int itemIdOrItemCode, final int money, final String extra) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPayWithType(payType, itemIdOrItemCode, money, extra);
            }
        });
    }

    public void inviteADReport(int delayTime) {
        // The delay int is forwarded; any waiting happens inside the loader.
        FeedAdLoader.getInstance().inviteADReport(delayTime);
    }

    public void getHbGroupMsg(int pageSize, String orderID) {
        // Page size and order ID forwarded; results can come back as AdEvent code 12 through
        // requestHbGroupInfoCallUnity.
        FeedAdLoader.getInstance().getHbGroupMsg(pageSize, orderID);
    }

    //****************************PVP部分接口
    public void pvpLogin(String gameName, String headImg, String code) {
        // PVP calls are synchronous pass-throughs; replies can return as AdEvent code 15 through
        // requestPvpInfoCallUnity.
        FeedAdLoader.getInstance().pvpLogin(gameName, headImg, code);
    }

    public void pvpGameStart(String gameid) {
        FeedAdLoader.getInstance().pvpGameStart(gameid);
    }

    public void pvpAdReport(int ecpmType) {
        // The int is forwarded unchanged.
        FeedAdLoader.getInstance().pvpAdReport(ecpmType);
    }

    public void pvpBindWX(String wxCode, String position, String gameid) {
        // Three strings forwarded in order.
        FeedAdLoader.getInstance().pvpBindWX(wxCode, position, gameid);
    }

    public void pvpWithDraw(String gameid) {
        FeedAdLoader.getInstance().pvpWithDraw(gameid);
    }

    public void pvpTicketReport(int eventType, int rankId) {
        FeedAdLoader.getInstance().pvpTicketReport(eventType, rankId);
    }

    public void pvpWithDrawList(int typeID, int page) {
        // Type ID and page number forwarded.
        FeedAdLoader.getInstance().pvpWithDrawList(typeID, page);
    }

    public void pvpReceiveAward(String gameid) {
        FeedAdLoader.getInstance().pvpReceiveAward(gameid);
    }

    public void openRank() {
        // Unlike the other PVP calls, this one is wrapped for MainThread.run.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openRank();
            }
        });
    }

    /**
     * Another wrapped orderPay overload, taking an amount and an extra string.
     */
    public void orderPay(final int rmbOfPay, final String extra) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPay(rmbOfPay, extra);
            }
        });
    }

    public void downloadApp(String url) {
        // URL forwarded unchanged.
        FeedAdLoader.getInstance().downloadApp(url);
    }

    public void inviteShare() {
        FeedAdLoader.getInstance().inviteShare();
    }

    /**
     * Invite calls are one-line synchronous pass-throughs; replies can return as AdEvent code 8
     * through requestInviteInfoCallUnity.
     */
    public void inviteLogin(){FeedAdLoader.getInstance().inviteLogin();}

    public void inviteGetRankInfo(){FeedAdLoader.getInstance().inviteGetRankInfo();}

    public void getInviteInfo() {
        FeedAdLoader.getInstance().getInviteInfo();
    }

    public void getInviteDevoteList(int pageNumber, int pageSize) {
        // Page number and page size forwarded.
        FeedAdLoader.getInstance().getInviteDevoteList(pageNumber, pageSize);
    }

    public void getInviteDrawList(int pageNumber, int pageSize) {
        FeedAdLoader.getInstance().getInviteDrawList(pageNumber, pageSize);
    }

    public void inviteWithDraw(int type, float amount) {
        // Type and float amount forwarded.
        FeedAdLoader.getInstance().inviteWithDraw(type, amount);
    }


    public void inviteBindWX(String openID, String jsonStr, String extra1, String supp_token) {
        // Four strings forwarded in order.
        FeedAdLoader.getInstance().inviteBindWX(openID, jsonStr, extra1, supp_token);
    }


    public void invitePassReport(int code) {
        FeedAdLoader.getInstance().invitePassReport(code);
    }



    public void inviteVisit() {
        FeedAdLoader.getInstance().inviteVisit();
    }

    public void setAccountId(String accountId) {
        // Account ID forwarded.
        FeedAdLoader.getInstance().setAccountId(accountId);
    }

    /**
     * Wrapped; the five rank values are captured and forwarded in order.
     */
    public void sumbitRankData(final String profile, final int rankKey, final int rankValue, final int uploadType, final int shareFriend) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().sumbitRankData(profile, rankKey, rankValue, uploadType, shareFriend);
            }
        });
    }

    /**
     * The map is captured by reference and used when the Runnable runs, so changes the caller
     * makes in between are visible to the SDK.
     */
    public void share(final HashMap<String, String> extraData) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().share(extraData);
            }
        });
    }

    //jsonStr 转为 map 后分享
    public void share(String jsonStr) {
        // The map is built right away on the caller's thread, and only the share call is deferred.
        // extraData is effectively final, which lets the Runnable capture it. Only JSONException
        // is caught, so other exceptions go to the caller.
        try {
            JSONObject obj = new JSONObject(jsonStr);
            Iterator<String> keys = obj.keys();
            HashMap<String, String> extraData = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values go through getString's text conversion. Unlike TJEventValue, empty keys
                // are kept.
                extraData.put(key, obj.getString(key));
            }
            MainThread.run(new Runnable() {
                @Override
                public void run() {
                    FeedAdLoader.getInstance().share(extraData);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //隐私政策
    public void openPrivacyPolicy() {
        // The policy and agreement pages below all use the same MainThread.run wrapper with no
        // arguments, apart from openActivityWeb.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openPrivacyPolicy();
            }
        });
    }

    //用户协议
    public void openUserAgreement() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openUserAgreement();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Same wrapper, calling a different loader page.
                FeedAdLoader.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    public void openUserAgreementByWeb() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openUserAgreementByWeb();
            }
        });
    }

    //退出游戏
    public void openExitGame() {
        // Wrapped like the other page openers.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openExitGame();
            }
        });
    }

    //打开意见反馈
    public void openFeedback() {
        // Three openFeedback overloads differ only in how many strings they forward.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openFeedback();
            }
        });
    }

    public void openFeedback(final String userid) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openFeedback(userid);
            }
        });
    }

    public void openFeedback(final String userid, final String extra) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openFeedback(userid, extra);
            }
        });
    }

    public void openActivityWeb(String url, String activityName) {
        // url and activityName are effectively final, which lets the Runnable capture them.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openActivityWeb(url, activityName);
            }
        });
    }

    public void openActivityNotice() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openActivityPage();
            }
        });
    }

    /**
     * The map is captured by reference, as in share(HashMap).
     */
    public void orderPay(final HashMap<String, String> extraData) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPay(extraData);
            }
        });
    }

    /**
     * Same as the map overload with a payment selector in front.
     */
    public void orderPay(final int alipayOrWXpay, final HashMap<String, String> extraData) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().orderPay(alipayOrWXpay, extraData);
            }
        });
    }

    public void openAppraise() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openAppraise();
            }
        });
    }

    public void openMarket(final String params) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // params forwarded unchanged.
                FeedAdLoader.getInstance().openMarket(params);
            }
        });
    }

    public void openMarketPlus(final String marketPick, final String url) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Two strings forwarded in order.
                FeedAdLoader.getInstance().openMarketPlus(marketPick, url);
            }
        });
    }

    public void openMiniProgram(final String appId, final String path) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // App ID and path forwarded unchanged.
                FeedAdLoader.getInstance().openMiniProgram(appId, path);
            }
        });
    }

    public void openMoreGame() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().openMoreGame();
            }
        });
    }

    public void openAuth() {
        // Not wrapped, unlike most of the open* methods.
        FeedAdLoader.getInstance().openAuth();
    }

    public void openDB() {
        FeedAdLoader.getInstance().openDB();
    }

    public void openIntegralActivity() {
        FeedAdLoader.getInstance().openIntegralActivity();
    }

    public void openNewIntegralActivity(String params) {
        FeedAdLoader.getInstance().openNewIntegralActivity(params);
    }

    public void openNewIntegralActivityV3(String params) {
        // V3 variant of openNewIntegralActivity.
        FeedAdLoader.getInstance().openNewIntegralActivityV3(params);
    }

    public void getIntegralData() {
        // A reply can come back as AdEvent code 6 through requestIntegralDataCallUnity.
        FeedAdLoader.getInstance().getIntegralData();
    }

    public void setAuthForceClose(boolean forceClose) {
        // The boolean is forwarded unchanged.
        FeedAdLoader.getInstance().setAuthForceClose(forceClose);
    }

    public String nativeGetConfigString(){
        return FeedAdLoader.getInstance().nativeGetConfigString();
    }

    public void setSceneName(String name){
        FeedAdLoader.getInstance().setSceneName(name);
    }

    public void setGameName(String name){
        FeedAdLoader.getInstance().setGameName(name);
    }

    public void requestGetSceneNameCallUnity(){
        // Reached from event(AdEvent) code 9. It sends an empty payload; only the target method
        // name matters.
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},215), StringDecoder2.decodeString(new byte[]{},231), "");
    }

    public void setGameSystemUrl(String name){
        // The second argument is fixed by StringDecoder2, whereas the two-argument
        // setGameSystemUrl lets the caller choose it.
        FeedAdLoader.getInstance().setGameSystemUrl(name, StringDecoder2.decodeString(new byte[]{},187));
    }

    //系统角色登录
    public void gameSystemLogin(String userID, String access_token, String headimg, String gameName, int gender, int level, int currency, int power, HashMap<String, String> mapExtra, String extra1, String extra2, String extra3){
        // Uses action code 1001. The access token is forwarded in the position right after the
        // user ID.
        FeedAdLoader.getInstance().gameSystemLogin(1001, userID, access_token, headimg, gameName, gender, level, currency, power, mapExtra, extra1, extra2, extra3);
    }

    public void gameSystemLogin(String userID, String headimg, String gameName, int gender, int level, int currency, int power, HashMap<String, String> mapExtra, String extra1, String extra2, String extra3){
        // Action 1001 with a fixed empty string in the second position and the caller's map extra.
        FeedAdLoader.getInstance().gameSystemLogin(1001, "", userID, headimg, gameName, gender, level, currency, power, mapExtra, extra1, extra2, extra3);
    }

    public void gameSystemLogin(String userID, String headimg, String gameName, int gender, int level, int currency, int power, String extraJson, String extra1, String extra2, String extra3){
        // Passing a String for the extra field selects the loader overload that takes extraJson
        // instead of a map.
        FeedAdLoader.getInstance().gameSystemLogin(1001, "", userID, headimg, gameName, gender, level, currency, power, extraJson, extra1, extra2, extra3);
    }


    //系统查询操作
    public void gameSystemQuery(String userID){
        // Action 1002 with zeros and empty strings. Because the tenth argument is the literal "",
        // the String extraJson overload is chosen, not the map one.
        FeedAdLoader.getInstance().gameSystemLogin(1002, userID, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public void gameSystemQuery(String userID, String access_token, String headimg, String gameName, int gender, int level, int currency, int power, HashMap<String, String> mapExtra, String extra1, String extra2, String extra3){
        // Query with full fields and a map extra, under action 1002.
        FeedAdLoader.getInstance().gameSystemLogin(1002, userID, access_token, headimg, gameName, gender, level, currency, power, mapExtra, extra1, extra2, extra3);
    }

    public void gameSystemQuery(String userID, String access_token, String headimg, String gameName, int gender, int level, int currency, int power, String extraJson, String extra1, String extra2, String extra3){
        FeedAdLoader.getInstance().gameSystemLogin(1002, userID, access_token, headimg, gameName, gender, level, currency, power, extraJson, extra1, extra2, extra3);
    }

    public void gameSystemReport(String userID, int level, int currency, int serverId, HashMap<String, String> mapExtra, String extra1, String extra2){
        // Report calls use action code 2001 and a separate loader method.
        FeedAdLoader.getInstance().gameSystemReport(2001, userID, level, currency, serverId, mapExtra, extra1, extra2);
    }

    public void gameSystemReport(String userID, int level, int currency, int serverId, String extraJson, String extra1, String extra2){
        // String extraJson variant of the report.
        FeedAdLoader.getInstance().gameSystemReport(2001, userID, level, currency, serverId, extraJson, extra1, extra2);
    }



    //注册系统角色
    public void gameSystemRegister(String userID, String headimg, String gameName, int gender, int level, int currency, int power, HashMap<String, String> mapExtra, String extra1, String extra2, String extra3){
        // Sends the same 1001 action and argument layout as the map overload of gameSystemLogin
        // that has no access token.
        FeedAdLoader.getInstance().gameSystemLogin(1001, "", userID, headimg, gameName, gender, level, currency,power,mapExtra, extra1, extra2, extra3);
    }

    public void gameSystemBind(String userId, String extra1, String extra2, String extra3, String mapStr, int serverID){
        // Six values forwarded in order; mapStr stays a string.
        FeedAdLoader.getInstance().gameSystemBind(userId, extra1, extra2, extra3, mapStr, serverID);
    }

    public void netCashLogin() {
        // Net-cash calls are synchronous pass-throughs; replies can return as AdEvent code 7
        // through requestNetCashInfoCallUnity.
        FeedAdLoader.getInstance().netCashLogin();
    }

    public void netCashGetUserInfo(String nickName, String percent) {
        FeedAdLoader.getInstance().netCashGetUserInfo(nickName, percent);
    }

    public void getWeChatInfo(int delay) {
        // The delay int is forwarded; any waiting happens in the loader.
        FeedAdLoader.getInstance().getWeChatInfo(delay);
    }

    public void netCashWXLogin(String userID, String percent, String userName, String avatar) {
        FeedAdLoader.getInstance().netCashWXLogin(userID, percent, userName, avatar);
    }

    public void netCashGetCoins() {
        FeedAdLoader.getInstance().netCashGetCoins();
    }

    public void netCashQuickAward(int totalCoins, String percent, int Progressivepercent) {
        FeedAdLoader.getInstance().netCashQuickAward(totalCoins, percent, Progressivepercent);
    }

    public void netCashWithDrawCoins(String percent, int totalCoins, float amount) {
        FeedAdLoader.getInstance().netCashWithDrawCoins(percent, totalCoins, amount);
    }

    public void netCashAwardCoins(int totalCoins) {
        FeedAdLoader.getInstance().netCashAwardCoins(totalCoins);
    }

    public void netCashBindWX(String percent, String userID, String openID, String openIDCallback) {
        FeedAdLoader.getInstance().netCashBindWX(percent, userID, openID, openIDCallback);
    }

    public void netCashBindAL(String userID) {
        FeedAdLoader.getInstance().netCashBindAL(userID);
    }

    public void netCashWithdraw(int totalCoins, float amount) {
        // This overload supplies a fixed percent string from StringDecoder; the three-argument
        // form lets the caller give it.
        FeedAdLoader.getInstance().netCashWithdraw(StringDecoder.decodeString(new byte[]{},118), totalCoins, amount);
    }

    public void netCashWithdraw(String percent, int totalCoins, float amount) {
        FeedAdLoader.getInstance().netCashWithdraw(percent, totalCoins, amount);
    }

    public void netCashLimitWithdraw(int totalCoins, float amount) {
        // Same pattern as netCashWithdraw, with its own fixed percent string.
        FeedAdLoader.getInstance().netCashLimitWithdraw(StringDecoder.decodeString(new byte[]{},234), totalCoins, amount);
    }

    public void netCashLimitWithdraw(String percent, int totalCoins, float amount) {
        FeedAdLoader.getInstance().netCashLimitWithdraw(percent, totalCoins, amount);
    }

    public void netCashCustomWithDraw(String percent, float amount) {
        FeedAdLoader.getInstance().netCashCustomWithDraw(percent, amount);
    }

    public void netCashGetNewWithDraw(String percent, String userID, float amount) {
        FeedAdLoader.getInstance().netCashGetNewWithDraw(percent, userID, amount);
    }

    public void netCashGetRequireWithDraw(String percent, String userID, int amount) {
        // The int and float overloads of netCashGetRequireWithDraw differ only in the amount type;
        // Java picks one at compile time from the argument type.
        FeedAdLoader.getInstance().netCashGetRequireWithDraw(percent, userID, amount);
    }

    public void netCashGetRequireWithDraw(String percent, String userID, float amount) {
        FeedAdLoader.getInstance().netCashGetRequireWithDraw(percent, userID, amount);
    }

    public void netCashEnterWallet() {
        FeedAdLoader.getInstance().netCashEnterWallet();
    }

    public void netCashGetPiggly() {
        FeedAdLoader.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        FeedAdLoader.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String percent) {
        FeedAdLoader.getInstance().netCashGetRecordRequire(percent);
    }

    public void netCashGetWithDrawConfig() {
        FeedAdLoader.getInstance().netCashGetWithDrawConfig();
    }

    public void requestXyxConfig(String orderID) {
        // Order ID forwarded.
        FeedAdLoader.getInstance().requestXyxConfig(orderID);
    }

    public void openWxCustomer(final String jsonStr, final String customType) {
        // The callback parses info as JSON and reads two fields. If parsing fails, type and title
        // stay "" and AdEvent code 22 is still posted, so Unity gets a reply either way.
        FeedAdLoader.getInstance().openWxCustomer(jsonStr, customType, new FeedAdLoader.ResultCallback() {
            @Override
            public void onResult(boolean result, String info) {
                String title = "";
                String type = "";
                try {
                    JSONObject obj = new JSONObject(info);
                    type = obj.getString(StringDecoder.decodeString(new byte[]{},88));
                    title = obj.getString(StringDecoder.decodeString(new byte[]{},78));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Arguments go in type-then-title order, which is the order
                // openWxCustomerResultCallUnity expects when event(AdEvent) unpacks code 22.
                AdEvent adEvent = new AdEvent(22, type, title);
                EventBus.getDefault().post(adEvent);
            }
        });
    }

    public void openWxCustomerResultCallUnity(String type, String title) {
        // Joins type and title with a separator from StringDecoder; both may be empty after a
        // parse failure.
        String info = type + StringDecoder.decodeString(new byte[]{},87) + title;
        Logger2.info(StringDecoder2.decodeString(new byte[]{},102), StringDecoder2.decodeString(new byte[]{},113)+info);
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},228), StringDecoder.decodeString(new byte[]{},32), info);
    }

    public void setCommonParameter(String jsonStr) {
        // JSON string forwarded unparsed.
        FeedAdLoader.getInstance().setCommonParameter(jsonStr);
    }

    public String getAssetsFileData(String fileName){
        // Returns the loader's content for the named asset; openZfbDp uses this.
        return FeedAdLoader.getInstance().getAssetsFileData(fileName);
    }

    public String getHostUrl(String parseType, String requestHost){
        return FeedAdLoader.getInstance().getHostUrl(parseType, requestHost);
    }

    public void getLostOrderData(){
        FeedAdLoader.getInstance().getLostOrderData();
    }

    public void getLostOrderDataV3(){
        FeedAdLoader.getInstance().getLostOrderDataV3();
    }

    public void replenishmentPayOrder(){
        FeedAdLoader.getInstance().replenishmentPayOrder();
    }

    public void getProdouctData(){
        FeedAdLoader.getInstance().getProdouctData();
    }

    public void getProdouctDataV3(){
        FeedAdLoader.getInstance().getProdouctDataV3();
    }

    //获取配置值
    public String getConfigValue(String orderId) {
        return FeedAdLoader.getInstance().getConfigValue(orderId);
    }

    public String consumePayOrder(String orderId){
        // Returns the loader's string for the consumed order.
        return FeedAdLoader.getInstance().consumePayOrder(orderId);
    }

    public void reportUserDataCallUnity(String uid, int state, String serialNumber){
        Logger2.debugAlt(TAG, serialNumber);
        // A state of 0 selects one word and any other value selects the other. Example: uid "u1",
        // state 0, serial "s7" sends "u1#", the first word, "#s7".
        String logState = (state == 0) ? StringDecoder2.decodeString(new byte[]{},143) : StringDecoder2.decodeString(new byte[]{},29);
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},103), StringDecoder2.decodeString(new byte[]{},74), uid+"#"+logState+"#"+serialNumber);
    }

    public void getMailConfig(String callbackName){
        // callbackName is forwarded; the loader uses it for its reply.
        FeedAdLoader.getInstance().getMailConfig(callbackName);
    }

    public void getBlackConfig(String callbackName){
        FeedAdLoader.getInstance().getBlackConfig(callbackName);
    }

    //实名认证结果通知unity，三条分支分别对应解析成功、JSON解析失败和其他异常
    public void authCertifyCallUnity(String msg) {
        // Reached from event(AdEvent) code 24. An empty or null msg gets one message at once and
        // returns, before any parsing.
        Logger2.debugAlt(TAG, msg);
        if (TextUtils.isEmpty(msg)) {
            UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},197), StringDecoder.decodeString(new byte[]{},222), StringDecoder.decodeString(new byte[]{},65) + msg + StringDecoder.decodeString(new byte[]{},195));
            return;
        }
        // Defaults survive missing keys. A message with neither key still parses, so Unity
        // receives code 1, the msg and ishook 0.
        int code = 1;
        int ishook = 0;
        boolean parsed = false;
        try {
            try {
                JSONObject json = new JSONObject(msg);
                if (json.has(StringDecoder2.decodeString(new byte[]{},123))) {
                    code = json.getInt(StringDecoder2.decodeString(new byte[]{},31));
                    if (code == 0 && json.has(StringDecoder.decodeString(new byte[]{},192))) {
                        // The data field is decoded by PayloadDecoder and parsed as JSON only when
                        // code is 0. ishook comes from that inner object.
                        String data = PayloadDecoder.decode(json.getString(StringDecoder2.decodeString(new byte[]{},174)));
                        JSONObject dataobj = new JSONObject(data);
                        if (dataobj.has(StringDecoder.decodeString(new byte[]{},149))) {
                            ishook = dataobj.getInt(StringDecoder.decodeString(new byte[]{},184));
                        }
                    }
                }
                parsed = true;
            } catch (JSONException e) {
                // A JSON failure keeps whatever code had already been read. If code was read as 0
                // but the payload is not JSON, the fallback branch below sends 0, the msg and "0".
                Logger2.debugAlt(TAG, StringDecoder2.decodeString(new byte[]{},153));
            }
        } catch (Throwable e) {
            // Any non-JSON throwable sends one message with the current code and then rethrows, so
            // the subscriber that called this method sees the exception.
            UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},36), StringDecoder.decodeString(new byte[]{},36), code + StringDecoder.decodeString(new byte[]{},171) + msg + StringDecoder2.decodeString(new byte[]{},113) + "0");
            throw e;
        }
        if (parsed) {
            // Sent when parsing finished: the code, the original msg and the ishook value, with
            // separators between them.
            UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},22), StringDecoder.decodeString(new byte[]{},35), code + StringDecoder.decodeString(new byte[]{},229) + msg + StringDecoder.decodeString(new byte[]{},118) + ishook);
        } else {
            UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},51), StringDecoder2.decodeString(new byte[]{},243), code + StringDecoder2.decodeString(new byte[]{},20) + msg + StringDecoder2.decodeString(new byte[]{},187) + "0");
        }
    }

    public String getUuid() {
        return FeedAdLoader.getInstance().getUuid();
    }

    public void setTrackArtifact(String resJson) {
        // JSON string forwarded unparsed.
        FeedAdLoader.getInstance().setTrackArtifact(resJson);
    }

    public void setALiYunUpData(String data) {
        FeedAdLoader.getInstance().setALiYunUpData(data);
    }

    public String getOpenGLVersion(){
        return FeedAdLoader.getInstance().getOpenGLVersion();
    }

    public String getCustomSwitch(String nameID){
        // Returns the loader's value for the switch name.
        return FeedAdLoader.getInstance().getCustomSwitch(nameID);
    }

    public String getRedPacketSwitch() {
        return FeedAdLoader.getInstance().getRedPacketSwitch();
    }

    public void setConsumeOrderSwitch(boolean isOpen){
        // The boolean goes to the loader, which getConsumeOrderSwitch then reads back.
        FeedAdLoader.getInstance().setConsumeOrderSwitch(isOpen);
    }

    public boolean getConsumeOrderSwitch(){
        return FeedAdLoader.getInstance().getConsumeOrderSwitch();
    }

    public int getVideoLimitOpenNum() {
        return FeedAdLoader.getInstance().getVideoLimitOpenNum();
    }

    public void openInnerUrl(final String jumpUrl){
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // Wrapped like openUrl; jumpUrl is passed unchanged.
                FeedAdLoader.getInstance().openInnerUrl(jumpUrl);
            }
        });
    }

    public void coolSplashCallUnity(String code, String type){
        Logger2.debugAlt(TAG, StringDecoder.decodeString(new byte[]{},113)+ code +StringDecoder2.decodeString(new byte[]{},102)+ type);
        // Reached from event(AdEvent) code 25. Code and type are joined with one separator.
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},3), StringDecoder.decodeString(new byte[]{},84), code+StringDecoder.decodeString(new byte[]{},34)+type);

    }

    public void setDebug(boolean debug){
        // Debug and log flags are forwarded to the loader and have no effect in this class.
        FeedAdLoader.getInstance().setDebug(debug);
    }

    public void setLogFlag(boolean logFlag) {
        FeedAdLoader.getInstance().setLogFlag(logFlag);
    }



    public void kafkaReport(int code, String s) {
        // The int code and string are forwarded to the loader's report call.
        FeedAdLoader.getInstance().kafkaReport(code, s);
    }

    public String getConfigVigameValue(String value){
        return FeedAdLoader.getInstance().getConfigVigameValue(value);
    }

    public void requestPushInfoCallUnity(boolean isOpen){
        // Reached from event(AdEvent) code 3. One of two fixed strings is picked by isOpen.
        String status = isOpen ? StringDecoder.decodeString(new byte[]{},117) : StringDecoder.decodeString(new byte[]{},105);
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},94), StringDecoder.decodeString(new byte[]{},54), status);
    }

    public void getQuestionWinConfig(){
        FeedAdLoader.getInstance().getQuestionWinConfig();
    }

    public int getQuestionResState(){
        // Returns the loader's int state directly.
        return FeedAdLoader.getInstance().getQuestionResState();
    }

    public void openQuestionnaire(String adId){
        // The ad ID is forwarded; the outcome can come back as AdEvent code 27 through
        // questionnaireUnity.
        FeedAdLoader.getInstance().openQuestionnaire(adId);
    }

    public void questionnaireUnity(boolean result) {
        Logger2.debugAlt(TAG, StringDecoder.decodeString(new byte[]{},183) + result);
        // "" + result turns the boolean into "true" or "false".
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},233), StringDecoder.decodeString(new byte[]{},189), "" + result);
    }

    public void getAccountLevel() {
        // The reply can come back as AdEvent code 28 through accountLevelUnity.
        FeedAdLoader.getInstance().getAccountLevel();
    }

    public void accountLevelUnity(String level) {
        Logger2.debugAlt(TAG, StringDecoder.decodeString(new byte[]{},35) + level);
        // The level string is sent as is, after the empty-string concatenation.
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},82), StringDecoder.decodeString(new byte[]{},111), "" + level);
    }


    public String getUnshippedOrderList() {
        return FeedAdLoader.getInstance().getUnshippedOrderList();
    }

    public void unshippedCallUnity(String msg,String count) {
        Logger2.debugAlt(TAG, StringDecoder2.decodeString(new byte[]{},209) + msg + StringDecoder.decodeString(new byte[]{},138)+ count);
        // Reached from event(AdEvent) code 26. The message is a prefix, the msg, a separator and
        // the count.
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},194), StringDecoder2.decodeString(new byte[]{},189), StringDecoder2.decodeString(new byte[]{},44)+msg+StringDecoder.decodeString(new byte[]{},48)+count);
    }

    public void getUnshippedOrderListInThread() {
        FeedAdLoader.getInstance().getUnshippedOrderListInThread();
    }

    public int openZfbDp() {
        // Reads an asset file through getAssetsFileData and passes its whole content to
        // openDeepLink, returning that call's int.
        String assetsFileData = getAssetsFileData(StringDecoder.decodeString(new byte[]{},141));
        return FeedAdLoader.getInstance().openDeepLink(assetsFileData);
    }

    public void setPayWxFirst() {
        FeedAdLoader.getInstance().setPayWxFirst();
    }

    public void getGameNoticeConfig() {
        FeedAdLoader.getInstance().getGameNoticeConfig();
    }

    public void requestNetCashInfoCallUnity(int status, String msg, String msg1) {
        // Reached from code 7. Status, msg and msg1 are joined with separators.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},55), StringDecoder2.decodeString(new byte[]{},126), status + StringDecoder2.decodeString(new byte[]{},59) + msg + StringDecoder2.decodeString(new byte[]{},25) + msg1);
    }

    public void requestInviteInfoCallUnity(int status, String msg, String msg1) {
        // Reached from code 8, in the same three-part shape.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},28), StringDecoder2.decodeString(new byte[]{},11), status + StringDecoder2.decodeString(new byte[]{},62) + msg + StringDecoder2.decodeString(new byte[]{},19) + msg1);
    }

    public void requestIntegralDataCallUnity(String num, String coins) {
        // Reached from code 6; num and coins are joined with one separator.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},149), StringDecoder2.decodeString(new byte[]{},120), num+StringDecoder2.decodeString(new byte[]{},63)+coins);
    }

    public void requestPvpInfoCallUnity(int status, String msg, String msg1) {
        // Reached from code 15, in the same three-part shape as the net-cash message.
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},50), StringDecoder.decodeString(new byte[]{},46), status + StringDecoder.decodeString(new byte[]{},66) + msg + StringDecoder2.decodeString(new byte[]{},50) + msg1);
    }

    public void requestCashInfoCallUnity(int status, int type, String msg) {
        // Reached from code 5. The order differs from the other three-part messages: msg comes
        // first, then status, then type.
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},155), StringDecoder2.decodeString(new byte[]{},47), msg + StringDecoder.decodeString(new byte[]{},108) + status + StringDecoder2.decodeString(new byte[]{},208) + type);
    }

    //参数 key 未传给unity
    public void requestGameParamCallUnity(String key, int value) {
        // Reached from code 4; only value is sent, as its decimal text.
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},59), StringDecoder2.decodeString(new byte[]{},134), "" + value);
    }

    public void requestApkUpdateCallUnity(String info) {
        // Reached from code 17; info is forwarded as is.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},233), StringDecoder2.decodeString(new byte[]{},2), info);
    }

    public void getLoginNoticeConfig() {
        FeedAdLoader.getInstance().getLoginNoticeConfig();
    }

    public void requestSurveyCallUnity(String url, String time) {
        // Reached from code 16; url and time are joined with one separator.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},196), StringDecoder2.decodeString(new byte[]{},230), url+StringDecoder2.decodeString(new byte[]{},60)+time);
    }

    public void getSurveyVerForNet() {
        FeedAdLoader.getInstance().getSurveyVerForNet();
    }

    public void getSurveyWinConfig() {
        FeedAdLoader.getInstance().getSurveyWinConfig();
    }

    public int getSurveyResState() {
        return FeedAdLoader.getInstance().getSurveyResState();
    }

    public void getDhmInfo(String orderID) {
        FeedAdLoader.getInstance().getDhmInfo(orderID);
    }

    public void requestHbGroupInfoCallUnity(int result, String success, String msg) {
        // Reached from code 12. Result, success and msg are joined with separators.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},91), StringDecoder.decodeString(new byte[]{},210), result + StringDecoder2.decodeString(new byte[]{},66)+success + StringDecoder2.decodeString(new byte[]{},145)+msg);
    }

    public void requestGetNodeInfoCallUnity() {
        Logger2.debug(StringDecoder2.decodeString(new byte[]{},55), StringDecoder.decodeString(new byte[]{},170));
        // Reached from code 18. It logs, then sends an empty payload.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},212), StringDecoder.decodeString(new byte[]{},225),"");
    }

    public void reportIntegral(String json) {
        FeedAdLoader.getInstance().reportIntegral(json);
    }

    public void requestQuestionCallUnity(String result, String msg) {
        // Reached from code 13; result and msg are joined with one separator.
        UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},106), StringDecoder.decodeString(new byte[]{},172), result + StringDecoder.decodeString(new byte[]{},136)+ msg);
    }

    /**
     * Wrapped; the five values, including the map by reference, are captured for the Runnable.
     */
    public void notifyNotification(final int index, final String from, final long time, final int p, final HashMap<String, String> extra) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.getInstance().notifyNotification(index, from, time, p, extra);
            }
        });
    }

    public boolean openNotificationSettings() {
        // Returns the loader's boolean directly.
        return FeedAdLoader.getInstance().openNotificationSettings();
    }

    public void xyxAdClickExposure(boolean isCLick, String adId) {
        // The flag and ad ID are forwarded unchanged.
        FeedAdLoader.getInstance().xyxAdClickExposure(isCLick, adId);
    }

    public void setPayZfbFirst() {
        FeedAdLoader.getInstance().setPayZfbFirst();
    }

    public String getUpdateInfo(){
        return FeedAdLoader.getInstance().getUpdateInfo();
    }

    public void gameHolidays(){
        FeedAdLoader.getInstance().gameHolidays();
    }

    public long getElapsedRealtime(){
        return FeedAdLoader.getInstance().getElapsedRealtime();
    }

    public void hideUpdateWin() {
        // onCreate calls this when GameConfig reports isUpdateRequired.
        FeedAdLoader.getInstance().hideUpdateWin();
    }

    public boolean isExistModule(String module) {
        // Reads the gameManager field, so calling it before onCreate has run init() throws
        // NullPointerException.
        return gameManager.isExistModule(module);
    }

    public void showYXDebugDialog() {
        // Shows the panel that init() attached to this activity.
        DebugPanel.getInstance().show();
    }

    public static boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        // Static, so Unity can call it without an activity instance. The checked reflection
        // exceptions come from the loader's method signature and are passed through to the caller.
        return FeedAdLoader.getInstance().checkHasCutout();
    }

    public static String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        // Static, like checkHasCutout, and declares the same exceptions.
        return FeedAdLoader.getInstance().getScreenSafeRect();
    }

    //开屏广告回调
    public void onAdStart(boolean isFinish, String code) {
        // Reached from event(AdEvent) code 20. The message is "true" or "false", a separator, then
        // the code.
        String info = Boolean.toString(isFinish) + StringDecoder2.decodeString(new byte[]{},162) + code;
        Log.e(StringDecoder2.decodeString(new byte[]{},122), StringDecoder2.decodeString(new byte[]{},180) + info);
        UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},1), StringDecoder.decodeString(new byte[]{},41), info);
    }

    //右上角透明区域：2秒内连续点击5次后，按配置中的类名与方法名反射调用
    public void test() {
        // Creates an invisible view whose click handler counts taps. Five taps whose times all
        // fall within 2000 ms of the first tap load a class named in ConfigStore by reflection and
        // invoke one of its methods with this activity.
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter works in bursts. The first tap after a reset still has
                // clickStartTime 0, so the elapsed time is far above 2000 and the else branch
                // starts a burst at count 1.
                long currentClickTime = System.currentTimeMillis();
                // The window is measured from the first tap of the burst, not the previous tap.
                // Taps at 0, 500, 1000, 1500 and 1900 ms reach 5 and fire; if the fifth comes at
                // 2100 ms, the else branch restarts the count at 1.
                if (currentClickTime - clickStartTime < 2000) {
                    clickTime++;
                    if (clickTime >= 5) {
                        // Both counters are reset before the reflective call, so a failure below
                        // does not leave a half-counted burst.
                        clickTime = 0;
                        clickStartTime = 0;
                        Logger2.debug(TAG, StringDecoder.decodeString(new byte[]{},133));
                        String className = ConfigStore.getInstance().get(StringDecoder2.decodeString(new byte[]{},80));
                        Logger2.debug(TAG, StringDecoder.decodeString(new byte[]{},33) + className);
                        try {
                            // The class needs a public no-argument constructor for newInstance,
                            // and getMethod only finds public methods. Every failure along the way
                            // is caught and logged, and the tap is otherwise ignored.
                            Class<?> targetClass = Class.forName(className);
                            Object instance = targetClass.newInstance();
                            Class<?>[] methodParams = {Activity.class};
                            Object[] argObjects = {UnityGameActivity.this};
                            // The method name comes from ConfigStore, with a default argument from
                            // StringDecoder. If the result is empty, a fixed name from
                            // StringDecoder is used.
                            String methodName = ConfigStore.getInstance().get(StringDecoder2.decodeString(new byte[]{},6), StringDecoder.decodeString(new byte[]{},221));
                            if(TextUtils.isEmpty(methodName)){
                                methodName = StringDecoder.decodeString(new byte[]{},30);
                            }
                            // Only a method taking exactly one Activity parameter matches;
                            // overloads with other parameters are not found.
                            Method method = targetClass.getMethod(methodName, methodParams);
                            method.invoke(instance, argObjects);
                        } catch (Exception e) {
                            Logger2.debug(TAG, StringDecoder.decodeString(new byte[]{},254) + e.toString());
                        }

                    }
                } else {
                    clickTime = 1;
                    clickStartTime = currentClickTime;
                }
                // Logged after every tap, including the fifth, where it shows the reset count of
                // 0.
                Logger2.debug(TAG, StringDecoder2.decodeString(new byte[]{},169) + clickTime);

            }
        });
        // The view is 10 dp wide and 60 dp tall, placed at the top-right corner over the Unity
        // content. It is transparent, but it takes taps inside that strip.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DisplayUtil.dp(this, 10.0F),
                DisplayUtil.dp(this, 60.0F));
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        addContentView(layout, layoutParams);
    }

    /**
     * Click state is shared between onCreate, which resets it, and the hotspot's onClick handler;
     * both run on the main thread.
     */
    private long clickStartTime;
    private int clickTime;


    public void setGameSystemUrl(String uid, String functionName) {
        // Caller-chosen form of setGameSystemUrl; the one-argument form fixes the second string.
        FeedAdLoader.getInstance().setGameSystemUrl(uid, functionName);
    }


    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread whichever thread posted it,
     * so the UnitySendMessage calls it triggers run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(AdCardView cardView)//广告返回的结果
    {
        if (cardView != null) {
            String id = cardView.getAdId();
            String type = cardView.getKind();
            int errCode = cardView.getErrorCode();
            Logger2.debug(StringDecoder.decodeString(new byte[]{},135), StringDecoder.decodeString(new byte[]{},93) + cardView.getEvent() + StringDecoder.decodeString(new byte[]{},25) + id);

            // Event 0 sends the ad ID as a click. Event 3 sends a result unless the card's kind
            // equals one excluded string. Any other event value is logged and ignored.
            if (cardView.getEvent() == 0)
            {
                AdClickedCall(id);
            } else if (cardView.getEvent() == 3 && !type.equals(StringDecoder.decodeString(new byte[]{},91)))
            {
                Logger2.debug(StringDecoder.decodeString(new byte[]{},195), StringDecoder.decodeString(new byte[]{},205) + errCode);
                // Only errCode 0 counts as success; every other value reports failure with the
                // same card details.
                if (errCode == 0)
                {
                    AdResultCall(true, cardView);
                } else
                {
                    AdResultCall(false,cardView);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AdEvent adEvent) {
        if (adEvent != null) {
            Object[] objects = adEvent.getArgs();
            switch (adEvent.getCode()) {
                case 0:
                    loginResultCallUnity((boolean) objects[0]);
                    break;
                case 1:
                case 2:
                    // Codes 1 and 2 share this branch, so a plain user-info fetch and a
                    // login-with-info look the same to Unity.
                    getUserInfoResultCallUnity((boolean) objects[0], (String) objects[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((boolean) objects[0]);
                    break;
                case 4:
                    // Code 4 carries a key and an int, in that order.
                    requestGameParamCallUnity((String) objects[0], (int) objects[1]);
                    break;
                case 5:
                    requestCashInfoCallUnity((int) objects[0], (int) objects[1], (String) objects[2]);
                    break;
                case 6:
                    requestIntegralDataCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 7:
                    requestNetCashInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 8:
                    requestInviteInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                case 11:
                    // Code 11 expects the result string, the item count as an Integer, the order
                    // number and the user ID, in that order.
                    PayResultCallUnity((String) objects[0], (int) objects[1], (String) objects[2], (String) objects[3]);
                    break;
                case 12:
                    requestHbGroupInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 13:
                    requestQuestionCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 14:
                    requestCDKeyCallUnity((String) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 15:
                    requestPvpInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 16:
                    requestSurveyCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 17:
                    requestApkUpdateCallUnity((String) objects[0]);
                    break;
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;
                case 20:
                    // Code 20 expects a Boolean and a String.
                    onAdStart((boolean) objects[0], (String) objects[1]);
                    break;
                case 21:
                    msgAdResultCall((String) objects[0]);
                    break;
                case 22:
                    openWxCustomerResultCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 23:
                    reportUserDataCallUnity((String) objects[0], (int) objects[1], (String) objects[2]);
                    break;
                case 24:
                    authCertifyCallUnity((String) objects[0]);
                    break;
                case 25:
                    coolSplashCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 26:
                    unshippedCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 27:
                    questionnaireUnity((boolean) objects[0]);
                    break;
                case 28:
                    accountLevelUnity((String) objects[0]);
                    break;
                default:
                    break;
            }

        }
    }

    //按消息中包含的标记转发给unity
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String msg) {
        // The three markers are checked in order and the first match wins. String.split treats its
        // argument as a regular expression, and element [1] is forwarded, so the message must
        // contain that separator. For "a<sep>b<sep>c", only "b" is forwarded.
        if (!TextUtils.isEmpty(msg) && msg.contains(StringDecoder2.decodeString(new byte[]{},250))) {
            String value = msg.split(StringDecoder.decodeString(new byte[]{},165))[1];
            UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},16), StringDecoder.decodeString(new byte[]{},102), value);
        } else if (!TextUtils.isEmpty(msg) && msg.contains(StringDecoder2.decodeString(new byte[]{},19))) {
            String value = msg.split(StringDecoder2.decodeString(new byte[]{},242))[1];
            // Same split rule, with a prefix from StringDecoder put in front of the forwarded
            // piece.
            UnityPlayer.UnitySendMessage(StringDecoder2.decodeString(new byte[]{},228), StringDecoder.decodeString(new byte[]{},96), StringDecoder.decodeString(new byte[]{},120) + value);
        } else if (!TextUtils.isEmpty(msg) && msg.contains(StringDecoder.decodeString(new byte[]{},222))) {
            String value = msg.split(StringDecoder2.decodeString(new byte[]{},58))[1];
            // The third marker adds its own prefix from StringDecoder2; a message matching no
            // marker sends nothing.
            UnityPlayer.UnitySendMessage(StringDecoder.decodeString(new byte[]{},220), StringDecoder.decodeString(new byte[]{},92), StringDecoder2.decodeString(new byte[]{},51) + value);
        }
    }
}
