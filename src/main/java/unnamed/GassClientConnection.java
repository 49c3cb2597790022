/*
 * Connects to a remote service on its own handler thread, sends one key/value query and hands the
 * answer to the caller through a blocking queue. The constructor starts the thread and the
 * connection, the callbacks on that thread put a result in the queue, and getResult waits for it.
 * When no real answer arrives, because of suspension, a failed connect, a query error or a
 * five-second timeout, a fallback result with code 32768 is used instead. After a query or a
 * failed connect the client is disconnected and the thread is quit.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class GassClientConnection implements RemoteServiceClient.ConnectionListener, RemoteServiceClient.ConnectionFailureListener {
    public final LinkedBlockingQueue results;
    public final GassClient client;
    public final String requestKey;
    public final String requestValue;
    public final HandlerThread handlerThread;

    public GassClientConnection(Context context, String requestKey, String requestValue) {
        this.requestKey = requestKey;
        this.requestValue = requestValue;
        HandlerThread handlerThread = new HandlerThread("GassClient");
        this.handlerThread = handlerThread;
        handlerThread.start();
        // This object serves as both the connection and the failure listener, so its callbacks run
        // on the new thread's looper.
        this.client = new GassClient(context, handlerThread.getLooper(), this, this, 9200000);
        this.results = new LinkedBlockingQueue();
        this.client.connect();
    }

    public static SignalResult fallbackResult() {
        SignalResultBuilder builder = SignalResult.newBuilder();
        builder.setCode(32768L);
        return (SignalResult) builder.build();
    }

    public final SignalResult getResult(int i) {
        SignalResult result;
        try {
            // Waits up to five seconds. A timeout and an interrupt both give the fallback result,
            // never null.
            result = (SignalResult) this.results.poll(5000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            result = null;
        }
        return result == null ? fallbackResult() : result;
    }

    public final GassService getServiceOrNull() {
        try {
            return this.client.getService();
        } catch (DeadObjectException | IllegalStateException e) {
            return null;
        }
    }

    @Override
    public final void onSuspended(int i) {
        try {
            this.results.put(fallbackResult());
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        GassService service = getServiceOrNull();
        if (service != null) {
            try {
                // The query is answered synchronously on the handler thread, and its result is
                // queued for getResult.
                SignalResult result = service.query(new GassRequest(this.requestKey, this.requestValue)).getResult();
                this.results.put(result);
            } catch (Throwable e) {
                // If the query throws, the fallback is queued instead. If that also fails with
                // anything other than an interrupt, the connection is closed and the thread is
                // quit before the error is rethrown.
                try {
                    this.results.put(fallbackResult());
                } catch (InterruptedException e1) {
                } catch (Throwable e1) {
                    closeConnection();
                    this.handlerThread.quit();
                    throw e1;
                }
            }
            // Runs after both a real result and a queued fallback, so each connection serves a
            // single query.
            closeConnection();
            this.handlerThread.quit();
        }
    }

    @Override
    public final void onConnectFailed(ConnectionStatus status) {
        try {
            this.results.put(fallbackResult());
        } catch (InterruptedException e) {
        }
        closeConnection();
        this.handlerThread.quit();
    }

    /**
     * Disconnects only while the client is connected or still connecting, so this can be called
     * from several paths.
     */
    public final void closeConnection() {
        RemoteServiceClient client = this.client;
        if (client != null) {
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }
        }
    }
}
