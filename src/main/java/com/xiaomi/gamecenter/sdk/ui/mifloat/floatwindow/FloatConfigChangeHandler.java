/*
 * Refreshes the manager's screen configuration when the device configuration, window size or
 * screen size changes, and re-lays out the floating view and popup when they are attached. Every
 * callback works on the MiFloatManager given at construction, its screenConfig and the float view
 * held statically by MiFloatManager. onConfigurationChanged re-lays out only what is currently
 * added. The two size callbacks each recompute one dimension of screenConfig: a window-size change
 * sets the width and a screen-size change sets the height. Each method first offers the call to
 * PatchProxy and returns at once when the proxy reports it as supported.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager.mFloatView;

import android.content.Context;
import android.content.res.Configuration;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatScreenUtils;

import stringcodec.runtime.support.decoder.impl.StringDecoder;
import stringcodec.runtime.support.decoder.impl.StringDecoder2;

public class FloatConfigChangeHandler implements FloatConfigListener {
    // Hot-patch hook; when set, calls may be redirected to a patched implementation.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Manager whose handler, layout helpers and screenConfig all three callbacks read and update.
     */
    public final MiFloatManager manager;
    /**
     * Context used for every screen measurement and for refreshing the manager's screen config.
     */
    public final Context context;

    public FloatConfigChangeHandler(MiFloatManager miFloatManager, Context context) {
        manager = miFloatManager;
        this.context = context;
    }
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // When the proxy result is supported, none of the steps below run, so screenConfig and the
        // layouts stay as they were.
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 1260,
                new Class[]{Configuration.class}, void.class).isSupported) {
            return;
        }
        // Runs whether or not the float or popup is added, so the manager's screen config is
        // refreshed even when nothing is on screen.
        MiFloatManager.updateScreenConfig(manager, context);
        if (MiFloatManager.isFloatAdded(manager)) {
            // Removing these queued messages keeps them from being delivered after the change;
            // 1002 is enqueued right away, and the later removal of 1003 and 1001 does not touch
            // it.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            // Animations are stopped before the edge state is read and the float layout is
            // updated.
            mFloatView.stopAllAnimations();
            // A view at the left edge posts 1009 and one at the right edge posts 1010; at neither
            // edge no edge message is sent and only the layout update follows.
            if (mFloatView.isAtLeftEdge()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1009);
            } else if (mFloatView.isAtRightEdge()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1010);
            }
            MiFloatManager.updateFloatLayout(manager);
        }
        // Checked separately from the float, so an added popup is re-laid out even when the float
        // is not added.
        if (MiFloatManager.isPopupAdded(manager)) {
            MiFloatManager.updatePopupLayout(manager);
        }
    }

    @Override
    public void onWindowSizeChanged(int windowSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(windowSize)}, this, changeQuickRedirect, false, 1262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 241));
        // The windowSize argument is only logged; the width below comes from measurements, not
        // from it.
        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 170) + windowSize);
        int screenWidth = MiFloatScreenUtils.getScreenWidth(context);
        int screenHeight = MiFloatScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 231) + screenWidth
                + StringDecoder.decode(new byte[]{}, 147) + screenHeight);
        boolean hasNotch = MiFloatScreenUtils.hasNotch(context);
        boolean hasNavigationBar = MiFloatScreenUtils.hasNavigationBar(context);
        MiFloatScreenUtils.refreshCutoutInfo(context);
        if (hasNotch || hasNavigationBar) {
            MiFloatScreenUtils.getNavigationBarHeight(context);
        }

        MiFloatScreenUtils.getStatusBarHeight(context);
        // The root layout may be null, so its measured size is logged only when it exists.
        if (MiFloatManager.getRootLayout(manager) != null) {
            Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 28)
                    + MiFloatManager.getRootLayout(manager).getMeasuredHeight());
            Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 69)
                    + MiFloatManager.getRootLayout(manager).getMeasuredWidth());
        }
        // Prefers the root layout's measured width and falls back to the screen width when there
        // is no root layout or it has not been measured yet; e.g. measured 0 with screen width
        // 1080 gives 1080, while measured 2340 gives 2340.
        int measuredWidth = MiFloatManager.getRootLayout(manager) != null
                ? MiFloatManager.getRootLayout(manager).getMeasuredWidth() : 0;
        manager.screenConfig.width = measuredWidth > 0 ? measuredWidth : screenWidth;
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 113) + manager.screenConfig);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 73));
    }

    @Override
    public void onScreenSizeChanged(int screenSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(screenSize)}, this, changeQuickRedirect, false, 1261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 163));
        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 80) + screenSize);
        int screenWidth = MiFloatScreenUtils.getScreenWidth(context);
        int screenHeight = MiFloatScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 119) + screenWidth
                + StringDecoder.decode(new byte[]{}, 175) + screenHeight);
        MiFloatScreenUtils.hasNotch(context);
        MiFloatScreenUtils.hasNavigationBar(context);
        int navigationBarHeight = MiFloatScreenUtils.getNavigationBarHeight(context);
        // The navigation bar is subtracted only while it is shown: a 2400 screen with a 130 bar
        // gives height 2270, or 2400 if the bar is hidden. The width is left unchanged here.
        if (!MiFloatScreenUtils.isNavigationBarHidden(context)) {
            manager.screenConfig.height = screenHeight - navigationBarHeight;
        } else {
            manager.screenConfig.height = screenHeight;
        }

        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 85) + manager.screenConfig);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 190));
    }
}
