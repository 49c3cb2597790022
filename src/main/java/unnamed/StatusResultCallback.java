/*
 * Adapts a Status-plus-result callback into a ResultSink, turning a null result into a
 * StatusException error and any other result into its unwrapped value.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback extends UnsupportedStatusCallback {
  public final ResultSink resultSink;

  public StatusResultCallback(ApiHandle apiHandle, ResultSink resultSink) {
    super();
    this.resultSink = resultSink;
  }

  @Override
  public final void onResult(Status status, ResultParcel result) {
    // The status is not checked when a result is present.
    if (result == null) {
      this.resultSink.setError(new StatusException(status));
    }else{
      resultSink.setResult(result.getValue());
    }

  }
}
