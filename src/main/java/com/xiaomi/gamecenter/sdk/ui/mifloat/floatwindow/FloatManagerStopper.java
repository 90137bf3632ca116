/*
 * Tears down the floating window by hiding the float view with the manager's context and then
 * releasing the shared MiFloatManager instance, in that order. Any Throwable, errors included, is
 * caught and logged with its stack trace, so a failed teardown never escapes run().
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.core.runtime.decode.impl.StringDecoder;

public class FloatManagerStopper implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatManagerStopper(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            MiFloatManager.getInstance().hideFloatView(MiFloatManager.getContext(manager));
            MiFloatManager.getInstance().release();
        } catch (Throwable e) {
            Logger.e(MiFloatManager.getTag(),
                    StringDecoder.decode(new byte[]{}, 116) + Logger.getStackTraceString(e));
        }
    }
}
