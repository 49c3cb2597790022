package unnamed;

import android.util.SparseArray;

public final class NalUnitTracker {

  public final TrackOutput output;

  public final SparseArray<SequenceParameterSet> spsArray = new SparseArray<>();

  public final SparseArray<PictureParameterSet> ppsArray = new SparseArray<>();

  public final byte[] scratchBuffer = new byte[128];

  public boolean started = false;

  public int nalType;

    /**
   * Whether a non-IDR slice in the current NAL unit counts as a key frame.
   */
  public boolean isKeyFrame;

    /**
   * Whether the pending sample contains a key frame slice.
   */
  public boolean previousKeyFrame;

    /**
   * The time of the pending sample.
   */
  public long previousTimeUs;

  public long startTimeUs;

    /**
   * The start position of the pending sample.
   */
  public long previousPosition;
  public long startPosition;

  public NalUnitTracker(TrackOutput output, boolean treatIFrameAsKeyframe, boolean detectAccessUnits) {
    this.output = output;
    new NalBitReader(this.scratchBuffer, 0, 0);
  }

    /**
   * Stores a sequence parameter set.
   */
  public final void storeSps(SequenceParameterSet sps) {
    this.spsArray.append(sps.spsId, sps);
  }

  /**
   * Stores a picture parameter set.
   */
  public final void storePps(PictureParameterSet pps) {
    this.ppsArray.append(pps.ppsId, pps);
  }

  /**
   * Resets the tracker.
   */
  public final void reset() {
    started = false;
  }
  
  public final void startNal(long position, int type, long startTimeUs, boolean isKeyFrame) {
    this.nalType = type;
    this.startTimeUs = startTimeUs;
    this.startPosition = position;
    this.isKeyFrame = isKeyFrame;
  }

  /**
   * Called when each NAL ends. An AUD starts a new sample: the pending sample, if any, is written
   * out first, then this AUD's position and time become the pending ones. Returns whether the
   * pending sample holds a key frame slice.
   */
  public final boolean endNal(long position, int bytesZeroed, boolean nextFrameHasSlice) {
    if (this.nalType == 9 /* H264_NAL_UNIT_TYPE_AUD */) {
      if (nextFrameHasSlice && this.started) {
        // Output samples up to the end of the nal unit.
        int nalUnitLength = (int) (position - startPosition) + bytesZeroed;
        // Skips output while no time has been set yet, and when the pending sample would be zero
        // bytes long.
        if (previousTimeUs != -9223372036854775807L /* unset time */ && startPosition != previousPosition) {
          // Output the pending sample.
          output.sampleMetadata((previousTimeUs), previousKeyFrame ? 1 : 0,
              (int) (startPosition - previousPosition), nalUnitLength, null);
        }
      }

      previousPosition = startPosition;
      previousTimeUs = startTimeUs;
      previousKeyFrame = false;
      started = true;
    }

    boolean sliceIsKeyFrame =
        nalType == 5 /* H264_NAL_UNIT_TYPE_IDR */
            || (this.isKeyFrame && nalType == 1 /* H264_NAL_UNIT_TYPE_NON_IDR */);
    // OR-accumulates, so a single key slice anywhere in the sample marks the whole sample as key.
    previousKeyFrame |= sliceIsKeyFrame;
    // Marks the type as consumed, so a second endNal without a startNal neither starts a new
    // sample nor counts a key slice again.
    nalType = 24 /* H264_NAL_UNIT_TYPE_UNSPECIFIED */;
    return previousKeyFrame;
  }
}
