/*
 * Registers with the host's AppPlugin lifecycle and does nothing beyond writing a debug log line
 * from attach and from onInit. It holds no state apart from its log tag and reports version 0.
 */
package com.torvelia;

import android.app.Application;
import android.content.Context;

import com.plugin.AppPlugin;

import sdk.base.base.core.core.StringDecoder2;
import sdk.game.core.common.util.Logger2;

public class StartupModule extends AppPlugin {
    /**
     * The log tag used by both lifecycle callbacks, resolved once when the instance is built.
     */
    public String tag = StringDecoder2.decodeString(new byte[]{}, 52);

    @Override
    public void onInit(Application application) {
        Logger2.debugMessage(tag, StringDecoder2.decodeString(new byte[]{}, 227));
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void attach(Application application, Context context) {
        Logger2.debugMessage(tag, StringDecoder2.decodeString(new byte[]{}, 24));
    }
}
