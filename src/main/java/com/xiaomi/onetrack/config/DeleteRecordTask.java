/*
 * Runnable that deletes every row matching one key from the helper's writable database.
 */
package com.xiaomi.onetrack.config;

import obfuscation.runtime.strings.codec.impl.StringDecoder;
import obfuscation.runtime.strings.codec.impl.StringDecoder2;

public class DeleteRecordTask implements Runnable {

    public final ConfigManager3 helper;

    public final String key;

    public DeleteRecordTask(ConfigManager3 helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            // The key is the single selection argument; any failure, including opening the
            // database, is printed and swallowed, so the task never throws.
            ConfigManager3.getDbHelper(helper).getWritableDatabase()
                    .delete(StringDecoder.decode(new byte[]{}, 156), StringDecoder2.decode(new byte[]{}, 114), new String[]{key});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
