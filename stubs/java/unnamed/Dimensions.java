/*
 * Stand-in for the barcode scanner's options (see ScannerLauncher): the barcode formats to look for,
 * which the typed-in scan does not need.
 */
package unnamed;

public final class Dimensions {
    private Dimensions() {
    }

    public static final class Builder {
        /**
         * Ignores the formats, which the real builder keeps.
         */
        public Builder setBounds(int format, int... moreFormats) {
            return this;
        }

        public Dimensions build() {
            return new Dimensions();
        }
    }
}
