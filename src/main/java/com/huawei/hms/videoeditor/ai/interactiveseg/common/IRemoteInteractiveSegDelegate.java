package com.huawei.hms.videoeditor.ai.interactiveseg.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IRemoteInteractiveSegDelegate extends IInterface {
    int initialize(InteractiveSegOptionsParcel optionsParcel) throws RemoteException;

    List<InteractiveSegParcel> process(InteractiveSegFrameParcel frame) throws RemoteException;

    List<InteractiveSegParcel> memorize(InteractiveSegFrameParcel frame) throws RemoteException;

    List<InteractiveSegParcel> segment(InteractiveSegFrameParcel frame) throws RemoteException;

    int destroy() throws RemoteException;

    int getModelLevel() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteInteractiveSegDelegate {
        public static final String DESCRIPTOR = "com.huawei.hms.videoeditor.ai.interactiveseg.common.IRemoteInteractiveSegDelegate";

        public static final int TRANSACTION_initialize = 1;

        public static final int TRANSACTION_process = 2;

        public static final int TRANSACTION_memorize = 3;

        public static final int TRANSACTION_segment = 4;

        public static final int TRANSACTION_destroy = 5;

        public static final int TRANSACTION_getModelLevel = 6;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteInteractiveSegDelegate asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IRemoteInteractiveSegDelegate) {
                return (IRemoteInteractiveSegDelegate) iInterface;
            }
            return new Proxy(iBinder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_initialize || code > TRANSACTION_getModelLevel) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == TRANSACTION_initialize) {
                InteractiveSegOptionsParcel options = data.readInt() != 0 ? InteractiveSegOptionsParcel.CREATOR.createFromParcel(data) : null;
                int result = initialize(options);
                reply.writeNoException();
                reply.writeInt(result);
            } else if (code == TRANSACTION_destroy || code == TRANSACTION_getModelLevel) {
                int result = code == TRANSACTION_destroy ? destroy() : getModelLevel();
                reply.writeNoException();
                reply.writeInt(result);
            } else {
                InteractiveSegFrameParcel frame = data.readInt() != 0 ? InteractiveSegFrameParcel.CREATOR.createFromParcel(data) : null;
                List<InteractiveSegParcel> result = code == TRANSACTION_process ? process(frame)
                        : code == TRANSACTION_memorize ? memorize(frame) : segment(frame);
                reply.writeNoException();
                reply.writeTypedList(result);
            }
            return true;
        }

        public static class Proxy implements IRemoteInteractiveSegDelegate {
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

            public int initialize(InteractiveSegOptionsParcel optionsParcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeOptional(data, optionsParcel);
                    this.mRemote.transact(TRANSACTION_initialize, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public List<InteractiveSegParcel> process(InteractiveSegFrameParcel frame) throws RemoteException {
                return transactFrame(TRANSACTION_process, frame);
            }

            public List<InteractiveSegParcel> memorize(InteractiveSegFrameParcel frame) throws RemoteException {
                return transactFrame(TRANSACTION_memorize, frame);
            }

            public List<InteractiveSegParcel> segment(InteractiveSegFrameParcel frame) throws RemoteException {
                return transactFrame(TRANSACTION_segment, frame);
            }

            public int destroy() throws RemoteException {
                return transactInt(TRANSACTION_destroy);
            }

            public int getModelLevel() throws RemoteException {
                return transactInt(TRANSACTION_getModelLevel);
            }

            private List<InteractiveSegParcel> transactFrame(int code, InteractiveSegFrameParcel frame) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeOptional(data, frame);
                    this.mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(InteractiveSegParcel.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private int transactInt(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private static void writeOptional(Parcel data, android.os.Parcelable parcelable) {
                if (parcelable == null) {
                    data.writeInt(0);
                    return;
                }
                data.writeInt(1);
                parcelable.writeToParcel(data, 0);
            }
        }
    }
}
