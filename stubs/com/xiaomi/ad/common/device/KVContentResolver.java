package com.xiaomi.ad.common.device;

import android.content.Context;

/** Stand-in for the ad SDK's device-id source type. */
public abstract class KVContentResolver {
    public abstract String getDeviceId(Context context);
}
