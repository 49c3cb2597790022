/*
 * Callback contract with start, register of an ad request parcel, and flush steps.
 */
package unnamed;

public interface EventSink {
  void start();

  void register(AdRequestParcel arg);

  void flush();
}
