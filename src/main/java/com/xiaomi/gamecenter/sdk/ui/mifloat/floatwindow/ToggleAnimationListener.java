/*
 * Locks the float view for the length of a toggle animation and unlocks it afterwards. On start it
 * marks the view as animating, sets status DISABLE, and turns off enabled and clickable. On end it
 * enables the view again, clears the animating flag, sets status NORMAL, calls the callback's
 * onToggleAnimationEnd and sets the background to transparent. FloatViewClickListener checks the
 * same animating flag to drop clicks.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.lib.lib.decoder.decoder.PrimaryStringDecoder;
import stringguard.lib.lib.decoder.decoder.SecondaryStringDecoder;

public class ToggleAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public ToggleAnimationListener(MiFloatView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), SecondaryStringDecoder.decode(new byte[]{}, 251));
        MiFloatView.setAnimating(view, true);
        view.status = MiFloatView.STATUS.DISABLE;
        view.setEnabled(false);
        view.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), PrimaryStringDecoder.decode(new byte[]{}, 153));
        view.setEnabled(true);
        MiFloatView.setAnimating(view, false);
        // Status returns to NORMAL and the animating flag is cleared before the callback runs, so
        // the callback sees an unlocked view.
        view.status = MiFloatView.STATUS.NORMAL;
        // The callback is called without a null check, so a callback has to be set before a toggle
        // animation ends.
        MiFloatView.getCallback(view).onToggleAnimationEnd();
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
