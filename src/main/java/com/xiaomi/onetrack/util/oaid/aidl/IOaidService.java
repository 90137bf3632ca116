/*
 * Binder contract for an OAID service with five calls: the OAID, the VAID, a support flag, and the
 * OAID or VAID for a given package. Stub.Proxy2 is the client side. Each of its methods writes the
 * interface token, adds the package name where needed, sends one of transaction codes 1 to 5,
 * checks for a remote exception and reads back a string or an int. Stub.onTransact is the service
 * side. It reads the same layout for each code and writes a no-exception header before the result,
 * so both sides must agree on codes and argument order. asInterface returns the local
 * implementation or wraps the binder in Proxy2. The outer Proxy extends Proxy2 and replaces only
 * getOaid and asBinder.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import stringcodec.runtime.core.decode.impl.AuxStringDecoder;
import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u6b1au6b1au6b1au7e92u7e92_2;
import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

public interface IOaidService extends IInterface {
    String getOaid();
    /**
     * Sends transaction 1 with its own token and exposes its binder. The other four calls fall
     * through to Proxy2, which uses the reference passed to super.
     */
    final class Proxy extends Stub.Proxy2 {
        /**
         * Kept here because Proxy2's remote field is private and not visible to this subclass.
         */
        private IBinder remote;

        public Proxy(IBinder remote) {
            super(remote);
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
            // Parcels are recycled after the try/catch. A caught failure prints a trace and
            // returns null.
            String res = null;
            try {
                data.writeInterfaceToken(AuxStringDecoder.decode(new byte[]{},150));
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
    }

    public static abstract class Stub extends Binder implements IOaidService {

        /**
         * Client side for every call. It holds the remote binder and turns each method into a
         * single transact with a fixed code.
         */
        public static class Proxy2 implements IOaidService {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            // This proxy does not expose its remote binder.
            public IBinder asBinder() {
                return null;
            }

            /**
             * Any failure, including an exception rethrown by readException, prints a trace and
             * returns null. The finally block recycles both parcels on every path.
             */
            public String getOaid() {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 189));
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Same pattern as getOaid, using transaction code 2.
             */
            public String getVaid() {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 124));
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * The service encodes the flag as int 1 or 0, and any non-zero value reads as
             * supported. This method catches Throwable, so even an Error yields false.
             */
            public boolean isSupported() {
                boolean supported = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 25));
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                } catch (Throwable th) {
                    // Failures are swallowed and reported as unsupported.
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return supported;
            }

            /**
             * The package name is written right after the token, in the order onTransact reads it
             * back. A null name goes across as a null string.
             */
            public String getOaidByPackage(String packageName) {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 198));
                    data.writeString(packageName);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Same pattern as getOaidByPackage, using transaction code 5.
             */
            public String getVaidByPackage(String packageName) {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 117));
                    data.writeString(packageName);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }

        /**
         * Returns null for a null binder. Any non-null binder whose local interface is absent or
         * not an IOaidService is wrapped in Proxy2, so callers always get an IOaidService.
         */
        public static IOaidService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 199));
            return (local == null || !(local instanceof IOaidService)) ? new Proxy2(binder) : (IOaidService) local;
        }

        /**
         * Dispatches on the transaction code. For each of the five known codes, enforceInterface
         * first checks the caller's token against the descriptor. The method then writes the
         * no-exception header before the value, so the client's readException passes.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled;
            String descriptor = u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 254);
            switch (code) {
                case 1:
                    data.enforceInterface(descriptor);
                    String oaid = getOaid();
                    reply.writeNoException();
                    reply.writeString(oaid);
                    handled = true;
                    break;
                case 2:
                    data.enforceInterface(descriptor);
                    String vaid = getVaid();
                    reply.writeNoException();
                    reply.writeString(vaid);
                    handled = true;
                    break;
                case 3:
                    data.enforceInterface(descriptor);
                    boolean isSupported = isSupported();
                    reply.writeNoException();
                    // The boolean goes out as 1 or 0, which isSupported reads back by testing for
                    // non-zero.
                    reply.writeInt(isSupported ? 1 : 0);
                    handled = true;
                    break;
                case 4:
                    data.enforceInterface(descriptor);
                    // Example: a client calling getOaidByPackage sends code 4 with the token
                    // followed by the package name. That name is read here, and the result is
                    // written back as one string.
                    String oaidByPackage = getOaidByPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(oaidByPackage);
                    handled = true;
                    break;
                case 5:
                    data.enforceInterface(descriptor);
                    String vaidByPackage = getVaidByPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(vaidByPackage);
                    handled = true;
                    break;
                // reply with the descriptor
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    handled = true;
                    break;
                default:
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not recognise.
                    return super.onTransact(code, data, reply, flags);
            }
            return handled;
        }
    }


    /**
     * Where these methods are declared in the interface has no effect on the protocol, because
     * transaction codes come only from the literals in Proxy2 and onTransact.
     */
    String getOaidByPackage(String packageName);

    String getVaid();

    String getVaidByPackage(String packageName);

    boolean isSupported();
}
