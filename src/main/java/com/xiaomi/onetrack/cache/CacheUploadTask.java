/*
 * Drains the event cache through a callback: run reads the stored records, passes two string
 * fields of each to the callback in file order, clears every cache file, then resets the upload
 * flag that RecordCache.startUpload set.
 */
package com.xiaomi.onetrack.cache;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.xiaomi.onetrack.api.UploadCallback;
import com.xiaomi.onetrack.util.Logger2;
import stringguard.runtime.support.text.decode.StringDecoder;
import stringguard.runtime.support.text.decode.StringDecoder2;

public final class CacheUploadTask implements Runnable {
    public final UploadCallback callback;

    public CacheUploadTask(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Null means no file exists for the current date, and the clear below still runs in
            // that case.
            List<JSONObject> jsonObjectList = RecordCache.readRecords();
            if (jsonObjectList != null && jsonObjectList.size() > 0) {
                Iterator<JSONObject> iterator = jsonObjectList.iterator();

                while (iterator.hasNext()) {
                    JSONObject record = iterator.next();
                    String pkg = record.optString(StringDecoder.decode(new byte[]{}, 67));
                    String event = record.optString(StringDecoder2.decode(new byte[]{}, 96));
                    this.callback.onEvent(pkg, event);
                }
            }

            RecordCache.clearCache(true);
        } catch (Exception e) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 178) + e.toString());
        }

        // This sits after the try block, so the flag is reset even when reading, a callback or
        // clearing throws. That lets a later startUpload post a new task.
        RecordCache.setUploading(false);
    }
}
