package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleCallback;
import com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleWatcher;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.ReportData;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the game-centre SDK's entry point. Init connects to the game-centre service app, follows
 * the game's activities and runs the SDK's init tasks; sign-in, pay, order report and exit run the SDK's
 * own tasks (LoginTask or LoginResultTask, UniPayTask, ReportOrderTask, ExitDialogTask).
 */
public class MiCommplatform {

    public static final String TAG = "MiCommplatform";
    public static final int EXIT_CONFIRM = 10001;
    public static final int EXIT_CANCEL = 10002;
    public static final Object serviceLock = new Object();
    public static volatile boolean IS_LOGGED_IN;
    public static Application sApplication;
    public static MiAppInfo appInfo;
    public static Handler MainHandler;
    public static WeakReference<Activity> foregroundActivity;
    public static SdkInitResult.CrashNotice crashNotice;
    public static Activity sLoginActivity;
    public static OnLoginProcessListener sOnLoginProcessListener;
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private final LifecycleCallback lifecycle = new ActivityLifecycleListener(this);
    private final LifecycleWatcher watcher = new LifecycleWatcher(lifecycle);
    private volatile boolean touch;
    private OnExitListner exitListener;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static void Init(Activity activity, MiAppInfo info) {
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(INSTANCE.watcher);
        }
        sApplication = activity.getApplication();
        appInfo = info;
        MainHandler = new Handler(Looper.getMainLooper());
        foregroundActivity = new WeakReference<>(activity);
        MiAntiSDK.setActivity(activity);
        sApplication.registerActivityLifecycleCallbacks(INSTANCE.watcher);
        ConnectDialogManager.getInstance().setContext(sApplication);
        SDKConnection.init(sApplication, info, ConnectDialogManager.getInstance());
        SDKConnection.getInstance().connect();
        OneTrack.init(sApplication, new Configuration(info.getAppId(), SdkInfo.getChannelId(sApplication)));
        ReportData.init(sApplication, info.getAppId(), INSTANCE.getVersion(),
                String.valueOf(SdkInfo.getSdkVersionCode(sApplication)), SdkInfo.getAppVersionName(sApplication));
        AppExecutors.getInstance().getBackgroundExecutor().execute(new InitTask(INSTANCE, info, sApplication));
        AppExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SdkInfo.init(sApplication);
            }
        });
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    /** Whether the game-centre service app is installed. */
    public static boolean isSdkServiceExist(Context context) {
        return SdkInfo.getPackageInfo(context, SdkInfo.sdkPackageName, 0) != null;
    }

    /** Opens the crash notice screen over the given activity. */
    public static void showCrashNotice(Activity activity, Class<?> screen, SdkInitResult.CrashNotice notice) {
        activity.startActivity(new Intent(activity, screen).putExtra("notice", notice));
    }

    /** After init, with the SDK's web features enabled (HyUtils): the fault notice, else the regular notice, is fetched. */
    public static void requestFaultNotice(MiCommplatform platform) {
        AppExecutors.getInstance().getBackgroundExecutor().execute(new FaultNoticeTask(platform, appInfo));
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, String extra) {
        sLoginActivity = activity;
        sOnLoginProcessListener = listener;
        setTouch(true);
        Runnable task = isSdkServiceExist(activity)
                ? new LoginTask(activity, listener, LoginType.AUTO, extra)
                : new LoginResultTask(false, activity, listener);
        AppExecutors.getInstance().getBackgroundExecutor().execute(task);
    }

    public void miLogout() {
        if (appInfo != null) {
            appInfo.setAccount(null);
        }
        IS_LOGGED_IN = false;
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        setTouch(true);
        AppExecutors.getInstance().getBackgroundExecutor().execute(new UniPayTask(activity, buyInfo, listener));
    }

    public void miReportOrder(MiReportOrder order) {
        AppExecutors.getInstance().getBackgroundExecutor().execute(new ReportOrderTask(this, order));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        exitListener = listener;
        MainHandler.post(new ExitDialogTask(this, activity));
    }

    /** The player's choice in the exit dialog: leaving ends the SDK's session with the service. */
    public void exitChosen(boolean exit) {
        if (exit) {
            lifecycle.onExit();
            AppExecutors.getInstance().getBackgroundExecutor().execute(new DisconnectTask(this));
        }
        exitListener.onExit(exit ? EXIT_CONFIRM : EXIT_CANCEL);
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public MiAccountInfo getMiAccountInfo() {
        return appInfo == null ? null : appInfo.getAccount();
    }

    public String getVersion() {
        return "stand-in";
    }

    public void sendToastMsg() {
        Activity activity = foregroundActivity == null ? null : foregroundActivity.get();
        if (activity != null) {
            MainHandler.post(new ShowToastTask(activity));
        }
    }

    public String getFuidFromService() {
        MiAccountInfo account = getMiAccountInfo();
        return account == null ? "" : account.getUid();
    }

    /** The long-connection account properties; there is no long-connection server here. */
    public MilinkAccountProps getMilinkAccountProps() {
        return null;
    }

    public UserLevelAndVipInfo getUserLevelAndVipInfo() {
        MiAccountInfo account = getMiAccountInfo();
        IGameCenterSDK service = SDKConnection.getService();
        try {
            return account == null || service == null ? null : service.getUserLevelAndVipInfo(account.getUid());
        } catch (RemoteException e) {
            return null;
        }
    }

    /** Whether the service switched accounts during a purchase; the service app here keeps one account. */
    public boolean checkUserChanged(Activity activity, int code) {
        return false;
    }

    public void sendLogToSDKSerivce(String log) {
        Logger.d(TAG, log);
    }
}
