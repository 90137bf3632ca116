package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.xiaomi.gamecenter.sdk.utils.HyUtils;

/** Stand-in for the float window's page opener: opens one of the SDK's web pages in a browser. */
public final class MiFloatUtils {

    private MiFloatUtils() {
    }

    public static void open(Activity activity, String page, String extra) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HyUtils.baseUrl + page + HyUtils.getUrlSuffix(activity) + extra)));
    }
}
