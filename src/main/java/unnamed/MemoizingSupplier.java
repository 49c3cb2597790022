/*
 * Wraps a C52 and calls the delegate's zza at most once, then returns the cached result on every
 * later call. Double-checked locking on lock keeps concurrent first calls from computing twice.
 * toString shows either the delegate or the value it returned.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements Serializable, C52 {
	public final C52 delegate;
	public final transient J52 lock = new J52();
	/**
	 * volatile, so a thread that reads true also sees the value written before the flag was set.
	 */
	public transient volatile boolean initialized;
	public transient Object value;

	public MemoizingSupplier(C52 delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object zza() {
		if (!this.initialized) {
			J52 monitor = this.lock;
			synchronized(monitor) {
				// Checked again under the lock, because another thread may have finished computing
				// while this one waited.
				if (!this.initialized) {
					Object t = this.delegate.zza();
					this.value = t;
					this.initialized = true;
					return t;
				}
			}
		}

		return this.value;
	}

	@Override
	public final String toString() {
		Object description;
		// Once computed, the stored value is described; before that, the delegate is described
		// instead.
		if (this.initialized) {
			StringBuilder valueBuilder = new StringBuilder();
			valueBuilder.append("<supplier that returned ");
			valueBuilder.append(this.value);
			valueBuilder.append(">");
			description = valueBuilder.toString();
		} else {
			description = this.delegate;
		}

		StringBuilder builder = new StringBuilder();
		builder.append("Suppliers.memoize(");
		builder.append(description.toString());
		builder.append(")");
		return builder.toString();
	}
}
