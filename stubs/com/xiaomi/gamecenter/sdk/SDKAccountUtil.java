package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

/** Stand-in for the SDK's account helper: sign-in through the SDK's own screen and the bookkeeping after sign-in and pay. */
public final class SDKAccountUtil {

    public static String userInfoPath = "";

    private SDKAccountUtil() {
    }

    public static void startLogin(Activity activity, OnLoginProcessListener listener, LoginType type, String extra) {
        AppExecutors.getInstance().getBackgroundExecutor().execute(new LoginResultTask(false, activity, listener));
    }

    public static void afterLogin() {
        Logger.d(MiCommplatform.TAG, "signed in");
    }

    public static void handlePaySuccess(Activity activity) {
        Logger.d(MiCommplatform.TAG, "paid in " + activity);
    }
}
