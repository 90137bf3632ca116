package com.xiaomi.gamecenter.sdk.service;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the game-centre service app (another app on a device) with its sign-in and billing
 * services: it is the binder the SDK connects to. It registers the games that connect, signs in this
 * device's local account (made on first sign-in, level 1, no VIP) and answers every purchase unpaid;
 * only a test may set {@link #paid}.
 */
public class GameCenterService extends IGameCenterSDK.Stub {

    public static final int UNPAID = -18003;
    public static boolean paid;
    private static final String TAG = "GameCenterService";

    private final Set<String> apps = new HashSet<>();
    private MiAccountInfo account;

    @Override
    public synchronized int ConnServiceNew(MiAppInfo appInfo, String extra) {
        apps.add(appInfo.getAppId());
        return 0;
    }

    @Override
    public synchronized ErrorInfo getLastConnectError(String appId) {
        return apps.contains(appId) ? null : new ErrorInfo(1, "not registered: " + appId);
    }

    @Override
    public void registCallback(IBinder callback, String extra) {
        Log.i(TAG, "callback of " + extra);
    }

    @Override
    public void disableAnti(String packageName, boolean disable) {
        Log.i(TAG, "anti-addiction off for " + packageName + ": " + disable);
    }

    @Override
    public void disableHeartBeatReport(String packageName, boolean disable) {
        Log.i(TAG, "heartbeat off for " + packageName + ": " + disable);
    }

    @Override
    public synchronized LoginResult miLogin(String version, String extra, Bundle bundle) {
        if (account == null) {
            String uid = String.valueOf(1 + new Random().nextInt(Integer.MAX_VALUE));
            account = new MiAccountInfo(uid, UUID.randomUUID().toString(), "player" + uid);
        }
        return new LoginResult(0, account);
    }

    @Override
    public int miUniPay(MiBuyInfo buyInfo, String version, String extra) {
        return paid ? 0 : UNPAID;
    }

    @Override
    public synchronized UserLevelAndVipInfo getUserLevelAndVipInfo(String uid) {
        return account != null && account.getUid().equals(uid) ? new UserLevelAndVipInfo(1, 0) : null;
    }
}
