/*
 * Builds a new DataSession on each provide call from the context held by one holder and the
 * clocked value supplied by the other.
 */
package unnamed;

import android.content.Context;

public final class ContextDataProvider implements EventSource {
  public final ComponentHolder contextProvider;
  public final ComponentHolder dataProvider;

  public ContextDataProvider(ComponentHolder contextProvider, ComponentHolder dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static ContextDataProvider create(
      ComponentHolder contextProvider, ComponentHolder dataProvider) {
    return new ContextDataProvider(contextProvider, dataProvider);
  }

  @Override
  public final Object provide() {
    // The context holder must really be a ContextHolder, or the cast throws ClassCastException.
    Context context = ((ContextHolder) contextProvider).getContext();
    // Nothing is cached, so each call yields a fresh session.
    return new DataSession(
        context, (ClockedValue) dataProvider.provide());
  }
}
