package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

public interface IOaidInfo extends IInterface {
    String getOaid();

    abstract class Stub extends Binder implements IOaidInfo {
        public Stub() {
            attachInterface(this, u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 199));
        }

        // Returns a proxy only when the binder has a local interface for the descriptor.
        public IOaidInfo asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            if (binder.queryLocalInterface(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 210)) == null) {
                return null;
            }
            return new IOaidInfo.Proxy2(binder);
        }
    }

    class Proxy2 implements IOaidInfo {
        private IBinder remote;

        public Proxy2(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public String getOaid() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 151));
                this.remote.transact(1, _data, _reply, 0);
                _reply.readException();
                return _reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }
}
