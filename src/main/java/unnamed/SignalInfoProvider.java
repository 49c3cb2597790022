package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class SignalInfoProvider implements SignalSource {

    public SignalInfoProvider(InstanceInfoSource infoProvider, ExecutorConfig executor, Context context) {
        this.infoProvider = infoProvider;
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final int getVersion() {
        return 34;
    }

    @Override
    public final ConvertedResult get() {
        Callable task = () -> {
            InstanceInfoSource source = infoProvider;
            Context appContext = context;
            if (!source.isAvailable(appContext)) {
                return new InstanceSignal(null, null, null, null, null);
            }
            String instanceId = source.getInstanceId(appContext);
            String status = source.getStatus(appContext);
            if (status == null) {
                status = "";
            }
            String appId = source.getAppId(appContext);
            String marker = source.isAvailable(appContext) ? "fa" : null;
            Long timeout = null;
            if ("TIME_OUT".equals(status)) {
                ConfigFlag timeoutFlag = ConfigFlags.TIME_OUT_VALUE;
                timeout = (Long) FlagRegistry.getInstance().getValue(timeoutFlag);
            }
            return new InstanceSignal(instanceId != null ? instanceId : "",
                    status,
                    appId != null ? appId : "",
                    marker != null ? marker : "",
                    timeout);
        };
        return executor.submit(task);
    }

    public final InstanceInfoSource infoProvider;
    public final ExecutorConfig executor;
    public final Context context;
}
