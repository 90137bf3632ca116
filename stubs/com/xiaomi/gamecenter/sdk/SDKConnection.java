package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatAccountInfoManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game-centre SDK's connection to the game-centre service app: binds to the app's
 * service, shows the timeout dialog when the service does not answer in time, and keeps the service once
 * {@link ConnectTask} has registered the game. Without the service app the SDK signs in through its own screen.
 */
public class SDKConnection {

    public static final String SERVICE_CLASS = "com.xiaomi.gamecenter.sdk.service.GameCenterService";
    public static final long CONNECT_TIMEOUT = 10000;
    private static final String TAG = "SDKConnection";
    private static volatile SDKConnection instance = new SDKConnection();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Binder serviceCallback = new Binder();
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            callback.onTimeout();
        }
    };
    private Context context;
    private MiAppInfo appInfo;
    private Callback callback;
    private SdkServiceConnection serviceConnection;
    private volatile IGameCenterSDK service;
    private volatile CountDownLatch connectLatch;

    public interface Callback {
        void connected(IGameCenterSDK sdk);

        void onTimeout();

        void onTimeoutCanceled();

        void onConnectFailed();
    }

    public static SDKConnection getInstance() {
        return instance;
    }

    /** Closes the current connection and makes a new one for this app; late answers to the old one stay with it. */
    public static void init(Context context, MiAppInfo appInfo, Callback callback) {
        instance.disconnect();
        SDKConnection connection = new SDKConnection();
        connection.context = context.getApplicationContext();
        connection.appInfo = appInfo;
        connection.callback = callback;
        instance = connection;
    }

    public void connect() {
        connectLatch = new CountDownLatch(1);
        if (!MiCommplatform.isSdkServiceExist(context)) {
            connectLatch.countDown();
            return;
        }
        handler.postDelayed(timeout, CONNECT_TIMEOUT);
        serviceConnection = new SdkServiceConnection(this);
        Intent intent = new Intent().setComponent(new ComponentName(SdkInfo.sdkPackageName, SERVICE_CLASS));
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            connectLatch.countDown();
        }
    }

    public void cancelTimeout() {
        handler.removeCallbacks(timeout);
        callback.onTimeoutCanceled();
    }

    public void pause() {
        handler.removeCallbacks(timeout);
    }

    public void disconnect() {
        handler.removeCallbacks(timeout);
        if (context != null && serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        service = null;
    }

    public void refreshAccountInfo() {
        FloatAccountInfoManager.getInstance().setUserLevelAndVipInfo(MiCommplatform.getInstance().getUserLevelAndVipInfo());
    }

    public void onConnectDenied() {
        Logger.e(TAG, "connection denied");
    }

    public void onConnectError(ErrorInfo errorInfo) {
        Logger.e(TAG, "connection error " + errorInfo);
    }

    public void onConnectFailure() {
        Logger.e(TAG, "connection failed");
    }

    /** 0 when connected; waits for a connection under way. */
    public static int checkConnection() {
        SDKConnection connection = instance;
        CountDownLatch latch = connection.connectLatch;
        try {
            if (connection.service == null && latch != null) {
                latch.await(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return connection.service != null ? 0 : -1;
    }

    public static IGameCenterSDK getService() {
        return instance.service;
    }

    public static void setService(SDKConnection connection, IGameCenterSDK sdk) {
        connection.service = sdk;
        if (sdk != null) {
            connection.callback.connected(sdk);
        }
    }

    public static void handleConnectFailure(final SDKConnection connection) {
        connection.handler.post(new Runnable() {
            @Override
            public void run() {
                connection.callback.onConnectFailed();
            }
        });
    }

    public static Context getContext(SDKConnection connection) {
        return connection.context;
    }

    public static MiAppInfo getAppInfo(SDKConnection connection) {
        return connection.appInfo;
    }

    public static String getConnectExtra(SDKConnection connection) {
        return connection.context.getPackageName();
    }

    public static IBinder getServiceCallback(SDKConnection connection) {
        return connection.serviceCallback;
    }

    public static CountDownLatch getConnectLatch(SDKConnection connection) {
        return connection.connectLatch;
    }
}
