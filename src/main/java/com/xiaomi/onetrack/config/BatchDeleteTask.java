/*
 * Runnable that passes a list of entries to ConfigManager3.writeEntries for the given helper,
 * logging the list first when logging is enabled.
 */
package com.xiaomi.onetrack.config;

import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import obfuscation.runtime.strings.codec.impl.StringDecoder;
import obfuscation.runtime.strings.codec.impl.StringDecoder2;

public class BatchDeleteTask implements Runnable {
    public final ConfigManager3 helper;
    public final ArrayList items;

    public BatchDeleteTask(ConfigManager3 helper, ArrayList entries) {
        this.helper = helper;
        items = entries;
    }

    @Override
    public void run() {
        // The list is joined into the log message only when logging is on, so its string form is
        // not built otherwise.
        if (Logger2.logEnabled) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 169) + items);
        }
        ConfigManager3.writeEntries(helper, items);
    }
}
