/*
 * Fetches the advertising ID by binding to the Google Play services identifier service and calling
 * it over a raw Binder transaction. getAdvertisingId binds with a BinderConnection, blocks until
 * the connected binder arrives in its queue, wraps that binder in a local interface or an
 * AdvertisingIdProxy, and reads the ID. A failed bind or any exception yields an empty string, and
 * after a successful bind the service is unbound on both the success and the failure path.
 */
package app.tracking;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;

public final class AdvertisingIdClient2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        String simpleName = AdvertisingIdClient2.class.getSimpleName();
        new Logger(simpleName);
    }

    public static String getAdvertisingId(Context context) {
        BinderConnection connection = new BinderConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding starts the service if needed; a false
        // return leaves nothing to unbind.
        if (context.bindService(intent, connection, 1)) {
            String id;
            try {
                // A connection may hand out its binder only once; a second use throws, and the
                // catch below turns that into an empty result.
                if (connection.consumed) {
                    throw new IllegalStateException();
                }
                connection.consumed = true;
                // take() blocks with no timeout until onServiceConnected queues the binder, so
                // this must not run on the thread that delivers that callback.
                IBinder binder = (IBinder) connection.binderQueue.take();
                int stubValue = AdvertisingIdService.AdvertisingIdStub.DEFAULT_VALUE;
                AdvertisingIdService service;
                if (binder == null) {
                    service = null;
                } else {
                    IInterface ii = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // A same-process implementation is used directly; otherwise calls go through
                    // the proxy over the binder.
                    service = (ii != null && ii instanceof AdvertisingIdService) ? (AdvertisingIdService) ii : new AdvertisingIdService.AdvertisingIdStub.AdvertisingIdProxy(binder);
                }
                // A null service throws a NullPointerException here, which the catch also turns
                // into an empty string.
                id = service.getId();
            } catch (Throwable e) {
                context.unbindService(connection);
                return "";
            }
            context.unbindService(connection);
            return id;
        }
        return "";
    }

    public interface AdvertisingIdService extends IInterface {
        String getId() throws RemoteException;

        abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService {
            public static final int DEFAULT_VALUE;

            static {
                DEFAULT_VALUE = 0;
            }

            public static final class AdvertisingIdProxy implements AdvertisingIdService {
                public final IBinder remote;

                public AdvertisingIdProxy(IBinder iBinder) {
                    this.remote = iBinder;
                }

                @Override
                public final IBinder asBinder() {
                    return this.remote;
                }

                @Override
                public final String getId() throws RemoteException {
                    Parcel parcel = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        // Transaction code 1 with flag 0 is a synchronous call; the reply carries
                        // any remote exception first, then the ID string.
                        remote.transact(1, parcel, reply, 0);
                        reply.readException();
                        return reply.readString();
                    } finally {
                        reply.recycle();
                        parcel.recycle();
                    }
                }
            }

        }
    }

    public static final class BinderConnection implements ServiceConnection {
        /**
         * Hands the binder from the connection callback thread to the caller waiting in
         * getAdvertisingId.
         */
        public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue();
        public boolean consumed = false;

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }
}
