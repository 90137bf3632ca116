/*
 * Wraps javax.crypto Cipher for symmetric encryption and decryption of byte arrays and strings,
 * using algorithm and transformation names obtained from StringDecoder and StringDecoder2 on each
 * call. The string entry points turn text into bytes with the platform default charset and run
 * encrypt or decryptWithKey. They carry the cipher text as URL-safe, unwrapped Base64 or as hex,
 * so each encode method pairs with its matching decode method. A class-wide KeyGenerator, set up
 * once in the static block, supplies 128-bit random keys through generateKey. Exceptions inside
 * the cipher methods are logged and turned into a null return.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.ad.common.io.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import stringprotect.runtime.support.decode.impl.StringDecoder;
import stringprotect.runtime.support.decode.impl.StringDecoder2;

public class AesCipherUtil {
    private static final String cipherTransformation;
    private static KeyGenerator keyGenerator;
    private static final String keyAlgorithm;
    private static final String reservedConstant;

    static {
        try {
            // If getInstance or init throws, the error is only logged and keyGenerator keeps its
            // null default, so generateKey works only when this block succeeded.
            keyGenerator = KeyGenerator.getInstance(StringDecoder2.decode(new byte[0], 170));
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.log(Logger2.buildTag(StringDecoder.decode(new byte[0], 205)), StringDecoder.decode(new byte[0], 235), e);
        }
        cipherTransformation = StringDecoder2.decode(new byte[0], 186);
        keyAlgorithm = StringDecoder2.decode(new byte[0], 202);
        reservedConstant = StringDecoder.decode(new byte[0], 126);
    }

    /**
     * Uses the raw key bytes as given; any exception from the key spec, cipher lookup, init or
     * doFinal lands in the catch block, which logs the error and the two input lengths and returns
     * null.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, StringDecoder2.decode(new byte[0], 127));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[0], 232));
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.log(StringDecoder.decode(new byte[0], 209), StringDecoder2.decode(new byte[0], 206), e);
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[0], 68));
            sb.append(data.length);
            sb.append(StringDecoder2.decode(new byte[0], 131));
            sb.append(key.length);
            Logger2.log(StringDecoder2.decode(new byte[0], 24), sb.toString());
            return null;
        }
    }

    /**
     * Each output byte is two hex digits, high digit times 16 plus low digit: "1f" gives 1*16+15 =
     * 31. The count is hex.length()/2, so an odd-length string loses its last digit. A non-hex
     * character makes Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    private static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() < 1) {
            return null;
        }
        byte[] bytes = new byte[(hex.length() / 2)];
        for (int i = 0; i < hex.length() / 2; i++) {
            int pos = i * 2;
            int next = pos + 1;
            bytes[i] = (byte) ((Integer.parseInt(hex.substring(pos, next), 16) * 16) + Integer.parseInt(hex.substring(next, pos + 2), 16));
        }
        return bytes;
    }

    public static String decryptFromBase64(String data, String key) {
        // The flags match encryptToBase64, so its output decodes here; malformed Base64 makes
        // Base64.decode throw IllegalArgumentException, which reaches the caller.
        byte[] decrypted = decryptWithKey(Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP), key);
        // new String uses the platform default charset, matching getBytes in encryptString.
        return decrypted != null ? new String(decrypted) : null;
    }

    private static byte[] encryptString(String data, String key) {
        // Text and key both use the platform default charset, so the key string's byte length must
        // be one the cipher accepts, or encrypt returns null.
        return encrypt(data.getBytes(), key.getBytes());
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, StringDecoder.decode(new byte[0], 187));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[0], 45));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.log(Logger2.buildTag(StringDecoder2.decode(new byte[0], 80)), StringDecoder.decode(new byte[0], 182), e);
            return null;
        }
    }

    /**
     * Counterpart of encryptString: the key string goes through toBytes, so a null key reaches
     * SecretKeySpec, and its exception is caught like any cipher error and gives null.
     */
    private static byte[] decryptWithKey(byte[] data, String key) {
        try {
            byte[] keyBytes = toBytes(key);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder2.decode(new byte[0], 154));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[0], 202));
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.log(Logger2.buildTag(StringDecoder.decode(new byte[0], 210)), StringDecoder2.decode(new byte[0], 134), e);
            return null;
        }
    }

    private static byte[] toBytes(String text) {
        if (text != null) {
            return text.getBytes();
        }
        return null;
    }

    public static String decryptFromHex(String hex, String key) {
        // A null or empty hex string becomes null data, which is still passed on to
        // decryptWithKey.
        byte[] decrypted = decryptWithKey(hexToBytes(hex), key);
        return decrypted != null ? new String(decrypted) : null;
    }

    public static String encryptToBase64(String data, String key) {
        return Base64.encodeToString(encryptString(data, key), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encryptToHex(String data, String key) {
        // Hex output is read back by decryptFromHex through hexToBytes.
        return IoUtils.bytesToHex(encryptString(data, key));
    }

    public static byte[] generateKey() {
        // Each call draws a fresh random key that is not stored here, so callers must keep the
        // bytes to decrypt later.
        return keyGenerator.generateKey().getEncoded();
    }

    // Reorders the characters of input + defaultString by swapping, then hashes the result.
    public static String sortAndHash(String input) {
        String result = "";
        try {
            // Input and KeyStoreCipher.defaultString are joined before reordering, so characters
            // from both feed the hash.
            char[] charArray = (input + KeyStoreCipher.defaultString).toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                for (int j = 0; j < charArray.length - 1; j++) {
                    // Swaps whenever the i-th char is smaller than the j-th: with chars ['b','a'],
                    // step i=1, j=0 swaps them to ['a','b']. j stops before the last index.
                    if (charArray[i] < charArray[j]) {
                        char c = charArray[i];
                        charArray[i] = charArray[j];
                        charArray[j] = c;
                    }
                }
            }
            return HashUtils.formattedDigestHexOfString(new String(charArray));
        } catch (Exception e) {
            // Any exception ends here: the log message is result followed by a string from
            // StringDecoder, and result, still "", is returned.
            String tag = StringDecoder.decode(new byte[0], 122);
            StringBuilder sb = new StringBuilder();
            sb.append(result);
            sb.append(StringDecoder.decode(new byte[0], 211));
            Logger2.log(tag, sb.toString());
            return result;
        }
    }
}
