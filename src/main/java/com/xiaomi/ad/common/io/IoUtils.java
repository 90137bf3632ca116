/*
 * Provides stream and byte helpers: hex encoding, draining an InputStream into a byte array, and
 * null-tolerant closing of streams and HTTP connections. readStreamToBytes closes its input on
 * every path through closeQuietly.
 */
package com.xiaomi.ad.common.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.net.HttpURLConnection;

import strings.decode.decode.cipher.cipher.StringDecoder;

public final class IoUtils {
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 255 maps a signed byte to 0..255, so -1 becomes 255 and encodes as
            // "ff". Values below 16, such as 10 giving "a", are padded in front by the loop until
            // they are two characters long.
            String hexString = Integer.toHexString(b & 255);
            while (hexString.length() < 2) {
                hexString = StringDecoder.appContext(new byte[]{-72}, 136) + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    public static byte[] readStreamToBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int read = inputStream.read(buffer, 0, 8192);
                // A read of -1 at end of stream stops the loop and returns the collected bytes.
                // Any exception is printed instead and yields null.
                if (read <= 0) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(byteArrayOutputStream);
        }
    }

    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Exceptions thrown by close are swallowed, so cleanup never masks the caller's
                // result.
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
