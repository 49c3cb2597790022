/*
 * Signal source that gathers carrier and connectivity details as a task on the executor and
 * returns the pending result. The task reads the operator code and phone type from
 * TelephonyManager. When network-state permission is granted, it also reads the active network's
 * type, detailed state and metered flag. It packs these, together with a device-level network
 * type, into a NetworkSignal.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

public final class NetworkInfoProvider implements SignalSource {
    public final ExecutorConfig executor;
    public final Context context;

    public NetworkInfoProvider(ExecutorConfig executor, Context context) {
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final int getSignalId() {
        return 39;
    }

    @Override
    public final ConvertedResult produceSignal() {
        return this.executor.submit(new Callable() {
            @Override
            public final Object call() {
                Context c = NetworkInfoProvider.this.context;
                TelephonyManager telephonyManager = (TelephonyManager) c.getSystemService("phone");
                String carrierCode = telephonyManager.getNetworkOperator();
                int phoneType = telephonyManager.getPhoneType();
                ThreadPool.utilities();
                int networkType;
                // Stays -1 without permission or without an active network, since the detailed
                // state is only read from a live NetworkInfo.
                int detailedState = -1;
                boolean z = false;
                if (PermissionUtil.hasPermission(c, "android.permission.ACCESS_NETWORK_STATE")) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService("connectivity");
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                    if (networkInfo != null) {
                        networkType = networkInfo.getType();
                        detailedState = networkInfo.getDetailedState().ordinal();
                    } else {
                        // -1 means the permission is granted but no network is active, distinct
                        // from the -2 used without permission.
                        networkType = -1;
                    }
                    // Read even when no network is active, since it comes from the manager rather
                    // than from NetworkInfo.
                    z = connectivityManager.isActiveNetworkMetered();
                } else {
                    // -2 marks a missing network state permission
                    networkType = -2;
                }

                return new NetworkSignal(carrierCode, networkType, ThreadPool.deviceInfo().getNetworkType(c), phoneType, z, detailedState);
            }
        });
    }
}
