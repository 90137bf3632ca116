/*
 * Takes the float view out of its container and puts it back with new layout params sized from the
 * manager's floatParams. It then applies the saved view state and reschedules handler message 1008
 * for 500 ms later. Every piece of state it touches belongs to the manager and is reached through
 * MiFloatManager's static accessors.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.lib.lib.decoder.decoder.SecondaryStringDecoder;

/**
 * 重新添加悬浮窗
 */
public class ReAddViewRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ReAddViewRunnable(MiFloatManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        MiFloatManager.getContainer(manager).removeView(MiFloatManager.getFloatView(manager));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(manager.floatParams.width, manager.floatParams.height);
        // A parent that is still present after removal only causes an error log; the addView below
        // runs anyway.
        if (MiFloatManager.getFloatView(manager).getParent() != null) {
            Logger.e(MiFloatManager.getLogTag(), SecondaryStringDecoder.decode(new byte[]{}, 56));
        }
        MiFloatManager.getContainer(manager).addView(MiFloatManager.getFloatView(manager), params);
        MiFloatManager.getFloatView(manager).applyState(MiFloatManager.getViewState(manager));
        // Pending 1008 messages are dropped first so that only one stays queued, and repeated runs
        // push its delivery back instead of stacking messages.
        MiFloatManager.getHandler(manager).removeMessages(1008);
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008, 500);

    }
}
