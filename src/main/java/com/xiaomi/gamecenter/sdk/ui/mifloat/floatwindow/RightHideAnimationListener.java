/*
 * Handles a right-hide animation on the float view. The status becomes RIGHT_HIDE when the
 * animation starts. When it ends, a visible icon gets a drawable looked up by name through
 * ResourceUtils, and a debug log is written. Repeats are ignored.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import stringguard.lib.lib.decoder.decoder.PrimaryStringDecoder;
import stringguard.lib.lib.decoder.decoder.SecondaryStringDecoder;

public class RightHideAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView view;

    public RightHideAnimationListener(MiFloatView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set at start with no PatchProxy check, so the status already reads RIGHT_HIDE while the
        // animation is still running.
        view.status = MiFloatView.STATUS.RIGHT_HIDE;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1305, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a visible icon gets the new drawable; an invisible or gone icon keeps its current
        // image, and the debug log below is written in either case.
        if (MiFloatView.getIconView(view).getVisibility() == View.VISIBLE) {
            int id = ResourceUtils.getDrawableId(view.getContext(), SecondaryStringDecoder.decode(new byte[]{}, 226));
            MiFloatView.getIconView(view).setImageResource(id);
        }
        Logger.d(MiFloatView.getLogTag(), PrimaryStringDecoder.decode(new byte[]{}, 152));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
