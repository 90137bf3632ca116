/*
 * Binder client that asks a remote service for an app identifier, given a package name, a uid
 * string and an OAID string. It has the same shape as the lookup interface beside it but uses its
 * own descriptor. asInterface returns null for a null binder, and a same-process IOaidQuery when
 * the binder holds one. Otherwise it returns a Proxy2, whose getAppIdentifier sends transaction 1
 * and returns the reply string or null.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

public interface IOaidQuery extends IInterface {

    public static abstract class Stub extends Binder implements IOaidQuery {

        public static class Proxy2 implements IOaidQuery {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getAppIdentifier(String packageName, String uidStr, String oaidStr) {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Parcel contents are positional, so the token and the three strings must stay
                    // in this order to be read back correctly.
                    data.writeInterfaceToken(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 199));
                    data.writeString(packageName);
                    data.writeString(uidStr);
                    data.writeString(oaidStr);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Null marks every failure path, so callers cannot tell a failed call apart
                    // from a service that answered with no string.
                    result = null;
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }
        }

        public static IOaidQuery asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 4));
            return (local == null || !(local instanceof IOaidQuery)) ? new Proxy2(binder) : (IOaidQuery) local;
        }
    }
}
