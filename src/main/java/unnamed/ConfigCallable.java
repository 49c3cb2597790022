/*
 * Each call wraps the holder's config field, read at call time, in a new ConfigValue.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable {

    public final ConfigHolder factory;

    public ConfigCallable(ConfigHolder factory) {
        this.factory = factory;
    }

    @Override
    public final Object call() {
        ConfigHolder facade = this.factory;
        return new ConfigValue(facade.config);
    }
}
