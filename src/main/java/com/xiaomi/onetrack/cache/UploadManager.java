/*
 * Uploads cached analytics events to a server in batches. uploadBatch repeatedly pulls a batch of
 * a given type from EventStore, and uploadRecords turns the JSON array into a gzip-compressed,
 * AES-encrypted body and POSTs it. handleResponse parses the reply and decides whether the batch
 * counts as delivered. Only delivered batches are deleted from the store. scheduleUpload passes
 * requests to a RetryHandler that runs on a dedicated HandlerThread, which the private constructor
 * starts once for the single instance.
 */
package com.xiaomi.onetrack.cache;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.xiaomi.ad.common.io.IoUtils;
import com.xiaomi.onetrack.crypto.AesCipherUtil;
import com.xiaomi.onetrack.crypto.KeyConverter;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.util.KeyProvider;
import com.xiaomi.onetrack.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import obfuscation.runtime.text.decoding.strings.StringDecoder;
import obfuscation.runtime.text.decoding.strings.StringDecoder2;

public class UploadManager {
    public static final String ERROR_TAG = null;
    public static final String RETRY_TAG = null;
    public static final String SUCCESS_TAG = null;
    private static final String LOG_PREFIX = null;
    private static final String CONTENT_TYPE = null;
    private static final String ENCODING_NAME = null;
    /**
     * Assigned once in the constructor through startWorkerThread, and read under the lock in
     * scheduleUpload.
     */
    private RetryHandler uploadHandler;

    /**
     * Holder idiom: the JVM builds the single UploadManager on first access to this class, and
     * class initialization makes that thread-safe without explicit locking.
     */
    public static class InstanceHolder {
        private static final UploadManager instance = new UploadManager();

        private InstanceHolder() {}

        public static UploadManager getInstance() {
            return instance;
        }
    }

    public static UploadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Starting the worker here means the handler exists before any caller can reach
     * scheduleUpload.
     */
    private UploadManager() {
        startWorkerThread();
    }

    /**
     * If the handler is null, the request is only logged and then dropped; nothing is queued for
     * later.
     */
    public synchronized void scheduleUpload(int type, boolean immediate) {
        RetryHandler retryHandler = uploadHandler;
        if (retryHandler != null) {
            retryHandler.scheduleRetry(type, immediate);
        } else {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 48));
        }
    }

    /**
     * Returns false only when an upload fails, and that batch and later ones stay cached. For
     * example, with three batches where the second upload fails, the first is deleted, the method
     * returns false, and the second and third remain. It returns true when no records are found,
     * after the last batch, or when a delete removes zero rows.
     */
    public boolean uploadBatch(int type) {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 237), StringDecoder2.decode(new byte[]{}, 37));
        CacheRecord cacheRecord;
        // Upload and delete cached events batch by batch until the last batch is reached.
        do {
            cacheRecord = EventStore.getInstance().queryEvents(type);
            if (cacheRecord == null) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 121), StringDecoder2.decode(new byte[]{}, 140) + type);
                return true;
            }
            ArrayList<Long> eventRowIds = cacheRecord.rowIds;
            boolean uploaded = uploadRecords(cacheRecord.events);
            Logger2.debug(StringDecoder.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 218) + uploaded);
            if (!uploaded) {
                return false;
            }
            // Rows are deleted only after the server accepted them. A zero count stops the loop
            // early, still reporting true.
            if (EventStore.getInstance().deleteEvents(eventRowIds) == 0) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 80), StringDecoder2.decode(new byte[]{}, 90), new Throwable());
                return true;
            }
        } while (!cacheRecord.isLast);
        Logger2.debug(StringDecoder.decode(new byte[]{}, 211), StringDecoder2.decode(new byte[]{}, 137) + type);
        return true;
    }

    /**
     * Any exception during compression, encryption or posting is caught and yields false, and so
     * does an empty response.
     */
    private boolean uploadRecords(JSONArray records) {
        boolean success = false;
        try {
            String url = KeyProvider.getInstance().getUploadUrl();
            String jsonString = records.toString();
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 252), StringDecoder2.decode(new byte[]{}, 127) + jsonString);
            // Compression has to come before encryption, because ciphertext does not compress.
            byte[] payload = encryptPayload(gzipCompress(jsonString));
            Logger2.debug(StringDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 131) + jsonString.length() + StringDecoder.decode(new byte[]{}, 83) + payload.length);
            String response = HttpUtil.postBytes(url, payload);
            Logger2.debug(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 214) + response);
            if (!TextUtils.isEmpty(response)) {
                success = handleResponse(response);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 91), e);
        }
        return success;
    }

    /**
     * getLooper waits until the started thread has prepared its looper, so start must come first.
     */
    private void startWorkerThread() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 231));
        handlerThread.start();
        uploadHandler = new RetryHandler(handlerThread.getLooper());
    }

    /**
     * optInt returns 0 when the field is missing, so a JSON reply without it counts as success.
     * Code -3 resets the stored keys and returns false, so the batch stays cached for a later
     * attempt with new keys.
     */
    private boolean handleResponse(String response) {
        boolean success = false;
        try {
            JSONObject responseJson = new JSONObject(response);
            int code = responseJson.optInt(StringDecoder.decode(new byte[]{}, 116));
            if (code == 0) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 230));
                com.xiaomi.onetrack.config.ConfigManager.submitConfig(responseJson);
                success = true;
            } else if (code == -3) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 189));
                com.xiaomi.onetrack.crypto.ConfigManager.getInstance().resetKeys();
            } else {
                Logger2.error(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 45) + code);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 38), e);
        }
        return success;
    }

    private byte[] encryptPayload(byte[] data) {
        if (data == null) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 170));
            return null;
        }
        // The AES key comes from the first element of the crypto config's id pair, passed through
        // KeyConverter.
        return AesCipherUtil.encrypt(data, KeyConverter.convert(com.xiaomi.onetrack.crypto.ConfigManager.getInstance().getIdPair()[0]));
    }

    private static byte[] gzipCompress(String str) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            // The buffer is pre-sized to the uncompressed byte length, which is usually more than
            // the gzip output needs.
            byteArrayOutputStream = new ByteArrayOutputStream(str.getBytes(StringDecoder2.decode(new byte[]{}, 18)).length);
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(str.getBytes(StringDecoder2.decode(new byte[]{}, 245)));
            // finish writes the gzip trailer into the buffer; without it, toByteArray would return
            // an incomplete stream.
            gZIPOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 209) + e.toString());
            return null;
        } finally {
            IoUtils.closeQuietly(byteArrayOutputStream);
            IoUtils.closeQuietly(gZIPOutputStream);
        }
    }
}
