// Stand-ins for the protobuf-lite runtime, which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

interface AbstractProtoMessage {
    default <T> T getSerializedSize(WriteSchema p0) { return null; }
}

class BaseMessage extends MessageLite {
    public UnknownFieldSet unknownFields;
    BaseMessage(Object p0) { }
    public static boolean invokeMethod(Method p0, MessageLite p1) { return false; }
    public Result getResult() { return null; }
}

class BaseTaskOptions {
    BaseTaskOptions(Object p0) { }
}

class BuilderMarker { }

class BuilderToken { }

class ByteArrayData {
    public static Object getDefaultInstance() { return null; }
}

class ByteArrayListBase {
    ByteArrayListBase(Object p0) { }
}

interface ByteArrayListContract { }

class ByteChunk {
    public int size() { return 0; }
    public void writeTo(ArrayCodedOutputStream p0) { }
}

class ByteSequence {
    public int size() { return 0; }
}

class ByteString {
    /**
     * Null here and typed Object; in protobuf EMPTY is the empty ByteString.
     */
    public static Object EMPTY;
    /**
     * Always null here; protobuf's copyFromUtf8 returns a ByteString holding the UTF-8 bytes of
     * the string.
     */
    public static ByteString copyFromUtf8(String p0) { return null; }
}

class ChoosenThemeResponseBuilder {
    ChoosenThemeResponseBuilder(Object p0) { }
}

class CodedOutputStream {
    public static int j(int p0) { return 0; }
    public static int l(Long p0) { return 0; }
    public static int e(Integer p0) { return 0; }
    public static int b(ByteString p0) { return 0; }
    public static int i(String p0) { return 0; }
    public static int d(MessageLite p0) { return 0; }
    public static int f(MessageLite p0) { return 0; }
    public static int N(byte[] p0) { return 0; }
    public static int k(Integer p0) { return 0; }
    public static int k(int p0) { return 0; }
    public static int l(long p0) { return 0; }
    public void I(int p0, int p1) { }
    public void B(long p0) { }
    public void z(int p0) { }
    public void M(Long p0) { }
    public void D(Integer p0) { }
    public void B(Long p0) { }
    public void z(Integer p0) { }
    public void s(byte p0) { }
    public void x(ByteString p0) { }
    public void H(String p0) { }
    public void F(MessageLite p0) { }
    public void u(byte[] p0, int p1, int p2) { }
    public void K(Integer p0) { }
    public void K(int p0) { }
    public void M(long p0) { }
}

class DecodeContext { }

class DefaultInstanceParser extends o03 {
    DefaultInstanceParser(MessageData p0) { }
}

class DefaultMessageParser extends MessageParser {
    DefaultMessageParser(ProtoMessage2 p0) { }
}

interface Dispatchable {
    default Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) { return null; }
}

class DisplayConfig {
    public static Object defaultInstance() { return null; }
}

interface EY2 extends List { }

class EnumLite {
    public Integer zza() { return null; }
}

class EnumTypeMap { }

class EnumValueVerifier { }

class ExtendableMessage { }

class ExtensionLookup {
    public static ExtensionLookup EMPTY;
}

class FieldDescriptor {
    public FieldType zzb() { return null; }
    public Object zza() { return null; }
    public boolean a() { return false; }
}

class FieldKeys {
    public static void check(Object p0) { }
}

class FieldMap {
    public void makeImmutable() { }
    public void put(FieldDescriptor p0, Object p1) { }
    public int getNumArrayEntries() { return 0; }
    public java.util.Map.Entry getArrayEntryAt(int p0) { return null; }
    public Iterable getOverflowEntries() { return null; }
}

class FieldType {
    public static FieldType DOUBLE;
    public static Object GROUP;
    public int ordinal() { return 0; }
    public int zza() { return 0; }
    public JavaType c() { return null; }
}

class FieldWriter {
    public void writeFixed32(int p0, Integer p1) { }
    public void writeStartGroup(int p0) { }
    public void writeEndGroup(int p0) { }
    public void writeBytes(int p0, ByteSequence p1) { }
    public void writeFixed64(int p0, Long p1) { }
    public void writeInt64(int p0, Long p1) { }
}

class FirstItem { }

class FlaggedEntry {
    public static Object getDefaultInstance() { return null; }
    public static void setName(FlaggedEntry p0, String p1) { }
    public static void setTimestamp(FlaggedEntry p0, long p1) { }
    public static void setEnabled(FlaggedEntry p0, boolean p1) { }
}

class GeneratedMessage {
    public Object dynamicMethod(int method, Object arg0, Object arg1) { return null; }
    public static ProtoList emptyProtoList() { return null; }
    public static void registerDefaultInstance(Class p0, Object p1) { }
    public <T> T createBuilder() { return null; }
    public static Object newMessageInfo(ElementListResponse p0, String p1, Object[] p2) { return null; }
    public static ProtoList emptyList() { return null; }
    public static Object newMessageInfo(RecordListMessage p0, String p1, Object[] p2) { return null; }
    public Result getResult() { return null; }
    public static ProtoList mutableCopy(ProtoList p0) { return null; }
}

class GeneratedMessageBase {
    public static void registerDefaultInstance(Class p0, Object p1) { }
    public static EY2 emptyProtobufList() { return null; }
    public static Object newMessageInfo(MessageData p0, String p1, Object[] p2) { return null; }
    public static Object newMessageInfo(ProtoMessage3 p0, String p1, Object[] p2) { return null; }
}

class InstanceBackedParser extends MessageParser {
    InstanceBackedParser(ChoosenThemeResponse p0) { }
}

class InvalidSurrogateException extends RuntimeException { }

class Item { }

class ItemParser {
    public static Object INSTANCE;
}

class JavaType {
    public static JavaType INT;
    public int ordinal() { return 0; }
}

class ListMessageBuilder {
    public static Object getDefaultInstance() { return null; }
    public void setCount(int p0) { }
    public void addAllEntries(Iterable p0) { }
}

class LiteBuilder {
    LiteBuilder(Object p0) { }
}

class LiteMessage {
    public static void registerDefault(Class p0, Object p1) { }
    public static ProtoList emptyProtoList() { return null; }
    public Object dispatch(int method, Object methodContext, Object resultType) { return null; }
    public Object buildMessageInfo(ItemListMessage p0, String p1, Object[] p2) { return null; }
    public static void registerDefaultInstance(Class p0, Object p1) { }
    public static Object newMessageInfo(ChoosenThemeResponse p0, String p1, Object[] p2) { return null; }
    public Result getResult() { return null; }
}

class LiteMessageBase implements AbstractProtoMessage {
    public static void registerDefaultInstance(Class<ProtoMessage> p0, ProtoMessage p1) { }
    public static Object newMessageInfo(ProtoMessage p0, String p1, Object[] p2) { return null; }
}

interface LiteMessageOrBuilder {
    default Object dispatch(MessageMethod method, Object arg0, Object arg1) { return null; }
}

class LiteProtoMessage {
    public static void registerDefaultInstance(Class p0, Object p1) { }
    public static Object newMessageInfo(ProtoMessage2 p0, String p1, Object[] p2) { return null; }
}

interface MessageAccessor {
    default Object dynamicMethod(int i, Object argument, Object secondArgument) { return null; }
}

class MessageBase {
    public static MessageBase defaultInstanceOf(Class p0) { return null; }
    public Object invokeMethod(int p0, Object p1, Object p2) { return null; }
}

class MessageBuilder extends RecordListBuilder {
    public Object instance;
    MessageBuilder(Object p0) { }
    public void copyOnWrite() { }
    public void mergeFrom(RecordListMessage p0) { }
    public Result getResult() { return null; }
}

class MessageBuilderAccess { }

class MessageBuilderBase {
    public Object instance;
    MessageBuilderBase(Object p0) { }
    public void ensureMutable() { }
}

interface MessageContract {
    default Object dispatch(int i, Object obj, Object obj2) { return null; }
}

class MessageDataBuilder {
    MessageDataBuilder(Object p0) { }
}

class MessageDefaults {
    public static Object getDefaultInstance() { return null; }
}

class MessageInfoData { }

interface MessageInfoProvider {
    default boolean isSupported(Class clazz) { return false; }
    default MessageInfoData getMessageInfo(Class messageType) { return null; }
}

class MessageLite extends ExtendableMessage {
    public void writeTo(CodedOutputStream p0) { }
    public Object getDefaultInstanceForType() { return null; }
}

class MessageMethod {
    public int ordinal() { return 0; }
}

class MessageParser { }

class MessagePrinter {
    public static void printField(StringBuilder p0, int p1, String p2, Object p3) { }
}

interface MessageView { }

class MethodToInvoke {
    public int ordinal() { return 0; }
}

class NamedEntry {
    public static Object getDefaultInstance() { return null; }
    public static void setName(NamedEntry p0, String p1) { }
}

interface NumberedEnum { }

class OU2 {
    public static OU2 s;
}

class OutputOverflowException extends RuntimeException {
    OutputOverflowException(int p0, int p1, int p2, IndexOutOfBoundsException p3) { }
    OutputOverflowException(IndexOutOfBoundsException p0) { }
}

class ParserFactory { }

class ParserImpl {
    ParserImpl(ProtoMessage3 p0) { }
}

class PayloadMessage {
    public static Object getDefaultInstance() { return null; }
}

class PlatformVerifierHolder {
    public static EnumValueVerifier INSTANCE;
}

class Preconditions {
    public static void checkGroup(MessageLite p0) { }
    /**
     * Returns the reference even when it is null, where protobuf's and Guava's checkNotNull throw
     * NullPointerException.
     */
    public static <T> T checkNotNull(T reference) { return reference; }
}

class ProtoErrors {
    public static Exception invalidWireType() { return null; }
}

interface ProtoList<T1> extends List<T1> {
    /**
     * Always false here; a protobuf list answers true until makeImmutable is called on it.
     */
    default boolean isModifiable() { return false; }
    default boolean isMutable() { return false; }
}

class ProtoMessage2Builder {
    ProtoMessage2Builder(Object p0) { }
}

class ProtoMessage3Builder {
    ProtoMessage3Builder(Object p0) { }
}

class ProtoMessageBuilder {
    ProtoMessageBuilder(Object p0) { }
}

class ProtoOutput {
    public Object writer;
    ProtoOutput(Object p0) { }
    public void writeUInt64NoTag(long value) { }
    public void write(byte[] source, int offset, int length) { }
    public void flush() { }
    public void writeByte(byte value) { }
    public void writeBool(int fieldNumber, boolean value) { }
    public void writeMessage(int fieldNumber, ByteChunk chunk) { }
    public int spaceLeft() { return 0; }
    public void writeFixed32(int fieldNumber, int value) { }
    public void writeFixed32NoTag(int value) { }
    public void writeFixed64(int fieldNumber, long value) { }
    public void writeFixed64NoTag(long value) { }
    public void writeInt32(int fieldNumber, int value) { }
    public void writeInt32NoTag(int value) { }
    public void writeGroup(int fieldNumber, ProtoMessage message, WriteSchema schema) { }
    public void writeString(int fieldNumber, String value) { }
    public void writeTag(int fieldNumber, int wireType) { }
    public void writeUInt32(int fieldNumber, int value) { }
    public void writeUInt32NoTag(int value) { }
    public void writeUInt64(int fieldNumber, long value) { }
    public static boolean supportsUnsafeWrites() { return false; }
    public static int computeVarint32Size(int p0) { return 0; }
    public void inefficientWriteStringNoTag(String p0, InvalidSurrogateException p1) { }
}

class RecordListBuilder {
    RecordListBuilder(Object p0) { }
    RecordListBuilder() { }
}

class ResponseBuilder {
    ResponseBuilder(Object p0) { }
}

class Result { }

interface SchemaHolder {
    default Object dynamicMethod(int methodName, Object a, Object b) { return null; }
}

class SchemaWriter { }

class SecondItem { }

class ServiceMessage {
    public static Object defaultInstance() { return null; }
}

class StateUtils {
    public static int toState(int p0) { return 0; }
}

class StateVerifier {
    public static Object INSTANCE;
}

class TaskDefaults {
    public static Object getDefaultInstance() { return null; }
}

interface TaskOptions { }

class TaskSettings { }

class TextEscaper {
    public static String escapeBytes(ByteString p0) { return null; }
}

class UnsafeBytes {
    public static void putByte(byte[] p0, int p1, byte p2) { }
}

class Utf8Codec {
    /**
     * Always zero here; protobuf's Utf8.encodedLength gives the UTF-8 byte count, 3 for "abc".
     */
    public static int encodedLength(String p0) { return 0; }
    public static int encode(String p0, byte[] p1, int p2, int p3) { return 0; }
}

class WireSizes {
    public static int uint32Size(int p0) { return 0; }
    public static int tagSize(int p0) { return 0; }
    public static int uint64Size(long p0) { return 0; }
}

class WriteSchema {
    public void writeTo(ProtoMessage p0, Object p1) { }
}

class h13 extends FieldMap {
    h13(int p0) { }
}

class o03 { }
