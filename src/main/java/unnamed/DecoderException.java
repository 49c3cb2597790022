/*
 * Builds the message from the decoder name and keeps the codec's own error code when the cause is
 * a MediaCodec.CodecException; otherwise errorCode is 0.
 */
package unnamed;

import android.media.MediaCodec;

/**
 * Thrown when a failure occurs in a decoder.
 */
public class DecoderException extends MediaException {
    public final int errorCode;

    public DecoderException(Throwable cause, DecoderInfo decoderInfo) {
        // A null DecoderInfo gives the message "Decoder failed: null" instead of a
        // NullPointerException.
        super("Decoder failed: ".concat(String.valueOf(decoderInfo != null ? decoderInfo.name : null)), cause);
        int codecErrorCode = 0;
        if (cause instanceof MediaCodec.CodecException) {
            MediaCodec.CodecException codecException = (MediaCodec.CodecException) cause;
            codecException.getDiagnosticInfo();
            codecErrorCode = codecException.getErrorCode();
        }
        this.errorCode = codecErrorCode;
    }
}
