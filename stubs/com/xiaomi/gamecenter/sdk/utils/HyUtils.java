package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game-centre SDK's web helper. The SDK's web pages are not here: their base address
 * points at this machine and the web features are off.
 */
public final class HyUtils {

    public static String baseUrl = "http://127.0.0.1/";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private HyUtils() {
    }

    public static String getUrlSuffix(Context context) {
        return "?pkg=" + context.getPackageName();
    }

    public static boolean isEnabled(Application application) {
        return false;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
