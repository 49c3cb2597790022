package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

/**
 * Listener for the events of a call. Every callback does nothing by default; subclasses override
 * the ones they need.
 */
public abstract class EventListener {
  /**
   * A listener that ignores every event.
   */
  public static final EventListener NOOP = new EventListener() {
  };

  /**
   * Every call gets this same instance, so any state it keeps is shared across calls.
   */
  public static Factory asFactory(final EventListener listener) {
    return new Factory() {
      @Override
      public EventListener create(wb call) {
        return listener;
      }
    };
  }

  public void a(wb call) {
  }

  public void b(wb call, IOException e) {
  }

  public void c(wb call) {
  }

  public void d(wb call, InetSocketAddress address, Proxy proxy, vX value) {
  }

  public void e(wb call, InetSocketAddress address, Proxy proxy, vX value, IOException e) {
  }

  public void f(wb call, InetSocketAddress address, Proxy proxy) {
  }

  public void g(wb call, kf value) {
  }

  public void h(wb call, kf value) {
  }

  public void i(wb call, String name, List list) {
  }

  public void j(wb call, String name) {
  }

  public void l(wb call, long count) {
  }

  public void m(wb call) {
  }

  public void n(wb call, O00 value) {
  }

  public void o(wb call) {
  }

  public void p(wb call, long count) {
  }

  public void q(wb call) {
  }

  public void r(wb call, j10 value) {
  }

  public void s(wb call) {
  }

  public void t(wb call, SB value) {
  }

  public void u(wb call) {
  }

  /**
   * Supplies the listener to use for a call.
   */
  public interface Factory {
    EventListener create(wb call);
  }
}
