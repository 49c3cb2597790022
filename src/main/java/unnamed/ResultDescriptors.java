/*
 * Encoder singleton that declares two field descriptors, one named "result" with tag 1 and a
 * second with tag 2, both built once in the static initializer.
 */
package unnamed;

public final class ResultDescriptors implements Encoder {
    public static final ResultDescriptors INSTANCE = new ResultDescriptors();
    public static final FieldSpec resultDescriptor;
    public static final FieldSpec emptyDescriptor;

    static {
        // Each descriptor is built from FieldSpec.of with a single tag property attached, holding
        // tag 1 for the result field and tag 2 for the other.
        FieldSpec.Builder builderOf0 = FieldSpec.of("result");
        TagPropertyBuilder tagBuilder = new TagPropertyBuilder();
        tagBuilder.setTag(1);
        FieldSpec fieldDescriptorBuild = builderOf0.withProperty(tagBuilder.build()).build();
        resultDescriptor = fieldDescriptorBuild;
        FieldSpec.Builder builderOf1 = FieldSpec.of("");
        TagPropertyBuilder tagBuilder2 = new TagPropertyBuilder();
        tagBuilder2.setTag(2);
        FieldSpec fieldDescriptorBuild2 = builderOf1.withProperty(tagBuilder2.build()).build();
        emptyDescriptor = fieldDescriptorBuild2;
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ItemVisitor.check(obj);
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
