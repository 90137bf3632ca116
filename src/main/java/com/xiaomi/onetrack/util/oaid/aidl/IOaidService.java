package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import stringcodec.runtime.core.decode.impl.AuxStringDecoder;

public interface IOaidService extends IInterface {
    String getOaid();
    final class Proxy implements IOaidService {
        private IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String res = null;
            try {
                data.writeInterfaceToken(AuxStringDecoder.decode(new byte[]{},150));
                remote.transact(3, data, reply, 0);
                reply.readException();
                res = reply.readString();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            data.recycle();
            reply.recycle();
            return res;
        }
    }
}
