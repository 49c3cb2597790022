/*
 * Status callback base that makes onStatusCallback final and rejects every call to it with
 * UnsupportedOperationException, so subclasses cannot override it.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackBase extends StatusCallbackStub {
    @Override
    public final void onStatusCallback(Status status, StatusResult result) {
        throw new UnsupportedOperationException();
    }
}
