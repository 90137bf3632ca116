/*
 * Callable that looks up one cached config row by key in the helper's database and turns the first
 * match into a CacheRecord. It returns null when nothing matches or the query fails. The cursor is
 * closed on every path, and a failed close is logged with the tag and message of whichever path
 * ran.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import obfuscation.runtime.strings.codec.impl.StringDecoder;
import obfuscation.runtime.strings.codec.impl.StringDecoder2;

public class QueryRecordTask implements Callable<CacheRecord> {
    public final ConfigManager3 helper;
    public final String key;

    public QueryRecordTask(ConfigManager3 helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public CacheRecord call() throws Exception {
        Cursor cursor = null;
        // each exit path reports a failed close with its own message
        String closeTag = StringDecoder2.decode(new byte[]{}, 208);
        String closeMessage = StringDecoder2.decode(new byte[]{}, 158);
        try {
            // The key is bound as the only selection argument, and the null column list asks for
            // all columns.
            cursor = ConfigManager3.getDbHelper(helper).getWritableDatabase().query(
                    StringDecoder2.decode(new byte[]{}, 55),
                    null,
                    StringDecoder.decode(new byte[]{}, 22),
                    new String[]{key},
                    null, null, null);
            int idIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 91));
            int extraIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 192));
            int dataIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 90));
            int timeIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 132));
            // Only the first matching row is read; any further rows for the same key are ignored.
            if (cursor.moveToNext()) {
                CacheRecord record = new CacheRecord();
                record.key = cursor.getString(idIndex);
                String extras = cursor.getString(extraIndex);
                // Empty or null extras leave record.extras null rather than an empty object.
                if (!TextUtils.isEmpty(extras)) {
                    record.extras = new JSONObject(extras);
                }
                // The version is derived from the extras through resolveLimit, not read from a
                // column, so it is computed even when extras is null.
                record.version = ConfigManager3.resolveLimit(record.extras);
                record.data = cursor.getString(dataIndex);
                record.timestamp = cursor.getLong(timeIndex);

                // Reassigned before returning so the finally block reports a close failure with
                // the found-row message.
                closeTag = StringDecoder.decode(new byte[]{}, 3);
                closeMessage = StringDecoder2.decode(new byte[]{}, 144);
                return record;
            }
            closeTag = StringDecoder2.decode(new byte[]{}, 74);
            closeMessage = StringDecoder.decode(new byte[]{}, 191);
        } catch (Exception ex) {
            // Errors, including a JSON parse failure on the extras text, are logged here and fall
            // through to the null return.
            Logger2.log(StringDecoder2.decode(new byte[]{}, 189), ex.getMessage());
            closeTag = StringDecoder.decode(new byte[]{}, 149);
            closeMessage = StringDecoder.decode(new byte[]{}, 74);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(closeTag, closeMessage);
                }
            }
        }
        return null;
    }
}
