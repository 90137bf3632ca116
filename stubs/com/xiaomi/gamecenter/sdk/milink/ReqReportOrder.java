package com.xiaomi.gamecenter.sdk.milink;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.log.Logger;

/** Stand-in for the game-centre SDK's order report. The order server is not here: the report is logged. */
public final class ReqReportOrder {

    private ReqReportOrder() {
    }

    public static void report(Application app, MiReportOrder order, MiAppInfo appInfo) {
        Logger.d("ReqReportOrder", appInfo.getAppId() + " " + order);
    }
}
