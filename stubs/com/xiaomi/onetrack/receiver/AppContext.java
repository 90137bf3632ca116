package com.xiaomi.onetrack.receiver;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xiaomi.onetrack.Configuration;

/** Stand-in for the onetrack SDK's holder of the app's context and start configuration. */
public final class AppContext {
    private static final String SDK_VERSION = "1.0.0";
    private static volatile Context context;
    private static volatile Configuration config;

    public static void init(Context appContext, Configuration configuration) {
        context = appContext;
        config = configuration;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static String getChannel() {
        return config.getChannel();
    }

    // The app's version name.
    public static String getAppInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
