/*
 * WeakReference whose only constructor accepts a View as its referent.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewWeakReference extends WeakReference {
    public ViewWeakReference(View referent) {
        super(referent);
    }
}
