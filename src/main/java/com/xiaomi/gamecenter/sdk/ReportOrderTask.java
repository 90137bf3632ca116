/*
 * Runnable that records a tracking count event and then reports a MiReportOrder to the server,
 * using the application and app info held statically by MiCommplatform.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.milink.ReqReportOrder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import stringprotect.runtime.core.decode.impl.StringDecoder;

public class ReportOrderTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiReportOrder order;
    public final MiCommplatform commPlatform;

    public ReportOrderTask(MiCommplatform miCommplatform, MiReportOrder miReportOrder) {
        commPlatform = miCommplatform;
        order = miReportOrder;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try{
            // The tracking event is sent before the report, so it is recorded even when the report
            // call itself fails.
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder()
                    .num(10000).eventType(StringDecoder.decode(new byte[]{}, 165)).build());
            // Any Throwable from tracking or reporting, errors included, is caught and ignored, so
            // failures inside this block never escape run.
            ReqReportOrder.report(MiCommplatform.sApplication, order, MiCommplatform.appInfo);
        }catch (Throwable e){
        }
    }
}
