/*
 * Runnable that tells a bound service the app went to the background: it fetches the host's
 * current service proxy, sends the stored event, then calls the host's post-call hook; with no
 * proxy, or when the remote call fails, it only logs.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class AppBackgroundNotifier implements Runnable {
  public final ServiceEvent event;
  public final AppServiceHost app;

  public AppBackgroundNotifier(AppServiceHost app, ServiceEvent event) {
    this.event = event;
    Objects.requireNonNull(app);
    this.app = app;
  }

  @Override
  public final void run() {
    AppServiceHost app = this.app;
    ServiceProxy proxy = app.getService();
    if (proxy == null) {
      app.runtime.logs().errorLog().log("Failed to send app backgrounded");
    } else {
      try {
        ServiceEvent event = this.event;
        Checks.checkNotNull(event);
        proxy.sendAppBackgrounded(event);
        app.afterServiceCall();
      } catch (RemoteException exception) {
        this.app.runtime.logs().failureLog().logWithCause("Failed to send app backgrounded to the service", exception);
      }

    }
  }
}
