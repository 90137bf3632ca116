/*
 * Binder interface for asking a remote OAID service for the identifier and for whether tracking is
 * limited. Proxy packs each call into a Parcel headed by the interface token. It sends transaction
 * code 1 for the identifier and 2 for the flag, then checks for a remote exception before reading
 * the reply. Stub.asInterface returns the in-process implementation when the binder has one, and
 * otherwise wraps the binder in Proxy2. Proxy2 sends only getOaid with its own token and recycles
 * its parcels in a finally block, while isTrackingLimited is inherited from Proxy.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import stringcodec.runtime.core.decode.impl.StringDecoder;
import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

public interface IOaidInfo extends IInterface {
    boolean isTrackingLimited();

    String getOaid();

    class Proxy implements IOaidInfo {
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
            // Both parcels come from the shared pool and are recycled after the call. Any failure
            // prints a stack trace and leaves the result null.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String res = null;
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{},70));
                remote.transact(1, data, reply, 0);
                // readException rethrows an exception that the service wrote into the reply, and
                // the catch below turns it into a null result.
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
                remote.transact(2, data, reply, 0);
                reply.readException();
                // The service sends the flag as an int. Any non-zero value means limited, and any
                // failure leaves the result false.
                int limit = reply.readInt();
                res = limit != 0;
            } catch (Throwable t) {
            }
            data.recycle();
            reply.recycle();
            return res;
        }
    }

    abstract class Stub extends Binder implements IOaidInfo {
        public Stub() {
            // Registers this object under the interface descriptor, so queryLocalInterface finds
            // it for callers in the same process.
            attachInterface(this, u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 199));
        }

        // Returns the local interface when the binder has one, else a proxy to the remote binder.
        public static IOaidInfo asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 210));
            if (local instanceof IOaidInfo) {
                return (IOaidInfo) local;
            }
            return new IOaidInfo.Proxy2(binder);
        }
    }

    class Proxy2 extends Proxy {
        /**
         * Kept separately because Proxy's remote field is private and cannot be reached from this
         * subclass.
         */
        private IBinder remote;

        public Proxy2(IBinder remote) {
            super(remote);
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
