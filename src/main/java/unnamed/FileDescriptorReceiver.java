/*
 * Binder interface whose single method delivers a ParcelFileDescriptor to the receiver.
 */
package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

public interface FileDescriptorReceiver extends IInterface {

    void onFileDescriptor(ParcelFileDescriptor pfd);

}
