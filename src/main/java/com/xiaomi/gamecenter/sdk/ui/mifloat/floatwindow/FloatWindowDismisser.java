/*
 * Closes the float menu by removing the mask and the menu view from their parents and clearing the
 * manager's menu reference and showing flag. It can then reset the manager and, when the float
 * view is enabled, restore the float view's state. Any Exception in these steps is logged with its
 * stack trace rather than thrown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

import stringguard.core.runtime.decode.impl.StringDecoder2;

public class FloatWindowDismisser implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    /**
     * When true, run() also calls MiFloatManager.reset after the menu has been removed.
     */
    public final boolean needReset;

    public FloatWindowDismisser(MiFloatManager manager, boolean needReset) {
        this.manager = manager;
        this.needReset = needReset;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            FloatViewUtils.removeFromParent(MiFloatManager.getMenuMaskView(manager));
            FloatViewUtils.removeFromParent(MiFloatManager.getMenuView(manager));
            // Because the reference is cleared after detaching, the next show must supply a menu
            // view of its own.
            MiFloatManager.setMenuView(manager, null);
            MiFloatManager.setMenuShowing(manager, false);

            if (needReset) {
                MiFloatManager.reset(manager);
            }

            if (MiFloatManager.isFloatViewEnabled(manager)) {
                MiFloatManager.mFloatView.restoreState();
            }
        } catch (Exception e) {
            Logger.e(MiFloatManager.getTag(),
                    StringDecoder2.decode(new byte[]{}, 145) + Logger.getStackTraceString(e));
        }

    }
}
