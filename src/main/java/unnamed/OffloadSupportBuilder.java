/*
 * Fluent builder for three offload capability flags: each setter returns this, and the static
 * getters let the built OffloadSupport read the flags. build enforces that the secondary flags,
 * gapless and speed change, may be true only when the primary flag is true.
 */
package unnamed;

public final class OffloadSupportBuilder {
    public boolean primarySupported;
    public boolean gaplessSupported;
    public boolean speedChangeSupported;

    public static boolean isPrimarySupported(OffloadSupportBuilder self) {
        return self.primarySupported;
    }

    public static boolean isGaplessSupported(OffloadSupportBuilder self) {
        return self.gaplessSupported;
    }

    public static boolean isSpeedChangeSupported(OffloadSupportBuilder self) {
        return self.speedChangeSupported;
    }

    public final OffloadSupportBuilder setPrimarySupported(boolean primarySupported) {
        this.primarySupported = primarySupported;
        return this;
    }

    public final OffloadSupportBuilder setGaplessSupported(boolean gaplessSupported) {
        this.gaplessSupported = gaplessSupported;
        return this;
    }

    public final OffloadSupportBuilder setSpeedChangeSupported(boolean speedChangeSupported) {
        this.speedChangeSupported = speedChangeSupported;
        return this;
    }

    public final OffloadSupport build() {
        // Example: primary false with gapless true throws. Primary false with both secondary flags
        // false builds with every flag off, and primary true allows any secondary values.
        if (this.primarySupported || (!this.gaplessSupported && !this.speedChangeSupported)) {
            return new OffloadSupport(this, null);
        }
        throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
    }
}
