package app.apk.reader.util;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Reads the channel written into the APK: the zip comment, else a META-INF/channel_<name> entry. */
public final class ApkChannelReader {

    private static final String ENTRY_PREFIX = "META-INF/channel_";

    private ApkChannelReader() {
    }

    public static String readChannel(File apk) throws IOException {
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        }
    }

    public static String readChannelFallback(File apk) throws IOException {
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(ENTRY_PREFIX)) {
                    return name.substring(ENTRY_PREFIX.length());
                }
            }
        }
        return "";
    }
}
