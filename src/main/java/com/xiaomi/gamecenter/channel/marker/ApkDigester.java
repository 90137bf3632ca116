/*
 * Computes a hex digest of an APK file as it would be if the ID-value pair with ID 1296648281 were
 * removed from its signing block. computeDigest first checks the ZIP end record, the central
 * directory placement and the signing block footer, then reads the signing block and splits it
 * into pairs with decodePairs. It rebuilds the block without that pair using encodePairs, and
 * streams the file through a MessageDigest. During that pass it feeds the rebuilt block in place
 * of the original one and a shifted central directory offset in place of the one stored in the end
 * record.
 */
package com.xiaomi.gamecenter.channel.marker;

import com.xiaomi.gamecenter.channel.st.zip.ByteBufferUtils;
import com.xiaomi.gamecenter.channel.st.zip.EndOfCentralDirectory;
import com.xiaomi.gamecenter.channel.st.zip.SignatureException;
import com.xiaomi.gamecenter.channel.marker.util.HexCodec;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import guard.strings.strings.decoder.decoder.StringDecoder;
import guard.strings.strings.decoder.decoder.StringDecoder2;

public class ApkDigester {

    private final ByteBuffer eocdBuffer;

    private final long cdOffset;
    private final long cdSize;
    private final long eocdOffset;
    private final ByteBuffer commentBuffer;

    public ApkDigester(ByteBuffer eocdBuffer, long cdOffset, long cdSize, long eocdOffset, ByteBuffer commentBuffer) {
        this.eocdBuffer = eocdBuffer;
        this.cdOffset = cdOffset;
        this.cdSize = cdSize;
        this.eocdOffset = eocdOffset;
        this.commentBuffer = commentBuffer;
    }

    /**
     * Returns null when the file does not exist or the block has no pair 1296648281. Throws
     * SignatureException when the ZIP or signing block layout fails any check. The algorithm name
     * goes straight to MessageDigest.getInstance, so an unknown name throws
     * NoSuchAlgorithmException.
     */
    public static String computeDigest(String apkPath, String digestAlgorithm) throws SignatureException, IOException, NoSuchAlgorithmException {
        File file = new File(apkPath);
        if (!file.exists()) {
            return null;
        }
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecoder2.decode(new byte[0], 193))) {
            Pair eocdPair = EndOfCentralDirectory.readEndRecord(randomAccessFile);
            ByteBuffer eocdBuffer = (ByteBuffer) eocdPair.first();
            long eocdOffset = (long) eocdPair.second();
            // Only the plain end record is handled, so a file carrying the 64-bit locator is
            // rejected before any offset is trusted.
            if (EndOfCentralDirectory.hasZip64EndLocator(randomAccessFile, eocdOffset)) {
                throw new SignatureException(StringDecoder2.decode(new byte[0], 56));
            }
            long cdOffset = EndOfCentralDirectory.getCentralDirectoryOffset(eocdBuffer);
            if (cdOffset > eocdOffset) {
                throw new SignatureException(
                        StringDecoder2.decode(new byte[0], 14) + cdOffset
                                + StringDecoder2.decode(new byte[0], 24) + eocdOffset);
            }
            // The central directory must end exactly where the end record starts, leaving no gap
            // between them.
            if ((EndOfCentralDirectory.getCentralDirectorySize(eocdBuffer) + cdOffset) != eocdOffset) {
                throw new SignatureException(StringDecoder.decode(
                        new byte[0],
                        162));
            }
            // A signing block is at least 8 leading size bytes plus the 24-byte footer, so an
            // offset below 32 cannot have one in front of it.
            if (cdOffset < 32) {
                throw new SignatureException(StringDecoder.decode(new byte[0], 113) + cdOffset);
            }
            // signing block footer: block size followed by the 16-byte magic
            ByteBuffer footer = ByteBuffer.allocate(24);
            footer.order(ByteOrder.LITTLE_ENDIAN);
            randomAccessFile.seek(cdOffset - footer.capacity());
            randomAccessFile.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
            if ((footer.getLong(8) != 2334950737559900225L)
                    || (footer.getLong(16) != 3617552046287187010L)) {
                throw new SignatureException(StringDecoder2.decode(
                        new byte[0],
                        155));
            }
            long apkSigningBlockSize = footer.getLong(0);
            // The stored size excludes its own leading 8-byte field, so the upper bound 2147483639
            // keeps 8 + size at most 2147483647 and makes the int cast below exact.
            if ((apkSigningBlockSize < footer.capacity()) || (apkSigningBlockSize > 2147483639)) {
                throw new SignatureException(StringDecoder.decode(new byte[0],
                        104) + apkSigningBlockSize);
            }
            int totalSize = (int) (8 + apkSigningBlockSize);
            long apkSigningBlockOffset = cdOffset - totalSize;
            if (apkSigningBlockOffset < 0) {
                throw new SignatureException(StringDecoder.decode(new byte[0],
                        87) + apkSigningBlockOffset);
            }
            ByteBuffer apkSigningBlock = ByteBuffer.allocate(totalSize);
            apkSigningBlock.order(ByteOrder.LITTLE_ENDIAN);
            randomAccessFile.seek(apkSigningBlockOffset);
            randomAccessFile.readFully(apkSigningBlock.array(), apkSigningBlock.arrayOffset(),
                    apkSigningBlock.capacity());
            // The leading size copy must match the footer copy, which catches a footer that does
            // not belong to this block.
            long apkSigningBlockSize2 = apkSigningBlock.getLong(0);
            if (apkSigningBlockSize2 != apkSigningBlockSize) {
                throw new SignatureException(
                        StringDecoder2.decode(new byte[0], 73) + apkSigningBlockSize2
                                + StringDecoder.decode(new byte[0], 246) + apkSigningBlockSize);
            }

            // The four pairs describe the file as consecutive regions with their start offsets:
            // contents before the signing block, the block, the central directory, and the end
            // record. The contents region is read whole into memory, so its length is the signing
            // block offset.
            Pair<ByteBuffer, Long> signingBlockPair =
                    Pair.of(apkSigningBlock, apkSigningBlockOffset);
            Pair<ByteBuffer, Long> centralDirectoryPair =
                    Pair.of(readRegion(randomAccessFile,cdOffset,(int) (eocdOffset - cdOffset)), cdOffset);
            Pair<ByteBuffer, Long> contentsPair =
                    Pair.of(readRegion(randomAccessFile, 0, (int) ((long) signingBlockPair.second())),
                            0L);
            ChannelMarker channelMarker = new ChannelMarker();
            channelMarker.first = contentsPair;
            channelMarker.second = signingBlockPair;
            channelMarker.third = centralDirectoryPair;
            channelMarker.fourth = eocdPair;

            // Pair -262969152 is required, and its absence is an error. Pair 1296648281 is the one
            // stripped, and if it is missing the method returns null instead of a digest.
            Map<Integer, ByteBuffer> pairs = decodePairs(apkSigningBlock);
            if (!pairs.containsKey(-262969152)) {
                throw new SignatureException(
                        StringDecoder2.decode(
                                new byte[0],
                                164));
            }

            if (!pairs.containsKey(1296648281)) {
                return null;
            }
            pairs.remove(1296648281);

            ByteBuffer newSigningBlock = encodePairs(pairs);
            byte[] newSigningBlockBytes = newSigningBlock.array();

            int readSize = 8192;
            // totalReadSize tracks the current file position, including skipped bytes. The two
            // "reached" flags mark that a read has stopped exactly at a boundary, and the
            // "replaced" flags make each substitution happen once, on the next loop pass.
            boolean reachedSigningBlock = false, reachedCdOffsetField = false, cdOffsetReplaced = false, signingBlockReplaced = false;
            int totalReadSize = 0;
            int contentsSize = ((ByteBuffer) channelMarker.first.first()).remaining();
            long oldSigningBlockSize = (long) ((ByteBuffer) channelMarker.second.first())
                    .remaining();
            long centralDirectoryOffset = (long) channelMarker.third.second();
            // The central directory offset sits 16 bytes into the end record, as the ZIP format
            // defines, so this is the absolute position of that 4-byte field.
            int cdOffsetFieldPosition = (int) ((long) channelMarker.fourth.second())
                    + 16;
            try (RandomAccessFile apkFile = new RandomAccessFile(apkPath,
                    StringDecoder.decode(new byte[0],
                            37))) {
                byte[] buffer = new byte[readSize];
                long fileLeft = apkFile.length();
                MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
                // Digest the file as if pair 1296648281 were absent: the rebuilt signing block
                // replaces the original one and the central directory offset in the EOCD is adjusted.
                while (totalReadSize < fileLeft) {
                    int remainingReadSize;
                    // The previous read ended at the block start, so the rebuilt bytes are hashed
                    // instead. The file pointer then jumps to the central directory, and the old
                    // block length is added to keep totalReadSize equal to the file position.
                    if (reachedSigningBlock && !signingBlockReplaced) {
                        messageDigest.update(newSigningBlockBytes);
                        apkFile.seek(centralDirectoryOffset);
                        totalReadSize += oldSigningBlockSize;
                        signingBlockReplaced = true;
                    }
                    if (reachedCdOffsetField && !cdOffsetReplaced) {
                        // The central directory moves back by the amount the block shrank. For
                        // example, a directory at 10000 with the old block at 4096 bytes and the
                        // new one at 4000 gives 9904, hashed as four little-endian bytes while the
                        // stored four are skipped.
                        int newCdOffset = (int) ((long) channelMarker.third.second()
                                - (oldSigningBlockSize - newSigningBlock.remaining()));
                        messageDigest.update(new byte[]{
                                (byte) newCdOffset,
                                (byte) (newCdOffset >> 8),
                                (byte) (newCdOffset >> 16),
                                (byte) (newCdOffset >>> 24)
                        });

                        apkFile.skipBytes(4);
                        totalReadSize += 4;
                        cdOffsetReplaced = true;
                    }

                    // A read that would cross the block start or the offset field is cut short to
                    // end exactly on it. With contentsSize 20000 and totalReadSize 16384, only
                    // 3616 bytes are read and the substitution runs on the next pass.
                    if (!reachedSigningBlock && (totalReadSize + readSize) > contentsSize) {
                        remainingReadSize = contentsSize - totalReadSize;
                        reachedSigningBlock = true;
                    } else if (!reachedCdOffsetField && (totalReadSize + readSize) > cdOffsetFieldPosition) {
                        remainingReadSize = cdOffsetFieldPosition - totalReadSize;
                        reachedCdOffsetField = true;
                    } else {
                        // Otherwise read up to 8192 bytes, and fewer near the end of the file.
                        long readLeft = fileLeft - totalReadSize;
                        if (readLeft > readSize) {
                            readLeft = readSize;
                        }
                        remainingReadSize = (int) readLeft;
                    }
                    int readCount = apkFile.read(buffer, 0, remainingReadSize);

                    // A read of -1 means the file ended earlier than its length suggested, so
                    // hashing stops with what was read.
                    if (readCount != -1) {
                        totalReadSize += readCount;
                        messageDigest.update(buffer, 0, readCount);
                    } else {
                        break;
                    }
                }
                return HexCodec.encode(messageDigest.digest());
            }
        }
    }

    /**
     * Reads exactly length bytes at offset into a new little-endian heap buffer. readFully throws
     * if the file ends before length bytes.
     */
    private static ByteBuffer readRegion(RandomAccessFile randomAccessFile, long offset, int length) throws IOException {
        ByteBuffer region = ByteBuffer.allocate(length);
        region.order(ByteOrder.LITTLE_ENDIAN);
        randomAccessFile.seek(offset);
        randomAccessFile.readFully(region.array(), region.arrayOffset(), region.capacity());
        return region;
    }

    /**
     * Builds a signing block from the pairs in map iteration order, which follows the order
     * decodePairs found them. An empty map has nothing to encode and throws.
     */
    private static ByteBuffer encodePairs(Map<Integer, ByteBuffer> pairs) {
        if (pairs == null || pairs.isEmpty()) {
            throw new RuntimeException(StringDecoder.decode(new byte[0],
                    37));
        }

        // len counts everything after the leading size field: each pair's 8-byte length, 4-byte ID
        // and value, plus the 8-byte trailing size and 16 magic bytes. One pair with a 100-byte
        // value gives len 24 + 112 = 136 and a 144-byte buffer.
        long len = 24;
        for (Map.Entry<Integer, ByteBuffer> entry : pairs.entrySet()) {
            ByteBuffer value = entry.getValue();
            len += 8 + 4 + value.remaining();
        }
        ByteBuffer slice = ByteBuffer.allocate((int) (8 + len));
        slice.order(ByteOrder.LITTLE_ENDIAN);
        slice.putLong(len);

        for (Map.Entry<Integer, ByteBuffer> entry : pairs.entrySet()) {
            ByteBuffer value = entry.getValue();
            // Each pair length covers the 4-byte ID plus the value, matching what decodePairs
            // expects.
            slice.putLong(4 + value.remaining());
            slice.putInt(entry.getKey());
            slice.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
        }

        slice.putLong(len);

        slice.putLong(2334950737559900225L);
        slice.putLong(3617552046287187010L);
        // Any unfilled room means the computed length and the written bytes disagree.
        if (slice.remaining() > 0) {
            throw new RuntimeException(
                    StringDecoder2.decode(new byte[0],
                            93));
        }

        // After the flip, position is 0 and remaining equals capacity, so the caller can use both
        // remaining() and the whole backing array.
        slice.flip();
        return slice;
    }

    /**
     * Splits the pairs region of a signing block into a map from ID to value slice, in the order
     * found. A repeated ID keeps its first position in the map but takes the later value. Throws
     * on a truncated or oversized entry, and on a region with no pairs.
     */
    private static Map<Integer, ByteBuffer> decodePairs(ByteBuffer signingBlock) throws SignatureException {
        if (signingBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[0],
                    149));
        }
        // The 8 skips the leading size field, and the 24 subtracted matches the footer of a size
        // field and 16 magic bytes that follows the pairs.
        ByteBuffer pairs = ByteBufferUtils.sliceRange(signingBlock, 8,
                signingBlock.capacity() - 8 - 16);
        Map<Integer, ByteBuffer> results = new LinkedHashMap();
        int pairIndex = 0;
        while (pairs.hasRemaining()) {
            pairIndex++;
            if (pairs.remaining() < 8) {
                throw new SignatureException(
                        StringDecoder2.decode(
                                new byte[0],
                                71) + pairIndex);
            }

            long pairSize = pairs.getLong();
            // A length below 4 cannot hold the ID. A length above Integer.MAX_VALUE is rejected
            // before the int cast so it cannot wrap.
            if (pairSize < 4) {
                throw new SignatureException(
                        StringDecoder2.decode(
                                new byte[0],
                                87)
                                + pairIndex + StringDecoder2.decode(new byte[0], 63)
                                + pairSize);
            }

            if (pairSize > Integer.MAX_VALUE) {
                throw new SignatureException(
                        StringDecoder2
                                .decode(new byte[0], 87)
                                + pairIndex + StringDecoder2.decode(new byte[0], 63)
                                + pairSize);
            }

            int paramSize = (int) pairSize;
            // The end of the entry is computed before the ID and value are read, so the position
            // is set past the entry regardless of how the slice helper moves it.
            int nextPosition = pairs.position() + paramSize;
            if (paramSize > pairs.remaining()) {
                throw new SignatureException(StringDecoder2.decode(
                        new byte[0],
                        0)
                        + pairIndex + StringDecoder2.decode(new byte[0], 43)
                        + paramSize
                        + StringDecoder2.decode(new byte[0], 189)
                        + pairs.remaining());
            }
            results.put(Integer.valueOf(pairs.getInt()), ByteBufferUtils.readSlice(pairs, paramSize - 4));
            pairs.position(nextPosition);
        }

        if (results.isEmpty()) {
            throw new SignatureException(StringDecoder.decode(new byte[0],
                    56)
                    + pairIndex);
        }
        return results;
    }
}
