package unnamed;

public final class ScoreEncoder implements EntityEncoder {
    public static final ScoreEncoder INSTANCE = new ScoreEncoder();
    public static final FieldSpec scoreTypeDescriptor;
    public static final FieldSpec scoreDescriptor;

    static {
        FieldSpec.Builder scoreTypeBuilder = FieldSpec.builder("scoreType");
        TagBuilder scoreTypeTag = new TagBuilder();
        scoreTypeTag.setTag(1);
        scoreTypeDescriptor = scoreTypeBuilder.withProperty(scoreTypeTag.build()).build();
        FieldSpec.Builder scoreBuilder = FieldSpec.builder("score");
        TagBuilder scoreTag = new TagBuilder();
        scoreTag.setTag(2);
        scoreDescriptor = scoreBuilder.withProperty(scoreTag.build()).build();
    }

    @Override
    public final void encode(Object obj, Object context) {
        TypeCheck.check(obj);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
