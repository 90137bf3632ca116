/*
 * Passes taps on the float view to its callback, but only while no animation is running and the
 * view's status is not NOTHING_CAN_DO. The callback is looked up through MiFloatView's static
 * accessor on every click, so the listener keeps no state beyond the view it was built with.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.lib.lib.decoder.decoder.SecondaryStringDecoder;

public class FloatViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView view;

    public FloatViewClickListener(MiFloatView view) {
        super();
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), SecondaryStringDecoder.decode(new byte[]{}, 179).concat(String.valueOf(MiFloatView.getCallback(view))));
        // A click during an animation or in NOTHING_CAN_DO status is dropped without notice, and a
        // null callback also makes the click a no-op, though the debug log above is still written.
        if (!MiFloatView.isAnimating(view)
                && view.status != MiFloatView.STATUS.NOTHING_CAN_DO) {
            if (MiFloatView.getCallback(view) != null) {
                MiFloatView.getCallback(view).onClick();
            }
        }
    }
}
