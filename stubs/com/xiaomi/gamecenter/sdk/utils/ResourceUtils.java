package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

/** Stand-in for the game-centre SDK's resource lookup by name in the app's package (0 when there is none). */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
