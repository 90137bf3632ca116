/*
 * Logs in through the SDK's bound service rather than through a screen, on the calling thread.
 * run() may first start a service-side activity, depending on the ROM name, and pause for 500 ms.
 * It then checks the connection and builds a Bundle with the login type, the optional extra and
 * one fixed entry. It calls miLogin on the service while holding MiCommplatform.serviceLock. The
 * returned LoginResult decides the tracking numbers, whether the account is stored and synced, and
 * what code and account reach the listener. If anything throws, it reports failure when the
 * service exists. Otherwise it waits for the activity to regain focus and restarts login through
 * SDKAccountUtil.startLogin. The finally block clears touch state on every exit.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiCheatChecker;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatAccountInfoManager;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import obfuscation.strings.strings.decoder.decoder.StringDecoder;
import obfuscation.strings.strings.decoder.decoder.StringDecoder2;

public class LoginTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final OnLoginProcessListener listener;
    public final LoginType loginType;
    public final String loginExtra;

    public LoginTask(Activity activity, OnLoginProcessListener listener,
                     LoginType loginType, String loginExtra) {
        this.activity = activity;
        this.listener = listener;
        this.loginType = loginType;
        this.loginExtra = loginExtra;
    }

    @Override
    public void run() {
        // When PatchProxy reports the call as handled, run returns before any login step; 267 is
        // the id passed for this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger.d(Logger.DEF_TAG, StringDecoder2.decode(new byte[]{51, 75, 106, 74, 117, 56, 47, 118, 103, 43, 121, 76, 52, 111, 121, 115, 122, 114, 101, 88, 53, 73, 72, 122, 104, 101, 121, 80, 54, 103, 61, 61, 10}, 175));

            // Cleared up front; on the normal path it becomes true only when the result carries an
            // account and its code is not -116.
            MiCommplatform.IS_LOGGED_IN = false;
            OSUtils.ROM rom = OSUtils.getRom();
            // The component start runs only when the ROM name matches neither of the two names,
            // compared ignoring case; a failed start is printed and login continues.
            if (!StringDecoder.decode(new byte[]{}, 48).equalsIgnoreCase(rom.name()) && !StringDecoder2.decode(new byte[]{}, 3).equalsIgnoreCase(rom.name())) {
                Intent intent = new Intent();
                ComponentName componentName = new ComponentName(SdkInfo.sdkPackageName, StringDecoder2.decode(new byte[]{}, 205));
                try {
                    intent.setComponent(componentName);
                    intent.setAction(StringDecoder2.decode(new byte[]{}, 190));
                    activity.startActivity(intent);
                    // Pauses this thread for 500 ms after the start request and before the
                    // connection check.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            final MiCommplatform instance = MiCommplatform.getInstance();
            // Any non-zero checkConnection result ends the attempt with -102 and no account,
            // before the service is called.
            if (SDKConnection.checkConnection() != 0) {
                MiCommplatform.getInstance().setTouch(false);
                OneTrackNumBean trackNumBean = new OneTrackNumBean.Builder()
                        .num(4010).build();
                DataCollectFactory.getInstance().trackNum(trackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            OneTrackNumBean trackNumBean = new OneTrackNumBean.Builder()
                    .num(2011).build();
            DataCollectFactory.getInstance().trackNum(trackNumBean);
            Bundle bundle = new Bundle();
            // loginType is sent as its toString text; the extra is added only when non-empty, so
            // null and "" both leave that key out.
            bundle.putString(StringDecoder2.decode(new byte[]{}, 196), loginType.toString());
            if (!TextUtils.isEmpty(loginExtra)) {
                bundle.putString(StringDecoder.decode(new byte[]{}, 177), loginExtra);
            }
            bundle.putString(StringDecoder2.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 43));
            LoginResult result = null;
            MiAccountInfo accountInfo = null;
            // Holding serviceLock serializes this miLogin with other code that synchronizes on the
            // same lock, and the account is stored before the lock is released.
            synchronized (MiCommplatform.serviceLock) {
                Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 64));
                result = SDKConnection.getService().miLogin(instance.getVersion(), null, bundle);
                Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 144));
                // Code -116 keeps the result's account out of both accountInfo and the app info,
                // which decides the branch taken further down.
                if (result != null && result.getErrcode() != -116) {
                    accountInfo = result.getAccount();
                    if (accountInfo != null) {
                        instance.getMiAppInfo().setAccount(accountInfo);
                    }
                }
            }
            Logger.d(StringDecoder2.decode(new byte[]{}, 163) + result);
            // setLoginResult is handed the result even when it is null.
            FloatAccountInfoManager.getInstance().setLoginResult(result);

            trackNumBean = new OneTrackNumBean.Builder()
                    .num(2012).build();
            DataCollectFactory.getInstance().trackNum(trackNumBean);

            instance.setTouch(false);
            // A null result records 4012, and -18008 shows a toast and records 4011; both report
            // -102 with no account and return early.
            if (result == null) {
                trackNumBean = new OneTrackNumBean.Builder()
                        .num(4012).build();
                DataCollectFactory.getInstance().trackNum(trackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            } else if (result.getErrcode() == -18008) {
                instance.sendToastMsg();
                trackNumBean = new OneTrackNumBean.Builder()
                        .num(4011).build();
                DataCollectFactory.getInstance().trackNum(trackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            } else {
                // On code 0, the uid of the result's account becomes the step of both tracking
                // numbers 20 and 2100.
                if (result.getErrcode() == 0) {
                    trackNumBean = new OneTrackNumBean.Builder()
                            .num(20).step(result.getAccount().getUid()).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);

                    trackNumBean = new OneTrackNumBean.Builder()
                            .num(2100).step(result.getAccount().getUid()).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);

                    // The fuid is parsed as a long when possible: "12345" gives 12345, while an
                    // empty or non-numeric value such as "abc" gives 0.
                    String fuid = instance.getFuidFromService();
                    AntiCheatChecker.getInstance().start();
                    DataCollectFactory.getInstance().updateFuid(fuid);
                    if (!TextUtils.isEmpty(fuid)) {
                        try {
                            ReportData.setFuid(Long.parseLong(fuid));
                        } catch (Exception e) {
                            ReportData.setFuid(0l);
                        }
                    } else {
                        ReportData.setFuid(0l);
                    }
                } else {
                    // A non-zero code other than -18008 records 4012 and calls onLoginFailed, yet
                    // still falls through to the listener call below with that code.
                    trackNumBean = new OneTrackNumBean.Builder()
                            .num(4012).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);
                    MiFloatManager.getInstance().onLoginFailed();
                }
                // Outside -116, a non-null account also triggers the success steps even when the
                // code is non-zero; onLoginFailed may then be followed by onLoginSuccess in the
                // same run.
                if (result.getErrcode() != -116) {
                    if (accountInfo != null) {
                        FloatAccountInfoManager.getInstance().setUserLevelAndVipInfo(null);
                        MilinkAccountProps milinkAccountProps = instance.getMilinkAccountProps();
                        if (milinkAccountProps != null) {
                            FloatAccountInfoManager.getInstance().setMilinkAccountProps(milinkAccountProps);
                        }
                        // The account sync is submitted to the HyUtils executor and runs apart
                        // from this thread, while the refresh and afterLogin calls run here in
                        // order.
                        HyUtils.getExecutor().submit(new AccountSyncTask(this, accountInfo));
                        SDKConnection.getInstance().refreshAccountInfo();
                        SDKAccountUtil.afterLogin();
                        MiCommplatform.IS_LOGGED_IN = true;
                        MiFloatManager.getInstance().onLoginSuccess();
                    }
                    Logger.e(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 105) + result.getErrcode() + StringDecoder.decode(new byte[]{}, 254) + (result.getAccount() == null));
                    // The listener gets the service's own code and account, so a success result
                    // passes through with code 0.
                    listener.finishLoginProcess(result.getErrcode(), result.getAccount());
                } else {
                    // For -116, this result's account was never stored, so the listener gets
                    // whatever MiCommplatform already holds, possibly null; IS_LOGGED_IN stays
                    // false.
                    Logger.e(StringDecoder.decode(new byte[]{}, 130), StringDecoder2.decode(new byte[]{}, 144) + result.getErrcode() + StringDecoder2.decode(new byte[]{}, 240) + (instance.getMiAccountInfo() == null));
                    listener.finishLoginProcess(result.getErrcode(), instance.getMiAccountInfo());
                }
            }

        } catch (Exception e) {
            // Reached by any exception thrown in the steps above, including a failure inside the
            // service call.
            Logger.e(Logger.getStackTraceString(e));
            MiCommplatform.getInstance().setTouch(false);
            // If the SDK service exists, the exception counts as a plain failure: 4013 is recorded
            // with the stack trace and -102 is reported.
            if (MiCommplatform.isSdkServiceExist(activity)) {
                OneTrackNumBean trackNumBean = new OneTrackNumBean.Builder()
                        .num(4013).exStack(Logger.getStackTraceString(e)).build();
                DataCollectFactory.getInstance().trackNum(trackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            try {
                // Waits for the activity to regain focus (unless it is closing) before checking the service again
                while (!activity.hasWindowFocus() && !activity.isFinishing()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
                // If the service is present after the wait, login restarts with the same arguments
                // and its outcome comes through that new attempt; otherwise 4014 is recorded and
                // -102 is reported.
                if (MiCommplatform.isSdkServiceExist(activity)) {
                    OneTrackNumBean trackNumBean = new OneTrackNumBean.Builder()
                            .num(2010).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);
                    SDKAccountUtil.startLogin(activity, listener, loginType, loginExtra);
                } else {
                    OneTrackNumBean trackNumBean = new OneTrackNumBean.Builder()
                            .num(4014).build();
                    DataCollectFactory.getInstance().trackNum(trackNumBean);
                    listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                }
            } catch (Exception e1) {
                // Any exception during this recovery still ends the attempt with -102 and no
                // account.
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                e1.printStackTrace();
            }
        } finally {
            // Runs on every exit, including the early returns, so touch is cleared even where a
            // branch already cleared it.
            MiCommplatform.getInstance().setTouch(false);
        }
    }
}
