/*
 * Encrypts bytes with an RSA public key, either an embedded one parsed from text or one the caller
 * passes as raw X.509 bytes. Both encrypt methods catch every exception, log it and return null,
 * so callers must check for null instead of catching. The embedded-key path asks for a named
 * provider for its Cipher, and before Android P also for its KeyFactory. The caller-key path
 * always uses the default providers. ConfigManager uses encryptWithEmbeddedKey to wrap its
 * per-request AES key.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import stringguard.core.text.decode.impl.StringDecoder;
import stringguard.core.text.decode.impl.StringDecoder2;

/**
 * RSA加密工具类
 */
public class RsaUtils {
    private static final String transformName = null;
    private static final String signatureName = null;
    private static final String keyAlgorithmName = null;
    private static final String cipherKeyName = null;

    public static final String publicKeyPem = null;

    /**
     * 使用内置公钥加密数据
     *
     * @param data 原始数据
     * @return 加密后的数据，加密失败返回null
     * @throws Exception 加密过程中可能抛出的异常
     */
    public static byte[] encryptWithEmbeddedKey(byte[] data) throws Exception {
        // Although the method declares Exception, the catch below covers the whole body, so a
        // failure shows up only as a null result.
        byte[] encryptedData = null;
        try {
            RSAPublicKey publicKey = loadPublicKey(StringDecoder2.decode(new byte[]{}, 248));
            // The two-argument getInstance asks for a named provider as well as the
            // transformation.
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 179));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptedData = cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(StringDecoder2.decode(new byte[]{}, 254)), StringDecoder.decode(new byte[]{}, 139), e);
        }
        return encryptedData;
    }

    /**
     * 解析RSA公钥字节数组
     *
     * @param pubKeyBytes 公钥字节数组
     * @return 公钥对象
     * @throws Exception 解析过程中可能抛出的异常
     */
    private static RSAPublicKey parsePublicKey(byte[] pubKeyBytes) throws Exception {
        // Expects DER-encoded X.509 public-key bytes; a non-RSA key fails the cast, and
        // encryptWithKey catches and logs that failure.
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder2.decode(new byte[]{}, 184));
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKeyBytes);
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

    /**
     * 指定公钥字节数组加密，返回加密后的字节数组
     *
     * @param pubKeyBytes 公钥字节数组
     * @param data        原始数据
     * @return 加密后的数据，加密失败返回null
     */
    public static byte[] encryptWithKey(byte[] pubKeyBytes, byte[] data) {
        byte[] encryptedData = null;
        try {
            RSAPublicKey publicKey = parsePublicKey(pubKeyBytes);
            // Uses the default provider, unlike the embedded-key path.
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 133));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptedData = cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 62), e);
        }
        return encryptedData;
    }

    /**
     * 加载RSA公钥
     *
     * @param publicKeyPem 编码后的公钥
     * @return 公钥对象
     * @throws Exception 加载过程中可能抛出的异常
     */
    private static RSAPublicKey loadPublicKey(String publicKeyPem) throws Exception {
        KeyFactory keyFactory;
        // API level 28 and up take the default provider; older versions name a provider
        // explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 95));
        } else {
            keyFactory = KeyFactory.getInstance(StringDecoder2.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 34));
        }
        // KeyConverter.decode turns the text form into raw bytes before X.509 parsing.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(KeyConverter.decode(publicKeyPem));
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }
}
