/*
 * Builds a fresh ContextConfig on every get() call from a Context and a Config pulled from two
 * holders given at construction. create() is a static shortcut for the constructor, and nothing is
 * cached between calls.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements EventSource {
  public final ComponentHolder contextProvider;

  public final ComponentHolder configProvider;

  public ContextBoundFactory(ComponentHolder contextProvider,
      ComponentHolder configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static ContextBoundFactory create(ComponentHolder contextProvider,
      ComponentHolder configProvider) {
    return new ContextBoundFactory(contextProvider, configProvider);
  }

  @Override
  public final Object get() {
    // Each call asks both holders again. If a holder yields an object of the wrong type, the cast
    // throws ClassCastException and no ContextConfig is built.
    return new ContextConfig((Context) contextProvider.get(), (Config) configProvider.get());
  }
}
