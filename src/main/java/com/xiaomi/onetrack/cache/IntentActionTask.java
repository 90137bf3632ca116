/*
 * Reacts to a received Intent by requesting an upload and an upload-schedule check, but only when
 * its action matches one of two constant strings. Any other action does nothing.
 */
package com.xiaomi.onetrack.cache;

import android.content.Intent;

import com.xiaomi.onetrack.upload.UploadScheduler;
import com.xiaomi.onetrack.util.Logger2;

import stringcrypt.runtime.core.decode.impl.StringDecoder;
import stringcrypt.runtime.core.decode.impl.StringDecoder2;

/**
 * Task that schedules an upload when a matching Intent action is received.
 */
public class IntentActionTask implements Runnable {
    public final IntentReceiver receiver;
    public final Intent intent;

    public IntentActionTask(IntentReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = intent.getAction();
        if (action.equals(StringDecoder2.decode(new byte[]{}, 208))
                || action.equals(StringDecoder.decode(new byte[]{}, 183))) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 13), StringDecoder2.decode(new byte[]{}, 167));
            // Priority stays 2 unless the action also matches the constant on the next line, in
            // which case it becomes 0.
            int priority = 2;
            if (action.equals(StringDecoder2.decode(new byte[]{}, 76))) {
                priority = 0;
            }
            // The upload is requested first with false as its second argument, and the scheduler
            // check follows it.
            UploadManager.getInstance().scheduleUpload(priority, false);
            UploadScheduler.getInstance().scheduleCheck();
        }
    }
}
