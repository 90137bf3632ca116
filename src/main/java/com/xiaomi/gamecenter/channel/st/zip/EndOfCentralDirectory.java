/*
 * Finds and edits the ZIP end-of-central-directory record at the tail of an archive. readEndRecord
 * reads the file's last bytes into a little-endian buffer and scans backward for the record. It
 * returns a Pair of a slice starting at the record and the record's absolute file offset. The size
 * and offset accessors then work relative to that slice's position. Every buffer accessor first
 * requires little-endian order.
 */
package com.xiaomi.gamecenter.channel.st.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.xiaomi.gamecenter.channel.marker.Pair;
import stringcodec.runtime.text.decoding.impl.StringDecoder;
import stringcodec.runtime.text.decoding.impl.StringDecoder2;

public abstract class EndOfCentralDirectory {
    /**
     * Masks the signed 16-bit read so the result is in 0..65535; a stored 0xFFFF gives 65535, not
     * -1.
     */
    public static int getUnsignedShort(ByteBuffer buf, int offset) {
        return buf.getShort(offset) & 65535;
    }

    /**
     * Offsets count from the buffer's position, so the position must mark the record start, as it
     * does (0) for slices from readEndRecord.
     */
    public static long getCentralDirectoryOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        int offset = eocd.position() + 16;
        return readUnsignedInt(eocd, offset);
    }

    /**
     * Tries a zero-length comment first, which reads only the final 22 bytes; only then reads the
     * last 65,557 bytes, or the whole file if it is smaller.
     */
    public static Pair readEndRecord(RandomAccessFile in) throws IOException {
        if (in.length() < 22) {
            return null;
        }
        Pair record = findEndRecord(in, 0);
        if (record != null) {
            return record;
        }
        return findEndRecord(in, 65535);
    }

    private static Pair findEndRecord(RandomAccessFile in, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(new byte[]{}, 59)).append(maxCommentSize).toString());
        }
        long archiveSize = in.length();
        if (archiveSize < 22) {
            return null;
        }
        // Example: a 1,000-byte file with maxCommentSize 65535 gives maxEocdSize 978 and a
        // 1,000-byte buffer read from offset 0. With maxCommentSize 0 it gives a 22-byte buffer
        // read from offset 978.
        int maxEocdSize = (int) Math.min((long) maxCommentSize, archiveSize - 22);
        int expectedEocdSize = maxEocdSize + 22;
        ByteBuffer buffer = ByteBuffer.allocate(expectedEocdSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long eocdOffset = archiveSize - ((long) buffer.capacity());
        in.seek(eocdOffset);
        in.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        int eocdOffsetInBuffer = findEndOfCentralDirectory(buffer);
        if (eocdOffsetInBuffer == -1) {
            return null;
        }
        ((Buffer) buffer).position(eocdOffsetInBuffer);
        // slice() returns a big-endian buffer, so the order has to be set again.
        ByteBuffer eocd = buffer.slice();
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.of(eocd, Long.valueOf(((long) eocdOffsetInBuffer) + eocdOffset));
    }

    /**
     * After the unsigned 32-bit range check, the int cast keeps exactly the low 32 bits, so
     * 3,000,000,000 reads back unchanged through getCentralDirectoryOffset.
     */
    public static void setCentralDirectoryOffset(ByteBuffer eocd, long offset) {
        checkLittleEndian(eocd);
        int fieldPosition = eocd.position() + 16;
        if (offset < 0 || offset > 4294967295L) {
            throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(new byte[]{}, 252)).append(offset).toString());
        }
        eocd.putInt(fieldPosition, (int) offset);
    }

    public static final boolean hasZip64EndLocator(RandomAccessFile raf, long eocdOffset) throws IOException {
        // The locator is 20 bytes and sits directly before the record. The read leaves the file
        // pointer moved.
        long locOffset = eocdOffset - 20;
        if (locOffset < 0) {
            return false;
        }
        raf.seek(locOffset);
        // ZIP64 end of central directory locator signature, read big-endian
        return raf.readInt() == 1347094023;
    }

    public static long getCentralDirectorySize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + 12);
    }

    private static long readUnsignedInt(ByteBuffer buf, int offset) {
        return ((long) buf.getInt(offset)) & 4294967295L;
    }

    /**
     * Candidate i assumes an i-byte comment and so a record at capacity - 22 - i. It counts only
     * if the comment-length field at +20 equals i, so the record must end exactly at the buffer's
     * end. For a 30-byte buffer the offsets tried are 8, 7, ... 0, and the match nearest the end
     * wins.
     */
    private static int findEndOfCentralDirectory(ByteBuffer in) {
        checkLittleEndian(in);
        int archiveLength = in.capacity();
        if (archiveLength < 22) {
            return -1;
        }
        int maxCommentSize = Math.min(archiveLength - 22, 65535);
        for (int i = 0; i <= maxCommentSize; i++) {
            int eocdOffset = (archiveLength - 22) - i;
            // 0x06054b50: end of central directory signature; the comment length must match
            if (in.getInt(eocdOffset) == 101010256 && getUnsignedShort(in, eocdOffset + 20) == i) {
                return eocdOffset;
            }
        }
        return -1;
    }

    private static void checkLittleEndian(ByteBuffer in) {
        if (in.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 150));
        }
    }
}
