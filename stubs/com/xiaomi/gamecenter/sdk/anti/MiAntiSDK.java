package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the anti-addiction SDK: it knows the game's top activity and the player to watch. Its
 * play-time server is not here, so starting it only logs the player.
 */
public final class MiAntiSDK {

    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static UserInfo userInfo;

    private MiAntiSDK() {
    }

    public static void setActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    public static Context getCurrentContext() {
        return topActivity.get();
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static void start(String packageName) {
        Logger.d("MiAntiSDK", "watching " + userInfo + " in " + packageName);
    }
}
