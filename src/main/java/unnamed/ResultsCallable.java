/*
 * Callable that records a response-ready time in the request's timing bundle when timings are
 * enabled, then waits on three futures and combines their results into a CombinedResult.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

/** {@link Callable} that combines the results of three futures. */
public final class ResultsCallable implements Callable {

  public final RequestInfo config;
  public final ConvertedResult futureA;
  public final ConvertedResult futureB;
  public final ConvertedResult futureC;

  public ResultsCallable(
      RequestInfo config,
      ConvertedResult futureA,
      ConvertedResult futureB,
      ConvertedResult futureC) {
    this.config = config;
    this.futureA = futureA;
    this.futureB = futureB;
    this.futureC = futureC;
  }

  @Override
  public final Object call() throws InterruptedException, ExecutionException {
    // Needs both the RECORD_TIMINGS flag and a non-null bundle; if either is missing, the call
    // still returns a result, just without the timing entry.
    if (((Boolean) FlagReader.getInstance().read(FlagRegistry.RECORD_TIMINGS)).booleanValue()
        && config.timingBundle != null) {
      config.timingBundle.putLong(
          TimingEvent.HTTP_RESPONSE_READY.key(),
          ThreadPool.getInstance().currentTimeMillis());
    }
    ConvertedResult futureONA = this.futureA;
    ConvertedResult futureAdRequest = this.futureB;
    ConvertedResult futureQueryInfo = this.futureC;
    // The get calls are where the declared InterruptedException and ExecutionException can arise.
    // The casts require the three futures to yield ParsedResponse, JSONObject and RequestExtras,
    // in that order.
    return new CombinedResult((ParsedResponse) futureONA.get(), (JSONObject) futureAdRequest.get(), (RequestExtras) futureQueryInfo.get());
  }
}
