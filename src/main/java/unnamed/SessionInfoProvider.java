/*
 * Builds an EventData that pairs the session value read from the held component with the runtime's
 * default executor config; each call builds a new object.
 */
package unnamed;

public final class SessionInfoProvider implements EventSource {
  public final ComponentHolder sessionProvider;

  // The second provider is accepted but not used
  public SessionInfoProvider(
          ComponentHolder sessionProvider, ComponentHolder deviceFingerprintProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static SessionInfoProvider of(
          ComponentHolder sessionProvider, ComponentHolder deviceFingerprintProvider) {
    return new SessionInfoProvider(sessionProvider, deviceFingerprintProvider);
  }

  @Override
  public final EventData buildEvent() {
    // The holder must be a ValueHolder, or this cast throws ClassCastException.
    EventHandle sessionId = ((ValueHolder) sessionProvider).value();
    ExecutorConfig deviceId = RuntimeSupport.defaultConfig();
    EventData sessionInfo = new EventData(sessionId, deviceId);
    return sessionInfo;
  }
}
