package unnamed;

/** A {@link ResultListener3} that passes the repeat mode to a listener. */
public final class LoggingConsumer implements ResultListener3 {

  public final PlayerSettings settings;

  public LoggingConsumer(PlayerSettings settings) {
    this.settings = settings;
  }

  @Override
  public final void accept(Object o) {
    PlayerEventListener listener = (PlayerEventListener) o;
    int eventId = PlayerEvents.EVENT_ID;
    listener.onRepeatModeChanged(settings.repeatMode);
  }
}
