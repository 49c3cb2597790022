/*
 * Holds per-node flags for one graph: an enabled array supplied by the caller, plus visited and
 * pending arrays sized to the graph's node count.
 */
package unnamed;

public final class BitSetState {
    public final IndexedGraph source;
    public final boolean[] enabled;

    public BitSetState(IndexedGraph source, boolean[] enabled) {
        this.source = source;
        this.enabled = enabled;
        int size = source.size;
        this.visited = new boolean[size];
        this.pending = new boolean[size];
    }

    public final boolean[] pending;

    public final boolean[] visited;
}
