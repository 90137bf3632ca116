/*
 * Stores an encrypted string inside a ZIP/APK end-of-central-directory comment, and reads, hashes
 * or removes it again. The trailer at the very end of the file is the encrypted bytes, then a
 * two-byte little-endian length of those bytes, then the six-byte ChannelConstants.MAGIC. Every
 * reader first checks the last six bytes against MAGIC and then walks backwards from there.
 * writeMarker builds that trailer with encrypt and grows the comment-length field at offset 20 of
 * the end record. removeMarker and stripMarker shrink that field and truncate the file by the same
 * amount, and readMarker reverses encrypt through decrypt.
 */
package com.xiaomi.gamecenter.channel.marker;

import com.xiaomi.gamecenter.channel.marker.util.HexCodec;
import com.xiaomi.gamecenter.channel.st.zip.EndOfCentralDirectory;
import com.xiaomi.gamecenter.channel.st.zip.TrailerException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import obfuscation.runtime.runtime.strings.strings.StringDecoder;
import obfuscation.runtime.runtime.strings.strings.StringDecoder2;

public class ChannelMarker {

    /**
     * Public and never assigned by any method shown here; toString is the only member that reads
     * them.
     */
    public Pair first;
    public Pair second;
    public Pair third;
    public Pair fourth;

    /**
     * Returns the decrypted trailer value, throwing if the file lacks the magic ending or a
     * positive length. For a 16-byte encrypted value in a 1,000-byte file, the magic is read at
     * 994, the length at 992, and the value from 976 to 991.
     */
    public static String readMarker(File apkPath) throws Exception {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(apkPath, StringDecoder.decode(new byte[]{}, 221));

            file.seek(file.length() - 6);
            byte[] magic = new byte[6];
            file.readFully(magic);
            if (!matchesMagic(magic)) {
                throw new Exception(StringDecoder2.decode(new byte[]{}, 76));
            }

            // After readFully the pointer sits at the end of the file, so stepping back eight
            // bytes lands on the two-byte length that precedes the magic.
            file.seek(file.getFilePointer() - 2L - magic.length);
            short length = readLittleShort(file);
            // readLittleShort is signed, so a stored length above 32767 comes back negative and is
            // rejected here together with zero.
            if (length <= 0) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 68));
            }

            file.seek(file.getFilePointer() - 2L - length);
            byte[] encryptedValue = new byte[length];
            file.readFully(encryptedValue);
            return new String(decrypt(encryptedValue), StringDecoder.decode(new byte[]{}, 207));
        } finally {
            if (file != null) {
                file.close();
            }
        }
    }

    /**
     * Returns null rather than throwing when the trailer is missing or its length is not positive;
     * an unknown algorithm name surfaces as NoSuchAlgorithmException from
     * MessageDigest.getInstance.
     */
    public static String computeDigest(String path, String digestAlgorithm)
            throws IOException, NoSuchAlgorithmException {
        try (RandomAccessFile raf = new RandomAccessFile(path, StringDecoder2.decode(new byte[]{}, 128))) {
            long fileLength = raf.length();
            raf.seek(fileLength - 6);
            byte[] magic = new byte[6];
            raf.readFully(magic);
            if (!matchesMagic(magic)) {
                return null;
            }
            raf.seek(raf.getFilePointer() - 2L - magic.length);
            short markerSize = readLittleShort(raf);
            if (markerSize <= 0) {
                return null;
            }
            raf.seek(0L);
            MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
            byte[] buffer = new byte[8192];
            // the marker's 2-byte length and magic, plus the 2-byte zip comment length before them
            int markerLength = magic.length + 4;
            // With a 1,000-byte file and markerSize 16, this hashes bytes 0 to 973. It leaves out
            // the comment-length field at 974 and the 24 trailer bytes after it.
            long totalLength = raf.length() - (markerSize + markerLength);
            long read = 0L;
            // Reads in chunks of at most 8192 bytes and stops early if the file ends before
            // totalLength bytes were read.
            while (read < totalLength) {
                long len = totalLength - read;
                if (len > 8192L) {
                    len = 8192L;
                }
                int lenRead = raf.read(buffer, 0, (int) len);
                if (lenRead == -1) {
                    break;
                }
                read += lenRead;
                messageDigest.update(buffer, 0, lenRead);
            }
            // The two zero bytes take the place of the skipped comment-length field, giving it the
            // value it has when the comment is empty.
            messageDigest.update((byte) 0);
            messageDigest.update((byte) 0);
            return HexCodec.encode(messageDigest.digest());
        }
    }

    /**
     * Builds a signed short from two bytes, low byte first: 0x10 0x00 gives 16, and 0xFF 0xFF
     * gives -1.
     */
    private static short readLittleShort(DataInput in) throws IOException {
        byte[] bytes = new byte[2];
        in.readFully(bytes);
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        return buf.getShort(0);

    }

    /**
     * Only the low 16 bits of value are kept, so 0x12345 is written as the bytes 0x45 0x23.
     */
    private static void writeLittleShort(int value, DataOutput out) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(2);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.putShort((short) value);
        out.write(buf.array());
    }

    /**
     * Requires an existing regular file and a non-empty value, and refuses ZIP64 archives with
     * TrailerException. When the comment is non-empty and the file already ends with the magic, it
     * returns without writing anything.
     */
    public static void writeMarker(File apkPath, String value) throws Exception {
        if (apkPath == null || !apkPath.exists() || !apkPath.isFile() || value == null || value.isEmpty()) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 180) + apkPath
                    + StringDecoder.decode(new byte[]{}, 162) + value);
        }

        byte[] data = encrypt(value);

        Pair eocdPair = null;
        if (apkPath != null && apkPath.exists() && apkPath.isFile()) {
            try (RandomAccessFile file = new RandomAccessFile(apkPath, StringDecoder2.decode(new byte[]{}, 12))) {
                // The casts below show that the pair holds the end record as a ByteBuffer and its
                // file offset as a Long.
                eocdPair = EndOfCentralDirectory.readEndRecord(file);
                boolean hasZip64 = EndOfCentralDirectory.hasZip64EndLocator(file, (Long) eocdPair.getSecond());
                if (hasZip64) {
                    throw new TrailerException(StringDecoder2.decode(new byte[]{}, 1));
                }
            }
        }

        // case with empty comment
        if (((ByteBuffer) eocdPair.getFirst()).remaining() == 22) {
            try (RandomAccessFile file = new RandomAccessFile(apkPath, StringDecoder2.decode(new byte[]{}, 152))) {
                // With no comment, the last two bytes of the file are the end record's
                // comment-length field, so the trailer is written starting there.
                file.seek(apkPath.length() - 2);
                // The comment consists of the data, its two-byte length and the six-byte magic, so
                // 16 encrypted bytes give a comment length of 24.
                short markerLength = (short) (data.length + 2 + 6);
                writeLittleShort(markerLength, file);
                file.write(data);
                writeLittleShort(data.length, file);
                file.write(ChannelConstants.MAGIC);
            }
            return;
        }

        // case with non-empty comment
        if (!hasMagicTrailer(apkPath)) {

            // Offset 20 of the end record holds the current comment length. The new length adds
            // data.length + 8, so a 10-byte comment plus 16 encrypted bytes becomes 34; the short
            // cast keeps only the low 16 bits.
            int oldCommentLength = EndOfCentralDirectory.getUnsignedShort((ByteBuffer) eocdPair.getFirst(), 20);
            int totalCommentLength = oldCommentLength + data.length + 2;
            short markerLength = (short) totalCommentLength;
            markerLength += 6;
            try (RandomAccessFile file = new RandomAccessFile(apkPath, StringDecoder.decode(new byte[]{}, 36))) {
                // write new comment length
                file.seek(((Long) eocdPair.getSecond()).longValue() + 22L - 2L);
                // The comment-length field is the last two bytes of the fixed 22-byte record,
                // hence the offset plus 20 used in the seek above.
                writeLittleShort(markerLength, file);

                // write new comment after the old one
                file.seek(((Long) eocdPair.getSecond()).longValue() + 22L + oldCommentLength);

                file.write(data);
                writeLittleShort(data.length, file);
                file.write(ChannelConstants.MAGIC);
            }
        }
    }

    /**
     * Encrypts the string's bytes with a 16-byte key parsed from hex. An odd-length key string, a
     * key of another size or any cipher failure is printed and rethrown as a new Exception
     * carrying the original as its cause.
     */
    public static byte[] encrypt(final String content) throws Exception {
        try {
            String keyHex = StringDecoder.decode(new byte[]{}, 152);
            byte[] keyBytes = hexToBytes(keyHex);
            if (keyBytes == null) {
                System.out.print(StringDecoder.decode(new byte[]{}, 16));
                throw new Exception(StringDecoder2.decode(new byte[]{}, 115));
            }
            if (keyBytes.length != 16) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 84));
            }
            SecretKeySpec key = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, 3));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 133));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] dataBytes = content.getBytes(StringDecoder2.decode(new byte[]{}, 225));
            return cipher.doFinal(dataBytes);
        } catch (Exception ex) {
            System.out.println(StringDecoder2.decode(new byte[]{}, 167));
            throw new Exception(StringDecoder.decode(new byte[]{}, 83), ex);
        }
    }

    /**
     * Mirrors encrypt in DECRYPT_MODE, taking its key from its own decoded hex string. Any
     * failure, including the key checks inside the try, is printed and rethrown wrapped in the
     * same way.
     */
    public static byte[] decrypt(byte[] content) throws Exception {
        try {
            String keyHex = StringDecoder.decode(new byte[]{}, 216);
            byte[] keyBytes = hexToBytes(keyHex);
            if (keyBytes == null) {
                System.out.print(StringDecoder2.decode(new byte[]{}, 65));
                throw new Exception(StringDecoder2.decode(new byte[]{}, 146));
            }
            if (keyBytes.length != 16) {
                throw new Exception(StringDecoder2.decode(new byte[]{}, 220));
            }
            SecretKeySpec key = new SecretKeySpec(keyBytes, StringDecoder2.decode(new byte[]{}, 228));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 161));
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(content);
        } catch (Exception ex) {
            System.out.println(StringDecoder.decode(new byte[]{}, 244));
            throw new Exception(StringDecoder.decode(new byte[]{}, 127), ex);
        }
    }

    /**
     * Cuts the trailer off the file and shrinks the comment-length field by the same amount,
     * returning true or throwing. Nothing is decrypted, so any file ending with the magic and a
     * positive length is accepted.
     */
    public static boolean removeMarker(File apkPath) throws Exception {
        if (apkPath == null || !apkPath.exists() || !apkPath.isFile()) {
            throw new Exception(StringDecoder2.decode(new byte[]{}, 203) + apkPath);
        }

        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(apkPath, StringDecoder2.decode(new byte[]{}, 12));

            file.seek(file.length() - 6);
            byte[] magic = new byte[6];
            file.readFully(magic);
            if (!matchesMagic(magic)) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 77));
            }
            file.seek(file.getFilePointer() - 2L - magic.length);
            short length = readLittleShort(file);
            if (length <= 0) {
                throw new Exception(StringDecoder2.decode(new byte[]{}, 36));
            }
            // the zip comment length goes back to that of the comment in front of the marker
            Pair eocdPair = EndOfCentralDirectory.readEndRecord(file);
            file.seek(((Long) eocdPair.getSecond()).longValue() + 22L - 2L);
            // For a 34-byte comment holding a 16-byte value, the field becomes 34 - (16 + 2 + 6) =
            // 10.
            writeLittleShort(EndOfCentralDirectory.getUnsignedShort((ByteBuffer) eocdPair.getFirst(), 20)
                    - (length + 2 + magic.length), file);
            // setLength truncates the file, dropping its last length + 8 bytes, which is 24 in the
            // example above.
            file.setLength(apkPath.length() - (length + 2 + magic.length));

        } finally {
            if (file != null) {
                file.close();
            }
        }

        return true;

    }

    /**
     * Compares against only the first six bytes of ChannelConstants.MAGIC; any array whose length
     * is not 6 fails.
     */
    private static boolean matchesMagic(byte[] bytes) {
        if (bytes.length != 6) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (bytes[i] != ChannelConstants.MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses two hex digits per byte: "0aff" gives {10, -1}. An odd length gives null, an empty
     * string gives an empty array, and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        if ((len % 2) == 1) {
            return null;
        }
        byte[] bytes = new byte[len / 2];
        for (int i = 0, byteIndex = 0; byteIndex != bytes.length; ++byteIndex) {
            int nibble = Integer.parseInt(hex.substring(i, i + 2), 16);
            i += 2;
            bytes[byteIndex] = (byte) nibble;
        }
        return bytes;
    }

    /**
     * Performs the same truncation as removeMarker, but readMarker runs first and its result is
     * discarded. A trailer that cannot be decrypted therefore makes this throw before the file is
     * changed.
     */
    public static boolean stripMarker(File apkPath) throws Exception {
        if (apkPath == null || !apkPath.exists() || !apkPath.isFile()) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 156) + apkPath);
        }

        readMarker(apkPath);
        RandomAccessFile file = null;
        try {

            file = new RandomAccessFile(apkPath, StringDecoder2.decode(new byte[]{}, 93));

            file.seek(file.length() - 6);
            byte[] magic = new byte[6];
            file.readFully(magic);
            if (!matchesMagic(magic)) {
                throw new Exception(StringDecoder2.decode(new byte[]{}, 17));
            }
            file.seek(file.getFilePointer() - 2L - magic.length);
            short length = readLittleShort(file);
            if (length <= 0) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 186));
            }
            // the zip comment length goes back to that of the comment in front of the marker
            Pair eocdPair = EndOfCentralDirectory.readEndRecord(file);
            file.seek(((Long) eocdPair.getSecond()).longValue() + 22L - 2L);
            writeLittleShort(EndOfCentralDirectory.getUnsignedShort((ByteBuffer) eocdPair.getFirst(), 20)
                    - (length + 2 + magic.length), file);
            file.setLength(apkPath.length() - (length + 2 + magic.length));

        } finally {
            if (file != null) {
                file.close();
            }
        }

        return true;

    }

    /**
     * Returns true only when one fixed entry name exists and at least one entry name matches a
     * fixed regular expression. An IOException opening or reading the archive is printed and gives
     * false.
     */
    public static boolean isValidJar(File apkFile) {

        try (JarFile jar = new JarFile(apkFile)) {
            JarEntry requiredEntry;
            requiredEntry = jar.getJarEntry(StringDecoder2.decode(new byte[]{}, 130));
            Enumeration<JarEntry> entries = jar.entries();
            JarEntry matchedEntry = null;
            while (entries.hasMoreElements()) {
                JarEntry jarEntry = entries.nextElement();
                // Stops at the first matching name, since one match is enough for the check below.
                if (jarEntry.getName().matches(StringDecoder.decode(new byte[]{}, 239))) {
                    matchedEntry = jar.getJarEntry(jarEntry.getName());
                    break;
                }
            }

            if (requiredEntry != null && matchedEntry != null) {
                return true;
            }

            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks only the last six bytes. A file shorter than six bytes makes seek throw IOException
     * for the negative offset.
     */
    private static boolean hasMagicTrailer(File apk) throws IOException {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(apk, StringDecoder.decode(new byte[]{}, 56));
            long len = file.length();
            byte[] magic = new byte[6];
            file.seek(len - magic.length);
            file.readFully(magic);
            return matchesMagic(magic);
        } finally {
            if (file != null) {
                file.close();
            }
        }
    }

    /**
     * Joins four decoded labels with the four fields; a field that is null prints as "null".
     */
    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 51) + first
                + StringDecoder.decode(new byte[]{}, 41) + second
                + StringDecoder.decode(new byte[]{}, 29) + third
                + StringDecoder.decode(new byte[]{}, 91) + fourth;
    }

}
