/*
 * Builder that records key-to-ComponentHolder contributions through its base class and wraps them
 * in a ProviderMap.
 */
package unnamed;

public final class MapBuilder extends MapBuilderBase {
  public MapBuilder(int i, MapBuilderAccess m) {
    super(i);
  }

  public final MapBuilder put(Object key, ComponentHolder value) {
    super.putContribution(key, value);
    return this;
  }

  public final ProviderMap build() {
    return new ProviderMap(this.contributions, null);
  }
}
