/*
 * Hides the floating window by detaching the shared static float view from whatever parent holds
 * it, writing a debug log line and marking the given manager as no longer showing.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

public class HideFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public HideFloatTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // When the patch redirect reports the call as supported, the patched code has already run
        // and this body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1266, new Class[0], void.class).isSupported) {
            return;
        }
        FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
        Logger.d(MiFloatManager.getTag(), u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 247));
        // The showing flag is cleared only after the view has been detached, so the flag never
        // reads false while the view is still attached by this task.
        MiFloatManager.setFloatShowing(manager, false);
    }
}
