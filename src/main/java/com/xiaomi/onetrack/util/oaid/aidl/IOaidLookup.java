/*
 * Client-side binder glue that asks a remote service for an app identifier, given a package name,
 * a uid string and an OAID string. Stub.asInterface turns an IBinder into an IOaidLookup. It
 * returns the same-process object when the binder reports one, and otherwise wraps the binder in
 * Proxy2. Proxy2.getAppIdentifier packs the three strings into transaction code 1 and reads back
 * one string.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u6b1au6b1au6b1au7e92u7e92_2;

public interface IOaidLookup extends IInterface {
    abstract class Stub extends Binder implements IOaidLookup {
        public static IOaidLookup asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The descriptor from the imported helper must match the one the local object was
            // attached under. If it doesn't match, queryLocalInterface returns null and the call
            // falls through to the proxy path.
            IInterface iin = obj.queryLocalInterface(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 247));
            return (iin == null || !(iin instanceof IOaidLookup)) ? new Proxy2(obj) : (IOaidLookup) iin;
        }

        public static class Proxy2 implements IOaidLookup {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public String getAppIdentifier(String packageName, String uidStr, String oaidStr) {
                String _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 160));
                    _data.writeString(packageName);
                    _data.writeString(uidStr);
                    _data.writeString(oaidStr);
                    this.remote.transact(1, _data, _reply, 0);
                    // readException rethrows any failure the service reported. That failure, and
                    // any other exception in this block, is printed and leaves the result null.
                    // The finally block still recycles both parcels.
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    _data.recycle();
                    _reply.recycle();
                }
                return _result;
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
