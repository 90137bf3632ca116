/*
 * Stores package and event pairs in a per-day file under a cache directory in the app's files
 * directory, one encrypted, text-encoded JSON record per line. Records are written through
 * writeRecord, either directly or from a SaveEventTask posted to LoggingPoster. startUpload posts
 * a CacheUploadTask that calls readRecords and then clearCache. The volatile hasPending and
 * uploading flags gate startUpload, and the shared SimpleDateFormat is only used inside methods
 * that hold the class lock.
 */
package com.xiaomi.onetrack.cache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import com.xiaomi.ad.common.io.IoUtils;
import com.xiaomi.onetrack.api.UploadCallback;
import com.xiaomi.onetrack.crypto.KeyConverter;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.Logger2;
import stringguard.runtime.support.text.decode.StringDecoder;
import stringguard.runtime.support.text.decode.StringDecoder2;

public class RecordCache {
    public static final long MODE_NONE = 0;
    public static final long MODE_ALL = 1;
    public static final long MODE_LIMITED = 2;
    public static final String KEY_FLAG = StringDecoder2.decode(new byte[] {}, 68);
    public static final String KEY_STATE = StringDecoder.decode(new byte[] {}, 254);

    private static final String FILE_PREFIX = StringDecoder.decode(new byte[] {}, 152);
    private static final String DIR_NAME = StringDecoder2.decode(new byte[] {}, 3);
    private static String fileNameFormat = StringDecoder2.decode(new byte[] {}, 57);
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, 9));
    private static boolean enabled = false;
    /**
     * Starts true so the first startUpload tries an upload before any read or clear has shown the
     * cache to be empty.
     */
    private static volatile boolean hasPending = true;
    private static volatile boolean uploading = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * Returns true only while a marker file with a fixed name is absent from the files directory.
     */
    public static boolean isFirstLaunch() {
        File tmpFile = new File(AppContext.getContext().getFilesDir(), StringDecoder.decode(new byte[] {}, 188));
        return !tmpFile.exists();
    }

    /**
     * Keeps at most one of two marker files: true creates one and deletes the other, and false
     * does the reverse. If createNewFile throws, the error is logged and the other file is not
     * deleted.
     */
    public static void markUploadState(boolean done) {
        File uploadedFile = new File(AppContext.getContext().getFilesDir(), StringDecoder.decode(new byte[] {}, 127));
        File uploadingFile = new File(AppContext.getContext().getFilesDir(), StringDecoder.decode(new byte[] {}, 199));
        try {
            if (done) {
                uploadedFile.createNewFile();
                if (uploadingFile.exists()) {
                    uploadingFile.delete();
                }
            } else {
                uploadingFile.createNewFile();
                if (uploadedFile.exists()) {
                    uploadedFile.delete();
                }
            }
        } catch (IOException e) {
            Logger2.log(StringDecoder2.decode(new byte[] {}, 44), StringDecoder2.decode(new byte[] {}, 157) + done + StringDecoder2.decode(new byte[] {}, 87), e);
        }
    }

    /**
     * Reads both volatiles without the lock, so the answer can be stale by the time a caller acts
     * on it.
     */
    public static boolean canUpload() {
        return !uploading && hasPending;
    }

    public static boolean setUploading(boolean startUpload) {
        return uploading = startUpload;
    }

    public static void postEvent(String pkg, String event) {
        LoggingPoster.post(new SaveEventTask(pkg, event));
    }

    public static void saveEvent(String pkg, String event) {
        writeRecord(pkg, event);
    }

    /**
     * The class lock makes the check and the set of uploading atomic against other startUpload
     * calls, so two concurrent callers cannot both post a task. With a null callback, or when
     * isFirstLaunch is false, nothing is posted and the flags stay unchanged.
     */
    public static synchronized void startUpload(UploadCallback uploadCallback) {
        if (canUpload()) {
            if (uploadCallback != null && isFirstLaunch()) {
                uploading = true;
                LoggingPoster.post(new CacheUploadTask(uploadCallback));
            }
        }
    }

    private static String getCacheDir() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder2.decode(new byte[] {}, 18);
    }

    /**
     * Appends one record to the file named from the current date, creating any missing parent
     * directories first. The JSON text is encrypted and then encoded into a single text line, and
     * newLine ends that line so readRecords can split the file into records.
     */
    private static synchronized void writeRecord(String pkg, String event) {
        String date = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, date);
        File file = new File(getCacheDir(), fileName);
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            if (!file.exists()) {
                if (file.getParentFile().exists()) file.createNewFile();
                else {
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(new byte[] {}, 43), pkg);
            item.put(StringDecoder2.decode(new byte[] {}, 208), event);
            byte[] rawData = EventStore.encrypt(item.toString());

            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(KeyConverter.encode(rawData));
            bufferedWriter.newLine();
            // This is set only after a successful write; a failure is logged and leaves the flag
            // as it was.
            hasPending = true;
        } catch (Exception e) {
            Logger2.log(StringDecoder2.decode(new byte[] {}, 10), StringDecoder2.decode(new byte[] {}, 129) + e.toString());
            e.printStackTrace();
        } finally {
            // The buffered writer is closed first so its buffer is flushed into the file writer
            // before that writer is closed.
            IoUtils.closeQuietly(bufferedWriter);
            IoUtils.closeQuietly(fileWriter);
        }
    }

    /**
     * With all set to true, every plain file in the cache directory is deleted; with false, the
     * file whose name matches today's, ignoring case, is kept. hasPending is cleared only when the
     * directory is missing or a fresh listing finds nothing left, so a kept file or a failed
     * delete leaves the flag unchanged.
     */
    public static synchronized void clearCache(boolean all) {
        try {
            File cacheDir = new File(getCacheDir());
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                hasPending = false;
                return;
            }

            String date = dateFormat.format(new Date());
            String todayFile = String.format(fileNameFormat, date);

            File[] files = cacheDir.listFiles();
            for (int i = 0; i < files.length; ++i) {
                File file = files[i];
                if (file.isFile() && (all || !file.getName().equalsIgnoreCase(todayFile))) {
                    file.delete();
                }
            }

            files = cacheDir.listFiles();
            if (files.length == 0) {
                hasPending = false;
            }
        } catch (Exception e) {
            Logger2.log(StringDecoder.decode(new byte[] {}, 34), StringDecoder2.decode(new byte[] {}, 204) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Reads only the current day's file and returns null when that file does not exist, but an
     * empty list when it is empty. An exception on any line stops the reading and is logged, and
     * the records parsed before it are still returned.
     */
    public static synchronized List<JSONObject> readRecords() {
        String date = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, date);
        File file = new File(getCacheDir(), fileName);
        if (!file.exists()) {
            return null;
        }

        List<JSONObject> recordList = new ArrayList<>();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                byte[] encodedData = KeyConverter.decode(line);
                String recordStr = EventStore.decrypt(encodedData);
                JSONObject item = new JSONObject(recordStr);
                recordList.add(item);
            }
        } catch (Exception e) {
            Logger2.log(StringDecoder2.decode(new byte[] {}, 94), StringDecoder2.decode(new byte[] {}, 71) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(fileReader);
        }

        // Keep only the most recent 100 records
        if (recordList.size() > 100) recordList = recordList.subList(recordList.size() - 100, recordList.size());
        // The trim above keeps the tail: with 130 records, subList(30, 130) returns the last 100
        // as a view of the list. A non-empty result marks data as pending, while an empty one
        // leaves hasPending unchanged.
        if (recordList.size() > 0) hasPending = true;
        return recordList;
    }
}
