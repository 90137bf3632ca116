package com.xiaomi.gamecenter.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

/**
 * Stand-in for the game-centre service's binder interface. Only the in-process form exists: the service
 * app's binder is a {@link Stub}, and {@link Stub#asInterface} returns it.
 */
public interface IGameCenterSDK extends IInterface {

    int ConnServiceNew(MiAppInfo appInfo, String extra) throws RemoteException;

    ErrorInfo getLastConnectError(String appId) throws RemoteException;

    void registCallback(IBinder callback, String extra) throws RemoteException;

    void disableAnti(String packageName, boolean disable) throws RemoteException;

    void disableHeartBeatReport(String packageName, boolean disable) throws RemoteException;

    LoginResult miLogin(String version, String extra, Bundle bundle) throws RemoteException;

    int miUniPay(MiBuyInfo buyInfo, String version, String extra) throws RemoteException;

    UserLevelAndVipInfo getUserLevelAndVipInfo(String uid) throws RemoteException;

    abstract class Stub extends Binder implements IGameCenterSDK {

        private static final String DESCRIPTOR = "com.xiaomi.gamecenter.sdk.IGameCenterSDK";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGameCenterSDK asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGameCenterSDK ? (IGameCenterSDK) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
