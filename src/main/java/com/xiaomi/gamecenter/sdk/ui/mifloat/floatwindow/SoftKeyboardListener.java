/*
 * Relays both keyboard height events to the float view's keyboard callback and logs each height
 * difference first. Each method reads the callback again through MiFloatView.getKeyboardCallback
 * for every event. A callback set or cleared later therefore takes effect at the next event, and
 * while it is null an event produces only a log line.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

import stringguard.lib.lib.decoder.decoder.PrimaryStringDecoder;
import stringguard.lib.lib.decoder.decoder.SecondaryStringDecoder;

/**
 * Forwards height changes reported by AndroidBug54971Workaround to the float view's callback.
 */
public class SoftKeyboardListener implements AndroidBug54971Workaround.HeightListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public SoftKeyboardListener(MiFloatView view) {
        super();
        this.view = view;
    }

    @Override
    public void onHeightChanged(int heightDifference) {
        // A supported PatchProxy result skips both the log and the forward; the int argument is
        // boxed into the argument array for the check.
        if (PatchProxy.proxy(new Object[]{heightDifference}, this, changeQuickRedirect, false, 1303, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), SecondaryStringDecoder.decode(new byte[]{}, 45) + heightDifference);
        if (MiFloatView.getKeyboardCallback(view) != null) {
            MiFloatView.getKeyboardCallback(view).onHeightChanged(heightDifference);
        }
    }

    @Override
    public void onHeightMeasured(int heightDifference) {
        // Follows the same flow as onHeightChanged but forwards to onHeightMeasured, so the
        // callback can tell the two events apart.
        if (PatchProxy.proxy(new Object[]{heightDifference}, this, changeQuickRedirect, false, 1304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), PrimaryStringDecoder.decode(new byte[]{}, 120) + heightDifference);
        if (MiFloatView.getKeyboardCallback(view) != null) {
            MiFloatView.getKeyboardCallback(view).onHeightMeasured(heightDifference);
        }
    }

}
