/*
 * Hands out a singleton from a holder class; get() returns the shared ExecutorConfig, which is
 * checked for null on every call.
 */
package unnamed;

public final class InstanceProvider implements EventSource {
  public static InstanceProvider getInstance() {
    return InstanceProviderHolder.INSTANCE;
  }

  public static ExecutorConfig getSharedInstance() {
    ExecutorConfig ret = ModelDefaults.EXECUTOR_CONFIG;
    Checks.checkNotNull(ret);
    return ret;
  }

  @Override
  public final Object get() {
    return getSharedInstance();
  }
}
