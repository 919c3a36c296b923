package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface LocalService hands to its clients: tells which service answered. */
public interface ServiceBridge extends IInterface {

    String getServiceName() throws RemoteException;

    abstract class Stub extends Binder implements ServiceBridge {
        public Stub() {
            attachInterface(this, ServiceBridge.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
