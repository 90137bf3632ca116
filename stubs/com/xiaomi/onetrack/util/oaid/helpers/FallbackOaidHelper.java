package com.xiaomi.onetrack.util.oaid.helpers;

import android.os.IBinder;

import com.xiaomi.onetrack.util.oaid.aidl.IOaidInfo;

/** Stand-in for the onetrack SDK's second OAID helper: the same, through the other aidl interface. */
public class FallbackOaidHelper extends DefaultOaidHelper {
    @Override
    protected String action() {
        return IOaidInfo.class.getName();
    }

    @Override
    protected String ask(IBinder binder) {
        return IOaidInfo.Stub.asInterface(binder).getOaid();
    }
}
