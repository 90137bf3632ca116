/*
 * Shows the floating window on the manager's container, but only when FloatShowUtils allows it for
 * that container's context, and reports page-view events through DataCollectFactory in both
 * branches. On the show path it first detaches the shared static float view from any earlier
 * parent. It sends an extra event when the context is a NativeActivity, then a general display
 * event, and only then adds the view to the container. On the other path the view is left alone
 * and a different event is reported.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatShowUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u6b1au6b1au6b1au7e92u7e92_2;
import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

public class ShowFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ShowFloatTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // When the patch redirect reports the call as supported, the patched code has already run
        // and this body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], void.class).isSupported) {
            return;
        }
        //只有正常游戏界面显示
        if (FloatShowUtils.canShowFloat(MiFloatManager.getFloatContainer(manager).getContext())) {
            // Detaching comes first because Android throws IllegalStateException when a View that
            // still has a parent is added to another ViewGroup, so re-showing would fail without
            // it.
            FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
            // Only containers whose context is a NativeActivity get this extra event, and it is
            // sent before the general display event below.
            if (MiFloatManager.getFloatContainer(manager).getContext() instanceof NativeActivity) {
                DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                        .curpageName(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 189))
                        .curpageEventName(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 245))
                        .curpageEventId(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 226)).build());
            }
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 249))
                    .curpageEventName(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 188))
                    .curpageEventId(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 230))
                    .build());
            // The view is added last, after both events are queued, so reporting happens even if
            // addView fails.
            MiFloatManager.getFloatContainer(manager).addView(MiFloatManager.mFloatView);
        } else {
            // Nothing is added to the container here; only the refusal is tracked.
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 134))
                    .curpageEventName(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 179))
                    .curpageEventId(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 22))
                    .build());
        }
    }
}
