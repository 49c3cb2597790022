/*
 * Stand-in for the barcode scanner's result (see ScannerLauncher): the code that was read.
 */
package unnamed;

public final class ScanResult {
    private final String value;

    public ScanResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
