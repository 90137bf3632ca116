package sdk.game.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.WorkerParameters;

import com.cysarel.ExitDialogActivity;
import com.alrotix.tregyo;
import com.device.info.DeviceInfo;
import com.game.sdk.XiaomiSdkManager;
import com.ixlerel.UnityGameActivity;
import com.lorvovo.social.SocialAgentManager;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.zenlebex.analytics.AnalyticsHub;

import java.lang.reflect.InvocationTargetException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.sdk.sdk.util.AdActivityDispatcher;
import app.analytics.report.worker.exit.ExitDialogWorker;
import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.core.config.ConfigStore;
import sdk.support.base.tools.download.DownloadManager;

/**
 * The game bridge: the one facade that UnityGameActivity calls. Each member routes to the part of the
 * project that does that work and answers the way the activity expects: a return value, a callback,
 * or an {@link AdEvent} on the EventBus.
 */
public class FeedAdLoader implements DefaultLifecycleObserver {

    private static final String TAG = "GameBridge";
    private static final String NOTIFY_CHANNEL = "game";
    private static final long SHOCK_MILLIS = 300;
    private static final long START_TIME = System.currentTimeMillis();
    private static final FeedAdLoader INSTANCE = new FeedAdLoader();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnityGameActivity activity;
    private ExitCallback exitCallback;
    private volatile boolean keyEnable;
    private HashMap<String, String> deeplinkParams = new HashMap<>();
    private int hideAdFlag;
    private boolean notifySettingsOpen;
    private Runnable keyTask;
    private String gameName = "", sceneName = "", gameSystemUrl = "";

    public interface ResultCallback {
        void onResult(boolean result, String msg);
    }

    public interface ExitCallback {
        void onExit();
    }

    public static FeedAdLoader getInstance() {
        return INSTANCE;
    }

    // ---- start
    public void initContext(UnityGameActivity activity) {
        this.activity = activity;
    }

    public void setExitCallBack(ExitCallback callback) {
        exitCallback = callback;
    }

    public UnityGameActivity getActivity() {
        return activity;
    }

    // Extras and query of the intent that opened the game; the game reads them as its launch option
    public void setDeeplinkParams(HashMap<String, String> params) {
        deeplinkParams = new HashMap<>(params);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Logger2.debug(TAG, "onCreate " + owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Logger2.debug(TAG, "onResume");
        if (notifySettingsOpen) {
            notifySettingsOpen = false;
            NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
            EventBus.getDefault().post(new AdEvent(3, manager.areNotificationsEnabled()));
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Logger2.debug(TAG, "onPause");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Logger2.debug(TAG, "onDestroy");
        if (owner == activity) {
            activity = null;
        }
    }

    // ---- device and app information
    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return activity != null && app.cache.store.io.store.StringDecoder.hasNotch(activity);
    }

    // The safe area of the game window in pixels, as JSON
    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        if (activity == null) {
            return "";
        }
        Rect rect = app.cache.store.io.store.StringDecoder.getSafeArea(activity);
        return "{\"left\":" + rect.left + ",\"top\":" + rect.top + ",\"right\":" + rect.right + ",\"bottom\":" + rect.bottom + "}";
    }

    private static Context context() {
        return ActivityProvider.getInstance().getApplication();
    }

    // Identifiers the SDK is configured with (remote config fills them)
    private static String config(String name) {
        return ConfigStore.getInstance().get(name);
    }

    public String getAndroidId() {
        return DeviceInfo.getAndroidId();
    }

    public String getAppKey() {
        return config("app_key");
    }

    public String getAppName() {
        return DeviceInfo.getAppName();
    }

    public String getAppid() {
        return config("app_id");
    }

    public String getBuyChannel() {
        return config("buy_channel");
    }

    public String getBuyUserId() {
        return config("buy_user_id");
    }

    public String getChannel() {
        return DeviceInfo.getChannel();
    }

    public String getCity() {
        return config("city");
    }

    public int getCurBatteryLev() {
        return DeviceInfo.getBatteryLevel();
    }

    public String getDnid() {
        return config("dnid");
    }

    public long getElapsedRealtime() {
        return DeviceInfo.getElapsedRealtime();
    }

    public String getImei() {
        return DeviceInfo.getImei();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImsi() {
        try {
            return ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (RuntimeException e) {
            return "";
        }
    }

    // The first IPv4 address of an interface that is up, other than loopback
    public String getIp() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }

    public int getIsHarmonyOs() {
        try {
            Object brand = Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand)) ? 1 : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public String getLaunchOption() {
        return new JSONObject(deeplinkParams).toString();
    }

    public String getLsn() {
        return config("lsn");
    }

    public int getMarketType() {
        String type = config("market_type");
        return type.isEmpty() ? 0 : Integer.parseInt(type);
    }

    public int getMusicVolume() {
        return DeviceInfo.getMusicVolume();
    }

    // The value the native config holds under this name
    public String getNativeData(String funName) {
        return tregyo.getConfigValue(funName);
    }

    // 0 no network, 1 Wi-Fi, 2 mobile, 3 another transport
    public int getNetState() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return 0;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 1;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 2 : 3;
    }

    public String getOaid() {
        return DeviceInfo.getOaid();
    }

    public String getOpenGLVersion() {
        return ((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().getGlEsVersion();
    }

    public String getPkgName() {
        return DeviceInfo.getPackageName();
    }

    public String getPrjid() {
        return config("prj_id");
    }

    // MD5 of the first signing certificate, in hex
    public String getSignature() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    // The game's info goes out with the device's state (Wi-Fi, volume, battery)
    public void getUserSysInfo(String info) {
        hub().limitedEvent(context(), "getUserSysInfo", jsonParams(info));
    }

    public String getUuid() {
        return app.sdk.core.core.sdk.StringDecoder2.getInstance().getValueWithRetry();
    }

    public String getVerName() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getWifiSSID() {
        return DeviceInfo.getWifiSsid();
    }

    public boolean grantedPermission(String permission) {
        return context().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isExistModule(String module) {
        try {
            Class.forName(module);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public boolean isKey() {
        return true;
    }

    // A notification now; extra's entries ride along in the intent that opens the game
    public void notifyNotification(int index, String from, long time, int priority, HashMap<String, String> extra) {
        Context context = context();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(NOTIFY_CHANNEL, DeviceInfo.getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                open.putExtra(entry.getKey(), entry.getValue());
            }
        }
        Notification notification = new Notification.Builder(context, NOTIFY_CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(DeviceInfo.getAppName())
                .setContentText(from)
                .setWhen(time > 0 ? time : System.currentTimeMillis())
                .setPriority(priority)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, index, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        manager.notify(index, notification);
    }

    // Opens the app's notification settings; back in the game, the game hears whether notifications are on (code 3)
    public boolean openNotificationSettings() {
        if (activity == null) {
            return false;
        }
        activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        notifySettingsOpen = true;
        return true;
    }

    // The apps a player can launch on this device go out with the game's info
    public void pullLaunchAppList(String info) {
        StringBuilder apps = new StringBuilder();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo app : context().getPackageManager().queryIntentActivities(launcher, 0)) {
            apps.append(apps.length() == 0 ? "" : ",").append(app.activityInfo.packageName);
        }
        HashMap<String, String> params = jsonParams(info);
        params.put("apps", apps.toString());
        track("pullLaunchAppList", params);
    }

    // Asks Android for the permissions named in the comma-separated list; the answer comes to onRequestPermissionsResult
    public void requestPermissions(String permissions) {
        if (activity != null && permissions != null && !permissions.trim().isEmpty()) {
            activity.requestPermissions(permissions.trim().split("\\s*,\\s*"), 1);
        }
    }

    // Keys come back after the delay (the game's resume animation); a new call replaces a pending one
    public void setKeyEnable(final boolean enable, long delay) {
        handler.removeCallbacks(keyTask);
        keyTask = () -> keyEnable = enable;
        handler.postDelayed(keyTask, Math.max(0, delay));
    }

    public void shockPhone() {
        shockPhoneTime(SHOCK_MILLIS);
    }

    public void shockPhoneTime(long time) {
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(Math.max(1, time), VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public void showToast(String msg) {
        Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
    }

    // ---- analytics
    private static AnalyticsHub hub() {
        return AnalyticsHub.getInstance();
    }

    // The game's own events go to every analytics plug-in, named after the call
    private static void track(String id, HashMap<String, String> params) {
        hub().event(context(), id, params);
    }

    private static HashMap<String, String> params(Object... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), String.valueOf(pairs[i + 1]));
        }
        return map;
    }

    private static HashMap<String, String> jsonParams(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            map.put("data", String.valueOf(json));
        }
        return map;
    }

    public static long getStartTime() {
        return START_TIME;
    }

    public void keyBehaviorEvent(String key, HashMap<String, String> params) {
        Logger2.debug(TAG, "key behavior " + key + " " + params);
    }

    public void TJChargeResult(String params) {
        track("TJChargeResult", jsonParams(params));
    }

    public void TJCustomEvent(String controlID) {
        hub().event(context(), controlID);
    }

    public void TJCustomEvent(String controlID, HashMap<String, String> eventKey) {
        hub().event(context(), controlID, eventKey);
    }

    public void TJCustomEvent(String controlID, String value) {
        hub().event(context(), controlID, value);
    }

    public void TJEventValue(String controlID, HashMap<String, String> eventKey, int value) {
        hub().eventValue(context(), controlID, eventKey, value);
    }

    public void TJPay(double payNumber, double coinAmount, int channelNumber) {
        hub().pay(payNumber, coinAmount, channelNumber);
    }

    public void TJPayAndBuy(double payCoin, String item, int itemNum, double priceInVCoin, int channelNumber) {
        hub().pay(payCoin, item, itemNum, priceInVCoin, channelNumber);
    }

    public void bonus(String item, int itemNum, double priceInVCoin, int bonusType) {
        hub().bonus(item, itemNum, priceInVCoin, bonusType);
    }

    public void bonus(double coin, int bonusType) {
        hub().bonus(coin, bonusType);
    }

    public void buy(String item, int itemNum, double priceInVCoin) {
        hub().buy(item, itemNum, priceInVCoin);
    }

    public void failLevel(String levelTag, String controlString) {
        hub().failLevel(levelTag, controlString);
    }

    public void finishLevel(String levelTag, String controlString) {
        hub().finishLevel(levelTag, controlString);
    }

    public void getReportUserData() {
        GameServer.ask(23, "getReportUserData");
    }

    public void kafkaReport(int code, String data) {
        track("kafkaReport", params("code", code, "data", data));
    }

    public void onPageEnd(String pageName) {
        hub().onPageEnd(pageName);
    }

    public void onPageStart(String pageName) {
        hub().onPageStart(pageName);
    }

    public void profileSignIn(String userID, String nickName) {
        hub().profileSignIn(userID, nickName);
    }

    public void profileSignOff() {
        hub().profileSignOff();
    }

    public void reportAbTestAction(String type) {
        track("reportAbTestAction", params("type", type));
    }

    public void reportBalance(int gameCoins, int useCoins) {
        track("reportBalance", params("gameCoins", gameCoins, "useCoins", useCoins));
    }

    public void reportIntegral(String json) {
        track("reportIntegral", jsonParams(json));
    }

    public void reportPayResult(String item, int payType, int money, int result) {
        track("reportPayResult", params("item", item, "payType", payType, "money", money, "result", result));
    }

    public void reportUserData(String jsonStr) {
        HashMap<String, String> data = jsonParams(jsonStr);
        track("reportUserData", data);
        List<Object> fields = new ArrayList<>();
        for (Map.Entry<String, String> field : data.entrySet()) {
            fields.add(field.getKey());
            fields.add(field.getValue());
        }
        GameServer.ask(23, "reportUserData", fields.toArray());
    }

    public void reportUserGameInfo(String roleId, String roleName, int roleLevel, String zoneId, String zoneName, String balanceCoin, int vipLevel, int power, String partyName) {
        track("reportUserGameInfo", params("roleId", roleId, "roleName", roleName, "roleLevel", roleLevel, "zoneId", zoneId,
                "zoneName", zoneName, "balanceCoin", balanceCoin, "vipLevel", vipLevel, "power", power, "partyName", partyName));
    }

    public void setALiYunUpData(String data) {
        track("setALiYunUpData", jsonParams(data));
    }

    public void setCommonParameter(String jsonStr) {
        hub().trackCommonParameter(new HashMap<String, Object>(jsonParams(jsonStr)));
    }

    public void setTjParameter(String json) {
        hub().trackCustomParameter(json);
    }

    public void setTrackArtifact(String resJson) {
        track("setTrackArtifact", jsonParams(resJson));
    }

    public void startLevel(String levelTag) {
        hub().startLevel(levelTag);
    }

    public void use(String item, int itemNum, double priceInVCoin) {
        hub().use(item, itemNum, priceInVCoin);
    }

    // ---- ads
    public void closeAd(String adId) {
        ad.sdk.view.manager.AdManager.getInstance().close(adId);
    }
    public void closeAutoPos(String error) {
        ad.sdk.view.manager.AdManager.getInstance().nodeInfo = "";
    }
    public void closeMSGAD(String adId) {
        ad.sdk.view.manager.AdManager.getInstance().close(adId);
    }
    public void exposure(String code, String requestId) {
        ad.sdk.view.manager.AdManager.getInstance().exposure(code);
    }
    public String getAdPositionParam(String dialogId, String mAdFollowPos) { return GameServer.value("adPositionParam_" + dialogId + "_" + mAdFollowPos); }
    public String getAutoNodeInfo() {
        return ad.sdk.view.manager.AdManager.getInstance().nodeInfo;
    }
    public int getBannerHeight(String adId) {
        return ad.sdk.view.manager.AdManager.getInstance().getBannerHeight(activity);
    }
    public int getHideAdFlag() {
        return hideAdFlag;
    }
    public int getVideoLimitOpenNum() { return GameServer.number("videoLimitOpenNum"); }
    public boolean isAdBeOpenInLevel(String adId, int level) { return Boolean.parseBoolean(GameServer.value("adBeOpenInLevel_" + adId + "_" + level)); }
    public boolean isAdReady(String adId) {
        return ad.sdk.view.manager.AdManager.getInstance().isReady(adId);
    }
    public boolean isAdTypeExist(String adId) {
        return ad.sdk.view.manager.AdManager.getInstance().hasPosition(adId);
    }
    public boolean isMoreGameBtn() { return !config("more_game_url").isEmpty(); }
    public void openAd(String adId) {
        ad.sdk.view.manager.AdManager.getInstance().open(adId, activity);
    }
    public void openAd(String adId, int width, int height, int x, int bottom) {
        ad.sdk.view.manager.AdManager.getInstance().openNative(adId, null, activity, width, height, x, bottom);
    }
    // the game asks for the ad places of its scene: it answers with setNodeInfo
    public void openAutoPos(String error) {
        EventBus.getDefault().post(new AdEvent(18));
    }
    public void openMoreGame() { openPage("more_game_url"); }
    public void openYsAd(String posId, int width, int x, int bottom) {
        ad.sdk.view.manager.AdManager.getInstance().openNative(posId, sdk.core.ads.api.AdType.TYPE_NATIVE, activity, width, 0, x, bottom);
    }
    public void openYsAdLimitSize(String posId, int width, int height, int x, int bottom, int type) {
        ad.sdk.view.manager.AdManager.getInstance().openNative(posId, null, activity, width, height, x, bottom);
    }
    public void setHideAdFlag(int flag) {
        hideAdFlag = flag;
    }
    public void setNodeInfo(String sceneId) {
        ad.sdk.view.manager.AdManager.getInstance().nodeInfo = sceneId;
    }
    public void showMsgAD(String adId, String jumpUrl) {
        ad.sdk.view.manager.AdManager.getInstance().openMsg(adId, activity);
    }
    public void updateADCfg() {
        ad.sdk.view.manager.AdManager.getInstance().updateConfig();
    }
    public void xyxAdClickExposure(boolean isCLick, String adId) {
        ad.sdk.view.manager.AdManager.getInstance().exposure(adId);
    }

    // ---- pay
    // Orders go to the pay manager with the fee point first; results reach the game as AdEvent 11 (orders),
    // 14 (redeem codes, checked by the game's server) and 26 (unshipped orders).
    private static app.pay.order.SplashAdView pay() { return app.pay.order.SplashAdView.getInstance(); }
    public boolean CDKeyIsSupport() { return Boolean.parseBoolean(GameServer.value("CDKeyIsSupport")); }
    public void checkOrderId(String orderId) { pay().checkOrder(orderId); }
    public String consumePayOrder(String orderId) { return pay().consumePayOrder(orderId); }
    public int getButtonType(int type) { return GameServer.number("buttonType_" + type); }
    public int getChargeStatus() { return GameServer.number("chargeStatus"); }
    public boolean getConsumeOrderSwitch() { return pay().getConsumeOrderSwitch(); }
    public String getDefaultFeeInfo() { return pay().getFeeInfo(); }
    public String getDefaultFeeItem(int feeId) { return pay().getFeeItem(feeId); }
    public int getDefaultPayType() { return pay().getDefaultPayType(); }
    public void getDhmInfo(String orderID) { useCDKey(orderID); }
    public String getFeeInfoByType(int type) { return pay().getFeeInfo(); }
    public String getFeeItemByTypeAndId(int payType, int feeId) { return pay().getFeeItem(feeId); }
    public int getGiftCtrlFlagUse(int type) { return GameServer.number("giftCtrlFlagUse_" + type); }
    public void getLostOrderData() { pay().replenishPayOrders(); }
    public void getLostOrderDataV3() { pay().replenishPayOrders(); }
    public void getOrderData(String iapExtra) { pay().replenishPayOrders(); }
    public void getOrderDataV3(String iapExtra) { pay().replenishPayOrders(); }
    public void getProdouctData() { pay().replenishPayOrders(); }
    public void getProdouctDataV3() { pay().replenishPayOrders(); }
    public String getUnshippedOrderList() { return pay().getUnshippedOrderList(); }
    public void getUnshippedOrderListInThread() { pay().getUnshippedOrderListInThread(); }
    public boolean isBillingPointExist(String point) { return !pay().getFeeItem(pay().feeId(point)).isEmpty(); }
    public boolean isPayReady() { return pay().isPayReady(); }
    public void orderPay(HashMap<String, String> extraData) { pay().orderPay(extraData); }
    public void orderPay(String iapItem) { orderPay(pay().feeId(iapItem)); }
    public void orderPay(int money) { orderPay(money, 0); }
    public void orderPay(int alipayOrWXpay, HashMap<String, String> extraData) { pay().orderPay(extraData, alipayOrWXpay); }
    public void orderPay(int rmbOfPay, String extra) { orderPay(rmbOfPay, 0); }
    public void orderPay(int rmbOfPay, int alipayOrWXpay) { pay().orderPay(rmbOfPay, alipayOrWXpay, 1, "", ""); }
    public void orderPay(int rmbOfPay, int alipayOrWXpay, String extra) { orderPay(rmbOfPay, alipayOrWXpay); }
    public void orderPay(int rmbOfPay, int quantityOfGoods, String orderID, String url, int alipayOrWXpay, String extra, String goodsname, String extra2) { pay().orderPay(rmbOfPay, alipayOrWXpay, quantityOfGoods, orderID, url); }
    public void orderPay(int rmbOfPay, int quantityOfGoods, String orderID, String url, int alipayOrWXpay, String extra, String goodsname, String extra2, String extra3) { pay().orderPay(rmbOfPay, alipayOrWXpay, quantityOfGoods, orderID, url); }
    public void orderPay(int rmbOfPay, int alipayOrWXpay, int quantityOfGoods, String extra) { pay().orderPay(rmbOfPay, alipayOrWXpay, quantityOfGoods, "", ""); }
    public void orderPayWithType(int payType, int itemIdOrItemCode, int money, String extra) { pay().orderPay(itemIdOrItemCode, payType, 1, "", ""); }
    public boolean redeemEnable() { return Boolean.parseBoolean(GameServer.value("redeemEnable")); }
    public void replenishmentPayOrder() { pay().replenishPayOrders(); }
    public void setConsumeOrderSwitch(boolean isOpen) { pay().setConsumeOrderSwitch(isOpen); }
    public void setPayWxFirst() { pay().setDefaultPayType(app.pay.order.SplashAdView.WECHAT); }
    public void setPayZfbFirst() { pay().setDefaultPayType(app.pay.order.SplashAdView.ALIPAY); }
    public void showPayFailDialog() { new app.pay.order.dialog.FeedAdLoader(activity).show(); }
    public void updateOrderState(String orderID) { pay().consumePayOrder(orderID); }
    public void updateOrderStateV3(String orderID) { pay().consumePayOrder(orderID); }
    public void useCDKey(String info) { GameServer.ask(14, "useCDKey", "info", info); }

    // ---- login and accounts
    public void closeAccount() { XiaomiSdkManager.getInstance().closeAccount(); }
    public void gameSystemBind(String userId, String extra1, String extra2, String extra3, String mapStr, int serverID) { GameServer.ask(9, "gameSystemBind", "userId", userId, "extra1", extra1, "extra2", extra2, "extra3", extra3, "map", mapStr, "serverID", serverID, "gameName", gameName, "sceneName", sceneName, "url", gameSystemUrl); }
    public void gameSystemLogin(int type, String userID, String accessToken, String headImg, String nickName, int sex, int age, int level, int vip, HashMap<String, String> extra, String extra1, String extra2, String extra3) { gameSystemLogin(type, userID, accessToken, headImg, nickName, sex, age, level, vip, extra == null ? "" : new JSONObject(extra).toString(), extra1, extra2, extra3); }
    public void gameSystemLogin(int type, String userID, String accessToken, String headImg, String nickName, int sex, int age, int level, int vip, String extra, String extra1, String extra2, String extra3) { GameServer.ask(9, "gameSystemLogin", "type", type, "userID", userID, "accessToken", accessToken, "headImg", headImg, "nickName", nickName, "sex", sex, "age", age, "level", level, "vip", vip, "extra", extra, "extra1", extra1, "extra2", extra2, "extra3", extra3, "gameName", gameName, "sceneName", sceneName, "url", gameSystemUrl); }
    public void gameSystemReport(int type, String userID, int level, int currency, int serverId, HashMap<String, String> extra, String extra1, String extra2) { gameSystemReport(type, userID, level, currency, serverId, extra == null ? "" : new JSONObject(extra).toString(), extra1, extra2); }
    public void gameSystemReport(int type, String userID, int level, int currency, int serverId, String extra, String extra1, String extra2) { GameServer.ask(9, "gameSystemReport", "type", type, "userID", userID, "level", level, "currency", currency, "serverId", serverId, "extra", extra, "extra1", extra1, "extra2", extra2, "gameName", gameName, "sceneName", sceneName, "url", gameSystemUrl); }
    public void getAccountLevel() {
        UserLevelAndVipInfo level = XiaomiSdkManager.getInstance().getAccountLevel();
        EventBus.getDefault().post(new AdEvent(28, level == null ? "" : String.valueOf(level.getLevel())));
    }
    public void getUserInfo(int loginType, ResultCallback callback) {
        String info = XiaomiSdkManager.getInstance().getUserInfo();
        if (info != null) {
            callback.onResult(true, info);
        } else {
            loginAndGetUserInfo(loginType, callback);
        }
    }
    public boolean isSupportSocialAgent(int type) { return SocialAgentManager.getInstance().isSupportSocialAgent(type); }
    public void login(int loginType, final ResultCallback callback) {
        XiaomiSdkManager.getInstance().login(activity, new XiaomiSdkManager.ResultCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onResult(false, String.valueOf(code));
            }

            @Override
            public void onSuccess(String uid) {
                callback.onResult(true, uid);
            }
        });
    }
    public void loginAndGetUserInfo(int loginType, final ResultCallback callback) {
        login(loginType, new ResultCallback() {
            @Override
            public void onResult(boolean result, String msg) {
                callback.onResult(result, result ? XiaomiSdkManager.getInstance().getUserInfo() : "");
            }
        });
    }
    public void setAccountId(String accountId) {
        XiaomiSdkManager.getInstance().setAccountId(accountId);
        hub().setAccountId(accountId);
    }
    public void setGameName(String name) { gameName = name; }
    public void setGameSystemUrl(String uid, String functionName) { gameSystemUrl = uid + "/" + functionName; }
    public void setSceneName(String name) { sceneName = name; }

    // ---- real-name
    public int authState() { return sdk.core.realname.state.RealNameState.isIdCardCorrect() ? 1 : 0; }

    // The answer reaches the game from the real-name service as AdEvent 24
    public void certification(String type, String json) {
        sdk.platform.sdk.account.RealNameManager.getRealNameService().certify(type, json, (code, message, kind) -> {
            if (code == 0) {
                sdk.core.realname.state.RealNameState.setIdCardCorrect(true);
            }
        });
    }

    public boolean identityCardVerification(String idCard) {
        return sdk.platform.sdk.account.IdCardValidator.validate(idCard).equals(app.protect.strings.crypt.runtime.StringCipher.decrypt(new byte[]{}, 26));
    }

    public void openAuth() {
        try {
            sdk.core.realname.state.AuthLauncher.getInstance().launch(activity);
        } catch (InterruptedException e) {
            Logger2.error(TAG, "openAuth " + e);
        }
    }

    public void setAuthForceClose(boolean forceClose) { sdk.core.module.app.config.RealNameConfig.getInstance().setForceClose(forceClose); }

    // A click or view of the age gate, as a tracking event
    public static void trackEvent(String event) { INSTANCE.TJCustomEvent(event); }

    // The device query of the real-name check, as a URL parameter
    public static String urlEncode(String json) {
        try {
            return java.net.URLEncoder.encode(json, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return json;
        }
    }

    // ---- web pages and links
    public void OpenWebGLGame(String url) {
        openInnerUrl(url);
    }
    public void downloadApp(String url) {
        DownloadManager.getInstance(activity).enqueue(new DownloadManager.Request(url));
    }
    // The notice the game's server answered to getGameNoticeConfig, under the extra key NoticeActivity reads
    public void openActivityNotice() {
        activity.startActivity(new Intent(activity, com.selnedor.NoticeActivity.class).putExtra(
                adsdk.base.base.core.core.StringDecoder.decodeString(new byte[]{}, 40), GameServer.value("getGameNoticeConfig")));
    }
    public void openActivityPage() { openPage("activity_page_url"); }
    public void openActivityWeb(String url, String activityName) {
        openWeb(url, activityName, null);
    }
    public void openAppraise() {
        openMarket("");
    }
    public void openClientCenter(String userid, String customType, boolean bIsHandIn) {
        openPage("client_center_url", "userid", userid, "customType", customType, "bIsHandIn", bIsHandIn);
    }
    public int openDeepLink(String url) {
        return openView(url, null) ? 1 : 0;
    }
    public void openDialogWeb(String jumpUrl, String extraJson) {
        openWeb(jumpUrl, null, extraJson);
    }
    public void openFeedback() { openPage("feedback_url"); }
    public void openFeedback(String userid) { openPage("feedback_url", "userid", userid); }
    public void openFeedback(String userid, String extra) { openPage("feedback_url", "userid", userid, "extra", extra); }
    public void openInnerUrl(String jumpUrl) {
        openWeb(jumpUrl, null, null);
    }
    // The store page of the package the game names, else of this app
    public void openMarket(String params) {
        openView("market://details?id=" + (TextUtils.isEmpty(params) ? activity.getPackageName() : params), null);
    }
    public void openMarketPlus(String marketPick, String url) {
        openView(url, TextUtils.isEmpty(marketPick) ? null : marketPick);
    }
    // Mini programs and customer service are the WeChat agent's (agent 1)
    public void openMiniProgram(String appId, String path) {
        SocialAgentManager.getInstance().launchMiniProgram(1, appId, path);
    }
    public void openPrivacyPolicy() { openPage("privacy_policy_url"); }
    public void openQuestionH5(String start) { openPage("question_url", "start", start); }
    public void openSurveyH5(String start) { openPage("survey_url", "start", start); }
    public void openUrl(String data) {
        openInnerUrl(data);
    }
    public void openUserAgreement() { openPage("user_agreement_url"); }
    public void openUserAgreementByWeb() { openPage("user_agreement_web_url"); }
    public void openUserAgreementNoCompany() { openPage("user_agreement_no_company_url"); }
    public void openWxCustomer(String jsonStr, String customType, ResultCallback callback) {
        SocialAgentManager.getInstance().openWxCustomer(jsonStr, customType, result -> callback.onResult(result != null,
                result == null ? "" : new JSONObject(result.getData()).toString()));
    }
    public void share(HashMap<String, String> extraData) {
        SocialAgentManager.getInstance().share(extraData);
    }
    // The social agents load when the game activity is created and follow its lifecycle
    {
        AdActivityDispatcher.register(new AdActivityDispatcher.Listener() {
            public void onCreate(Activity activity) { SocialAgentManager.getInstance().activityOnCreate(activity); }
            public void onResume(Activity activity) { SocialAgentManager.getInstance().activityOnResume(activity); }
            public void onPause(Activity activity) { SocialAgentManager.getInstance().activityOnPause(activity); }
            public void onNewIntent(Activity activity, Intent intent) { SocialAgentManager.getInstance().activityOnNewIntent(activity, intent); }
            public void onActivityResult(Activity activity, int request, int result, Intent data) {
                SocialAgentManager.getInstance().activityOnActivityResult(activity, request, result, data);
            }
        });
    }
    // The in-app browser, answering to the game activity
    private void openWeb(String url, String title, String extra) {
        IxviNia.sdk.core.core.launcher.ActivityProvider.getInstance().openWebPage(activity, url, title, extra);
    }
    // The page whose address the config holds under key, with the game's parameters (name, value, ...) as its query
    private void openPage(String key, Object... params) {
        Uri.Builder page = Uri.parse(config(key)).buildUpon();
        for (int i = 0; i + 1 < params.length; i += 2) {
            page.appendQueryParameter(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        openInnerUrl(page.toString());
    }
    private boolean openView(String url, String pkg) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(pkg));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // ---- exit and update
    // The confirmed exit: the game's player goes, then the closing dialog whose button ends the process
    public void applicationExit() {
        if (exitCallback != null) {
            exitCallback.onExit();
        }
        new ExitDialogWorker(activity, new WorkerParameters()).doWork();
    }
    // The last update answer of the game's server
    public String getUpdateInfo() {
        return GameServer.value("getVerForNet");
    }

    public void getVerForNet() {
        GameServer.ask(17, "getVerForNet");
    }

    public void hideUpdateWin() { }
    public boolean isSupportExit() { return true; }
    public void openExitGame() {
        activity.startActivity(new Intent(activity, ExitDialogActivity.class));
    }
    public void setForceUpdate(boolean force) {
        ConfigStore.getInstance().put("force_update", String.valueOf(force));
    }

    // ---- game server features
    // Each request goes to the game's server through GameServer; its answer reaches the game as the AdEvent
    // code UnityGameActivity handles, and its values are kept in the ConfigStore for the getters below.
    public void cashMoney(int payType, String realName, String idCard, float moneyAll, int withDrawType) {
        GameServer.call("cashMoney", (status, body) -> EventBus.getDefault().post(new AdEvent(5, status, withDrawType, body)),
                "payType", payType, "realName", realName, "idCard", idCard, "moneyAll", moneyAll, "withDrawType", withDrawType);
    }
    public void gameHolidays() { GameServer.ask(4, "gameHolidays"); }
    public String getAssetsFileData(String fileName) {
        try (java.util.Scanner in = new java.util.Scanner(ActivityProvider.getInstance().getApplication().getAssets().open(fileName), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
    public boolean getAuditSwitch() { return Boolean.parseBoolean(GameServer.value("auditSwitch")); }
    public void getBlackConfig(String callbackName) { GameServer.ask(4, "getBlackConfig", "callbackName", callbackName); }
    public void getCashConfig() {
        GameServer.call("getCashConfig", (status, body) -> EventBus.getDefault().post(new AdEvent(5, status, 0, body)));
    }
    public void getChatList() { GameServer.ask(4, "getChatList"); }
    public String getConfigValue(String key) { return GameServer.value(key); }
    public String getConfigVigameValue(String key) { return GameServer.value(key); }
    public String getCustomSwitch(String nameID) { return GameServer.value(nameID); }
    public void getGameNoticeConfig() { GameServer.ask(4, "getGameNoticeConfig"); }
    public void getHbGroupMsg(int pageSize, String orderID) { GameServer.ask(12, "getHbGroupMsg", "pageSize", pageSize, "orderID", orderID); }
    public String getHostUrl(String parseType, String requestHost) { return GameServer.host(); }
    public void getIntegralData() { GameServer.ask(6, "getIntegralData"); }
    public void getInviteDevoteList(int pageNumber, int pageSize) { GameServer.ask(8, "getInviteDevoteList", "pageNumber", pageNumber, "pageSize", pageSize); }
    public void getInviteDrawList(int pageNumber, int pageSize) { GameServer.ask(8, "getInviteDrawList", "pageNumber", pageNumber, "pageSize", pageSize); }
    public void getInviteInfo() { GameServer.ask(8, "getInviteInfo"); }
    public void getLoginNoticeConfig() { GameServer.ask(4, "getLoginNoticeConfig"); }
    public void getMailConfig(String callbackName) { GameServer.ask(4, "getMailConfig", "callbackName", callbackName); }
    public int getQuestionResState() { return GameServer.number("questionState"); }
    public void getQuestionWinConfig() { GameServer.ask(13, "getQuestionWinConfig"); }
    public String getRedPacketSwitch() { return GameServer.value("redPacketSwitch"); }
    public int getSurveyResState() { return GameServer.number("surveyState"); }
    public void getSurveyVerForNet() { GameServer.ask(16, "getSurveyVerForNet"); }
    public void getSurveyWinConfig() { GameServer.ask(16, "getSurveyWinConfig"); }
    public String getTasksActvitys() { return GameServer.value("tasksActivitys"); }
    public void getWeChatInfo(int delay) { GameServer.ask(8, "getWeChatInfo", "delay", delay); }
    public String getXyxConfigString() { return GameServer.value("requestXyxConfig"); }
    public void initGameConfig(int flag) { GameServer.ask(4, "initGameConfig", "flag", flag); }
    public void inviteADReport(int delayTime) { GameServer.ask(8, "inviteADReport", "delayTime", delayTime); }
    public void inviteBindWX(String openID, String jsonStr, String extra1, String supp_token) { GameServer.ask(8, "inviteBindWX", "openID", openID, "jsonStr", jsonStr, "extra1", extra1, "supp_token", supp_token); }
    public void inviteGetRankInfo() { GameServer.ask(8, "inviteGetRankInfo"); }
    public void inviteLogin() { GameServer.ask(8, "inviteLogin"); }
    public void invitePassReport(int code) { GameServer.ask(8, "invitePassReport", "code", code); }
    public void inviteShare() { GameServer.ask(8, "inviteShare"); }
    public void inviteVisit() { GameServer.ask(8, "inviteVisit"); }
    public void inviteWithDraw(int type, float amount) { GameServer.ask(8, "inviteWithDraw", "type", type, "amount", amount); }
    public String nativeGetConfigString() { return GameServer.value("initGameConfig"); }
    public void netCashAwardCoins(int totalCoins) { GameServer.ask(7, "netCashAwardCoins", "totalCoins", totalCoins); }
    public void netCashBindAL(String userID) { GameServer.ask(7, "netCashBindAL", "userID", userID); }
    public void netCashBindWX(String percent, String userID, String openID, String openIDCallback) { GameServer.ask(7, "netCashBindWX", "percent", percent, "userID", userID, "openID", openID, "openIDCallback", openIDCallback); }
    public void netCashCustomWithDraw(String percent, float amount) { GameServer.ask(7, "netCashCustomWithDraw", "percent", percent, "amount", amount); }
    public void netCashEnterWallet() { GameServer.ask(7, "netCashEnterWallet"); }
    public void netCashGetCoins() { GameServer.ask(7, "netCashGetCoins"); }
    public void netCashGetNewWithDraw(String percent, String userID, float amount) { GameServer.ask(7, "netCashGetNewWithDraw", "percent", percent, "userID", userID, "amount", amount); }
    public void netCashGetPiggly() { GameServer.ask(7, "netCashGetPiggly"); }
    public void netCashGetPigglyInfo() { GameServer.ask(7, "netCashGetPigglyInfo"); }
    public void netCashGetRecordRequire(String percent) { GameServer.ask(7, "netCashGetRecordRequire", "percent", percent); }
    public void netCashGetRequireWithDraw(String percent, String userID, float amount) { GameServer.ask(7, "netCashGetRequireWithDraw", "percent", percent, "userID", userID, "amount", amount); }
    public void netCashGetRequireWithDraw(String percent, String userID, int amount) { GameServer.ask(7, "netCashGetRequireWithDraw", "percent", percent, "userID", userID, "amount", amount); }
    public void netCashGetUserInfo(String nickName, String percent) { GameServer.ask(7, "netCashGetUserInfo", "nickName", nickName, "percent", percent); }
    public void netCashGetWithDrawConfig() { GameServer.ask(7, "netCashGetWithDrawConfig"); }
    public void netCashLimitWithdraw(String percent, int totalCoins, float amount) { GameServer.ask(7, "netCashLimitWithdraw", "percent", percent, "totalCoins", totalCoins, "amount", amount); }
    public void netCashLogin() { GameServer.ask(7, "netCashLogin"); }
    public void netCashQuickAward(int totalCoins, String percent, int Progressivepercent) { GameServer.ask(7, "netCashQuickAward", "totalCoins", totalCoins, "percent", percent, "Progressivepercent", Progressivepercent); }
    public void netCashWXLogin(String userID, String percent, String userName, String avatar) { GameServer.ask(7, "netCashWXLogin", "userID", userID, "percent", percent, "userName", userName, "avatar", avatar); }
    public void netCashWithDrawCoins(String percent, int totalCoins, float amount) { GameServer.ask(7, "netCashWithDrawCoins", "percent", percent, "totalCoins", totalCoins, "amount", amount); }
    public void netCashWithdraw(String percent, int totalCoins, float amount) { GameServer.ask(7, "netCashWithdraw", "percent", percent, "totalCoins", totalCoins, "amount", amount); }
    public void openDB() { GameServer.ask(-1, "openDB"); }
    public void openIntegralActivity() { GameServer.ask(6, "openIntegralActivity"); }
    public void openNewIntegralActivity(String params) { GameServer.ask(6, "openNewIntegralActivity", "params", params); }
    public void openNewIntegralActivityV3(String params) { GameServer.ask(6, "openNewIntegralActivityV3", "params", params); }
    public void openQuestionnaire(String adId) { GameServer.ask(27, "openQuestionnaire", "adId", adId); }
    public void openRank() { GameServer.ask(-1, "openRank"); }
    public void pvpAdReport(int ecpmType) { GameServer.ask(15, "pvpAdReport", "ecpmType", ecpmType); }
    public void pvpBindWX(String wxCode, String position, String gameid) { GameServer.ask(15, "pvpBindWX", "wxCode", wxCode, "position", position, "gameid", gameid); }
    public void pvpGameStart(String gameid) { GameServer.ask(15, "pvpGameStart", "gameid", gameid); }
    public void pvpLogin(String gameName, String headImg, String code) { GameServer.ask(15, "pvpLogin", "gameName", gameName, "headImg", headImg, "code", code); }
    public void pvpReceiveAward(String gameid) { GameServer.ask(15, "pvpReceiveAward", "gameid", gameid); }
    public void pvpTicketReport(int eventType, int rankId) { GameServer.ask(15, "pvpTicketReport", "eventType", eventType, "rankId", rankId); }
    public void pvpWithDraw(String gameid) { GameServer.ask(15, "pvpWithDraw", "gameid", gameid); }
    public void pvpWithDrawList(int typeID, int page) { GameServer.ask(15, "pvpWithDrawList", "typeID", typeID, "page", page); }
    public void requestXyxConfig(String orderID) { GameServer.ask(4, "requestXyxConfig", "orderID", orderID); }
    public void setDebug(boolean debug) { ConfigStore.getInstance().put("debug", String.valueOf(debug)); }
    public void setDomainType(int type) { ConfigStore.getInstance().put("domainType", String.valueOf(type)); }
    public void setLogFlag(boolean logFlag) { ConfigStore.getInstance().put("logFlag", String.valueOf(logFlag)); }
    public void sumbitRankData(String profile, int rankKey, int rankValue, int uploadType, int shareFriend) { GameServer.ask(-1, "sumbitRankData", "profile", profile, "rankKey", rankKey, "rankValue", rankValue, "uploadType", uploadType, "shareFriend", shareFriend); }
    // Masks each word of the list the server sent (wordFilterUpdate, config value "words", comma-separated)
    public String wordFilter(String text) {
        for (String word : GameServer.value("words").split(",")) {
            if (!word.isEmpty() && text != null) {
                text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
            }
        }
        return text;
    }
    public void wordFilterUpdate() { GameServer.ask(4, "wordFilterUpdate"); }
}
