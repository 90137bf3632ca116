package app.cache.store.io.codec.fmt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import app.analytics.analytics.app.SdkConfig;
import sdk.game.core.core.config.ConfigStore;

/**
 * A component the service locator holds: the analytics upload's settings. The events go as UTF-8 JSON to the
 * address in the config value {@link #URL_KEY}; they are kept in the table {@link #TABLE} until then.
 */
public class SuspiciousTokens {

    public static final String URL_KEY = "analytics_url";
    public static final String TABLE = "events";

    private static final SuspiciousTokens INSTANCE = new SuspiciousTokens();

    public static SuspiciousTokens get() {
        return INSTANCE;
    }

    // An upload can start only with a network
    public boolean isReady(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public String getUrl() {
        return ConfigStore.getInstance().get(URL_KEY);
    }

    // Where each batch is sent first; the same address
    public String getUploadUrl() {
        return getUrl();
    }

    public byte[] encode(String json) {
        return json.getBytes(StandardCharsets.UTF_8);
    }

    public String getTableName() {
        return TABLE;
    }

    // True once the app's id and key are known
    public boolean isConfigured() {
        return !TextUtils.isEmpty(SdkConfig.get().getId()) && !TextUtils.isEmpty(SdkConfig.get().getKey());
    }
}
