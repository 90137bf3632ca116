/*
 * Runs off the main thread once the service is bound. It records the service version, asks the
 * remote service to accept the connection, and on success registers the callback before storing
 * the service on the SDKConnection. A nonzero result is routed to the denied, failure or error
 * callback, depending on the code and on whether the service reports a last error. In every path
 * the connect latch is released, and a nonzero result also triggers handleConnectFailure.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringcrypt.core.internal.decode.impl.StringDecoder;
import stringcrypt.core.internal.decode.impl.StringDecoder2;

public class ConnectTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkServiceConnection serviceConnection;
    public final IGameCenterSDK sdk;

    public ConnectTask(SdkServiceConnection serviceConnection, IGameCenterSDK sdk) {
        this.serviceConnection = serviceConnection;
        this.sdk = sdk;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts at -1, so an exception thrown before ConnServiceNew returns still counts as a
        // failure in the finally block.
        int ret = -1;
        try {
            // Overwrites the shared version code, which lets
            // ConnectDialogManager.applyAntiSettings skip its own lookup when the value is
            // positive.
            MiAppInfo.sServiceVerCode = SdkInfo.getVersionCode(SDKConnection.getContext(serviceConnection.connection), SdkInfo.sdkPackageName);
            ret = sdk.ConnServiceNew(SDKConnection.getAppInfo(serviceConnection.connection), SDKConnection.getConnectExtra(serviceConnection.connection));
            if (ret != 0) {
                // Code 2 means denied and any other nonzero code means failure; in both cases an
                // ErrorInfo from the service takes precedence and goes to onConnectError instead.
                if (ret == 2) {
                    ErrorInfo errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(serviceConnection.connection).getAppId());
                    if (errorInfo == null) {
                        serviceConnection.connection.onConnectDenied();
                    } else {
                        serviceConnection.connection.onConnectError(errorInfo);
                    }
                } else {
                    ErrorInfo errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(serviceConnection.connection).getAppId());
                    if (errorInfo == null) {
                        serviceConnection.connection.onConnectFailure();
                    } else {
                        serviceConnection.connection.onConnectError(errorInfo);
                    }
                }
            } else {
                // Only on result 0: the callback is registered first, and the service is stored
                // only if registration did not throw.
                sdk.registCallback(SDKConnection.getServiceCallback(serviceConnection.connection), SDKConnection.getConnectExtra(serviceConnection.connection));
                SDKConnection.setService(serviceConnection.connection, sdk);
            }
            Log.i(StringDecoder2.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 206) + ret);
        } catch (Exception e) {
            // Exceptions are swallowed after logging. If registCallback throws after ret became 0,
            // ret stays 0, so handleConnectFailure is not called.
            Logger.e(StringDecoder2.decode(new byte[]{}, 68), Logger.getStackTraceString(e));
        } finally {
            // The latch is counted down in every outcome, so a thread waiting on the connect is
            // never left blocked; it may be absent, hence the null check.
            if (SDKConnection.getConnectLatch(serviceConnection.connection) != null) {
                SDKConnection.getConnectLatch(serviceConnection.connection).countDown();
            }
            if (ret != 0) {
                SDKConnection.handleConnectFailure(serviceConnection.connection);
            }
        }
    }
}
