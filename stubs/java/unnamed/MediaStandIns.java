// Stand-ins for the media-parsing internals (ExoPlayer, shaded in the ads SDK), which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;

class Assertions {
    /**
     * Never throws; ExoPlayer's Assertions.checkState throws IllegalStateException when the
     * condition is false.
     */
    public static void checkState(boolean p0) { }
}

class B33 {
    public void c(RI1 p0) { }
}

class BaseSource {
    public void onPrepare(SessionHolder holder) { }
    public void onRelease() { }
    public Object getOwnerId() { return null; }
    public boolean isEnabled() { return false; }
    public void checkForErrors() { }
    public void onEnabled() { }
    public void onDisabled() { }
}

class BitArray {
    BitArray(byte[] p0, int p1) { }
    public int readBits(int p0) { return 0; }
    public void skipBits(int p0) { }
}

/**
 * Every read gives zero and moves no position, and getData gives null, unlike ExoPlayer's parsing
 * buffer, which reads from its array and advances.
 */
class ByteReader {
    public int bytesLeft() { return 0; }
    public int readUnsignedByte() { return 0; }
    public int getPosition() { return 0; }
    public void setPosition(int p0) { }
    public void skipBytes(int p0) { }
    public void readBytes(BitArray p0, int p1) { }
    public int readUnsignedIntToInt() { return 0; }
    public int readUnsignedShort() { return 0; }
    public void reset(byte[] p0, int p1) { }
    public byte[] getData() { return null; }
    public int limit() { return 0; }
    public int readLength() { return 0; }
    public void readInto(BitArray p0, int p1) { }
    public long readUnsignedInt() { return 0; }
    public String readString(int p0, java.nio.charset.Charset p1) { return null; }
    public void readBytes(byte[] p0, int p1, int p2) { }
}

class ByteSource {
    public ByteReader data;
}

interface CodecListAccess {
    default int getCodecCount() { return 0; }
    default MediaCodecInfo getCodecInfo(int i) { return null; }
    default boolean isSecureDecoderRequired(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) { return false; }
    default boolean isSecurePlaybackSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) { return false; }
    default boolean shouldForceSoftware() { return false; }
}

class CodecSelector { }

class Cue { }

class CueGroup {
    CueGroup(CueList p0, long p1, long p2) { }
}

class CueList {
    public static CueList of(Cue p0) { return null; }
    public static CueList empty() { return null; }
}

class CueOutput {
    public void accept(CueGroup p0) { }
}

class CueParser {
    public void init(String p0) { }
    public void reset() { }
    public void readHeader(ByteReader p0) { }
    public Cue parse(ByteReader p0) { return null; }
}

class DecodeOptions { }

class DecoderInfo {
    public Object name;
}

class DescriptorTag {
    public Object initializationData;
    public Object language;
    DescriptorTag(String p0, int p1, byte[] p2) { }
}

class DeviceInfoData { }

interface EventMessageHandler {
    default void handle(Object a, Map b) { }
}

class FormatBuilder {
    public void setContainerMimeType(String p0) { }
    public void setSampleMimeType(String p0) { }
    public Object build() { return null; }
    public void setId(Object p0) { }
    public void setInitializationData(List<Object> p0) { }
    public void setLanguage(Object p0) { }
}

class FormatInfo {
    public boolean isSelected() { return false; }
    public int getTrackType() { return 0; }
}

class HandlerMessage { }

class ImmutableList {
    /**
     * Null here, not the copy Guava returns.
     */
    public static ImmutableList copyOf(List p0) { return null; }
}

class Kr1 {
    public void c(Object p0) { }
}

class MediaException {
    MediaException(String p0, Throwable p1) { }
}

class MediaItemInfo { }

class MediaMetadataInfo { }

class NalBitReader {
    NalBitReader(byte[] p0, int p1, int p2) { }
}

class OffloadSupport {
    OffloadSupport(OffloadSupportBuilder p0, Object p1) { }
}

class Output {
    public TrackOutput track(Object p0, int p1) { return null; }
}

class OutputSettings {
    OutputSettings(int p0, int p1, int p2) { }
    public void generateNewId() { }
    public Object getTrackId() { return null; }
    public Object getFormatId() { return null; }
}

class Payload {
    public void init(TsPacket p0, Object p1, OutputSettings p2) { }
}

class PayloadFactory {
    public Payload create(int p0, ItemRecord p1) { return null; }
}

class PesPayloadReader {
    PesPayloadReader(SectionContext p0, int p1) { }
}

class PesReader {
    PesReader(PesPayloadReader p0) { }
}

class PictureParameterSet {
    public int ppsId;
}

class PlaybackParametersInfo { }

class PlayerError { }

class PlayerEvents {
    public static int EVENT_ID;
}

class PlayerSettings {
    public int repeatMode;
}

class PlayerTracks { }

class RI1 {
    RI1(byte[] p0, int p1) { }
}

class ReaderBase {
    ReaderBase(ReaderState p0, ReaderSource p1, long p2, long p3, long p4, long p5, long p6, long p7, int p8) { }
}

class ReaderSource {
    ReaderSource(TsPacket p0, Object p1) { }
}

class ReaderState { }

class Registration {
    public Object caller;
    public Object listener;
    public RegistrationSource source;
    Registration(Source p0, SourceCaller p1, SourceListener p2) { }
}

class RegistrationSource {
    public void release(Object p0) { }
    public void removeListener(Object p0) { }
    public void removeSecondaryListener(Object p0) { }
    public void checkForErrors() { }
    public void enable(Object p0) { }
    public void disable(Object p0) { }
}

class ResultContext { }

interface ResultListener3 {
    default void accept(Object obj) { }
}

class ResultModel { }

class ResultSource { }

class ResultTarget { }

interface SampleDecoder {
    default void decodeSample(byte[] sampleData, int offset, int size, DecodeOptions outputOptions, CueOutput output) { }
}

interface SampleSource {
    default int getFixedSize() { return 0; }
    default int getChannelCount() { return 0; }
    default int readSample() { return 0; }
}

class SectionContext {
    public static SparseArray getReaders(SectionContext p0) { return null; }
    public static int getProgramCount(SectionContext p0) { return 0; }
    public static void setProgramCount(SectionContext p0, int p1) { }
    public static List getPackets(SectionContext p0) { return null; }
    public static SparseBooleanArray getKnownPids(SectionContext p0) { return null; }
    public static PayloadFactory getPayloadFactory(SectionContext p0) { return null; }
    public static SparseBooleanArray getTrackPids(SectionContext p0) { return null; }
    public static SectionContextOutput getOutput(SectionContext p0) { return null; }
    public static SparseArray getPayloads(SectionContext p0) { return null; }
    public static void setRemainingPmtCount(SectionContext p0, int p1) { }
    public static int getRemainingPmtCount(SectionContext p0) { return 0; }
    public static void setTracksEnded(SectionContext p0, boolean p1) { }
    public static void setPcrPid(SectionContext p0, Object p1) { }
}

class SectionContextOutput {
    public void endTracks() { }
}

interface SectionHandler {
    default void init(TsPacket tsPacket, Output output, OutputSettings timestamp) { }
    default void consume(ByteReader sectionData) { }
}

class SequenceParameterSet {
    public int spsId;
}

class SessionHolder { }

class Source {
    public void addListener(Handler p0, SourceListener p1) { }
    public void addSecondaryListener(Handler p0, SourceListener p1) { }
    public void prepare(SourceCaller p0, SessionHolder p1, Object p2) { }
    public void enable(SourceCaller p0) { }
}

interface SourceCaller {
    void call(Source p0, SourceSnapshot p1);
}

class SourceKey { }

class SourceListener {
    SourceListener(ListenerRegistry p0, Object p1) { }
}

class SourceSnapshot { }

class TimelineInfo { }

class TrackOutput {
    public void sampleData(ByteReader p0, int p1) { }
    public void sampleMetadata(long p0, int p1, int p2, int p3, Object p4) { }
    public void format(Object p0) { }
}

class TsPacket { }

class VersionConstants {
    public static String VALUE;
    public static android.os.Handler createHandler(Object p0) { return null; }
    public static boolean inflate(ByteReader p0, ByteReader p1, Inflater p2) { return false; }
}

class VideoSizeInfo { }

class a72 {
    public static java.util.List x() { return null; }
    public static a72 u(List p0) { return null; }
    public int size() { return 0; }
    public FormatInfo get(int p0) { return null; }
}

class ml1 {
    public static void d(boolean p0) { }
    public static void f(boolean p0) { }
}

interface re2 {
    default Uri a() { return null; }
    default Map b() { return null; }
    default void d() { }
    default void e(st2 transferListener) { }
    default long f(vh2 spec) { return 0; }
    default int x(byte[] buffer, int offset, int length) throws IOException { return 0; }
}

class st2 { }

class vh2 { }
