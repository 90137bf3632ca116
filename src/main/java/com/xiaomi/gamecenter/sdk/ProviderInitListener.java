/*
 * Init-process callback for MiOauthProvider that does nothing when the splash ends and only writes
 * a debug log line when initialization finishes.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

import stringcrypt.runtime.core.decode.impl.StringDecoder2;

public class ProviderInitListener implements OnInitProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiOauthProvider provider;

    public ProviderInitListener(MiOauthProvider provider) {
        this.provider = provider;
    }


    @Override
    public void onMiSplashEnd() {
    }

    @Override
    public void finishInitProcess(List<String> providerInitStatus, int result) {
        // If the patch hook reports support, it takes over and nothing is logged.
        if (PatchProxy.proxy(new Object[]{providerInitStatus, new Integer(result)}, this, changeQuickRedirect, false, 240, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every completion logs the same fixed tag and message, whatever status list and result
        // code arrive.
        Log.d(StringDecoder2.decode(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 127));
    }
}
