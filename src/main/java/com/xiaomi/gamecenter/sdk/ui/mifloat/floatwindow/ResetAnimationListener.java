/*
 * Marks the float view NORMAL when a reset animation starts and logs at info level when it ends,
 * ignoring repeats. The status field is shared with the other animation listeners, so the status
 * reads NORMAL during the animation unless another listener writes it.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.lib.lib.decoder.decoder.PrimaryStringDecoder;

public class ResetAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public ResetAnimationListener(MiFloatView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // There is no PatchProxy check here, so this write happens on every start.
        view.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1315, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), PrimaryStringDecoder.decode(new byte[]{}, 205));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
