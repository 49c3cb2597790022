/*
 * Binder interface for registering and removing listeners by wrapper, reading settings and status,
 * and disconnecting.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteService extends IInterface {
    void registerListener(ObjectWrapper wrapper, ServiceCallback listener);

    ServiceSettings getSettings();

    void disconnect();

    SdkBinder getStatus();

    void unregister(ObjectWrapper wrapper);
}
