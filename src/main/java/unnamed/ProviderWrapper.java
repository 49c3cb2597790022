/*
 * On each `get()`, it reads the holder's current value, casts it to `ComponentDependency` and
 * wraps it in a new `DependentComponent`, so every call returns a fresh object.
 */
package unnamed;

public final class ProviderWrapper implements EventSource {
   /**
    * The wrapped provider.
    */
   public final ComponentHolder provider;

   
   /**
    * @param provider The wrapped provider.
    */
   public ProviderWrapper(final ComponentHolder provider) {
      this.provider = provider;
   }
   
   public static ProviderWrapper of(final ComponentHolder provider) {
      return new ProviderWrapper(provider);
   }
   
   @Override
   public final Object get() {
      final ComponentDependency const_provider = (ComponentDependency) provider.get();
      return new DependentComponent(const_provider);
   }
}
