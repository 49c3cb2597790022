package unnamed;

import android.os.IInterface;

public interface StringCallbackInterface extends IInterface {
    void onMessage(String message);
    void onComplete();
}
