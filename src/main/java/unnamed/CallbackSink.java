/*
 * Combines both base sink interfaces, redeclaring success, error and message callbacks that carry
 * JSON or string payloads.
 */
package unnamed;

import org.json.JSONObject;

public interface CallbackSink extends BaseCallbackSink, ExtraCallbackSink {
    @Override
    void onSuccess(String str, JSONObject jsonObject);
    @Override
    void onError(String str);
    @Override
    void onMessage(String str, String str2);
}
