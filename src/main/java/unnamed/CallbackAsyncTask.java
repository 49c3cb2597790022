/*
 * AsyncTask base that, when the background work completes, passes itself to a TaskListener if one
 * has been set.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class CallbackAsyncTask extends AsyncTask {
    public final TaskParams params;
    public TaskListener listener;

    public CallbackAsyncTask(TaskParams params) {
        this.params = params;
    }

    public void onPostExecute(String result) {
        if (this.listener != null) {
            this.listener.onResult(this);
        }
    }

    public final void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Raw AsyncTask callback: casts the result to String and routes it to the typed overload, so a
     * non-String result throws ClassCastException.
     */
    @Override
    public void onPostExecute(Object obj) {
        this.onPostExecute((String) obj);
    }
}
