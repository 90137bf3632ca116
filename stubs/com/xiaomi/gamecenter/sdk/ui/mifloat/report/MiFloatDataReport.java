package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.log.Logger;

/** Stand-in for the game-centre SDK's float telemetry: no upload server here, so each event goes to the log. */
public final class MiFloatDataReport {

    private MiFloatDataReport() {
    }

    public static void reportShow() {
        Logger.d("MiFloatDataReport", "float shown");
    }

    public static void reportMenuShow() {
        Logger.d("MiFloatDataReport", "float menu shown");
    }
}
