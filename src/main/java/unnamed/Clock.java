/*
 * Abstract source of the current time as a long, with one default instance.
 */
package unnamed;

public abstract class Clock {
  public static final Clock SYSTEM_CLOCK = new DefaultClock();

  public abstract long now();

}
