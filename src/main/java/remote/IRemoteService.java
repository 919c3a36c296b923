package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface RemoteService hands to its clients: tells which service answered. */
public interface IRemoteService extends IInterface {

    String getServiceName() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {
        public Stub() {
            attachInterface(this, IRemoteService.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
