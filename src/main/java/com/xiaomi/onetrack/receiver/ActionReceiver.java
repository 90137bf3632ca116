/*
 * Broadcast receiver that ignores every intent except two specific actions. For those two, it
 * picks one of two log messages by a further comparison on the action and writes that message to
 * the log. It keeps no state and starts no other work.
 */
package com.xiaomi.onetrack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.Logger2;

import stringcodec.runtime.core.decode.impl.AuxStringDecoder;
import stringcodec.runtime.core.decode.impl.StringDecoder;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(StringDecoder.decode(new byte[]{}, 75)) || 
            action.equals(StringDecoder.decode(new byte[]{}, 101))) {
            String message;
            if (action.equals(StringDecoder.decode(new byte[]{}, 16))) {
                message = StringDecoder.decode(new byte[]{}, 109);
            } else {
                message = AuxStringDecoder.decode(new byte[]{}, 33);
            }
            Logger2.log(StringDecoder.decode(new byte[]{}, 195), message);
        }
    }
}
