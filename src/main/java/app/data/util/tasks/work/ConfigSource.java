/*
 * Turns bytes into lowercase-style two-character hex text and hashes strings with MessageDigest,
 * whose algorithm names come from the string decoders. bytesToHex maps each byte through byteToHex
 * and hexTable, and hashToHex digests a string and feeds the result to bytesToHex. digestHex
 * formats its digest by its own Integer.toHexString path. On failure hashToHex returns null while
 * digestHex returns an empty string.
 */
package app.data.util.tasks.work;

import app.core.util.text.codec.StringCodec;
import app.core.util.text.codec.StringCodec2;

import java.security.MessageDigest;

public final class ConfigSource {
    // digit strings indexed by nibble value
    public static final String[] hexTable = {
            StringCodec2.decodeString(new byte[] {}, 148),
            StringCodec.decodeString(new byte[] {}, 68),
            StringCodec2.decodeString(new byte[] {}, 212),
            StringCodec.decodeString(new byte[] {}, 203),
            StringCodec2.decodeString(new byte[] {}, 57),
            StringCodec2.decodeString(new byte[] {}, 2),
            StringCodec2.decodeString(new byte[] {}, 55),
            StringCodec.decodeString(new byte[] {}, 251),
            StringCodec2.decodeString(new byte[] {}, 188),
            StringCodec.decodeString(new byte[] {}, 158),
            StringCodec2.decodeString(new byte[] {}, 15),
            StringCodec.decodeString(new byte[] {}, 225),
            StringCodec.decodeString(new byte[] {}, 255),
            StringCodec.decodeString(new byte[] {}, 59),
            StringCodec.decodeString(new byte[] {}, 21),
            StringCodec2.decodeString(new byte[] {}, 215)
    };

    public static String bytesToHex(byte[] byteHash) {
        StringBuffer buf = new StringBuffer();
        for(int i = 0; i < byteHash.length; i++) {
            buf.append(byteToHex(byteHash[i]));
        }
        return buf.toString();
    }

    public static String digestHex(String data) {
        try {
            byte[] seed = {(byte) 15, (byte) 75, (byte) 126};

            MessageDigest messageDigest = MessageDigest.getInstance(StringCodec2.decodeString(seed, 66));
            byte[] digest = messageDigest.digest(data.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // A byte is sign-extended to int and OR-ed so the top byte is always set, giving
                // eight hex digits; the last two are kept. 0x0A becomes ff00000a, then 0a; -1
                // becomes ffffffff, then ff.
                sb.append(Integer.toHexString(0x00000000FF000000 | b).substring(6));
            }
            return sb.toString();
        } catch(Exception e) {
            // Any failure, such as an unknown algorithm name, is printed and falls through to the
            // empty result.
            e.printStackTrace();
        }
        return "";
    }

    public static String byteToHex(byte num) {
        int x = num;
        // Maps a negative byte into 0..255: -1 becomes 255, split below into 15 and 15.
        if(x < 0) {
            x += 256;
        }
        // High nibble by division, low nibble by remainder: 171 gives 10 and 11.
        int d1 = x/16;
        int d2 = x%16;
        return hexTable[d1] + hexTable[d2];
    }

    public static String hashToHex(String data) {
        // Stays null if the digest lookup or hashing throws, since the catch returns it unchanged.
        String result = null;

        try {
            result = new String(data);
            result = bytesToHex(MessageDigest.getInstance(StringCodec2.decodeString(new byte[] {}, 20)).digest(result.getBytes()));
        }
        catch(Exception ex) {
        }
        return result;
    }
}
