/*
 * Computes message digests of strings and byte arrays and renders them as hex text. Algorithm
 * names and charsets come from StringDecoder calls. Each call creates a new MessageDigest, through
 * getMessageDigest or directly. String inputs go through getBytesOrNull, then through one of the
 * digest helpers, then through toHexString and encodeHex. formattedDigestHex works differently: it
 * formats the digest through BigInteger and logs errors, returning an empty string instead of
 * throwing.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import stringguard.core.text.decode.impl.StringDecoder;
import stringguard.core.text.decode.impl.StringDecoder2;

/**
 * 负责哈希操作和相关的编码功能
 */
public class HashUtils {

    /**
     * 十六进制编码字符集（小写）
     */
    private static final char[] HEX_LOWER_CHARS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    /**
     * 十六进制编码字符集（大写）
     */
    private static final char[] HEX_UPPER_CHARS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
    private static final String STATIC_TEXT = StringDecoder.decode(new byte[]{}, 59);

    /**
     * 获取消息摘要
     *
     * @param algorithm 算法名称
     * @return 消息摘要
     */
    public static MessageDigest getMessageDigest(String algorithm) {
        // A new instance per call means callers never share digest state. A missing algorithm
        // becomes an unchecked RuntimeException that carries only the original message.
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 使用默认摘要算法计算字符串的哈希字节数组
     *
     * @param input 输入字符串
     * @return 哈希字节数组
     */
    public static byte[] digestBytes(String input) {
        return digestWithDefault(getBytesOrNull(input, StringDecoder2.decode(new byte[]{}, 187)));
    }

    /**
     * 计算字符串的哈希十六进制字符串（小写）
     *
     * @param input 输入字符串
     * @return 哈希十六进制字符串（小写）
     */
    public static String digestHex(String input) {
        // Hex output has two characters per digest byte; for example, a 16-byte digest gives 32
        // characters.
        return toHexString(digestBytes(input), true);
    }

    /**
     * 计算字符串的哈希十六进制字符串（小写）
     *
     * @param input 输入字符串
     * @return 哈希十六进制字符串（小写）
     */
    public static String digestHexLegacy(String input) {
        // The bytes come from newSecondaryDigest, not from secondaryDigest as in digestHexAlt, and
        // the two take their algorithm names from different calls.
        return toHexString(digestBytesLegacy(input), true);
    }

    /**
     * 计算字符串的哈希十六进制字符串（小写）
     *
     * @param input 输入字符串
     * @return 哈希十六进制字符串（小写）
     */
    public static String digestHexAlt(String input) {
        return toHexString(digestBytesAlt(input), true);
    }

    /**
     * 使用辅助摘要算法计算字符串的哈希字节数组
     *
     * @param input 输入字符串
     * @return 哈希字节数组
     */
    public static byte[] digestBytesAlt(String input) {
        return digestWithSecondary(getBytesOrNull(input, StringDecoder.decode(new byte[]{}, 173)));
    }

    /**
     * 使用另一种摘要算法计算字符串的哈希字节数组
     *
     * @param input 输入字符串
     * @return 哈希字节数组
     */
    public static byte[] digestBytesLegacy(String input) {
        return newSecondaryDigest().digest(getBytesOrNull(input, StringDecoder2.decode(new byte[]{}, 49)));
    }

    /**
     * 计算字符串的格式化哈希值
     *
     * @param input 输入字符串
     * @return 哈希值字符串，输入为空时返回空字符串
     */
    public static String formattedDigestHexOfString(String input) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // getBytes() here uses the platform default charset, unlike the other string methods,
        // which pass a charset explicitly.
        return formattedDigestHex(input.getBytes());
    }

    /**
     * 计算字节数组的默认哈希值
     *
     * @param data 输入字节数组
     * @return 哈希十六进制字符串（小写）
     */
    public static String digestHexDefault(byte[] data) {
        return toHexString(digestWithDefault(data), true);
    }

    /**
     * 获取另一种摘要算法实例
     *
     * @return 摘要算法实例
     */
    private static MessageDigest newSecondaryDigest() {
        return getMessageDigest(StringDecoder2.decode(new byte[]{}, 205));
    }

    /**
     * 计算字节数组的辅助哈希值
     *
     * @param data 输入字节数组
     * @return 哈希十六进制字符串（小写）
     */
    public static String digestHexSecondary(byte[] data) {
        return toHexString(digestWithSecondary(data), true);
    }

    /**
     * 计算字节数组的格式化哈希值
     *
     * @param data 输入字节数组
     * @return 小写的哈希值字符串，输入为null或出错时返回空字符串
     */
    public static String formattedDigestHex(byte[] data) {
        String result = "";
        if (data != null) {
            try {
                // The instance is created here rather than through getMessageDigest, so a missing
                // algorithm is caught and logged below instead of thrown.
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 110));
                md.update(data);
                // Signum 1 makes the digest a positive number, so formatting never adds a minus
                // sign. Leading zero bytes vanish in the BigInteger, so any padding must come from
                // the format pattern.
                BigInteger bi = new BigInteger(1, md.digest());
                result = String.format(StringDecoder.decode(new byte[]{}, 119), bi);
            } catch (Exception e) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 139), StringDecoder2.decode(new byte[]{}, 181) + e);
            }
        }
        // Lower-cased in every case; the result stays "" for null data or any failure.
        return result.toLowerCase();
    }

    /**
     * 获取默认摘要算法实例
     *
     * @return 摘要算法实例
     */
    private static MessageDigest defaultDigest() {
        return getMessageDigest(StringDecoder2.decode(new byte[]{}, 139));
    }

    /**
     * 获取辅助摘要算法实例
     *
     * @return 摘要算法实例
     */
    private static MessageDigest secondaryDigest() {
        return getMessageDigest(StringDecoder.decode(new byte[]{}, 179));
    }

    /**
     * 计算字节数组的辅助哈希值
     *
     * @param data 输入字节数组
     * @return 辅助哈希算法哈希值字节数组
     */
    public static byte[] digestWithSecondary(byte[] data) {
        return secondaryDigest().digest(data);
    }

    /**
     * 计算字节数组的默认哈希值
     *
     * @param data 输入字节数组
     * @return 默认哈希算法哈希值字节数组
     */
    public static byte[] digestWithDefault(byte[] data) {
        return defaultDigest().digest(data);
    }

    /**
     * 将字节数组转换为十六进制字符串
     *
     * @param data      字节数组
     * @param lowerCase 是否使用小写字符
     * @return 十六进制字符串
     */
    public static String toHexString(byte[] data, boolean lowerCase) {
        // The flag only picks the character table; the nibble order is the same either way.
        return new String(encodeHex(data, lowerCase ? HEX_LOWER_CHARS : HEX_UPPER_CHARS));
    }

    /**
     * 将字节数组编码为十六进制字符数组
     *
     * @param data  字节数组
     * @param chars 编码字符集
     * @return 十六进制字符数组
     */
    private static char[] encodeHex(byte[] data, char[] chars) {
        int length = data.length;
        // Two hex characters per byte; an empty array gives an empty string.
        char[] hex = new char[length << 1];
        int i = 0;

        for (int j = 0; i < length; ++i) {
            // Masking with 240 before the unsigned shift keeps negative bytes in the range 0 to
            // 15. For example, byte 0xAB (-85) gives (240 & -85) = 0xA0, shifted to 10, which maps
            // to 'a'.
            int value = (240 & data[i]) >>> 4;
            hex[j++] = chars[value];
            // The low nibble follows the high one: 15 & -85 = 11, which maps to 'b', so 0xAB
            // renders as "ab".
            value = 15 & data[i];
            hex[j++] = chars[value];
        }

        return hex;
    }

    /**
     * 将字符串转换为字节数组
     *
     * @param str     字符串
     * @param charset 使用的字符集
     * @return 字节数组，输入为null或字符集不支持时返回null
     */
    private static byte[] getBytesOrNull(String str, String charset) {
        // Null input, or a charset the runtime rejects, both yield null, and the digest helpers
        // receive that null unchanged.
        if (str == null) {
            return null;
        } else {
            try {
                return str.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
    }
}
