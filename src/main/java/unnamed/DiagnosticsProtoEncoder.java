/*
 * Field-encoder singleton that declares two keyed fields, deviceInfos with tag 1 and errorInfo
 * with tag 2. Both keys are built once in the static initializer from a field name plus a tag
 * property.
 */
package unnamed;

public final class DiagnosticsProtoEncoder implements FieldEncoder {
    public static final DiagnosticsProtoEncoder INSTANCE = new DiagnosticsProtoEncoder();

    public static final FieldKey DEVICE_INFOS_KEY;
    public static final FieldKey ERROR_INFO_KEY;

    static {
        FieldKey.Builder deviceInfosBuilder = FieldKey.builder("deviceInfos");
        ProtoTagBuilder deviceInfosAnnotation = new ProtoTagBuilder();
        deviceInfosAnnotation.tag(1); // field number
        DEVICE_INFOS_KEY = deviceInfosBuilder.withProperty(deviceInfosAnnotation.build()).build();

        FieldKey.Builder errorInfoBuilder = FieldKey.builder("errorInfo");
        ProtoTagBuilder errorInfoAnnotation = new ProtoTagBuilder();
        errorInfoAnnotation.tag(2); // field number
        ERROR_INFO_KEY = errorInfoBuilder.withProperty(errorInfoAnnotation.build()).build();
    }

    @Override
    public final void encode(Object o, Object encoder) {
        ItemVisitor.visit(o);
        // A ClassCastException comes first if encoder is not an EncoderContext.
        EncoderContext objectEncoder = (EncoderContext) encoder;
        // Always ends in a NullPointerException.
        throw null;
    }
}
