/*
 * Builds a ViewController from five injected holders, which create and the constructor both take
 * in the order config, context, state, view, callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ViewControllerFactory implements EventSource {
  public final ComponentHolder configProvider;
  public final ComponentHolder contextProvider;
  public final ComponentHolder stateProvider;
  public final ComponentHolder viewProvider;
  public final ComponentHolder callbackProvider;

  public ViewControllerFactory(
      ComponentHolder configProvider,
      ComponentHolder contextProvider,
      ComponentHolder stateProvider,
      ComponentHolder viewProvider,
      ComponentHolder callbackProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.stateProvider = stateProvider;
    this.viewProvider = viewProvider;
    this.callbackProvider = callbackProvider;
  }

  public static ViewControllerFactory create(
      ComponentHolder config,
      ComponentHolder context,
      ComponentHolder state,
      ComponentHolder view,
      ComponentHolder callback) {
    return new ViewControllerFactory(config, context, state, view, callback);
  }

  @Override
  public final Object get() {
    // Each holder is cast to a specific type and read in this order, so a holder of any other type
    // fails with ClassCastException; nothing is cached, and every call returns a separate
    // controller.
    ControllerConfig config = ((ControllerConfigFactory) this.configProvider).get();
    Context context = ((ContextHolder) this.contextProvider).getContext();
    ControllerState state = (ControllerState) this.stateProvider.get();
    View view = ((ViewSource) this.viewProvider).getView();
    ControllerCallback callback = (ControllerCallback) this.callbackProvider.get();
    return new ViewController(config, context, state, view, callback);
  }
}
