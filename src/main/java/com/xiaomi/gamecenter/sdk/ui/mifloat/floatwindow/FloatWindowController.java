/*
 * Implements the float window's control callbacks on top of MiFloatManager's handler, popup and
 * layout helpers and the statically held float view. show and onTouchUp hide an open popup, and
 * both cancel the pending message 1003 that scheduleHide posts after three seconds unless a popup
 * is showing. updatePosition only persists coordinates to preferences, onHidden slides an
 * edge-hidden view back out, and onDisabled either dismisses the float or locks it in a disabled
 * status, depending on a preference.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager.mFloatView;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPreferences;

import stringcodec.runtime.support.decoder.impl.StringDecoder;
import stringcodec.runtime.support.decoder.impl.StringDecoder2;

public class FloatWindowController implements FloatWindowControl {
    // Hot-patch hook; when set, calls may be redirected to a patched implementation.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatWindowController(MiFloatManager miFloatManager) {
        manager = miFloatManager;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], void.class).isSupported) {
            return;
        }
        // An open popup is hidden before the float state is reset; a null or hidden popup is left
        // alone.
        if (MiFloatManager.getPopupView(manager) != null && MiFloatManager.getPopupView(manager).isShown()) {
            manager.hidePopup();
        }
        MiFloatManager.resetFloatState(manager);
        MiFloatManager.updateFloatLayout(manager);
        mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        mFloatView.stopAllAnimations();
    }

    @Override
    public void scheduleHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], void.class).isSupported) {
            return;
        }
        // While the popup is shown no hide is scheduled, and any 1003 already pending stays in the
        // queue.
        if (MiFloatManager.getPopupView(manager) != null && MiFloatManager.getPopupView(manager).isShown()) {
            return;
        }
        // Removing first keeps at most one pending 1003, so each call restarts the 3000 ms delay;
        // calls at 0 s and 2 s deliver it once, at 5 s.
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(
                1003, 3000L);
    }

    @Override
    public void updatePosition(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 1257,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Only saves the coordinates; the view itself is not moved here.
        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 242) + x
                + StringDecoder2.decode(new byte[]{}, 21) + y);
        MiFloatPosition miFloatPosition = new MiFloatPosition();
        miFloatPosition.setX(x);
        miFloatPosition.setY(y);
        MiFloatPreferences.savePosition(MiFloatManager.getContext(manager), miFloatPosition);
    }

    @Override
    public void onHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], void.class).isSupported) {
            return;
        }
        MiFloatManager.getHandler(manager).removeMessages(1001);
        // Only LEFT_HIDE and RIGHT_HIDE slide out; any other status leaves the view as it is once
        // 1001 is cancelled.
        if (mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            mFloatView.stopAllAnimations();
            mFloatView.slideOutFromLeft();
        } else if (mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            mFloatView.stopAllAnimations();
            mFloatView.slideOutFromRight();
        }
    }

    @Override
    public void onTouchUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], void.class).isSupported) {
            return;
        }
        MiFloatManager.resetTouchState(manager);
        // A touch ending in any status other than NORMAL or DISABLE cancels 1002 and posts 1011;
        // in NORMAL or DISABLE the touch toggles the popup instead.
        if (mFloatView.status != MiFloatView.STATUS.NORMAL
                && mFloatView.status != MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(manager).removeMessages(1002);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1011);
        } else {
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            // Toggle: a shown popup is hidden, while a null or hidden one is shown.
            if (MiFloatManager.getPopupView(manager) != null && MiFloatManager.getPopupView(manager).isShown()) {
                manager.hidePopup();
            } else {
                MiFloatManager.showPopup(manager);
            }
        }
    }


    @Override
    public void onDisabled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 200));
        MiFloatManager.updateFloatLayout(manager);
        MiFloatManager.resetTouchState(manager);
        // When the float is not visible, only the layout update and touch reset above take effect.
        if (MiFloatManager.isFloatVisible(manager)) {
            if (MiFloatPreferences.canDismissFloat(MiFloatManager.getContext(manager))) {
                MiFloatManager.dismissFloat(manager);
            } else {
                // If dismissal is not allowed, the view stays but no longer takes clicks, and its
                // NOTHING_CAN_DO status sends later touch-ups down the non-NORMAL branch of
                // onTouchUp.
                mFloatView.setClickable(false);
                mFloatView.setEnabled(false);
                mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.refreshDisabledState(manager);
            }
        }
    }
}
