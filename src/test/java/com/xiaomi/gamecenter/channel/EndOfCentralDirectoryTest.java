package com.xiaomi.gamecenter.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.xiaomi.gamecenter.channel.marker.ChannelMarker;
import com.xiaomi.gamecenter.channel.marker.Pair;
import com.xiaomi.gamecenter.channel.st.zip.EndOfCentralDirectory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The zip reading under the channel marker (its other entry points stop at hidden file modes and keys). */
public class EndOfCentralDirectoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File zip(boolean withEntry, String comment) throws Exception {
        File file = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            if (withEntry) {
                out.putNextEntry(new ZipEntry("a.txt"));
                out.write("channel test".getBytes("UTF-8"));
                out.closeEntry();
            }
            out.setComment(comment);
        }
        return file;
    }

    @Test
    public void findsTheEndRecordAndRefusesWhatIsNoZip() throws Exception {
        File file = zip(true, "abc");
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            Pair<ByteBuffer, Long> end = EndOfCentralDirectory.readEndRecord(in);
            long offset = end.second();
            assertEquals(file.length() - 22 - 3, offset);
            assertEquals(3, EndOfCentralDirectory.getUnsignedShort(end.first(), 20));
            assertEquals(offset, EndOfCentralDirectory.getCentralDirectoryOffset(end.first())
                    + EndOfCentralDirectory.getCentralDirectorySize(end.first()));
            assertFalse(EndOfCentralDirectory.hasZip64EndLocator(in, offset));
        }
        // an archive that is only its end record and comment: the comment fills the whole search range
        try (RandomAccessFile in = new RandomAccessFile(zip(false, "xyz"), "r")) {
            assertEquals(Long.valueOf(0), EndOfCentralDirectory.readEndRecord(in).second());
        }
        File junk = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[100]);
        }
        try (RandomAccessFile in = new RandomAccessFile(junk, "r")) {
            assertNull(EndOfCentralDirectory.readEndRecord(in));
        }
        // the offset is written where it is read, also in a buffer that does not start at 0
        ByteBuffer buffer = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(10);
        EndOfCentralDirectory.setCentralDirectoryOffset(buffer, 1234);
        assertEquals(1234, EndOfCentralDirectory.getCentralDirectoryOffset(buffer));
    }

    // whether this process still holds the file open (Linux lists a process's open files in /proc/self/fd)
    private static boolean heldOpen(File file) throws IOException {
        Path path = file.toPath().toRealPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).equals(path)) {
                    return true;
                }
            } catch (IOException closedMeanwhile) {
                // the listing's own descriptor
            }
        }
        return false;
    }

    @Test
    public void checkingAnApkLetsGoOfIt() throws Exception {
        File apk = zip(true, "");
        ChannelMarker.isValidJar(apk);
        assertFalse(heldOpen(apk));
    }
}
