/*
 * Stand-in for the barcode scanner (a camera scanning library; the device is not rebuilt here): its
 * "scan" asks for the code as typed text and hands it to the success listeners, or an empty code to
 * the failure listeners; cancelling hands nothing.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public final class ScannerLauncher {
    public interface SuccessListener {
        void onSuccess(Object result);
    }

    public interface FailureListener {
        void onFailure(Exception e);
    }

    private final Context context;
    private final List<SuccessListener> successListeners = new ArrayList<>();
    private final List<FailureListener> failureListeners = new ArrayList<>();

    private ScannerLauncher(Context context) {
        this.context = context;
    }

    public static ScannerLauncher create(Context context, Dimensions dimensions) {
        return new ScannerLauncher(context);
    }

    /** Opens the scan: a dialog asking for the barcode. */
    public ScannerLauncher start() {
        EditText code = new EditText(context);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(context)
                .setTitle("Barcode")
                .setView(code)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onCodeTyped(code.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return this;
    }

    private void onCodeTyped(String code) {
        if (code.isEmpty()) {
            for (FailureListener listener : failureListeners) {
                listener.onFailure(new IllegalArgumentException("No barcode was read"));
            }
            return;
        }
        for (SuccessListener listener : successListeners) {
            listener.onSuccess(new ScanResult(code));
        }
    }

    public ScannerLauncher addFailureListener(FailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public ScannerLauncher addSuccessListener(SuccessListener listener) {
        successListeners.add(listener);
        return this;
    }
}
