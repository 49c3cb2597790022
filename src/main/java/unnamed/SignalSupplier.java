package unnamed;

import android.content.Context;

public final class SignalSupplier implements EventSource {

    public static SignalSupplier create(ComponentHolder signalSupplier, ComponentHolder contextProvider) { return new SignalSupplier(signalSupplier, contextProvider); }

    @Override
    public final Object get() {
        SignalInfo signalInfo = ((SignalInfoHolder) signalSupplier).get();
        Context context = ((ContextHolder) contextProvider).getContext();
        ConfigFlag flag = ConfigFlags.SIGNAL_COLLECTION;
        ImmediateFuture result;
        if ((((Boolean) FlagRegistry.getInstance().getValue(flag)).booleanValue())) {
            ThreadPool.getInstance();
            if (DeviceChecks.isSupported(context)) {
                result = ImmediateFuture.of(signalInfo);
            } else {
                result = ImmediateFuture.empty();
            }
        } else {
            result = ImmediateFuture.empty();
        }
        Checks.checkNotNull(result);
        return result;
    }

    public SignalSupplier(ComponentHolder signalSupplier, ComponentHolder contextProvider) {
        this.signalSupplier = signalSupplier; this.contextProvider = contextProvider;
    }

    public final ComponentHolder signalSupplier;
    public final ComponentHolder contextProvider;
}
