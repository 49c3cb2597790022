/*
 * Listens for status, response and finish events and, when the flag for that event is on, starts a
 * dispatch of its stored configuration. A dispatch needs two flags: the flag for the event and the
 * general enable flag checked inside dispatch. Binding requests and messages are ignored.
 */
package unnamed;

import android.content.Context;

public final class DispatchTrigger implements LifecycleListener, SignalListener, RequestListener {
    public final Context context;
    public final DispatchConfig config;

    public DispatchTrigger(Context context, DispatchConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public final void onBindingRequest(BindingRequest bindingRequest) {
    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final void onStatus(StatusInfo status) {
        if (((Boolean) FlagRegistry.instance().getValue(FlagRegistry.DISPATCH_ON_STATUS)).booleanValue()) {
            dispatch(this.context);
        }
    }

    @Override
    public final void onResponse(ResponseInfo response) {
        if (((Boolean) FlagRegistry.instance().getValue(FlagRegistry.DISPATCH_ON_RESPONSE)).booleanValue()) {
            dispatch(this.context);
        }
    }

    /** Hands the configuration to the background executor when dispatching is enabled. */
    public final void dispatch(Context context) {
        if (((Boolean) FlagRegistry.instance().getValue(FlagRegistry.DISPATCH_ENABLED)).booleanValue()) {
            // The flags are read again on every event, so a change applies without building a new
            // listener. The submit runs on a background executor and the caller returns at once;
            // the lambda uses the context passed in rather than the field.
            BackgroundExecutors.DEFAULT.execute(() -> ThreadPool.getInstance().submit(context, this.config));
        }
    }

    @Override
    public final void onFinished() {
        if (((Boolean) FlagRegistry.instance().getValue(FlagRegistry.DISPATCH_ON_FINISH)).booleanValue()) {
            dispatch(this.context);
        }
    }
}
