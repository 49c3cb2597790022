/*
 * Collects DVB subtitle PES payloads and writes each one as a single sample to every track built
 * from the descriptors. onTimestamp opens a sample. read checks that the first two payload bytes
 * are 32 then 0, drops the sample otherwise, and copies the rest to all tracks. setEnabled commits
 * the sample and finish discards it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleReader implements PayloadHandler {

    public final List<DescriptorTag> outputs;
    public final TrackOutput[] trackOutputs;
    /**
     * Always "video/mp2t"; it is written as each track's container MIME type.
     */
    public final String language;
    public boolean started;
    public long timeUs;
    /**
     * Header bytes still to check: 2 when a sample opens, 1 after the first byte, 0 while payload
     * is being copied.
     */
    public int state;
    public int bytesWritten;

    public DvbSubtitleReader(List<DescriptorTag> outputs, String language) {
        this.outputs = outputs;
        this.language = "video/mp2t";
        this.trackOutputs = new TrackOutput[outputs.size()];
        // -9223372036854775807L marks an unset time.
        this.timeUs = -9223372036854775807L;
    }

    /**
     * Consumes one header step, and clears started if the byte differs from pesState. An empty
     * reader returns false with no change, so the check is retried on the next read.
     */
    public final boolean checkPesHeader(ByteReader reader, int pesState) {
        if (reader.bytesLeft() == 0) { 
            return false;
        }
        if (reader.readUnsignedByte() != pesState) { 
            this.started = false;
        }
        this.state--;
        return this.started;
    }

    @Override
    public final void init(Output output, OutputSettings settings) {
        for (int i = 0; i < this.trackOutputs.length; i++) {
            DescriptorTag descriptor = this.outputs.get(i);
            settings.generateNewId();
            TrackOutput trackOutput = output.track(settings.getTrackId(), 3);
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.setId(settings.getFormatId());
            formatBuilder.setContainerMimeType(this.language);
            formatBuilder.setSampleMimeType("application/dvbsubs");
            formatBuilder.setInitializationData(Collections.singletonList(descriptor.initializationData));
            formatBuilder.setLanguage(descriptor.language);
            trackOutput.format(formatBuilder.build());
            this.trackOutputs[i] = trackOutput;
        }
    }

    @Override
    public final void finish() {
        this.started = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void onTimestamp(long pesTimeUs, int flags) {
        // Without flag bit 4 the call is ignored and any open sample continues.
        if ((flags & 4) == 0) {
            return;
        }
        this.started = true;
        this.timeUs = pesTimeUs;
        this.bytesWritten = 0;
        this.state = 2;
    }

    @Override
    public final void read(ByteReader reader) {
        if (this.started) {
            if (this.state != 2 || checkPesHeader(reader, 32)) {
                int i = this.state;
                if (i == 1) {
                    // No second byte yet: state stays 1 and the check resumes on the next call.
                    if (reader.bytesLeft() == 0) {
                        return;
                    }
                    if (reader.readUnsignedByte() != 0) {
                        this.started = false;
                    }
                    this.state--;
                    if (!this.started) {
                        return;
                    }
                }
                // Rewinding for each output gives every track identical bytes. For example, with
                // 10 bytes left and two tracks, each track receives the 10 bytes and bytesWritten
                // grows by 10.
                int position = reader.getPosition();
                int u = reader.bytesLeft();
                for (TrackOutput trackOutput : this.trackOutputs) {
                    reader.setPosition(position);
                    trackOutput.sampleData(reader, u);
                }
                this.bytesWritten += u;
            }
        }
    }

    @Override
    public final void setEnabled(boolean endOfInput) {
        if (this.started) {
            // A sample cannot be committed without a time set by onTimestamp.
            Assertions.checkState(this.timeUs != -9223372036854775807L);
            for (TrackOutput trackOutput : this.trackOutputs) {
                trackOutput.sampleMetadata(this.timeUs, 1, this.bytesWritten, 0, null);
            }
            this.started = false;
        }
    }
}
