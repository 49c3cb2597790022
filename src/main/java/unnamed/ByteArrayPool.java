package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ByteArrayPool {
	public static final Comparator sizeComparator = new ByteArrayLengthComparator();
	public final List pool = new ArrayList();
	public final List sortedBySize = new ArrayList(64);
	public int totalSize = 0;

	public ByteArrayPool(int maxLimit) {
	}

	public synchronized void put(byte[] buffer) {
		if (buffer != null) {
			if (buffer.length > 4096) {
				// Buffers larger than the pool limit are not kept
				return;
			}
			this.pool.add(buffer);
			int pos = Collections.binarySearch(this.sortedBySize, buffer, sizeComparator);
			if (pos < 0) {
				// Not found: turn the result into the insertion point
				pos = -pos - 1;
			}
			this.sortedBySize.add(pos, buffer);
			this.totalSize += buffer.length;
			trim();
		}
	}

	// Find and remove from the pool the smallest buffer that's at least the specified size
	public synchronized byte[] takeAtLeast(int minCapacity) {
		for (int i = 0; i < this.sortedBySize.size(); i++) {
			byte[] item = (byte[]) this.sortedBySize.get(i);
			if (item.length >= minCapacity) {
				// Take this item because it's the first one that's big enough
				this.totalSize -= item.length;
				this.sortedBySize.remove(i);
				this.pool.remove(item);
				return item;
			}
		}
		// We didn't find a good chunk of memory, so allocate a new one that can hold what we need
		return new byte[minCapacity];
	}

	public synchronized void trim() {
		while (this.totalSize > 4096) {
			byte[] remove = (byte[]) this.pool.remove(0);
			this.sortedBySize.remove(remove);
			this.totalSize -= remove.length;
		}
	}
}
