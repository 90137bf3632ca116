package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import stringcodec.runtime.core.decode.impl.StringDecoder;

public interface IOaidInfo extends IInterface {
    boolean isTrackingLimited();

    String getOaid();

    final class Proxy implements IOaidInfo {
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
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{},70));
                remote.transact(1, data, reply, 0);
                reply.readException();
                res = reply.readString();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            data.recycle();
            reply.recycle();
            return res;
        }

        @Override
        public boolean isTrackingLimited() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean res = false;
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{},106));
                remote.transact(1, data, reply, 0);
                reply.readException();
                int limit = reply.readInt();
                res = limit == 0;
            } catch (Throwable t) {
            }
            data.recycle();
            reply.recycle();
            return res;
        }
    }
}
