/*
 * Provides small file helpers: an existence check, a whole-file read, and writes of raw bytes or
 * of a string with a suffix appended. writeString converts its text and delegates to writeBytes,
 * which overwrites the target file. The readers and writers close their streams through
 * IoUtils.closeQuietly whether or not the operation fails.
 */
package com.xiaomi.ad.common.io;

import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import strings.decode.decode.cipher.cipher.StringDecoder;
import strings.decode.decode.cipher.cipher.StringDecoder2;

public final class FileUtils {
 
    public static final String TAG = StringDecoder.appContext(new byte[]{110}, 15);

    public static boolean fileExists(String filePath){
        boolean exists = false;
        String path=filePath;
        // A null or empty path returns false without touching the file system.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            exists = file.exists();
        }
        return exists;
    }

    public static boolean writeString(String message, File file) {
        if (message == null) {
            return false;
        }
        try {
            // A StringDecoder2 suffix is appended before encoding, and getBytes uses the platform
            // default charset.
            return writeBytes((message + StringDecoder2.timer(new byte[]{}, 140)).getBytes(), file);
        }catch (Throwable e){
            throw e;
        }
    }

    public static String readFile(File file) {
        String content= null;
        if (file == null) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read. On an IOException,
            // null is returned.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            content = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return content;
    }

    public static boolean writeBytes(byte[] data, File filename) {
        if (data == null) {
            return false;
        }
        boolean written = false;
        FileOutputStream fileOutputStream = null;
        try {
            // Opening the stream truncates any existing file, so the old content is lost even if
            // the write then fails.
            fileOutputStream = new FileOutputStream(filename);
            fileOutputStream.write(data);
            fileOutputStream.flush();
            written = true;
        } catch (Exception e) {
            // Remove the partially written file
            MLog.e(TAG, StringDecoder2.timer(new byte[]{}, 91), e);
            // Deleting the file after a failure means callers never find a half-written file; the
            // method returns false.
            if (filename.exists()) {
                filename.delete();
            }
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
        return written;
    }
}
