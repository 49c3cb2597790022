/*
 * Codec list access backed directly by the platform MediaCodecList. Count and per-index info pass
 * straight through, software is never forced, and secure decoding is never reported as required.
 * Secure playback is reported only for the secure-playback feature on video/avc.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class MediaCodecListWrapper implements CodecListAccess {
    public MediaCodecListWrapper(CodecSelector selector) {
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final boolean isSecureDecoderRequired(String feature,
                                                 String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public final boolean isSecurePlaybackSupported(String feature,
                                                   String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Both strings must match exactly, case included; any other feature or MIME type gives
        // false whatever the capabilities are.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public final boolean shouldForceSoftware() {
        return false;
    }
}
