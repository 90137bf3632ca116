package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;

/** Stand-in for the game-centre SDK's screen helper: screen size, notch, status and navigation bars. */
public final class MiFloatScreenUtils {

    private static boolean notch;

    private MiFloatScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void refreshCutoutInfo(Context context) {
        View decor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
        WindowInsets insets = decor != null ? decor.getRootWindowInsets() : null;
        notch = insets != null && insets.getDisplayCutout() != null;
    }

    public static boolean hasNotch(Context context) {
        refreshCutoutInfo(context);
        return notch;
    }

    public static boolean hasNavigationBar(Context context) {
        int id = Resources.getSystem().getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && Resources.getSystem().getBoolean(id);
    }

    public static boolean isNavigationBarHidden(Context context) {
        return !hasNavigationBar(context);
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension("navigation_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension("status_bar_height");
    }

    private static int systemDimension(String name) {
        int id = Resources.getSystem().getIdentifier(name, "dimen", "android");
        return id != 0 ? Resources.getSystem().getDimensionPixelSize(id) : 0;
    }
}
