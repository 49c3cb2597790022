/*
 * Collects the settings for a Framework and creates it once: build checks that it has not run
 * before, supplies a DefaultBackingStore when backing is null, passes itself to the Framework
 * constructor and then marks itself built, so a second build fails Assertions.checkState.
 */
package unnamed;

import android.content.Context;

public final class FrameworkBuilder {
  public final Context appContext;
  public final FrameworkConfig config;
  public FrameworkStrategy strategy;
  public BackingStore backing;
  public boolean forceReload;
  public boolean built;

  public FrameworkBuilder(Context context, FrameworkConfig config) {
    this.appContext = context.getApplicationContext();
    this.config = config;
    this.strategy = FrameworkStrategy.DEFAULT;
  }

  public final FrameworkBuilder setStrategy(FrameworkStrategy strategy) {
    this.strategy = strategy;
    return this;
  }

  public final FrameworkBuilder enableForceReload(boolean enabled) {
    this.forceReload = true;
    return this;
  }

  public final Framework build() {
    Assertions.checkState(!this.built);
    if (this.backing == null) {
      this.backing = new DefaultBackingStore(false);
    }

    Framework result = new Framework(this, null);
    this.built = true;
    return result;
  }
}
