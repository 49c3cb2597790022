/*
 * Holds two public option fields and copies them with a shallow clone whose
 * CloneNotSupportedException path cannot occur.
 */
package unnamed;

public final class CloneableOptions implements Cloneable {

    public boolean enabled;

    public int count;

    @Override
    public final CloneableOptions clone() {
        try {
            return (CloneableOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e.getMessage(), e);
        }
    }

}
