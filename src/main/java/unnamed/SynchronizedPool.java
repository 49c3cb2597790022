/*
 * Runs BasicPool's offer and acquire under one private lock so concurrent calls do not interleave;
 * offer null-checks its argument before taking the lock.
 */
package unnamed;

public class SynchronizedPool extends BasicPool {
  private final Object lock = new Object();

  public SynchronizedPool(int maxPoolSize) {
    super(maxPoolSize);
  }

  
  @Override
  public boolean offer(Object instance) {
    boolean added;
    RequireHelper.checkParameterNotNull(instance, "instance");
    synchronized (lock) {
      added = super.offer(instance);
    }
    return added;
  }

  
  @Override
  public Object acquire() {
    Object item;
    synchronized (lock) {
      item = super.acquire();
    }
    return item;
  }
}
