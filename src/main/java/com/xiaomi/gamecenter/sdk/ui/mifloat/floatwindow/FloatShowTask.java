/*
 * Attaches the float view shared through MiFloatManager to the manager's root layout at a given
 * position, as one runnable step. Before attaching, it makes the view visible, cancels three
 * pending handler messages and stops and clears animations. It records one page-view event, plus a
 * second when the root layout's context is a NativeActivity. After adding and moving the view it
 * updates the layout, logs the position, marks the float as added and reports the show.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager.mFloatView;

import android.app.NativeActivity;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatViewUtils;

import stringcodec.runtime.support.decoder.impl.StringDecoder;
import stringcodec.runtime.support.decoder.impl.StringDecoder2;

public class FloatShowTask implements Runnable {
    // Hot-patch hook; when set, calls may be redirected to a patched implementation.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    /**
     * Position the view is moved to; its coordinates are read when run() executes, not at
     * construction.
     */
    public final MiFloatPosition position;

    public FloatShowTask(MiFloatManager miFloatManager, MiFloatPosition miFloatPosition) {
        manager = miFloatManager;
        position = miFloatPosition;
    }
    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], void.class).isSupported) {
            return;
        }
        // The view is made visible and freed of pending messages and animations before it is
        // added, so it enters the layout in a settled state.
        MiFloatViewUtils.ensureVisible(mFloatView);
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.getHandler(manager).removeMessages(1012);
        mFloatView.stopAllAnimations();
        mFloatView.setVisibility(View.VISIBLE);
        mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName(StringDecoder.decode(new byte[]{}, 34))
                .curpageEventName(StringDecoder.decode(new byte[]{}, 251))
                .curpageEventId(StringDecoder.decode(new byte[]{}, 255)).build());
        // Only hosts whose root layout context is a NativeActivity record this second event, in
        // addition to the one above.
        if (MiFloatManager.getRootLayout(manager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder.decode(new byte[]{}, 14))
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 98))
                    .curpageEventId(StringDecoder2.decode(new byte[]{}, 85)).build());
        }
        // The root layout is dereferenced here without a null check, so run() needs it to exist.
        // The view is added before moveTo, so it is already in the layout when moved.
        MiFloatManager.getRootLayout(manager).addView(mFloatView);
        mFloatView.moveTo(position.getX(), position.getY());
        MiFloatManager.updateFloatLayout(manager);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 16) + position);
        // The added flag is set only after the view is attached and positioned, so
        // onConfigurationChanged re-lays out the float only from this point on.
        MiFloatManager.setFloatAdded(manager, true);
        MiFloatDataReport.reportShow();
    }
}
