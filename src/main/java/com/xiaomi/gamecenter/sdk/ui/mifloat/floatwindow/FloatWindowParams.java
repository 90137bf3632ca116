/*
 * Holds a float window's size and position as four plain public int fields, with a toString that
 * joins them into one line of text for logging.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import stringguard.lib.lib.decoder.decoder.PrimaryStringDecoder;
import stringguard.lib.lib.decoder.decoder.SecondaryStringDecoder;

public class FloatWindowParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int width;
    public int height;
    public int x;
    public int y;

    @Override
    public String toString() {
        // If PatchProxy reports the call as supported, its result is cast to String and returned
        // instead of the text built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Joins decoder output and the fields in the order width, height, x, y, and closes the
        // text with a brace.
        return PrimaryStringDecoder.decode(new byte[]{}, 218) + width
                + SecondaryStringDecoder.decode(new byte[]{}, 51) + height
                + PrimaryStringDecoder.decode(new byte[]{}, 27) + x
                + PrimaryStringDecoder.decode(new byte[]{}, 17) + y
                + '}';
    }
}
