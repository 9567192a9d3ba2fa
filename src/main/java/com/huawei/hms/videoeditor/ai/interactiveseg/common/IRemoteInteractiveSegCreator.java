/*
 * Binder interface with one call that returns a new segmentation delegate, laid out in the usual
 * AIDL pattern. Stub is the service side: onTransact unpacks transaction 1, calls
 * newRemoteInteractiveSegDelegate and writes the delegate's binder into the reply. asInterface
 * gives callers the local object when the binder lives in their own process, and otherwise a Proxy
 * that packs the same call into a transaction. A process-wide default implementation can be set
 * once, and the Proxy uses it when the transaction is not handled.
 */
package com.huawei.hms.videoeditor.ai.interactiveseg.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteInteractiveSegCreator extends IInterface {
    IRemoteInteractiveSegDelegate newRemoteInteractiveSegDelegate() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteInteractiveSegCreator {
        /**
         * Interface token written by the Proxy and checked by onTransact; both sides must use the
         * same string.
         */
        public static final String DESCRIPTOR = "com.huawei.hms.videoeditor.ai.interactiveseg.common.IRemoteInteractiveSegCreator";

        public static final int TRANSACTION_newRemoteInteractiveSegDelegate = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder; queryLocalInterface succeeds only in the service's own
         * process, so other callers get a Proxy.
         */
        public static IRemoteInteractiveSegCreator asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IRemoteInteractiveSegCreator) {
                return (IRemoteInteractiveSegCreator) iInterface;
            }
            return new Proxy(iBinder);
        }

        public static IRemoteInteractiveSegCreator getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts one non-null default per process: a second call throws even when passed null,
         * and a first call with null returns false and sets nothing.
         */
        public static boolean setDefaultImpl(IRemoteInteractiveSegCreator iRemoteInteractiveSegCreator) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (iRemoteInteractiveSegCreator != null) {
                Proxy.sDefaultImpl = iRemoteInteractiveSegCreator;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * INTERFACE_TRANSACTION is answered with the descriptor, other unknown codes go to
         * Binder's own handling, and enforceInterface rejects a call whose token differs.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_newRemoteInteractiveSegDelegate) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            IInterface newRemoteInteractiveSegDelegate = newRemoteInteractiveSegDelegate();
            reply.writeNoException();
            // A null delegate is sent as a null binder, which asInterface on the caller side turns
            // back into null.
            reply.writeStrongBinder(newRemoteInteractiveSegDelegate != null ? newRemoteInteractiveSegDelegate.asBinder() : null);
            return true;
        }

        public static class Proxy implements IRemoteInteractiveSegCreator {
            public static IRemoteInteractiveSegCreator sDefaultImpl;

            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public IRemoteInteractiveSegDelegate newRemoteInteractiveSegDelegate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the code is not handled; only then, and only
                    // with a default set, is the call sent to the default instead of reading the
                    // reply.
                    if (!this.mRemote.transact(TRANSACTION_newRemoteInteractiveSegDelegate, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().newRemoteInteractiveSegDelegate();
                    }
                    reply.readException();
                    return IRemoteInteractiveSegDelegate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // and exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Implementation that returns null from both methods, usable as a default.
     */
    class Default implements IRemoteInteractiveSegCreator {
        public IBinder asBinder() {
            return null;
        }

        public IRemoteInteractiveSegDelegate newRemoteInteractiveSegDelegate() throws RemoteException {
            return null;
        }
    }
}
