/*
 * Opens the float menu next to the float view. It cancels and re-queues handler messages,
 * refreshes the float view's state and position, and computes the menu's margins from the view and
 * screen sizes. It then adds the menu mask and the menu to the manager's container, marks the menu
 * as showing and reports a menu show. Exceptions are printed rather than thrown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuSizeHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

import stringguard.core.runtime.decode.impl.StringDecoder;

public class FloatWindowShower implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final MiFloatView floatView;
    public final View menuView;

    public FloatWindowShower(MiFloatManager manager, MiFloatView floatView, View menuView) {
        this.manager = manager;
        this.floatView = floatView;
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            // Messages 1000, 1012 and 1001 are cleared first, so exactly one fresh 1000 is pending
            // afterwards.
            MiFloatManager.getHandler(manager).sendEmptyMessage(1000);

            int menuWidth = MenuSizeHelper.getInstance().getWidth();
            int menuHeight = MenuSizeHelper.getInstance().getHeight();
            floatView.updateState();
            // State and position are refreshed before the coordinates are read, so x and y reflect
            // the view's current placement.
            floatView.updateWindowPosition();

            int x = floatView.getViewX();
            int y = floatView.getViewY();
            int w = floatView.getViewWidth();
            floatView.getViewHeight();
            int screenWidth = manager.screenSize.width;
            int screenHeight = manager.screenSize.height;
            // w becomes the menu's left margin: the float view's width, or mirrored from the right edge
            if(x + w / 2 >= screenWidth / 2 || floatView.isOnRightSide()) {
                // Example: with screenWidth 1080, x 1000, w 100 and menuWidth 600, 1000 + 50 >=
                // 540, so w = 1080 - 100 - 600 = 380. On the left side w stays 100.
                w = screenWidth  - w - menuWidth;
            }
            // Keeps the menu on screen at the bottom. With screenHeight 1920, menuHeight 800 and y
            // 1500, 2300 >= 1920, so y becomes 1120.
            if(y + menuHeight >= screenHeight) {
                y = screenHeight - menuHeight;
            }

            // The menu view is detached first so that one still attached from an earlier show can
            // be added again.
            FloatViewUtils.removeFromParent(menuView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(menuWidth, menuHeight);
            layoutParams.leftMargin = w;
            layoutParams.topMargin = y;
            Logger.d(MiFloatManager.getTag(),
                StringDecoder.decode(new byte[]{}, 24) + w + StringDecoder.decode(new byte[]{}, 70) + y);

            // The mask goes in before the menu, so the menu is drawn above it.
            MiFloatManager.getContainer(manager).addView(MiFloatManager.getMenuMaskView(manager));
            MiFloatManager.getContainer(manager).addView(menuView, layoutParams);
            MiFloatManager.setMenuShowing(manager, true);
            MiFloatManager.mFloatView.updateState();
            MiFloatDataReport.reportMenuShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
