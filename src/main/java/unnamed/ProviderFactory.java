package unnamed;

/**
 * Produces a new ModelWrapper on every provide call, built from the key material of the source
 * holder and a fresh RuntimeSupport.
 */
public final class ProviderFactory implements EventSource {
  public final ComponentHolder sourceProvider;

  public ProviderFactory(ComponentHolder sourceProvider, ComponentHolder secondaryProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ProviderFactory create(
      ComponentHolder sourceProvider, ComponentHolder secondaryProvider) {
    return new ProviderFactory(sourceProvider, secondaryProvider);
  }

  @Override
  public final Object provide() {
    // The source value must be a KeyMaterial, or the cast throws ClassCastException.
    return new ModelWrapper(
        ((KeyMaterial) sourceProvider.provide()), RuntimeSupport.create());
  }
}
