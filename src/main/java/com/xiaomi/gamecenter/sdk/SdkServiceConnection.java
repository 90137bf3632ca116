/*
 * Android binding callback for the game center service. On connect it wraps the binder, cancels
 * the connect timeout except on one ROM, and hands the connection work to a ConnectTask on the
 * background executor. On disconnect it cancels the timeout and clears the stored service so later
 * callers see none. Both callbacks act on the SDKConnection passed in at construction.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import stringcrypt.core.internal.decode.impl.StringDecoder;
import stringcrypt.core.internal.decode.impl.StringDecoder2;

/**
 * Service链接处理
 */
public class SdkServiceConnection implements ServiceConnection {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SDKConnection connection;

    public SdkServiceConnection(SDKConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (PatchProxy.proxy(new Object[]{componentName, iBinder}, this, changeQuickRedirect, false, 289, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
            return;
        }

        // The remaining steps run after this connect log.
        Logger.i(StringDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 79));
        OSUtils.ROM rom = OSUtils.getRom();

        // The timeout is cancelled for every ROM except the one whose name matches the decoded
        // string; on that ROM it stays armed until ConnectTask or a later event deals with it.
        if (!StringDecoder.decode(new byte[]{}, 94).equalsIgnoreCase(rom.name())) {
            connection.cancelTimeout();
        }

        // Converts the raw binder into the service interface used for all later remote calls.
        final IGameCenterSDK sdk = IGameCenterSDK.Stub.asInterface(iBinder);

        // The blocking binder calls in ConnectTask are moved off the thread that delivers
        // onServiceConnected, which on Android is the main thread.
        AppExecutors.getInstance().getBackgroundExecutor().execute(new ConnectTask(this, sdk));

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (PatchProxy.proxy(new Object[]{componentName}, this, changeQuickRedirect, false, 288, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
            return;
        }

        connection.cancelTimeout();
        // Clearing the stored service means no caller keeps using a dead binder after the
        // disconnect.
        SDKConnection.setService(connection, null);
        Logger.i(StringDecoder.decode(new byte[]{}, 75), StringDecoder2.decode(new byte[]{}, 63));
    }
}
