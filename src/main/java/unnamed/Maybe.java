/*
 * Optional-value holder: absent() delegates to Absent, while of() wraps a value in Present after a
 * null check.
 */
package unnamed;

import java.io.Serializable;

public abstract class Maybe implements Serializable {

    public static Maybe absent() {
        return Absent.instance();
    }

    public static Maybe of(Object f) {
        return new Present(Checks.checkNotNull(f));
    }

    public abstract Object get();

    public abstract boolean isPresent();

}
