/*
 * Each get() reads a DataSession from the holder and wraps it, together with the shared default
 * TimeoutContext, in a new ModelWrapper.
 */
package unnamed;

public final class ModelFactory implements EventSource {

    public final ComponentHolder source;

    public ModelFactory(ComponentHolder source) {
        this.source = source;
    }

    public static ModelFactory create(ComponentHolder source) {
        return new ModelFactory(source);
    }

    @Override
    public final Object get() {

        // Throws ClassCastException if the holder yields another type.
        DataSession session = (DataSession) source.get();

        TimeoutContext resource = ModelDefaults.defaultContext;
        return new ModelWrapper(session, resource);
    }
}
