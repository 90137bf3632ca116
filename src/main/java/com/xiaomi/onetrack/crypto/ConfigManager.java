/*
 * Keeps a small JSON config holding a pair of ids, obtained through a key exchange with a remote
 * endpoint and kept encrypted on the device. getIdPair checks the in-memory cachedConfig first,
 * then the stored copy decrypted by KeyStoreCipher, and calls fetchRemoteConfig only when both are
 * missing. fetchRemoteConfig makes a new AES key for each request and sends it RSA-encrypted. It
 * then decrypts one response field with that key and writes the result to memory and to storage.
 * resetKeys clears both copies, so the next getIdPair fetches again.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.KeyProvider;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SettingsUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import stringguard.core.text.decode.impl.StringDecoder;
import stringguard.core.text.decode.impl.StringDecoder2;

/**
 * 配置管理器，负责配置的获取、解密、存储和管理
 */
public class ConfigManager {
    /**
     * Reused on every getIdPair call and returned as is; each slot holds an empty string when no
     * config could be obtained.
     */
    private String[] idPair=new String[2];
    private static final String constantPrimary = StringDecoder.decode(new byte[]{}, 45);
    private static final String constantSecondary = StringDecoder2.decode(new byte[]{}, 195);
    /**
     * Returned by fetchRemoteConfig when the device check blocks the request; being empty,
     * optString on it gives "" for both ids.
     */
    public static final JSONObject defaultConfig = new JSONObject();
    private static final String constantThird = StringDecoder2.decode(new byte[]{}, 73);
    private static final String constantFourth = StringDecoder.decode(new byte[]{}, 160);

    /**
     * Set from storage or by a successful fetch and cleared by resetKeys; null means the next
     * lookup must go to storage or the network.
     */
    private JSONObject cachedConfig = null;
    private Context appContext = AppContext.getContext();

    // 单例模式，线程安全的静态内部类单例
    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();
        private InstanceHolder() {}
        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Runs only when debug logging is on, and picks one of two messages depending on whether
     * either id is empty.
     */
    private void logIdsIfDebug() {
        if (Logger2.debugEnabled) {
            if (TextUtils.isEmpty(idPair[0]) || TextUtils.isEmpty(idPair[1])) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 38), StringDecoder2.decode(new byte[]{}, 214));
            } else {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 214), StringDecoder2.decode(new byte[]{}, 58));
            }
        }
    }

    private JSONObject getCachedOrFallback() {
        JSONObject config = cachedConfig;
        // Storage is read only when the memory copy is missing, and a stored config that decodes
        // is cached, so later calls skip decryption.
        if (config == null && (config = readStoredConfig()) != null) {
            cachedConfig = config;
        }
        // The fetch result is not assigned here because fetchRemoteConfig updates cachedConfig
        // itself on success.
        return config == null ? fetchRemoteConfig() : config;
    }

    /**
     * An empty stored value, such as the one resetKeys writes, returns null without decrypting.
     * Decryption or JSON errors are also swallowed into null, which makes the caller fall back to
     * a network fetch.
     */
    private JSONObject readStoredConfig() {
        try {
            String stored = SettingsUtil.getStoredConfig();
            if (!TextUtils.isEmpty(stored)) {
                String decrypted = KeyStoreCipher.decrypt(appContext, stored);
                return new JSONObject(decrypted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized String[] getIdPair() {
        JSONObject config = getCachedOrFallback();
        // A null config, meaning the fetch failed and nothing was cached, yields "" for both ids.
        idPair[0] = config != null ? config.optString(StringDecoder2.decode(new byte[]{}, 223)) : "";
        idPair[1] = config != null ? config.optString(StringDecoder2.decode(new byte[]{}, 247)) : "";
        logIdsIfDebug();
        return idPair;
    }

    // Forgets the upload key, so that the next getIdPair fetches a new one.
    public synchronized void resetKeys() {
        cachedConfig = null;
        SettingsUtil.setStoredConfig("");
    }

    public JSONObject fetchRemoteConfig() {
        try {
            // When the device check blocks the request, defaultConfig is returned without touching
            // the cache or storage.
            if (DeviceInfoUtil.isBlocked(StringDecoder2.decode(new byte[]{48, 55, 98, 86, 112, 56, 75, 50, 47, 90, 106, 104, 114, 77, 50, 106, 119, 113, 88, 65, 115, 103, 61, 61, 10}, 128))) {
                return defaultConfig;
            }
            // A fresh key per request; only this call holds it, so only it can decrypt the field
            // the server encrypts with it.
            byte[] aesKey = AesCipherUtil.generateKey();
            // The AES key is wrapped with the embedded RSA public key, then turned into text by
            // KeyConverter so it can travel as a form value.
            String encryptedKey = KeyConverter.encode(RsaUtils.encryptWithEmbeddedKey(aesKey));
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder2.decode(new byte[]{}, 221), encryptedKey);
            String url = KeyProvider.getInstance().getConfigUrl();
            String responseBody = HttpUtil.postFormWithSign(url, params, true);
            if (!TextUtils.isEmpty(responseBody)) {
                JSONObject response = new JSONObject(responseBody);
                int code = response.optInt(StringDecoder2.decode(new byte[]{}, 142));
                JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, 134));
                // Only code 0 together with a data object counts as success; any other reply
                // leaves the cache and storage as they were.
                if (code == 0 && data != null) {
                    String encryptedValue = data.optString(StringDecoder.decode(new byte[]{}, 228));
                    String plainValue = data.optString(StringDecoder.decode(new byte[]{}, 142));
                    // Both fields must be non-empty, otherwise nothing is kept.
                    if (!TextUtils.isEmpty(encryptedValue) && !TextUtils.isEmpty(plainValue)) {
                        // The text is decoded to bytes, AES-decrypted with this request's key, and
                        // encoded back to text so it fits in JSON.
                        String decryptedValue = KeyConverter.encode(AesCipherUtil.decrypt(KeyConverter.decode(encryptedValue), aesKey));
                        JSONObject newConfig = new JSONObject();
                        newConfig.put(StringDecoder.decode(new byte[]{}, 153), decryptedValue);
                        newConfig.put(StringDecoder2.decode(new byte[]{}, 145), plainValue);
                        // The memory copy is set before persisting, so if KeyStoreCipher.encrypt
                        // throws, the new config is still used but is not stored and no time is
                        // recorded.
                        cachedConfig = newConfig;
                        String encryptedConfig = KeyStoreCipher.encrypt(appContext, newConfig.toString());
                        SettingsUtil.setStoredConfig(encryptedConfig);
                        SettingsUtil.setStoredConfigTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 186) + e.toString());
        }
        // Returns the new config on success, and otherwise whatever was cached before, which may
        // be null.
        return cachedConfig;
    }
}
