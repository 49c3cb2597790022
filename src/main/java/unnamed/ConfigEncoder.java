/*
 * Singleton Encoder whose static block builds two field descriptors, language and
 * inferenceCommonLogEvent, each carrying a ProtobufTag property with numbers 1 and 2.
 */
package unnamed;

public final class ConfigEncoder implements Encoder {
  public static final ConfigEncoder INSTANCE = new ConfigEncoder();

  public static final FieldSpec LANGUAGE_DESCRIPTOR;

  public static final FieldSpec INFERENCE_DESCRIPTOR;

  static {
    // Each descriptor is made the same way: create a ProtobufTag, set its number, build it and
    // attach it as the descriptor's property.
    FieldSpec.Builder languageBuilder = FieldSpec.builder("language");
    ProtobufTag languageTag = new ProtobufTag();
    languageTag.tag(1);
    LANGUAGE_DESCRIPTOR = languageBuilder.withProperty(languageTag.build()).build();
    FieldSpec.Builder inferenceBuilder = FieldSpec.builder("inferenceCommonLogEvent");
    ProtobufTag inferenceTag = new ProtobufTag();
    inferenceTag.tag(2);
    INFERENCE_DESCRIPTOR = inferenceBuilder.withProperty(inferenceTag.build()).build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    ItemVisitor.visit(obj);
    EncoderContext context = (EncoderContext) obj2;
    throw null;
  }
}
