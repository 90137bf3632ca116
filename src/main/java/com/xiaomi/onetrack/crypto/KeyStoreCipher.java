/*
 * Encrypts and decrypts short strings with a key pair held in the platform KeyStore, creating the
 * pair on first use. encrypt and decrypt each load a KeyStore instance and call ensureKeyPair.
 * encrypt then uses the certificate's public key and decrypt the private key, with Base64 in
 * DEFAULT mode carrying the cipher text. Both run under the class lock, so key creation and use by
 * concurrent callers do not interleave. ensureKeyPair uses KeyPairGeneratorSpec on API 18 to 22
 * and a reflective build on API 23 and above.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import stringprotect.runtime.support.decode.impl.StringDecoder;
import stringprotect.runtime.support.decode.impl.StringDecoder2;

public class KeyStoreCipher {
    /**
     * Read by AesCipherUtil.sortAndHash, which appends it to its input before hashing.
     */
    public static final String defaultString = buildDefaultString();
    private static final String keyAlias = StringDecoder2.decode(new byte[0], 2);
    private static final String keyStoreType = StringDecoder2.decode(new byte[0], 68);
    private static final String provider = StringDecoder.decode(new byte[0], 128);
    private static final String transformation = StringDecoder.decode(new byte[0], 212);

    public static String encrypt(Context context, String plainText) throws Exception {
        Cipher cipher;
        synchronized (KeyStoreCipher.class) {
            cipher = Cipher.getInstance(StringDecoder2.decode(new byte[0], 39));
            KeyStore keyStore = KeyStore.getInstance(StringDecoder.decode(new byte[0], 82));
            // load(null) initializes the store without an input stream; without it, containsAlias
            // and getCertificate throw KeyStoreException.
            keyStore.load(null);
            ensureKeyPair(context, keyStore);
            Certificate certificate = keyStore.getCertificate(StringDecoder2.decode(new byte[0], 239));
            // getCertificate gives null when no entry exists under the alias read here, for
            // example after ensureKeyPair failed, and encrypt then returns null instead of
            // throwing.
            if (certificate != null) {
                cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
                // Plain text bytes use a named charset rather than the platform default, and
                // decrypt rebuilds the text with a named charset as well.
                return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StringDecoder.decode(new byte[0], 43))), Base64.DEFAULT);
            }
            return null;
        }
    }

    /**
     * Exceptions from getKey, init, Base64.decode or doFinal are not caught here and reach the
     * caller through throws Exception.
     */
    public static String decrypt(Context context, String encrypted) throws Exception {
        synchronized (KeyStoreCipher.class) {
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[0], 233));
            KeyStore keyStore = KeyStore.getInstance(StringDecoder2.decode(new byte[0], 10));
            keyStore.load(null);
            ensureKeyPair(context, keyStore);
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(StringDecoder2.decode(new byte[0], 88), null));
            // Decodes with the same DEFAULT flag that encrypt uses to encode.
            byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(decrypted, StringDecoder2.decode(new byte[0], 231));
        }
    }

    /**
     * Builds a String from a byte array with a named charset; an unsupported charset is logged and
     * "" is returned instead.
     */
    private static String buildDefaultString() {
        try {
            return new String(new byte[0], StringDecoder.decode(new byte[0], 13));
        } catch (Exception e) {
            Logger2.log(StringDecoder2.decode(new byte[0], 244), e.getMessage());
            return "";
        }
    }

    // Creates the key pair when the alias is missing; nothing is done below API 18.
    private static void ensureKeyPair(Context context, KeyStore keyStore) {
        // Catching Throwable means a failed key creation, including a missing reflective class or
        // method, is only logged; callers see it later as a null certificate or key.
        try {
            if (!keyStore.containsAlias(StringDecoder.decode(new byte[0], 164))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        generateKeyPairWithSpec(context);
                    } else {
                        generateKeyPairViaReflection();
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.log(StringDecoder.decode(new byte[0], 62), StringDecoder2.decode(new byte[0], 133), th);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void generateKeyPairWithSpec(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The certificate is valid from now until one year later: end starts equal to the current
        // time and gets one year added.
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 1);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context).setAlias(StringDecoder.decode(new byte[0], 9)).setSubject(new X500Principal(StringDecoder2.decode(new byte[0], 54))).setSerialNumber(BigInteger.valueOf(1337)).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
        // The generator is looked up by algorithm and provider name; encrypt and decrypt read keys
        // from the KeyStore afterwards, not from generateKeyPair's return value.
        KeyPairGenerator generator = KeyPairGenerator.getInstance(StringDecoder2.decode(new byte[0], 223), StringDecoder2.decode(new byte[0], 69));
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    // Builds the key generation spec and generator through reflection (API 23+).
    private static void generateKeyPairViaReflection() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // Class.forName throws ClassNotFoundException for an absent class, and every reflective
        // failure here propagates to the catch in ensureKeyPair.
        Class specBuilderClass = Class.forName(StringDecoder2.decode(new byte[0], 113));
        if (specBuilderClass != null) {
            Constructor constructor = specBuilderClass.getConstructor(new Class[]{String.class, Integer.TYPE});
            Class constantsClass = Class.forName(StringDecoder.decode(new byte[0], 183));
            // The builder is constructed with a String and an int, the int being two static int
            // fields of constantsClass combined with bitwise OR.
            Object specBuilder = constructor.newInstance(new Object[]{StringDecoder2.decode(new byte[0], 44), Integer.valueOf(constantsClass.getDeclaredField(StringDecoder2.decode(new byte[0], 152)).getInt(null) | constantsClass.getDeclaredField(StringDecoder2.decode(new byte[0], 245)).getInt(null))});
            // Two builder methods taking String[] are invoked with values from static String
            // fields of constantsClass: two values for the first, one for the second.
            specBuilderClass.getMethod(StringDecoder2.decode(new byte[0], 133), new Class[]{String[].class}).invoke(specBuilder, new Object[]{new String[]{(String) constantsClass.getDeclaredField(StringDecoder.decode(new byte[0], 74)).get(null), (String) constantsClass.getDeclaredField(StringDecoder2.decode(new byte[0], 63)).get(null)}});
            specBuilderClass.getMethod(StringDecoder2.decode(new byte[0], 21), new Class[]{String[].class}).invoke(specBuilder, new Object[]{new String[]{(String) constantsClass.getDeclaredField(StringDecoder2.decode(new byte[0], 52)).get(null)}});
            // The result of this no-argument method is passed below as the AlgorithmParameterSpec
            // for the generator.
            Object spec = specBuilderClass.getMethod(StringDecoder.decode(new byte[0], 253), new Class[0]).invoke(specBuilder, new Object[0]);
            Class generatorClass = Class.forName(StringDecoder.decode(new byte[0], 139));
            if (generatorClass != null) {
                // A static method of generatorClass taking two Strings returns the
                // KeyPairGenerator, so it is invoked with a null target.
                KeyPairGenerator keyPairGenerator = (KeyPairGenerator) generatorClass.getMethod(StringDecoder.decode(new byte[0], 122), new Class[]{String.class, String.class}).invoke(null, new Object[]{StringDecoder2.decode(new byte[0], 123), StringDecoder.decode(new byte[0], 227)});
                generatorClass.getMethod(StringDecoder.decode(new byte[0], 179), new Class[]{AlgorithmParameterSpec.class}).invoke(keyPairGenerator, new Object[]{spec});
                // The pair is not returned; encrypt and decrypt consult the key store again for
                // it.
                keyPairGenerator.generateKeyPair();
            }
        }
    }
}
