package unnamed;

public abstract class DispatcherBase extends Dispatcher {

    @Override
    public Dispatcher limitedTo(int parallelism, String name) {
        DispatcherSupport.checkParallelism(parallelism);
        return DispatcherSupport.namedDispatcher(this, name);
    }

    /**
     * Returns "Dispatchers.Main" or "Dispatchers.Main.immediate" when this dispatcher is one of them,
     * otherwise null.
     */
    public final String describeMain() {
        DispatcherBase main = DispatcherProvider.getMainDispatcher();
        if (this == main) return "Dispatchers.Main";

        DispatcherBase immediate = null;
        try {
            immediate = main.getImmediate();
        } catch (UnsupportedOperationException ex) {
            // Ignore - Main immediate dispatcher is not supported.
        }

        return (this == immediate) ? "Dispatchers.Main.immediate" : null;
    }

    public abstract DispatcherBase getImmediate();
}
