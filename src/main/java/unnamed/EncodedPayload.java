/*
 * Holder pairing a byte array with its MIME type and file name; the array reference is stored as
 * given.
 */
package unnamed;

public final class EncodedPayload {
    public final byte[] data;
    public final String mimeType;
    public final String fileName;

    public EncodedPayload(byte[] data, String mimeType, String fileName) {
        this.data = data;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }
}
